/*
 * Links the six view fields of MyOrderListLocalFragment to the views with matching ids and clears
 * them later. bind looks each id up with findRequiredView and converts the result with castView to
 * the declared field type. unbind nulls those same six fields, so the fragment drops its view
 * references once ButterKnife.unbind runs in onDestroyView.
 */
package com.valrizo.shoppingguide.page.point;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app681174.R;

public class MyOrderListLocalFragment$$ViewBinder<T extends MyOrderListLocalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id only names the field in the error raised when a required view
   * is absent or of another type, so the inflated layout must contain all six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerOrderList'");
    target.recyclerOrderList = finder.castView(view, R.id.swipe_target, "field 'recyclerOrderList'");
    view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
  }

  @Override public void unbind(T target) {
    target.mSwipeToLoadLayout = null;
    target.recyclerOrderList = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
    target.linearLoading = null;
  }
}
