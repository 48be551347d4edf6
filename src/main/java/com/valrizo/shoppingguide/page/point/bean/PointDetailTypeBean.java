/*
 * Holds one type option, a list name and an int flag isCheck, both fixed at construction and
 * exposed read-only.
 */
package com.valrizo.shoppingguide.page.point.bean;

/**
 * 类型选择项：名称，isCheck 为 1 时是当前选中的类型
 */
public class PointDetailTypeBean {

    private String typeListName;
    private int isCheck;

    public PointDetailTypeBean(String typeListName, int isCheck) {
        this.typeListName = typeListName;
        this.isCheck = isCheck;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public String getTypeListName() {
        return typeListName;
    }
}
