/*
 * Shows a bottom-anchored popup with a wheel picker of month labels. While the popup is open it
 * dims the host activity window and, on API 21 and up, recolors the navigation bar; both are
 * restored on dismiss. Callers construct it with an activity and an anchor view, then call
 * setDateList and setOnDateSelectedListener before show. setDateList builds one label per bean
 * from getMonthShow. On confirm, the wheel's selected index looks up the bean at the same index in
 * that list, and both go to the listener before the popup closes. Cancel only closes it.
 */
package com.valrizo.shoppingguide.page.point.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.point.bean.PointDetailDateBean;

import java.util.ArrayList;
import java.util.List;

public class DatePickerPopup {
    /**
     * Kept in the same order as labels, so the wheel index read on confirm indexes straight into
     * this list.
     */
    private List<PointDetailDateBean> dateList;// 日期资源
    private List<String> labels;// 展示的日期标签

    private LinearLayout cancelButton;
    private LinearLayout okButton;

    private OnDateSelectedListener listener;

    private int selectedPosition = 0;// 当前选中的值
    private WheelView wheelPicker;

    protected PopupWindow popup;
    private View anchorView;
    private Activity activity;
    private Context context;

    /**
     * Navigation bar color captured in the constructor and put back by the dismiss listener; it
     * stays 0 below API 21, where both uses are skipped.
     */
    private int navigationBarColor;

    public DatePickerPopup(Activity activity, View anchorView) {
        this.activity = activity;
        // The application context is only used to inflate the layout; window changes go through
        // the activity itself.
        context = activity.getApplicationContext();
        this.anchorView = anchorView;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.navigationBarColor = activity.getWindow().getNavigationBarColor();// get当前底部虚拟栏颜色
        }

        initView();
    }

    /**
     * 初始化 View
     */
    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_point_detail_picker_date, null, false);
        // Full width, with height wrapping the inflated content, so the sheet is only as tall as
        // the picker and its buttons.
        popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.SharePopStyle);

        wheelPicker = (WheelView) v.findViewById(R.id.wheel_month_picker);

        // 取消
        cancelButton = (LinearLayout) v.findViewById(R.id.linear_pop_picker_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 确认
        okButton = (LinearLayout) v.findViewById(R.id.linear_pop_picker_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = wheelPicker.getSelectedItemPosition();// 获取当前选中项
                // The wheel was fed labels built from dateList in order, so its index maps
                // directly to a bean; for example, picking the third label gives p = 2 and
                // dateList.get(2).
                PointDetailDateBean bean = dateList.get(p);
                listener.onSelected(v, p, bean);// 回调事件
                // The listener runs before dismiss, so the window is still dimmed while it
                // executes; dismiss then fires the restore listener.
                dismiss();
            }
        });
    }

    /*
     * 显示 PopupWindow
     */
    public void show() {
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);

        // Dims the whole activity window to 70% opacity; DatePopupDismissListener sets it back to
        // 1.
        setWindowAlpha(0.7f);

        popup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 修改底部虚拟栏颜色
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.color_xbtj_goods_bac));
        }

        // Set on every show; it restores alpha and bar color however the popup closes, whether by
        // cancel, confirm or an outside touch.
        popup.setOnDismissListener(new DatePopupDismissListener());
    }

    /**
     * 设置背景透明度
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // The window attributes are read, edited and written back; the new alpha only takes effect
        // through setAttributes.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;// 设置透明度
        activity.getWindow().setAttributes(params);
    }

    /*
     * 设置当前选中项
     * */
    public void setSelectedPosition(int p) {
        this.selectedPosition = p;
        // Call after setDateList so the wheel already has an item at index p.
        wheelPicker.setSelectedItemPosition(p);
    }

    /*
     * 确定选择监听事件
     * */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /*
     * 设置数据
     * */
    public void setDateList(List<PointDetailDateBean> list) {
        this.dateList = list;

        // Rebuilt on each call, one label per bean, so labels and dateList keep the same length
        // and order.
        labels = new ArrayList<String>();
        for (PointDetailDateBean b : list) {
            labels.add(b.getMonthShow());
        }

        wheelPicker.setData(labels);
    }

    /*
     * 取消显示
     * */
    public void dismiss() {
        // The isShowing check turns a second dismiss into a no-op.
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Receives the confirm button view, the wheel index and the bean at that index.
     */
    public interface OnDateSelectedListener {
        void onSelected(View v, int position, PointDetailDateBean bean);
    }

    /*
     * 关闭时恢复底部虚拟栏颜色和背景透明度
     * */
    class DatePopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Puts back the color captured in the constructor.
                activity.getWindow().setNavigationBarColor(navigationBarColor);
            }

            setWindowAlpha(1);
        }

    }

}
