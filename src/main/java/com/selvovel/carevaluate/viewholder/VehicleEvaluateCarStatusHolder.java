/*
 * Shows the car-condition evaluation card inside a RecyclerView row. Four condition tabs are
 * inflated into the navigation strip when the holder is built. Picking a tab fills the price range
 * and the appearance, collision and other-info texts from a C2BSubmitNewBean. setData stores the
 * bean once and selects the tab that matches the bean's condition_back grade, while a tab click
 * calls daoHangTabChange, swaps between the detailed and general panels and sends a tracking
 * event. daoHangTabChange keeps the selected index and tab view in fields, so it can skip repeat
 * selections and restore the previous tab's look. The constructor sets mContext before calling
 * initView because addTab inflates through it.
 */
package com.selvovel.carevaluate.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.carevaluate.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.modules.dependence.bean.C2BSubmitNewBean;

import java.util.ArrayList;

/**
 *  功能描述：车况评估布局holder
 */
public class VehicleEvaluateCarStatusHolder extends RecyclerView.ViewHolder {
    /**
     * Used to inflate the tabs and, on a click, cast to BaseActivity for the page id. setData
     * replaces it on every call, even after the first call.
     */
    public Context mContext;
    // 车况评估部分视图
    public LinearLayout ll_carevaluate_daohang;
    public LinearLayout ll_carevaluate_carstatus;
    public LinearLayout ll_carevaluate_carstatus_general;
    public TextView tv_carevaluate_price;
    public TextView tv_carevaluate_waiguan;
    public TextView tv_carevaluate_pengzhuang;
    public TextView tv_carevaluate_neishi;

    public LinearLayout ll_carevaluate_othe_desc;
    /**
     * Set by the first setData call, so later calls keep the first bean and selection and only
     * update the context.
     */
    public boolean mInit = false;
    public C2BSubmitNewBean mC2BSubmitNewBean;
    /**
     * Tab views indexed by position 0 to 3 and filled by addTab. daoHangTabChange looks up the
     * newly selected tab here.
     */
    public ArrayList<View> mDetailTabViews = new ArrayList<View>();
    /**
     * The tab view that is currently highlighted, kept so the next selection can grey it out. It
     * is null until the first selection.
     */
    public View mDetailTabPreSelect;
    /**
     * Labels for the four tabs. The array index is the tab position, and setData maps grades A to
     * D onto positions 0 to 3.
     */
    public String mCarLevals[] = new String[] {"车况优秀","车况良好","车况正常","车况一般",};
    /**
     * Fallback appearance texts for tabs 0 to 2, shown when the bean's own grade belongs to a
     * different tab. Tab 3 needs no entry because it shows the general panel instead.
     */
    public String mWaiguan[] = new String[] {"从未有损伤","有剐蹭/划伤","有剐蹭/划伤"};
    public String mPengZhuang[] = new String[] {"从未有碰撞","从未有碰撞","轻微碰撞"};
    /**
     * Starts at -1 so the first daoHangTabChange call never matches it and always runs.
     */
    public int mLastSelectedPostion = -1;

    public VehicleEvaluateCarStatusHolder(Context mContext,View itemview) {
        super(itemview);
        this.mContext = mContext;
        initView(itemview);
    }

    public final void initView(View view) {
        ll_carevaluate_daohang = (LinearLayout) view.findViewById(R.id.ll_carevaluate_daohang);
        ll_carevaluate_carstatus = (LinearLayout) view.findViewById(R.id.ll_carevaluate_carstatus);
        ll_carevaluate_carstatus_general = (LinearLayout) view.findViewById(R.id.ll_carevaluate_carstatus_general);
        tv_carevaluate_price = (TextView) view.findViewById(R.id.tv_carevaluate_price);
        // Exactly four tabs are added. This bound must match the mCarLevals length and the switch
        // cases 0 to 3 in daoHangTabChange.
        for (int i = 0; i < 4; i++) {
            addTab(mCarLevals[i],i);
        }
        tv_carevaluate_waiguan = (TextView) view.findViewById(R.id.tv_carevaluate_waiguan);
        tv_carevaluate_pengzhuang = (TextView) view.findViewById(R.id.tv_carevaluate_pengzhuang);
        tv_carevaluate_neishi = (TextView) view.findViewById(R.id.tv_carevaluate_neishi);
        ll_carevaluate_othe_desc = (LinearLayout) view.findViewById(R.id.ll_carevaluate_othe_desc);

    }

    public void setData(Context context,C2BSubmitNewBean c2bSubmitNewBean) {
        this.mContext = context;
        // Guard for repeat calls: the bean and the initial tab are applied only once per holder.
        if (mInit) {
            return;
        }
        mInit = true;
        mC2BSubmitNewBean = c2bSubmitNewBean;
        // Grades A, B, C and D map to tabs 0, 1, 2 and 3. Any other value, including null, keeps
        // tab 1. For example, "C" selects tab 2.
        int defaultIndex = 1;
        if ("A".equals(c2bSubmitNewBean.getCondition_back())) {
            defaultIndex = 0;
        } else if ("B".equals(c2bSubmitNewBean.getCondition_back())) {
            defaultIndex = 1;
        } else if ("C".equals(c2bSubmitNewBean.getCondition_back())) {
            defaultIndex = 2;
        } else if ("D".equals(c2bSubmitNewBean.getCondition_back())) {
            defaultIndex = 3;
        }
        // Tabs 0 to 2 are selected here without changing panel visibility. Only the click handler
        // and case 3 of daoHangTabChange switch the panels.
        daoHangTabChange(defaultIndex);
    }

    /**
     * add tab
     *
     * @param tab
     */
    public final void addTab(String tab, final int position) {
        // Inflated with no parent, so the layout params come only from the addView call below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_main_section_dialog_item2, null);
        TextView tvText = (TextView) view.findViewById(R.id.tv_item);
        if (tvText != null) {
            tvText.setText(tab);
        }
        /**
         * to save every tab view for dealing selection
         */
        mDetailTabViews.add(position, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also runs when the already selected tab is tapped again. daoHangTabChange then
                // returns early, but the panel switch and the event below still run.
                daoHangTabChange(position);
                // Tabs 0 to 2 show the detailed panel and tab 3 shows the general one.
                if(position < 3){
                    ll_carevaluate_carstatus.setVisibility(View.VISIBLE);
                    ll_carevaluate_carstatus_general.setVisibility(View.GONE);
                }else if (position >= 3){
                    ll_carevaluate_carstatus.setVisibility(View.GONE);
                    ll_carevaluate_carstatus_general.setVisibility(View.VISIBLE);
                }
                // Reports a 1-based tab number, so tapping position 2 sends
                // condition_evaluate#tab=3. The cast requires mContext to be a BaseActivity.
                SSEventUtils.sendGetOnEventUxinUrl("c","condition_evaluate#tab="+(position+1),((BaseActivity)mContext).getPid());
                String tab = "condition_evaluate#tab="+(position+1);
            }
        });
        /**
         * equally distribute the layout with weight param
         */
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        // Every tab gets weight 1, so the four tabs share the strip equally along its orientation.
        ll_carevaluate_daohang.addView(view, params);

    }

    /**
     * Fills the detail texts for the chosen grade and then moves the highlight. The index must be
     * 0 to 3 because it is also used to index mDetailTabViews.
     */
    public final void daoHangTabChange(int index) {
        if (mLastSelectedPostion == index) {
            return;
        }
        mLastSelectedPostion = index;
        switch (index) {
            case 0:
                try {
                    // With a null bean the texts stay unchanged, but the highlight below still
                    // moves to the new tab.
                    if (mC2BSubmitNewBean == null) {
                        break;
                    }
                    // The range is shown only when the grade's price text from getA is non-empty.
                    // With a minimum of 5 and a maximum of 8 the label reads "5 ～ 8". Otherwise
                    // the previous tab's range stays on screen.
                    if ((null != mC2BSubmitNewBean.getPrice_info() && !TextUtils.isEmpty(mC2BSubmitNewBean.getPrice_info().getA()))) {
                        tv_carevaluate_price.setText(mC2BSubmitNewBean.getPrice_info().getA_min() + " ～ " + mC2BSubmitNewBean.getPrice_info().getA_max());
                    }
                    // Only the tab that matches the bean's own grade shows the submitted
                    // descriptions. Other tabs show the fixed texts from mWaiguan and mPengZhuang.
                    if ("A".equals(mC2BSubmitNewBean.getCondition_back())) {
                        /**
                         * 外观
                         */
                        if (!TextUtils.isEmpty(mC2BSubmitNewBean.getAppearance_desc_show())) {
                            tv_carevaluate_waiguan.setText(mC2BSubmitNewBean.getAppearance_desc_show());
                        }
                        /**
                         * 碰撞
                         */
                        if (!TextUtils.isEmpty(mC2BSubmitNewBean.getCollision_desc_show())) {
                            tv_carevaluate_pengzhuang.setText(mC2BSubmitNewBean.getCollision_desc_show());
                        }
                        /**
                         * 其他信息
                         */
                        if (!TextUtils.isEmpty(mC2BSubmitNewBean.getOther_desc_show())) {
                            // The other-info row is visible only when there is text to show.
                            ll_carevaluate_othe_desc.setVisibility(View.VISIBLE);
                            tv_carevaluate_neishi.setText(mC2BSubmitNewBean.getOther_desc_show());
                        } else {
                            ll_carevaluate_othe_desc.setVisibility(View.GONE);
                        }
                    } else {
                        tv_carevaluate_waiguan.setText(mWaiguan[0]);
                        tv_carevaluate_pengzhuang.setText(mPengZhuang[0]);
                        ll_carevaluate_othe_desc.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception while reading the bean is only logged, so the method still
                    // goes on to move the highlight.
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    if (mC2BSubmitNewBean == null) {
                        break;
                    }
                    // Same steps as tab 0, but with the B price range and grade.
                    if ((null != mC2BSubmitNewBean.getPrice_info() && !TextUtils.isEmpty(mC2BSubmitNewBean.getPrice_info().getB()))) {
                        tv_carevaluate_price.setText(mC2BSubmitNewBean.getPrice_info().getB_min() + " ～ " + mC2BSubmitNewBean.getPrice_info().getB_max());
                    }
                    if ("B".equals(mC2BSubmitNewBean.getCondition_back())) {
                        /**
                         * 外观
                         */
                        if (!TextUtils.isEmpty(mC2BSubmitNewBean.getAppearance_desc_show())) {
                            tv_carevaluate_waiguan.setText(mC2BSubmitNewBean.getAppearance_desc_show());
                        }
                        /**
                         * 碰撞
                         */
                        if (!TextUtils.isEmpty(mC2BSubmitNewBean.getCollision_desc_show())) {
                            tv_carevaluate_pengzhuang.setText(mC2BSubmitNewBean.getCollision_desc_show());
                        }
                        /**
                         * 其他信息
                         */
                        if (!TextUtils.isEmpty(mC2BSubmitNewBean.getOther_desc_show())) {
                            ll_carevaluate_othe_desc.setVisibility(View.VISIBLE);
                            tv_carevaluate_neishi.setText(mC2BSubmitNewBean.getOther_desc_show());
                        } else {
                            ll_carevaluate_othe_desc.setVisibility(View.GONE);
                        }
                    } else {
                        tv_carevaluate_waiguan.setText(mWaiguan[1]);
                        tv_carevaluate_pengzhuang.setText(mPengZhuang[1]);
                        ll_carevaluate_othe_desc.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    if (mC2BSubmitNewBean == null) {
                        break;
                    }
                    // Same steps as tab 0, but with the C price range and grade.
                    if ((null != mC2BSubmitNewBean.getPrice_info() && !TextUtils.isEmpty(mC2BSubmitNewBean.getPrice_info().getC()))) {
                        tv_carevaluate_price.setText(mC2BSubmitNewBean.getPrice_info().getC_min() + " ～ " + mC2BSubmitNewBean.getPrice_info().getC_max());
                    }
                    if ("C".equals(mC2BSubmitNewBean.getCondition_back())) {
                        /**
                         * 外观
                         */
                        if (!TextUtils.isEmpty(mC2BSubmitNewBean.getAppearance_desc_show())) {
                            tv_carevaluate_waiguan.setText(mC2BSubmitNewBean.getAppearance_desc_show());
                        }
                        /**
                         * 碰撞
                         */
                        if (!TextUtils.isEmpty(mC2BSubmitNewBean.getCollision_desc_show())) {
                            tv_carevaluate_pengzhuang.setText(mC2BSubmitNewBean.getCollision_desc_show());
                        }
                        /**
                         * 其他信息
                         */
                        if (!TextUtils.isEmpty(mC2BSubmitNewBean.getOther_desc_show())) {
                            ll_carevaluate_othe_desc.setVisibility(View.VISIBLE);
                            tv_carevaluate_neishi.setText(mC2BSubmitNewBean.getOther_desc_show());
                        } else {
                            ll_carevaluate_othe_desc.setVisibility(View.GONE);
                        }
                    } else {
                        tv_carevaluate_waiguan.setText(mWaiguan[2]);
                        tv_carevaluate_pengzhuang.setText(mPengZhuang[2]);
                        ll_carevaluate_othe_desc.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Tab 3 fills no texts and only switches to the general panel.
            case 3:

                ll_carevaluate_carstatus.setVisibility(View.GONE);
                ll_carevaluate_carstatus_general.setVisibility(View.VISIBLE);
                break;
        }

        // Greys out the previously selected tab and hides its underline.
        if (mDetailTabPreSelect != null) {
            TextView tvLastText = (TextView) mDetailTabPreSelect.findViewById(R.id.tv_item);
            if (tvLastText != null) {
                tvLastText.setTextColor(Color.parseColor("#cccccc"));
            }
            if(mDetailTabPreSelect.findViewById(R.id.s_line) != null){
                mDetailTabPreSelect.findViewById(R.id.s_line).setVisibility(View.GONE);
            }
        }

        // get throws if the index is outside the tabs added by addTab. The new tab gets dark text
        // and a visible s_line.
        mDetailTabPreSelect = mDetailTabViews.get(index);
        if (mDetailTabPreSelect != null) {
            TextView tvCurrentText = (TextView) mDetailTabPreSelect.findViewById(R.id.tv_item);
            if (tvCurrentText != null) {
                tvCurrentText.setTextColor(Color.parseColor("#181818"));
            }
            if(mDetailTabPreSelect.findViewById(R.id.s_line) != null){
                mDetailTabPreSelect.findViewById(R.id.s_line).setVisibility(View.VISIBLE);
            }
        }
    }
}
