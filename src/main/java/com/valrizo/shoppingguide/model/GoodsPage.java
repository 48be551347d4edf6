/*
 * One page of goods from fetchGoods: the items in list, plus the total the server sends with them.
 */
package com.valrizo.shoppingguide.model;

import java.util.List;

/**
 * 一页商品
 */
public class GoodsPage {

    private int total;
    private List<GoodsBean> list;

    public int getTotal() {
        return total;
    }

    public List<GoodsBean> getList() {
        return list;
    }
}
