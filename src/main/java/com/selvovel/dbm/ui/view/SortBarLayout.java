/*
 * A horizontal bar of equal-width sort tabs built from a SortAdapter. setAdapter clears the bar
 * and inflates one tab per adapter entry, tagging each with its position. A click looks up that
 * position's SortItem and, by its type, opens its popup below the bar, launches its intent, or
 * only highlights the tab. The last clicked tab is remembered so its style can be reset on the
 * next click, and a popup's close callback switches its tab to the descending style. Styles change
 * only the title color and the arrow image.
 */
package com.selvovel.dbm.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.dbmbase.R;

import java.util.ArrayList;

/**
 * 菜单排序工具栏视图组件
 */

@NBSInstrumented
public class SortBarLayout extends LinearLayout implements View.OnClickListener {

    private SortAdapter adapter;
    private Context context;
    private View selectedView;
    private ArrayList<SortItem> items = new ArrayList<>();
    /**
     * The popup calls this with a view when it closes, and that view is given the descending
     * (down-arrow, highlighted) style.
     */
    private SortPopupWindow.OnCloseListener clickCallback = new SortPopupWindow.OnCloseListener() {
        @Override
        public void onClose(View view) {
            setDescendingStyle(view);
        }
    };

    public SortBarLayout(Context context) {
        super(context);
        this.context = getContext();
    }

    public SortBarLayout(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
        this.context = getContext();
    }

    public void setAdapter(SortAdapter adapter) {
        this.adapter = adapter;
        // The bar is rebuilt from scratch so repeated calls do not stack tabs.
        removeAllViews();
        items.clear();
        populate();
    }
    public void setItemText(int position, String text){
        // Child index equals adapter position because populate adds tabs in adapter order; empty
        // or null text restores the adapter's title.
        if(position>=0 && position < getChildCount()){
            View child = getChildAt(position);
            TextView name = (TextView) child.findViewById(R.id.tvSortName);
            if(TextUtils.isEmpty(text)){
                name.setText(adapter.getTitle(position));
            }else{
                name.setText(text);
            }
        }
    }
    private void populate() {
        if (adapter == null) return;

        // An empty adapter leaves the bar with no tabs.
        if (adapter.getCount() < 1)
            return;

        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View itemView = createItemView();
            TextView name = (TextView) itemView.findViewById(R.id.tvSortName);
            name.setText(adapter.getTitle(i));
            LayoutParams params = createItemLayoutParams();
            addView(itemView, params);
            // onClick reads this tag back to find the tab's SortItem.
            itemView.setTag(R.id.tag_position, i);
            itemView.setOnClickListener(this);
        }
    }

    private View createItemView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating without a parent ignores the layout's root params; addView applies the
        // weighted params instead.
        return inflater.inflate(R.layout.item_sortitem, null);
    }

    private LayoutParams createItemLayoutParams() {
        // Zero width with weight 1 splits the bar's width equally among tabs, each 47 dp tall.
        LayoutParams params = new LayoutParams(0, dpToPx(47));
        params.weight=1;
        return params;
    }

    private int dpToPx(float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 47 dp at density 2.75 is
        // 129.25, which becomes 129.
        return (int) ((value * scale) + 0.5f);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 子视图点击事件回调
        int position = (Integer)v.getTag(R.id.tag_position);
        SortItem item = adapter.getSortItem(position);

        // The previous tab returns to the default style first; clicking the same tab again resets
        // it and then restyles it.
        if (selectedView != null){
            setDefaultStyle(selectedView);
        }
        switch (item.type){
            case SortItem.TYPE_POPUP:
                // The popup hangs below the whole bar, not below the clicked tab. Its close
                // listener and anchor are set after it is shown.
                showPopup(item.popup, this, 0, 0);
                item.popup.setOnCloseListener(clickCallback);
                item.popup.anchorView = v;
                setAscendingStyle(v);
                break;
            case SortItem.TYPE_INTERVIEW:
                setDescendingStyle(v);
                // From an Activity the result returns to it under requestCode; a negative code
                // such as the default -1 asks for no result.
                if(context instanceof Activity) {
                    ((Activity) context).startActivityForResult(item.intent, item.requestCode);
                }else{
                    context.startActivity(item.intent);
                }
                break;
            case SortItem.TYPE_TEXT:
                setAscendingStyle(v);
                break;
        }
        selectedView = v;
        NBSEventTraceEngine.onClickEventExit();
    }

    private void setDescendingStyle(View child){
        TextView name = (TextView) child.findViewById(R.id.tvSortName);
        ImageView arrow = (ImageView) child.findViewById(R.id.ivSortArrow);
        name.setTextColor(0xFF2987FB);
        arrow.setImageResource(R.drawable.liebiaoye_sortbar_pressed_down_new);
    }
    private void setDefaultStyle(View child){
        TextView name = (TextView) child.findViewById(R.id.tvSortName);
        ImageView arrow = (ImageView) child.findViewById(R.id.ivSortArrow);
        name.setTextColor(0xFF3A3836);
        arrow.setImageResource(R.drawable.liebiaoye_sortbar_default_down_new);
    }
    private void setAscendingStyle(View child){
        TextView name = (TextView) child.findViewById(R.id.tvSortName);
        ImageView arrow = (ImageView) child.findViewById(R.id.ivSortArrow);
        name.setTextColor(0xFF2987FB);
        arrow.setImageResource(R.drawable.liebiaoye_sortbar_pressed_up_new);
    }

    private void showPopup(final PopupWindow window, final View anchor, final int xoff, final int yoff) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            window.showAsDropDown(anchor, xoff, yoff);
        } else {
            //show the popup window
            //which view you pass in doesn't matter, it is only used for the window token
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // xoff is used as an absolute screen x, so 0 puts the popup's left edge at the
            // screen's left; y is the anchor's bottom on screen plus yoff.
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, location[1]+anchor.getHeight()+yoff);
        }
    }

    public static abstract class SortAdapter {
        public abstract String getTitle(int position);
        public abstract int getCount();
        public abstract SortItem getSortItem(int position);
    }
    public static class SortItem{
        public static final int TYPE_POPUP = 1;
        public static final int TYPE_INTERVIEW=2;
        public static final int TYPE_TEXT = 3;
        public SortPopupWindow popup;
        public Intent intent;
        public int type;
        public int requestCode = -1;

        @Override
        public boolean equals(Object o) {
            // Two items are equal exactly when their hash codes match.
            return o!=null && hashCode() == o.hashCode();
        }

        @Override
        public int hashCode() {
            // Popup items hash by their popup and intent items by their intent; text items, and
            // items missing that object, hash to 0.
            int code = 0;
            if(type == TYPE_POPUP){
                if(popup!=null){
                    code = popup.hashCode();
                }
            }else if(type == TYPE_INTERVIEW){
                if(intent!=null) {
                    code = intent.hashCode();
                }
            }
            return code;
        }
    }
}
