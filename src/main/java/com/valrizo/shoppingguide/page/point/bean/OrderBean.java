/*
 * Holds one order's number, title, amount, status name and date; with no setters or constructor,
 * the fields are filled only by reflection, as in the Gson-based read of saved orders.
 */
package com.valrizo.shoppingguide.page.point.bean;

/**
 * 订单：订单号、商品标题、金额、状态名称、日期
 */
public class OrderBean {

    private String order_no;
    private String title;
    private double amount;
    private String status_name;
    private String date;

    public String getOrder_no() {
        return order_no;
    }

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getDate() {
        return date;
    }
}
