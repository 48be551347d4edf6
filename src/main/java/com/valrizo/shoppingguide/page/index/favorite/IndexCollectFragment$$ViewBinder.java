/*
 * Connects each annotated view field of IndexCollectFragment to the view with the matching id in a
 * layout, and later clears those same fields. bind goes through the fields one at a time: the
 * finder looks the id up under source, then casts the result to the field's declared type, and the
 * quoted field text appears in any error it raises. unbind sets the same 33 fields back to null.
 * bind must therefore run before the fragment reads any field, and unbind lets go of the views
 * once the fragment's view is gone. The fragment calls ButterKnife.bind from onCreateView and
 * ButterKnife.unbind from onDestroyView.
 */
package com.valrizo.shoppingguide.page.index.favorite;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app681174.R;

/**
 * The bound fields have package access in IndexCollectFragment, so this binder must stay in the
 * same package. The type bound lets the same binder serve subclasses of the fragment.
 */
public class IndexCollectFragment$$ViewBinder<T extends IndexCollectFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView returns a plain View and castView narrows it to the field's type. A
        // layout whose tv_goods_list_title is not a TextView fails here rather than at first use.
        target.tvGoodsListTitle = finder.castView(finder.findRequiredView(source, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'"), R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
        target.linearLeftBack = finder.castView(finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'"), R.id.linear_left_back, "field 'linearLeftBack'");
        target.linear_collect_manage = finder.castView(finder.findRequiredView(source, R.id.linear_collect_manage, "field 'linear_collect_manage'"), R.id.linear_collect_manage, "field 'linear_collect_manage'");
        target.tv_collect_manage = finder.castView(finder.findRequiredView(source, R.id.tv_collect_manage, "field 'tv_collect_manage'"), R.id.tv_collect_manage, "field 'tv_collect_manage'");
        target.linear_invalid_base = finder.castView(finder.findRequiredView(source, R.id.linear_invalid_base, "field 'linear_invalid_base'"), R.id.linear_invalid_base, "field 'linear_invalid_base'");
        target.linear_invalid_cbx = finder.castView(finder.findRequiredView(source, R.id.linear_invalid_cbx, "field 'linear_invalid_cbx'"), R.id.linear_invalid_cbx, "field 'linear_invalid_cbx'");
        target.checkbox_collect_invalid = finder.castView(finder.findRequiredView(source, R.id.checkbox_collect_invalid, "field 'checkbox_collect_invalid'"), R.id.checkbox_collect_invalid, "field 'checkbox_collect_invalid'");
        target.tv_collect_invalid_remind = finder.castView(finder.findRequiredView(source, R.id.tv_collect_invalid_remind, "field 'tv_collect_invalid_remind'"), R.id.tv_collect_invalid_remind, "field 'tv_collect_invalid_remind'");
        target.tv_collect_invalid_bracket1 = finder.castView(finder.findRequiredView(source, R.id.tv_collect_invalid_bracket1, "field 'tv_collect_invalid_bracket1'"), R.id.tv_collect_invalid_bracket1, "field 'tv_collect_invalid_bracket1'");
        target.tv_collect_invalid_num = finder.castView(finder.findRequiredView(source, R.id.tv_collect_invalid_num, "field 'tv_collect_invalid_num'"), R.id.tv_collect_invalid_num, "field 'tv_collect_invalid_num'");
        target.tv_collect_invalid_bracket2 = finder.castView(finder.findRequiredView(source, R.id.tv_collect_invalid_bracket2, "field 'tv_collect_invalid_bracket2'"), R.id.tv_collect_invalid_bracket2, "field 'tv_collect_invalid_bracket2'");
        target.linear_all_base = finder.castView(finder.findRequiredView(source, R.id.linear_all_base, "field 'linear_all_base'"), R.id.linear_all_base, "field 'linear_all_base'");
        target.linear_all_cbx = finder.castView(finder.findRequiredView(source, R.id.linear_all_cbx, "field 'linear_all_cbx'"), R.id.linear_all_cbx, "field 'linear_all_cbx'");
        target.checkbox_collect_all = finder.castView(finder.findRequiredView(source, R.id.checkbox_collect_all, "field 'checkbox_collect_all'"), R.id.checkbox_collect_all, "field 'checkbox_collect_all'");
        target.tv_collect_all_remind = finder.castView(finder.findRequiredView(source, R.id.tv_collect_all_remind, "field 'tv_collect_all_remind'"), R.id.tv_collect_all_remind, "field 'tv_collect_all_remind'");
        target.tv_collect_all_bracket1 = finder.castView(finder.findRequiredView(source, R.id.tv_collect_all_bracket1, "field 'tv_collect_all_bracket1'"), R.id.tv_collect_all_bracket1, "field 'tv_collect_all_bracket1'");
        target.tv_collect_all_num = finder.castView(finder.findRequiredView(source, R.id.tv_collect_all_num, "field 'tv_collect_all_num'"), R.id.tv_collect_all_num, "field 'tv_collect_all_num'");
        target.tv_collect_all_bracket2 = finder.castView(finder.findRequiredView(source, R.id.tv_collect_all_bracket2, "field 'tv_collect_all_bracket2'"), R.id.tv_collect_all_bracket2, "field 'tv_collect_all_bracket2'");
        target.linear_collect_delete = finder.castView(finder.findRequiredView(source, R.id.linear_collect_delete, "field 'linear_collect_delete'"), R.id.linear_collect_delete, "field 'linear_collect_delete'");
        // Field name and id differ here: the list is the view with id swipe_target, the id
        // SwipeToLoadLayout uses for its scrolling content child.
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.relativeFloatBtn = finder.castView(finder.findRequiredView(source, R.id.relative_float_btn, "field 'relativeFloatBtn'"), R.id.relative_float_btn, "field 'relativeFloatBtn'");
        target.linearFloatBtnNum = finder.castView(finder.findRequiredView(source, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'"), R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        target.tvFloatBtnNumCurrent = finder.castView(finder.findRequiredView(source, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'"), R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
        target.tvFloatBtnNumTotal = finder.castView(finder.findRequiredView(source, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'"), R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
        target.linearFloatBtnToTop = finder.castView(finder.findRequiredView(source, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'"), R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        // The ids in this group carry a net_ part that the field names leave out. The lookup
        // depends only on the id, so renaming a field should also change its quoted text to keep
        // error messages accurate.
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        // The loading text is found by the id custom_dialog_progress_message rather than a name
        // tied to this screen. The inflated layout must still supply a view with that id.
        target.tvLoadingMessage = finder.castView(finder.findRequiredView(source, R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'"), R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'");
        target.linear_not_login = finder.castView(finder.findRequiredView(source, R.id.linear_not_login, "field 'linear_not_login'"), R.id.linear_not_login, "field 'linear_not_login'");
        // btn_to_login is declared as a TextView in the fragment, so castView accepts any TextView
        // here, including a Button.
        target.btn_to_login = finder.castView(finder.findRequiredView(source, R.id.btn_to_login, "field 'btn_to_login'"), R.id.btn_to_login, "field 'btn_to_login'");
    }

    /**
     * Clears every field that bind set, in the same order, so the fragment no longer holds its old
     * views once its view is destroyed. After this, each field reads null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.tvGoodsListTitle = null;
        target.linearLeftBack = null;
        target.linear_collect_manage = null;
        target.tv_collect_manage = null;
        target.linear_invalid_base = null;
        target.linear_invalid_cbx = null;
        target.checkbox_collect_invalid = null;
        target.tv_collect_invalid_remind = null;
        target.tv_collect_invalid_bracket1 = null;
        target.tv_collect_invalid_num = null;
        target.tv_collect_invalid_bracket2 = null;
        target.linear_all_base = null;
        target.linear_all_cbx = null;
        target.checkbox_collect_all = null;
        target.tv_collect_all_remind = null;
        target.tv_collect_all_bracket1 = null;
        target.tv_collect_all_num = null;
        target.tv_collect_all_bracket2 = null;
        target.linear_collect_delete = null;
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.relativeFloatBtn = null;
        target.linearFloatBtnNum = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnToTop = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
        target.tvLoadingMessage = null;
        target.linear_not_login = null;
        target.btn_to_login = null;
    }
}
