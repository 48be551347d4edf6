/*
 * One hot search term parsed by Gson from fetchHotSearch; assign is kept as a raw int.
 */
package com.valrizo.shoppingguide.model.db;

/**
 * 热搜词；assign 为 1 的词显示在搜索框
 */
public class Goods_Search_Hot_New {

    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
