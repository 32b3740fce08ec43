/*
 * A transparent PopupWindow that fills its parent; its panel is built by AgeMileageViewHolder.
 * setData reads the current filter from BubbleHelper into min/max beans and the stored range lists
 * from MMKV, then binds a new holder to the inflated content. The holder's submit callback first
 * dismisses the window and then forwards the bubbles. Every dismiss records the time, which
 * callers can read through getmLastDissmissTime.
 */
package com.selvovel.u2market.sortbar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.selvovel.commonmodules.bean.MainSelectBean;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.view.AgeMileageViewHolder;
import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.u2market.R;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * The sort bar's car-age and mileage drop-down: the home page's age/mileage ranges (MMKV
 * "AGE_LIST", "MILEAGE_LIST") with the current filter preselected; submitting hands the chosen
 * ranges to the listener as bubbles. The dimmed area below the panel (pop_downpayment_up) closes
 * it.
 */
public class AgeMileagePopWindow extends PopupWindow {

    public interface OnAgeMileageChoosedListener {
        void OnAgeMileageChoose(ArrayList<BubbleBean> bubbleBeans);
    }

    public Activity mContext;
    public View mConentView;
    public View pop_downpayment_up;
    public OnAgeMileageChoosedListener mListener;
    /**
     * Stays -1 until the first dismiss; after that it holds System.currentTimeMillis() of the most
     * recent dismiss.
     */
    public long mLastDissmissTime = -1;

    public AgeMileagePopWindow(Activity context, OnAgeMileageChoosedListener listener) {
        // Both dimensions are MATCH_PARENT, so the window covers the whole area, including the
        // dimmed part below the panel.
        super(LayoutInflater.from(context).inflate(R.layout.u2market_age_mileage_pop, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContext = context;
        mListener = listener;
        mConentView = getContentView();
        pop_downpayment_up = mConentView.findViewById(R.id.pop_downpayment_up);
        setOutsideTouchable(true);
        // Android needs a background drawable on a PopupWindow before outside touches can dismiss
        // it on older versions; a transparent one leaves the layout's own look unchanged.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Refreshes the ranges and the preselection from the current filter; call before each show.
     */
    public void setData() {
        TreeMap<String, String> params = BubbleHelper.getParams();
        MainSelectBean.ListBean age = range(params, BubbleHelper.KEY_AGE_MIN, BubbleHelper.KEY_AGE_MAX);
        MainSelectBean.ListBean mileage = range(params, BubbleHelper.KEY_MILEAGE_MIN, BubbleHelper.KEY_MILEAGE_MAX);
        // A new holder is created on every call, so the selection shown is always rebuilt from the
        // params and the stored lists rather than kept from the last time.
        AgeMileageViewHolder holder = new AgeMileageViewHolder(new AgeMileageViewHolder.VehicleAgeMileageDialogSubmitCallback() {
            @Override
            public void vehicleAgeMileageInfo(MainSelectBean.ListBean ageBean, MainSelectBean.ListBean mileageBean, ArrayList<BubbleBean> bubbleData) {
                // Dismissing before the listener runs means mLastDissmissTime is already updated
                // while the listener handles the bubbles.
                dismiss();
                if (mListener != null) {
                    mListener.OnAgeMileageChoose(bubbleData);
                }
            }
        }, readList("AGE_LIST"), readList("MILEAGE_LIST"), age, mileage);
        holder.setmContext(mContext);
        holder.initUI(mConentView);
    }

    /**
     * Copies only the keys present in params; a missing key leaves that side of the bean unset.
     * For example, params holding only the min key give a bean with min set and max untouched.
     */
    private static MainSelectBean.ListBean range(TreeMap<String, String> params, String minKey, String maxKey) {
        MainSelectBean.ListBean bean = new MainSelectBean.ListBean();
        if (params.containsKey(minKey)) {
            bean.setMin(params.get(minKey));
        }
        if (params.containsKey(maxKey)) {
            bean.setMax(params.get(maxKey));
        }
        return bean;
    }

    private static ArrayList<MainSelectBean.ListBean> readList(String key) {
        ArrayList<MainSelectBean.ListBean> list = U2Gson.getInstance().fromJson(MMKV.defaultMMKV().decodeString(key),
                new TypeToken<ArrayList<MainSelectBean.ListBean>>() {
                }.getType());
        // A null parse result becomes an empty list, so the holder always receives a list.
        return list == null ? new ArrayList<MainSelectBean.ListBean>() : list;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stamped after super.dismiss(), so the time marks the moment the window actually closed.
        mLastDissmissTime = System.currentTimeMillis();
    }

    public long getmLastDissmissTime() {
        return mLastDissmissTime;
    }
}
