/*
 * Drops a full-size popup below an anchor view that lists type beans through TypePickerAdapter.
 * Tapping a name hands its position and bean to the registered listener and closes the popup;
 * tapping the base layout around the list only closes it. Callers set data with setTypes and
 * register the listener before show, which pushes the current list into the adapter after showing.
 * On Android 7.0 and up, the height is set by hand to the space below the anchor. Dismissing
 * resets the activity window alpha to 1.
 */
package com.valrizo.shoppingguide.page.point.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.point.bean.PointDetailTypeBean;
import com.valrizo.shoppingguide.util.common.DisplayUtil;
import com.valrizo.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TypePickerPopup {
    /**
     * Starts as the empty list made in initView and is replaced by setTypes; it only reaches the
     * adapter when show runs.
     */
    private List<PointDetailTypeBean> types;// 类型集合
    private TypePickerAdapter adapter;

    private ListView typeListView;

    private LinearLayout baseLayout;
    private OnTypeSelectedListener listener;

    private int selectedIndex = 0;

    protected PopupWindow popup;
    private View anchorView;
    private Activity activity;
    private Context context;

    public TypePickerPopup(Activity activity, View anchorView) {
        this.activity = activity;
        context = activity.getApplicationContext();
        this.anchorView = anchorView;

        initView();
    }

    /**
     * 初始化 View
     */
    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_point_detail_picker_type, null, false);
        // FILL_PARENT both ways lets the base layout cover the area and catch taps outside the
        // list; on 7.0 and up, showAsDropDown overrides the height.
        popup = new PopupWindow(v, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        popup.setAnimationStyle(R.style.TypePopStyle);

        types = new ArrayList<PointDetailTypeBean>();

        baseLayout = (LinearLayout) v.findViewById(R.id.linear_type_pick_base);
        baseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        typeListView = (ListView) v.findViewById(R.id.lv_type_pick);
        adapter = new TypePickerAdapter(context, types);
        typeListView.setAdapter(adapter);// 数据适配器
        adapter.setOnItemClickListener(new TypePickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The bean comes from the adapter, which holds the list passed in by the last
                // show.
                PointDetailTypeBean bean = (PointDetailTypeBean) adapter.getItem(pos);
                listener.onSelected(v, pos, bean);
                dismiss();
            }
        });
    }

    /**
     * 在 parent 下方弹出 PopupWindow，7.0 及以上按可用区域设置高度
     *
     * @param popupWindow
     * @param parent
     * @param xoff
     * @param yoff
     */
    public static void showAsDropDown(PopupWindow popupWindow, View parent, int xoff, int yoff) {
        // Versions below 7.0 keep the window's own FILL_PARENT height and just drop it below the
        // anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //1.获取可用屏幕区域高度
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            // Space below the anchor is the screen height minus the anchor's visible bottom, plus
            // DisplayUtil's navigation bar height; for example, a 1920 px screen, anchor bottom
            // 400 and bar 120 give 1640.
            int displayHeight = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom + DisplayUtil.getNavigationBarHeight(DisplayUtil.getDisplay());
            //2.将其设置为popupWindow的大小
            LogUtil.log("PopupWindowTypePicker--->" + parent.getResources().getDisplayMetrics().heightPixels);
            LogUtil.log("PopupWindowTypePicker--->" + rect.bottom);
            LogUtil.log("PopupWindowTypePicker--->" + DisplayUtil.getDisplay());
            LogUtil.log("PopupWindowTypePicker--->" + DisplayUtil.getNavigationBarHeight(DisplayUtil.getDisplay()));
            // Set before showAsDropDown so the window is laid out at this height rather than
            // FILL_PARENT.
            popupWindow.setHeight(displayHeight);
            //设置弹出窗口
            popupWindow.showAsDropDown(parent, xoff, yoff);

        } else {
            //如果小于7.0
            popupWindow.showAsDropDown(parent, xoff, yoff);
        }
    }

    /*
     * 显示 PopupWindow
     */
    public void show() {
        popup.setOutsideTouchable(true);
        // Unlike the date popup this one is not focusable, so key events such as back go to the
        // activity instead of the popup.
        popup.setFocusable(false);

        // An empty background drawable is set because on older Android versions the popup's
        // outside-touch handling depends on having a background.
        popup.setBackgroundDrawable(new BitmapDrawable());

        showAsDropDown(popup, anchorView, 0, 0);
        // The list is pushed after showing, so calling setTypes on this class only affects what
        // the next show displays.
        adapter.setTypes(types);

        // Only restores alpha to 1; show does not lower it itself, so any dimming comes from a
        // caller of setWindowAlpha.
        popup.setOnDismissListener(new TypePopupDismissListener());
    }

    /**
     * 设置背景透明度
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;// 设置透明度
        activity.getWindow().setAttributes(params);
    }

    /*
     * 确定选择监听事件
     * */
    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    /*
     * 设置数据
     * */
    public void setTypes(List<PointDetailTypeBean> types) {
        this.types = types;
    }

    /*
     * 取消显示
     * */
    public void dismiss() {
        // The guard turns a repeated dismiss into a no-op.
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    public interface OnTypeSelectedListener {
        void onSelected(View v, int position, PointDetailTypeBean bean);
    }

    /*
    * 关闭时恢复背景透明度
    * */
    class TypePopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1);
        }

    }

}
