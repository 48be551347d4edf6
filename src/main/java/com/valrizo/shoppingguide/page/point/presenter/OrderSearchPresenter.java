package com.valrizo.shoppingguide.page.point.presenter;

/**
 * Order search contract; loadData binds the search views and buttons.
 */
public interface OrderSearchPresenter {

    void loadData();
}
