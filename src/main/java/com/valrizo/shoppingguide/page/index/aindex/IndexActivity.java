/*
 * Hosts the five bottom tabs in one container using fragment add, hide and show, so each tab is
 * created at most once and keeps its state while hidden. showTab is the only switch point: it
 * creates a tab on first use, commits synchronously, then sends visibility hints so that only the
 * shown tab gets true. tabs and current are the shared state. current is -1 until onPostCreate
 * shows the first tab, and onRestart, onNewIntent and back-key handling all index tabs by current.
 * Fragments are tagged tab0 to tab4 so a recreated activity can find the ones the system restored.
 */
package com.valrizo.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.valrizo.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.valrizo.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.valrizo.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.valrizo.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.valrizo.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.valrizo.shoppingguide.ui.activity.base.BaseFgActivity;
import com.valrizo.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * 首页：底部五个 Tab（首页、分类、限时抢、9.9、收藏），每个 Tab 只创建一次，切换时显示一个并告知各自可见状态
 */
public class IndexActivity extends BaseFgActivity {

    /**
     * This order defines the tab index used throughout: 0 home, 1 category, 2 ddq, 3 nine, 4
     * collect, matching newTab and tabHandlesKey.
     */
    private static final int[] TAB_IDS = {R.id.tv_index_tab_home, R.id.tv_index_tab_category,
            R.id.tv_index_tab_ddq, R.id.tv_index_tab_nine, R.id.tv_index_tab_collect};

    /**
     * A slot stays null until its tab is first shown or restored by tag.
     */
    private final BaseChildFragment[] tabs = new BaseChildFragment[TAB_IDS.length];
    /**
     * -1 means no tab has been shown yet, so showTab has nothing to hide or notify.
     */
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 各 Tab 顶部自行让出状态栏高度，页面铺到状态栏下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Runs only from Lollipop on, where setStatusBarColor exists.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setOnClickListener(this);
            // 重建时（如旋转屏幕）系统已恢复各 Tab，取回而不再新建
            tabs[i] = (BaseChildFragment) getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
    }

    /**
     * onStart 之后显示首个 Tab（重建时为之前所在的 Tab）并告知其可见
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // getInt returns 0 when the key is absent. Because current is still -1, even index 0 is
        // shown; for example, after rotating on the nine tab, 3 is restored.
        showTab(savedInstanceState == null ? 0 : savedInstanceState.getInt("current_tab"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onPostCreate under the same key.
        outState.putInt("current_tab", current);
    }

    /**
     * 从其他页面返回时再告知当前 Tab 可见，由其刷新（如登录后的收藏、签到状态、消息红点）
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Sending true again lets the shown tab reload after another screen closes.
        tabs[current].setUserVisibleHint(true);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // The loop keeps going after a match, but resource ids are distinct, so at most one
            // tab is shown.
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    private BaseChildFragment newTab(int index) {
        // Any index from 4 up falls to default and builds the collect tab; callers pass only 0 to
        // 4.
        switch (index) {
            case 0:
                return IndexHomeNewFragment.newInstance("home");
            case 1:
                return IndexCategoryPro2Fg.newInstance();
            case 2:
                return IndexDdqNewFragment.newInstance("ddq");
            case 3:
                return IndexNineNewFragment.newInstance("nine");
            default:
                return IndexCollectFragment.newInstance("collect");
        }
    }

    /**
     * 显示第 index 个 Tab（首次显示时创建），隐藏当前的；之后再告知可见状态，此时视图已就绪，懒加载可进行
     */
    private void showTab(int index) {
        // Tapping the current tab again does nothing, and no visibility hint is re-sent.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
            // The tag lets initView find this fragment after recreation.
            transaction.add(R.id.frame_index_content, tabs[index], "tab" + index);
        }
        if (current >= 0) {
            transaction.hide(tabs[current]);
        }
        // commitNow applies the transaction synchronously, so the added tab has created its view
        // before the hints below.
        transaction.show(tabs[index]).commitNow();
        if (current >= 0) {
            // The old tab is told false before the new one is told true.
            tabs[current].setUserVisibleHint(false);
        }
        tabs[index].setUserVisibleHint(true);
        current = index;
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Only the shown tab's button is marked selected.
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
    }

    /**
     * 返回键先交给当前 Tab：返回 true 表示已处理（如收起首页类目弹窗），否则照常退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is offered to tabs; other keys go straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && tabHandlesKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean tabHandlesKey(int keyCode, KeyEvent event) {
        // Tabs 1 to 3 use their static isNotBackKey, where true counts as consumed; the collect
        // tab never consumes the back key.
        switch (current) {
            case 0:
                return IndexHomeNewFragment.handleBackKey(keyCode, event);
            case 1:
                return IndexCategoryPro2Fg.isNotBackKey(keyCode, event);
            case 2:
                return IndexDdqNewFragment.isNotBackKey(keyCode, event);
            case 3:
                return IndexNineNewFragment.isNotBackKey(keyCode, event);
            default:
                return false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwarded only to the tab being shown.
        tabs[current].onNewIntent(intent);
    }

    //    首页顶部的签到状态、消息红点
    public void refreshIndexConfig() {
        // Builds a new presenter on tab 0 on each call; tabs[0] is null until the home tab has
        // been created.
        new IndexHomePresenter((IndexHomeNewFragment) tabs[0]).initHeader();
    }

    //    热搜词（首页搜索框与分类 Tab 读取）
    public void refreshIndexData() {
        // A static call, so it does not go through the tabs array.
        IndexHomeNewFragment.reloadData();
    }
}
