/*
 * Describes one order tab; its status is sent as the order/list status field and also forms the
 * per-tab saved-orders key.
 */
package com.valrizo.shoppingguide.page.point.bean;

import java.io.Serializable;

/**
 * 订单 Tab：名称与该 Tab 的订单状态（0 为全部）
 */
public class OrderTabBean implements Serializable {

    private String tab_name;
    private int status;

    public String getTabName() {
        return tab_name;
    }

    public int getStatus() {
        return status;
    }
}
