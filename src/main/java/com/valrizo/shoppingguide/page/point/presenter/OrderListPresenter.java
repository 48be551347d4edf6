package com.valrizo.shoppingguide.page.point.presenter;

/**
 * Order list contract: init wires listeners once, and loadData(code) fills the list.
 */
public interface OrderListPresenter {

    void init();

    void loadData(int code);
}
