/*
 * Runs a fixed startup sequence in onCreate: store the intent, initTag, set the layout from
 * getLayoutId, bind ButterKnife, initPresenter, initView, then loadData. Subclasses override the
 * hooks, and the empty defaults make all but getLayoutId and initView optional. ButterKnife is
 * unbound in onDestroy.
 */
package com.valrizo.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.util.statusbar.StatusBarUtil;

/**
 * 页面基类：标记、布局、绑定、presenter、视图、加载数据，依次进行
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set at the start of onCreate, so every hook can read it.
     */
    protected Intent intent;

    //    页面标记
    protected String pageTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        initTag();
        setContentView(getLayoutId());
        // Binding follows setContentView because it needs the inflated views.
        ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public abstract int getLayoutId();

    public void initPresenter() {
    }

    public abstract void initView(Bundle savedInstanceState);

    /**
     * 标题栏（layout_title_bar）：沉浸状态栏、标题，返回键关闭页面
     */
    protected void initTitleBar(CharSequence title) {
        // Needs ll_title_bar, tv_goods_list_title and linear_left_back in the current layout, so
        // call it from initView or later.
        StatusBarUtil.setStatusBar(this, findViewById(R.id.ll_title_bar), true);
        ((TextView) findViewById(R.id.tv_goods_list_title)).setText(title);
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void initTag() {
    }

    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
    }
}
