/*
 * Binds one group header row of the check report from a KeyItemDetailBean: name, expand arrow,
 * divider and background, and the two item counts. Clicks on the name, the arrow or the row root
 * all hand the bound bean to CheckReportTitleClickListener. setTitleClickListener must therefore
 * be called before the row can be tapped. setIsOnlyShowYcData has to be called before setData,
 * because the flag is read only while binding.
 */
package com.selvovel.details.checkreport.viewholder;

import com.selvovel.details.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.u2market.bean.KeyItemDetailBean;

/**
 * 二级大项展示
 */
public class CheckReportItemViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_checkreport_item_name;
    public ImageView iv_checkreport_item_expand;
    public TextView iv_checkreport_item_div;
    public RelativeLayout ll_checkreport_item_root;
    public TextView tv_checkreport_item_yc;
    public TextView tv_checkreport_item_zc;
    public ImageView iv_checkreport_item_yc_status;
    public ImageView iv_checkreport_item_zc_status;
    /**
     * Bean from the latest setData; the click handlers pass it on, so a null bind makes clicks
     * report null.
     */
    public KeyItemDetailBean mKeyItemDetailBean;
    /**
     * Each click handler calls this without a null check, so it must be set before the user can
     * tap the row.
     */
    public CheckReportTitleClickListener mTitleClickListener;
    /**
     * When true, setData hides the normal count whatever its value.
     */
    public boolean mIsOnlyShowYcData = false;

    public CheckReportItemViewHolder(Context context, View itemView) {
        super(itemView);
        initView(itemView);
    }

    public final void initView(View itemView) {
        tv_checkreport_item_name = (TextView) itemView.findViewById(R.id.tv_checkreport_item_name);
        iv_checkreport_item_expand = (ImageView) itemView.findViewById(R.id.iv_checkreport_item_expand);
        ll_checkreport_item_root = (RelativeLayout) itemView.findViewById(R.id.ll_checkreport_item_root);
        iv_checkreport_item_div = (TextView) itemView.findViewById(R.id.iv_checkreport_item_div);
        RelativeLayout rl_checkreport_item_img_detail = (RelativeLayout) itemView.findViewById(R.id.rl_checkreport_item_img_detail);
        LinearLayout ll_checkreport_item_img_root_img1 = (LinearLayout) itemView.findViewById(R.id.ll_checkreport_item_img_root_img1);
        tv_checkreport_item_yc = (TextView) itemView.findViewById(R.id.tv_checkreport_item_yc);
        tv_checkreport_item_zc = (TextView) itemView.findViewById(R.id.tv_checkreport_item_zc);
        iv_checkreport_item_yc_status = (ImageView) itemView.findViewById(R.id.iv_checkreport_item_yc_status);
        iv_checkreport_item_zc_status = (ImageView) itemView.findViewById(R.id.iv_checkreport_item_zc_status);
        tv_checkreport_item_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTitleClickListener.onTitleClick(mKeyItemDetailBean);
            }
        });
        iv_checkreport_item_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTitleClickListener.onTitleClick(mKeyItemDetailBean);
            }
        });
        ll_checkreport_item_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTitleClickListener.onTitleClick(mKeyItemDetailBean);
            }
        });

    }

    public void setIsOnlyShowYcData(boolean isOnlyShowYcData) {
        this.mIsOnlyShowYcData = isOnlyShowYcData;
    }

    public void setData(Context context, KeyItemDetailBean data, boolean isFirst){
        this.mKeyItemDetailBean = data;
        // A null bean stops binding before any view is touched, so a recycled row keeps the
        // previous group's content.
        if(mKeyItemDetailBean == null){
            return;
        }
        // The arrow appears only when the group has at least one sub item; a null or empty list
        // hides it.
        if(mKeyItemDetailBean.getSub_data()!=null && mKeyItemDetailBean.getSub_data().size()>0){
            iv_checkreport_item_expand.setVisibility(View.VISIBLE);
        }else{
            iv_checkreport_item_expand.setVisibility(View.GONE);
        }

        // An expand value of 1 shows the up arrow; any other value shows the down arrow.
        if(mKeyItemDetailBean.getExpand() == 1){
            iv_checkreport_item_expand.setImageResource(R.mipmap.icon_arrow_up);
        }else{
            iv_checkreport_item_expand.setImageResource(R.mipmap.icon_arrow_down);
        }

        // Only the first row reacts to expansion. When the first row is expanded it drops the
        // divider and uses the lineless background. When it is collapsed, and for every other row,
        // the divider and the regular background are used.
        if(isFirst){
            if(mKeyItemDetailBean.getExpand() == 1){
                iv_checkreport_item_div.setVisibility(View.GONE);
                ll_checkreport_item_root.setBackgroundResource(R.drawable.rect_white_no_corner_no_line);
            }else{
                iv_checkreport_item_div.setVisibility(View.VISIBLE);
                ll_checkreport_item_root.setBackgroundResource(R.drawable.rect_white_no_corner);
            }
        }else{
            iv_checkreport_item_div.setVisibility(View.VISIBLE);
            ll_checkreport_item_root.setBackgroundResource(R.drawable.rect_white_no_corner);
        }
        
        // An empty name leaves the previous text in place on a recycled row.
        if(!TextUtils.isEmpty(mKeyItemDetailBean.getName())){
            tv_checkreport_item_name.setText(mKeyItemDetailBean.getName());
        }
        // The flaw count and its status icon are shown unless the value is empty or equals the
        // literal 正常.
        if(!TextUtils.isEmpty(mKeyItemDetailBean.getFlaw_item_num()) && !"正常".equals(mKeyItemDetailBean.getFlaw_item_num())){
            tv_checkreport_item_yc.setText(mKeyItemDetailBean.getFlaw_item_num());
            tv_checkreport_item_yc.setVisibility(View.VISIBLE);
            iv_checkreport_item_yc_status.setVisibility(View.VISIBLE);
        }else{
            tv_checkreport_item_yc.setVisibility(View.GONE);
            iv_checkreport_item_yc_status.setVisibility(View.GONE);
        }
        // The normal count follows the same rule and is also hidden when mIsOnlyShowYcData is set.
        // For example, "12" with the flag false is shown, and "12" with the flag true is hidden.
        if(!TextUtils.isEmpty(mKeyItemDetailBean.getNormal_item_num()) && !"正常".equals(mKeyItemDetailBean.getNormal_item_num()) && !mIsOnlyShowYcData){
            tv_checkreport_item_zc.setText(mKeyItemDetailBean.getNormal_item_num());
            tv_checkreport_item_zc.setVisibility(View.VISIBLE);
            iv_checkreport_item_zc_status.setVisibility(View.VISIBLE);
        }else{
            tv_checkreport_item_zc.setVisibility(View.GONE);
            iv_checkreport_item_zc_status.setVisibility(View.GONE);
        }
        
    }
    
    public void setTitleClickListener(CheckReportTitleClickListener listener){
        mTitleClickListener = listener;
    }
    
    /**
     * Receives the bound bean, which may be null, when any of the three header areas is tapped.
     */
    public interface CheckReportTitleClickListener{
        void onTitleClick(KeyItemDetailBean data);
    }
}
