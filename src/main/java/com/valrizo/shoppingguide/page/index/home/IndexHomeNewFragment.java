/*
 * Runs the home tab screen. It has a top bar with search, sign-in and message areas, a tab strip
 * over a ViewPager of pages, and a category popup grid that jumps to a page. There are also
 * floating buttons and a draggable ad. initView inflates the layout and caches many of its views
 * in static fields that other classes read through static getters. onCreateView binds the
 * annotated fields, and initViews wires tabs, listeners and the presenter. IndexHomePresenter,
 * also held statically, reads views back through the IndexHomeView getters. The static views and
 * presenter are non-null only between setup and onDestroyView, which clears them.
 */
package com.valrizo.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.valrizo.shoppingguide.page.personal.login.UserLoginActivity;
import com.valrizo.shoppingguide.page.personal.msg.MessageActivity;
import com.valrizo.shoppingguide.page.point.SignInActivity;
import com.valrizo.shoppingguide.track.page.PageRecorder;
import com.valrizo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.valrizo.shoppingguide.ui.widget.HackyViewPager;
import com.valrizo.shoppingguide.ui.widget.MyGridView;
import com.valrizo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.valrizo.shoppingguide.util.common.DisplayUtil;
import com.valrizo.shoppingguide.util.common.LogUtil;
import com.valrizo.shoppingguide.util.common.LoginUtil;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;
import com.valrizo.shoppingguide.util.stat.StatTracker;
import com.valrizo.shoppingguide.util.stat.dk.collect.DkParamsInfo;
import com.valrizo.shoppingguide.util.stat.PageStatBuilder;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * Implements IndexHomeView so the presenter can reach views through getters, and OnClickListener
 * to route the three top-bar areas registered in initViews.
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * Fields bound by the generated binder in onCreateView and nulled by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Created in initPresenter and nulled in onDestroyView; being static, it lets reloadData work
     * without an instance, so every call through it needs a live presenter.
     */
    private static IndexHomePresenter presenter;
    /**
     * Found inside the indicator layout that initViews inflates into frame_index_home_tab_base.
     */
    private CustomTabLayout tabLayout;
    /**
     * Notified with true from onVisible and false from onInvisible, only when non-null.
     */
    private OnVisibilityListener visibilityListener;

    /**
     * Assigned in initView, read by selectPage, onNewIntent and the presenter via getViewPager,
     * and nulled in onDestroyView.
     */
    public static HackyViewPager viewPager;

    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;
    private static View categoryPopClose;

    /**
     * Holds the latest show or dismiss animation; each open or close replaces it with a freshly
     * loaded one.
     */
    private static Animation categoryAnimation;

    // 1 展开中 0 收起中
    private static int categoryState;

    public static boolean visible = false;
    /**
     * Mirrors the last argument given to setCategoryPopOpen, even when a close request finds the
     * popup already hidden.
     */
    public static boolean categoryOpen = false;

    public static View bannerBackground;
    public static View norBackground;

    public static View nor1Background;
    public static View nor2Background;

    /**
     * Bases 3 and 4 are only shown or hidden through applyBase3Alpha and applyBase4Alpha; bases 1
     * and 2 are exposed through static getters.
     */
    public static LinearLayout pickFixationBase1;
    public static LinearLayout pickFixationBase2;
    public static LinearLayout pickFixationBase3;
    public static LinearLayout pickFixationBase4;

    private LinearLayout topBase;

    private static View snapTopLine;
    private static View snapBottomLine;

    private static LinearLayout strategyBase;

    private static LinearLayout categoryRemindBase;
    private static ImageView categoryPickPic;

    //    数字
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    private static LinearLayout floatNumBase;
    //    去到顶部
    private static LinearLayout floatToTopBase;
    //    按钮区域
    private static RelativeLayout floatButton;

    /**
     * Hidden when the category popup opens and shown again when a visible popup starts closing.
     */
    static LinearLayout dragFloatAdBase;


    // 拖动广告
    public static LinearLayout getDragFloatAdBase() {
        return dragFloatAdBase;
    }

    //    按钮区域
    public static RelativeLayout getFloatButton() {
        return floatButton;
    }

    //    数字
    public static LinearLayout getFloatNumBase() {
        return floatNumBase;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    //    回到顶部
    public static LinearLayout getFloatToTopBase() {
        return floatToTopBase;
    }




    /**
     * Closes the popup before scrolling so the grid does not stay over the new page. The index
     * comes straight from a grid position or 0, so grid position n selects pager page n.
     */
    private void selectPage(int pager_index) {
        setCategoryPopOpen(false);
        viewPager.setCurrentItem(pager_index, true);
    }

    /**
     * Returns whether the key was consumed. For back, it closes the popup when the popup is on
     * screen and otherwise returns false so the host can handle it. Any other key code leaves
     * isHandled at true. It reads categoryPopBase, so it needs the view to exist.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean isHandled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // isShown is true only when the popup and all its ancestors are visible and
                // attached, so a popup inside a hidden parent counts as closed.
                if (categoryPopBase.isShown()) {
                    setCategoryPopOpen(false);
                } else {
                    isHandled = false;
                }
                break;
            default:
        }
        return isHandled;
    }


    /**
     * These static getters return whatever initView cached, or null after onDestroyView.
     */
    public static View getBannerBackground() {
        return bannerBackground;
    }


    public static View getNorBackground() {
        return norBackground;
    }


    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }


    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }


    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }


    public static View getStrategyBase() {
        return strategyBase;
    }

    /**
     * 显示类目
     */
    private void setupCategoryGrid() {
        // Runs each time the popup is opened from the collapsed state, asking the presenter to
        // fill the grid before the listener is replaced.
        presenter.loadCategories();
        // 类目监听
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                // selectPage has already closed the popup, which re-shows the drag ad; the float
                // button, hidden when the popup opened, is kept hidden here.
                floatButton.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 点击搜索区域进行搜索
     */
    private void onSearchClick() {
        setCategoryPopOpen(false);
        presenter.openSearch();
    }

    /**
     * 点击用户消息边
     */
    private void openMessage() {
        setCategoryPopOpen(false);

          /* DKCollect */
        DkParamsInfo mInfo = new DkParamsInfo();
        mInfo.setAc_type("click");
        mInfo.setAc_name("");
        mInfo.setR_type("");
        mInfo.setAc_source_module("normal");
        PageStatBuilder.trackEvent(getActivity().getApplicationContext(),
                mInfo.getAc_type(),
                mInfo.getAc_name(),
                mInfo.getAc_source_page(),
                mInfo.getAc_source_module(),
                mInfo.getAc_source_position());
         /* DKCollect */
        PageStatBuilder.build(false, mInfo.getAc_source_page(), mInfo.getAc_name());

        // Logged-in users go straight to messages; otherwise the login screen opens instead. Both
        // are started from the host activity field.
        if (LoginUtil.isLoggedIn(getContext())) {
            // 已经登录
            Intent intent = new Intent(getContext(), MessageActivity.class);
            activity.startActivity(intent);
        } else {
            // 未登录
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 点击签到区域
     */
    private void openSignIn() {
        setCategoryPopOpen(false);

         /* DKCollect */
        DkParamsInfo mInfo = new DkParamsInfo();
        mInfo.setAc_type("click");
        mInfo.setAc_name("");
        mInfo.setR_type("");
        mInfo.setAc_source_module("normal");
        PageStatBuilder.trackEvent(getActivity().getApplicationContext(),
                mInfo.getAc_type(),
                mInfo.getAc_name(),
                mInfo.getAc_source_page(),
                mInfo.getAc_source_module(),
                mInfo.getAc_source_position());
         /* DKCollect */
        PageStatBuilder.build(false, mInfo.getAc_source_page(), mInfo.getAc_name());

        // Same gate as openMessage: sign-in needs a login, so users who are not logged in are sent
        // to the login screen.
        if (LoginUtil.isLoggedIn(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void reloadData() {
        // Static entry point for other classes; it works only while a presenter exists, that is
        // between initPresenter and onDestroyView.
        presenter.reloadData();
    }

    /**
     * Stores the tag under the key "tag" in the fragment arguments, which Android keeps when it
     * recreates the fragment.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment mIndexHomeNewFragment = new IndexHomeNewFragment();
        mIndexHomeNewFragment.setArguments(args);
        return mIndexHomeNewFragment;
    }

    /**
     * Alpha 1 makes both views visible and alpha 0 hides them with GONE. Any value in between
     * leaves visibility as it is and only sets the alpha, for example 0.5 on a GONE view stays
     * invisible. Exceptions, such as those from views that are null after onDestroyView, are
     * caught and dropped.
     */
    private static void applyBase3Alpha(float alpha) {
        try {
            if (alpha == 1f) {
                nor1Background.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0f) {
                nor1Background.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            nor1Background.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Same rule as applyBase3Alpha, applied to nor2Background and pickFixationBase4.
     */
    private static void applyBase4Alpha(float alpha) {
        try {
            if (alpha == 1f) {
                nor2Background.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0f) {
                nor2Background.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            nor2Background.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Opening always runs the show path. Closing always resets the icon but animates only when the
     * popup is actually shown, so a second close just updates categoryOpen and the icon.
     * categoryState changes only on these animated paths.
     */
    private static void setCategoryPopOpen(boolean open) {
        categoryOpen = open;
        if (open) {
            applyBase4Alpha(1f);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            // A new animation is loaded each time, using the grid's context for resources.
            categoryAnimation = AnimationUtils.loadAnimation(categoryGrid.getContext(), R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            categoryRemindBase.setVisibility(View.VISIBLE);

            categoryState = 1;
            // The floating button and drag ad are hidden so they do not sit above the open grid.
            floatButton.setVisibility(View.GONE);
            dragFloatAdBase.setVisibility(View.GONE);
        } else {
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (categoryPopBase.isShown()) {
                // Base 4 disappears at once while the grid is still animating out.
                applyBase4Alpha(0f);
                dragFloatAdBase.setVisibility(View.VISIBLE);
                categoryAnimation = AnimationUtils.loadAnimation(categoryGrid.getContext(), R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The remind strip goes away as the dismiss starts, but the popup base
                        // stays visible until the animation ends so the grid can be seen leaving.
                        categoryRemindBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The popup is hidden only at the end of the animation; the close view is
                        // also made clickable at that point.
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                categoryState = 0;
            }
        }
    }

    /**
     * These overrides expose bound views to the presenter and return null once onDestroyView has
     * unbound them.
     */
    @Override
    public View getHolderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first; bind must follow, because the annotated fields are
        // looked up inside that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Acts only when both the INTENT_FROM_TYPE extra and the serialized intentBean are present.
     * Type 6 closes the popup and lets the presenter open the bean's url. Type 13 jumps without
     * animation to page 0 and forwards the intent to that page's fragment. Any other type is
     * ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (null != intent_from_type && null != intentDataBean) {
            switch (intentDataBean.getType()) {
                case 6:
                    setCategoryPopOpen(false);
                    presenter.openUrl(intentDataBean.getUrl());
                    break;

                case 13:
                    viewPager.setCurrentItem(0, false);
                    presenter.getPageFragment(0).onNewIntent(intent);
                    break;
            }
        }
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getErrorReloadBase() {
        return linearErrorReload;
    }

    @Override
    protected void initViews() {
        // The indicator is inflated with attachToRoot false and then added explicitly, so the
        // inflated root itself becomes the frame's child.
        frame_index_home_tab_base.addView(
                LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false)
        );
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        // A negative offset of 28 dp in pixels, for example -84 on a screen with density 3.
        int offset = -DisplayUtil.dp2px(28.0);
        tabLayout.setScrollOffset(offset);

        // The presenter is driven only after viewPager and tabLayout are set, since it reads them
        // back through getViewPager and getTabLayout.
        presenter.reloadData();
        presenter.initHeader();
        presenter.initContent();
        presenter.initFloatViews();

        // 首页搜索 点击事件
        linear_index_home_search_base.setOnClickListener(this);

        // 顶部签到 点击事件
        relative_index_home_sign_base.setOnClickListener(this);

        // 顶部消息 点击事件
        linear_index_home_msg_base.setOnClickListener(this);


        // The icon and state are reset on every setup, because these statics outlive earlier
        // instances of the fragment.
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryState = 0;
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopOpen(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopOpen(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on categoryState: 0 loads the categories and opens the popup, and 1
                // closes it and makes the pager non-focusable. Any other value does nothing.
                if (categoryState == 0) {
                    setupCategoryGrid();
                    setCategoryPopOpen(true);
                } else if (categoryState == 1) {
                    setCategoryPopOpen(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        // Only onPageSelected acts. Page 0 turns the fixed label white and hides base 3, while
        // every other page dims the label to the 70 percent white color and shows base 3.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position==0){
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    applyBase3Alpha(0f);
                }else{
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    applyBase3Alpha(1f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start before selecting the first page, so the
                // first tab is in view.
                tabLayout.scrollTo(0,0);
                selectPage(0);
            }
        });

        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        // 前往网络设置
        setupNetErrorSettings();
    }

    @Override
    public  void initPresenter(){
        // Replaces the static presenter with one tied to this instance; it must run before
        // initViews, which calls into it.
        presenter = new IndexHomePresenter(this);
    }

    public void setupNetErrorSettings() {
        // Opens the system network settings from the host activity when the error view's link is
        // tapped.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_index_home_sign_base;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The top base is padded by the status bar height, so its content starts below the status
        // bar.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        int top = DisplayUtil.getStatusBarHeight();
        topBase.setPadding(0, top, 0, 0);
        bannerBackground = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBackground = rootView.findViewById(R.id.v_home_all_bac_nor);
        nor1Background = rootView.findViewById(R.id.v_home_all_bac_nor1);
        nor2Background = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Bases 3 and 4 start hidden; page changes and the category popup show them later.
        applyBase3Alpha(0f);
        applyBase4Alpha(0f);
        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        categoryRemindBase = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);

        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatButton = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

        dragFloatAdBase = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page is tracked under an empty name. The presenter refresh and start run inside a
        // try so that a failure, such as a null presenter, is dropped and the listener below is
        // still notified.
        StatTracker.trackPage(getContext(), "");

        try {
            presenter.refreshOnVisible();
            presenter.startOnVisible();
        } catch (Exception e) {
        }
        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The listener is told first; the presenter is then stopped, with failures dropped as in
        // onVisible.
        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(false);
        }

        try {
            presenter.stopOnInvisible();
        } catch (Exception e) {
        }
        if (isPrepared) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignBase() {
        return linear_index_home_sign_base;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbinding, every static view and the presenter are cleared so they keep no
        // reference to the destroyed layout. From then on, the static getters return null and
        // handleBackKey and reloadData need a new setup first.
        ButterKnife.unbind(this);
        presenter = null;
        viewPager = null;
        categoryGrid = null;
        categoryPickPic = null;
        floatButton = null;
        floatNumCurrent = floatNumTotal = null;
        categoryPopClose = snapTopLine = snapBottomLine = null;
        bannerBackground = norBackground = nor1Background = nor2Background = null;
        categoryPopBase = categoryRemindBase = strategyBase = floatNumBase = floatToTopBase = dragFloatAdBase = null;
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = null;

        // Records "-1" with PageRecorder and resets visible to false.
        PageRecorder.record("-1");
        visible = false;

        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public LinearLayout getStrategyLayout() {
        return strategyBase;
    }

    /**
     * Returns the activity field from the base class, which the presenter uses as its host.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getSupportFragment() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the three top-bar areas registered in initViews; any other id
        // is ignored.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;

            case R.id.relative_index_home_sign_base:
                openSignIn();
                break;

            case R.id.linear_index_home_msg_base:
                openMessage();
                break;

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public LinearLayout getDragFloatAdLayout() {
        return dragFloatAdBase;
    }

    @Override
    public LinearLayout getFloatCloseBase() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    /**
     * Receives true when the fragment becomes visible and false when it becomes invisible.
     */
    public interface OnVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

}
