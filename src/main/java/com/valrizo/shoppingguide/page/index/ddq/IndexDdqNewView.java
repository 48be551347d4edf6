/*
 * Defines what the rush-buy pager presenter needs from its fragment: the views to fill and toggle
 * during loading and errors, the host activity, and the FragmentManager that owns the pager's
 * pages. IndexDdqNewFragment implements it with its bound views and its child fragment manager.
 */
package com.valrizo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrizo.shoppingguide.ui.widget.HackyViewPager;
import com.valrizo.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqNewView {

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

    /**
     * The implementation returns the child fragment manager, so the pages belong to the hosting
     * fragment.
     */
    FragmentManager getPageFragmentManager();

    RelativeLayout getRelativeTabBar();

    RecyclerIndicatorView getRecyclerIndicator();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();

}
