/*
 * Splits the final loadData step into initData and then onAfterInit, both empty by default.
 */
package com.valrizo.shoppingguide.ui.activity.base;

/**
 * 承载 Fragment 的页面基类：视图之后依次 initData()、onAfterInit()
 */
public abstract class BaseFgActivity extends BaseActivity {

    @Override
    protected final void loadData() {
        initData();
        onAfterInit();
    }

    protected void initData() {
    }

    protected void onAfterInit() {
    }
}
