/*
 * Reuses the home rush-buy tab presenter for a standalone page and overrides only createPage, so
 * tab loading and ordering stay in the parent.
 */
package com.valrizo.shoppingguide.page.ddq.presenter;

import android.support.v4.app.Fragment;

import com.valrizo.shoppingguide.model.RushBuyRoundBean;
import com.valrizo.shoppingguide.page.ddq.DdqListFragment;
import com.valrizo.shoppingguide.page.index.ddq.IndexDdqNewView;
import com.valrizo.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenterImpl;

/**
 * 限时抢页面：与首页 Tab 相同，只是每页为 DdqListFragment
 */
public class DdqActivityPresenter extends IndexDdqNewPresenterImpl {

    public DdqActivityPresenter(IndexDdqNewView view) {
        super(view);
    }

    @Override
    protected Fragment createPage(RushBuyRoundBean round, int position) {
        // Each round's page gets the fixed tag ddq, together with its round and position.
        return DdqListFragment.newInstance(round, position, "ddq");
    }
}
