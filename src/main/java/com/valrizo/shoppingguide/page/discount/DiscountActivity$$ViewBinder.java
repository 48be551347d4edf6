/*
 * Binds the views of DiscountActivity's layout to its annotated fields and clears them again. bind
 * looks up each id in the source through the finder and casts the found view to the field's type,
 * and unbind sets the same eight fields back to null.
 */
package com.valrizo.shoppingguide.page.discount;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app681174.R;

public class DiscountActivity$$ViewBinder<T extends DiscountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing, so
    // every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
    // castView casts to the declared field type, here a LinearLayout, and fails if the layout
    // holds a different widget type under this id.
    target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.img_title, "field 'img_title'");
    target.img_title = finder.castView(view, R.id.img_title, "field 'img_title'");
    view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.layout_title_discount, "field 'layout_title_discount'");
    target.layout_title_discount = finder.castView(view, R.id.layout_title_discount, "field 'layout_title_discount'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the activity's views be released, and any later use of the
    // fields sees null.
    target.linear_left_back = null;
    target.tv_title = null;
    target.img_title = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
    target.tab = null;
    target.layout_title_discount = null;
  }
}
