/*
 * Base for pages hosted in a ViewPager. onCreateView asks the subclass to build rootView and then
 * binds ButterKnife to it. onViewCreated creates the presenter before wiring views, and
 * setUserVisibleHint routes into onVisible, which calls lazyLoad, or into onInvisible. Subclasses
 * must assign rootView inside initView, because binding and the view returned to the framework
 * both use it.
 */
package com.valrizo.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * ViewPager 内页面的基类：布局、绑定、presenter、视图，可见时懒加载
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so subclasses can use it from attach onward.
     */
    protected Activity activity;

    protected View rootView;

    //    对用户可见
    protected boolean isVisible;

    //    视图已准备好
    protected boolean isPrepared;

    protected boolean isViewCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must assign rootView; the bind call and the return value below both rely on it.
        initView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before initViews, so view setup can already reach it.
        initPresenter();
        initViews();
        isViewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings here, because the page's view can be destroyed while the
        // fragment itself stays in the ViewPager.
        ButterKnife.unbind(this);
        //    页面滑出 ViewPager 后视图销毁，再显示时须重新准备
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is updated before the hook runs, so onVisible and lazyLoad overrides read the
        // current state.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    public void initPresenter() {
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * Must inflate the layout and assign it to rootView.
     */
    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initViews() {
    }

    /**
     * Runs on every visible hint, not just the first, and a hint can arrive before onCreateView,
     * so overrides should check their own state before loading.
     */
    protected void lazyLoad() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }
}
