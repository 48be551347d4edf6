/*
 * Mutable holder for the parameters of one statistics event, each a plain String. A field reads as
 * null until its setter runs, and the accessors do no checks.
 */
package com.valrizo.shoppingguide.util.stat.event.track;

/**
 * 事件统计参数
 */
public class TrackParams {

    /**
     * Each field has a getter of the same name, and the getters return the stored value as it is.
     */
    private String eventType;
    private String eventName;
    private String pageName;
    private String eventSource;
    private String extra;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getEventSource() {
        return eventSource;
    }

    public void setEventSource(String eventSource) {
        this.eventSource = eventSource;
    }

    public String getExtra() {
        return extra;
    }
}
