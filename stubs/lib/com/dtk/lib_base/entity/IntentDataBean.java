// Stand-in for the app base library's push-intent bean (no registry serves it): the members the app calls.
package com.dtk.lib_base.entity;

import java.io.Serializable;

public class IntentDataBean implements Serializable {

    private final int type;
    private final String url;

    public IntentDataBean(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
