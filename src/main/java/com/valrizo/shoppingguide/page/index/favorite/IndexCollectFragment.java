/*
 * Shows a goods list whose loading and widget updates are driven by a CollectPresenter. The
 * fragment constructs CollectPresenterImpl with itself, and the presenter reaches the widgets
 * through the CollectView getters. The fragment inflates fragment_index_collect in initView and
 * binds its fields with ButterKnife in onCreateView. initViews then wires pull-to-refresh, clears
 * the title and asks the presenter to init and load. Each time the page becomes visible it reloads
 * the list, starts the login screen at most once per instance, and records a page statistic.
 * initPresenter must have run before initViews, onVisible or onRefresh, since presenter starts
 * null.
 */
package com.valrizo.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.favorite.CollectView;
import com.valrizo.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.valrizo.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.valrizo.shoppingguide.page.personal.login.UserLoginActivity;
import com.valrizo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.valrizo.shoppingguide.util.common.DisplayUtil;
import com.valrizo.shoppingguide.util.common.LoginUtil;
import com.valrizo.shoppingguide.util.common.LogUtil;
import com.valrizo.shoppingguide.util.stat.StatTracker;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Implementing OnRefreshListener lets a pull on mSwipeToLoadLayout call onRefresh once initViews
 * registers this fragment.
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener,
        CollectView {
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    /**
     * Recreated in initView each time the layout is inflated, as a container for RxJava
     * disposables.
     */
    protected CompositeDisposable disposables;

    /**
     * Null until initPresenter runs; initViews, onVisible and onRefresh all dereference it.
     */
    private CollectPresenter presenter;
    /**
     * Starts as "Title", but initViews replaces it with an empty string before showing it.
     */
    private String title = "Title";
    /**
     * Becomes true after the first requireLogin call whatever the login state. Later calls then
     * neither check nor prompt again for this instance.
     */
    private boolean loginChecked = false;

    // Opens the login screen once if the user is not logged in.
    private void requireLogin() {
        if (!loginChecked) {
            // Both branches set the flag; they differ only in whether UserLoginActivity is
            // started, which needs getActivity() to be non-null.
            if (!LoginUtil.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    public static IndexCollectFragment newInstance(String args) {
        Bundle bundle = new Bundle();
        // The argument is stored under the key "tag" in the fragment's arguments bundle.
        bundle.putString("tag", args);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These getters hand the presenter the bound widgets. Each returns null before onCreateView
     * binds or after onDestroyView unbinds.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }


    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    /**
     * Declared among the getters but bound like the fields above; where a field is declared has no
     * effect on binding.
     */
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }
    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens only after super.onCreateView returns, so any code it runs before
        // returning sees null view fields.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        // Sets isPrepared before lazyLoad checks it, and uses bound views, so the binding must
        // already exist when this runs.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "";
        tvGoodsListTitle.setText(title);

        presenter.init();
        // This first load passes 70002, whereas onVisible and onRefresh pass 70001; the presenter
        // decides what each code means.
        presenter.loadCollectList(70002);
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Acts only when isVisibleToUser and isPrepared are both true.
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container and starts a new disposable container. The top
        // bar is then looked up directly on rootView rather than bound.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        disposables = new CompositeDisposable();
        linearTopBase = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        int topHeight = DisplayUtil.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the top bar clear of the status bar;
        // for example, a height of 24 gives padding 24 above its content.
        linearTopBase.setPadding(0, topHeight, 0, 0);
    }

    private LinearLayout linearTopBase;

    @Override
    protected void onVisible() {
        super.onVisible();
        // The isViewCreated guard keeps the presenter and widgets untouched before the view
        // exists. Returning to the page reloads the list, while requireLogin prompts only on the
        // first showing.
        if (isViewCreated) {
            presenter.loadCollectList(70001);
            LogUtil.info("IndexPersonalFragment-onVisible->");
            requireLogin();
            StatTracker.trackPage(getContext(), "");
        }
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {
            LogUtil.info("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears all view fields through the binder, so presenter callbacks
        // that arrive later see null widgets.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh triggers the same load code as onVisible.
        presenter.loadCollectList(70001);
    }

    @Override
    public Activity getHostActivity() {
        // Gives the presenter the host Activity; getActivity() is null while the fragment is
        // detached.
        return getActivity();
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.info("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isViewCreated) {

        }
        LogUtil.info("IndexPersonalFragment-onResume->");

    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }
}
