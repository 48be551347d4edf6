/*
 * Keeps the latest visibility hint in a field that subclasses can read. It sets the field before
 * the BaseFragment logic runs, so the onVisible and lazyLoad hooks already see the new value.
 */
package com.valrizo.shoppingguide.ui.fragment.base;

/**
 * 首页各 Tab 的基类：与 BaseFragment 同一生命周期，可见状态记在 isVisibleToUser
 */
public abstract class BaseChildFragment extends BaseFragment {

    protected boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }
}
