package com.valrizo.shoppingguide.page.index.ddq.presenter;

/**
 * 限时抢：场次与各场次的页
 */
public interface IndexDdqNewPresenter {

    /**
     * 加载场次，每个场次一页，先选中进行中的场次
     */
    void loadData();
}
