/*
 * Binds an inspection report to one row of the car detail list. setData either shows a
 * placeholder, when the report has no key detail items, or fills in the title, an optional
 * tappable intro image sized from the report's declared width and height, an expandable list of
 * inspection groups and the inspector block. The click handlers set up in the constructor and in
 * setData read the mContext, mCarId and mCheckReportBean stored by setData, so setData must run
 * before they can act. Taps on list entries go through toCheckReportActivity, which opens
 * CheckReportActivity with the car bean and picture list supplied by the two setters.
 */
package com.selvovel.details.cardetails.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.PhoneCallUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.DetailExpandListView;
import com.selvovel.details.R;
import com.selvovel.details.cardetails.VehicleDetailsActivity;
import com.selvovel.details.cardetails.adapter.KeyItemDetailAdapter;
import com.selvovel.details.checkreport.CheckReportActivity;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.u2market.bean.KeyItemDetailBean;
import com.selvovel.u2market.bean.TesterInfoBean;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/*
  检测报告view holder
 */
public class MaintenanceReportViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by setData and null until then; used for image loading and routing, and cast to
     * VehicleDetailsActivity to read the page id and the phone-call parameters.
     */
    public Context mContext;

    /**
     * Assigned only when the report has at least one key detail item, so a bind with an empty
     * report keeps the previously stored report.
     */
    public CheckReportBean mCheckReportBean; //检测报告
    public DetailCarViewBean mDetailCarViewBean; //车的基本信息
    public DetailExpandListView elv_detail_report_list; //expand list
    public TextView tvMasterName; //检测师傅
    public TextView tvMasterRole; //检测师傅职务
    public TextView tvCarCheckStatus; //车辆状态
    public TextView tvCheckDatetime; //检测时间
    public RelativeLayout rlCheckMaster; //检测师傅layout
    public ImageView imgMasterPic; //检测师傅头像
    public TextView tv_detail_report_title; //详情检测标题
    public ImageView tv_detail_report_tip_title; // 详情详情检测提示标题
    public TextView tv_detail_report_tip_content; // 详情检测提示内容
    public KeyItemDetailAdapter keyItemDetailAdapter; //详情检测适配器
    /**
     * Car id appended as carid= to each event this holder sends.
     */
    public String mCarId;
    public ImageView iv_default_icon; //检测报告的默认背景
    /**
     * Spacer shown whenever the intro image is hidden, and hidden while the image shows.
     */
    public TextView tv_detail_report_tip_title_space;
    /**
     * Forwarded unchanged as the DetailModulePicBean extra when the report page is opened.
     */
    public ArrayList<DetailModulePicBean> mDetailModulePicBeans;


    //当前车的图片集合，需要传给检测报告页面
    public void setDetailPicList(ArrayList<DetailModulePicBean> detailPicList) {
        this.mDetailModulePicBeans = detailPicList;
    }

    /**
     * findView must come first because the lines below use the views it looks up.
     */
    public MaintenanceReportViewHolder(View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        findView(itemView);

        // Title taps go to the caller's listener, while the intro image below handles its own tap.
        tv_detail_report_title.setOnClickListener(onClickListener);
        tv_detail_report_title.setText(Global.getConfigText("detail_consult_testDetails")); //详情：检测详情

        //检测图片.

        tv_detail_report_tip_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is only visible after setData stored a report, but its link may still
                // be empty, and mContext stays null until setData has run.
                if (!TextUtils.isEmpty(mCheckReportBean.getImg_chake_url()) && mContext != null) {
                    SSEventUtils.sendGetOnEventUxinUrl("c", "global_report_detail#carid=" + mCarId, getPid());
                    XRouterUtil xRouterUtil = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"));
                    xRouterUtil.putExtra("webview_goto_url", mCheckReportBean.getImg_chake_url());
                    xRouterUtil.start();
                }
            }
        });
    }

    /**
     * Stored for toCheckReportActivity, which serializes it to JSON and reads its is_jr_th flag,
     * so it must be set before a list entry is tapped.
     */
    public void setDetailCarDetailView(DetailCarViewBean detailCarDetailViewBean) {
        this.mDetailCarViewBean = detailCarDetailViewBean;
    }


    /**
     * A report counts as present only when key_detail_items is non-null and non-empty; otherwise
     * the placeholder is shown, the inspector block, title and intro image are hidden, and the
     * method returns before storing the report.
     */
    public void setData(final Context context, CheckReportBean checkReportBean, String cid) {
        mContext = context;
        mCarId = cid;
        if (checkReportBean != null && checkReportBean.getKey_detail_items() != null && checkReportBean.getKey_detail_items().size() > 0) {
            iv_default_icon.setVisibility(View.GONE); //默认icon隐藏
            rlCheckMaster.setVisibility(View.VISIBLE);
            tv_detail_report_title.setVisibility(View.VISIBLE);
            tv_detail_report_tip_title_space.setVisibility(View.GONE);
        } else {
            iv_default_icon.setVisibility(View.VISIBLE); //默认icon显示
            iv_default_icon.setBackgroundResource(R.mipmap.img_detail_info_no_report_icon);
            rlCheckMaster.setVisibility(View.GONE);
            tv_detail_report_title.setVisibility(View.GONE);
            tv_detail_report_tip_title_space.setVisibility(View.VISIBLE);
            tv_detail_report_tip_title.setVisibility(View.GONE);
            // Clearing the adapter removes rows left over from an earlier bind of this recycled
            // holder.
            elv_detail_report_list.setAdapter((KeyItemDetailAdapter) null);
            return;
        }

        //保存数据
        this.mCheckReportBean = checkReportBean;

        // Non-null is already guaranteed by the early-return check above.
        if (mCheckReportBean != null) {

            //检测标题
            if (!TextUtils.isEmpty(mCheckReportBean.getReport_desc())) {
                tv_detail_report_title.setText(mCheckReportBean.getReport_desc());
            } else {
                tv_detail_report_title.setText(Global.getConfigText("detail_consult_testDetails")); //详情：检测详情
            }

            //检测报告介绍图
            if (!TextUtils.isEmpty(mCheckReportBean.getImg_chake())) {
                tv_detail_report_tip_title.setVisibility(View.VISIBLE);
                tv_detail_report_tip_title_space.setVisibility(View.GONE);
                // The bitmap arrives asynchronously, and its size is worked out only once it is
                // ready.
                XImageLoader.getInstance.with(mContext).asBitmap().load(mCheckReportBean.getImg_chake()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        // -1 marks a dimension the report did not supply as plain digits;
                        // isDigitsOnly rejects signs, so a negative value never parses.
                        int h = -1;
                        int w = -1;
                        //优先计算出详情检测报告的宽高
                        if (!TextUtils.isEmpty(mCheckReportBean.getImg_chake_height()) && TextUtils.isDigitsOnly(mCheckReportBean.getImg_chake_height())) {
                            h = Integer.parseInt(mCheckReportBean.getImg_chake_height());
                        }
                        if (!TextUtils.isEmpty(mCheckReportBean.getImg_chake_width()) && TextUtils.isDigitsOnly(mCheckReportBean.getImg_chake_width())) {
                            w = Integer.parseInt(mCheckReportBean.getImg_chake_width());
                        }

                        // Declared dimensions set only the aspect ratio, and the width becomes the
                        // screen width minus 16dp. Example: height "300" and width "750" give
                        // 0.40; a 1080px screen with 16dp equal to 48px gives w = 1032 and h =
                        // (int)(1032 * 0.40) = 412.
                        if(h > 0 && w > 0){
                            // Rounding the ratio to two decimals half-up turns 1/3 into 0.33, so
                            // the height is computed from 0.33.
                            BigDecimal bigDecimal = new BigDecimal((float)h / w);

                            //保留两位小数，四舍五入
                            double doubleValue = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                            //计算得出宽高
                            w = ScreenUtils.getScreenRealWidth(Utils.getApp().getApplicationContext()) - ScreenUtils.dip2px(Utils.getApp().getApplicationContext(), 16f);
                            h = (int) (w * doubleValue);

                        }

                        //如果参数异常，使用照片原始宽高
                        if (w <= 0 || h <= 0) {
                            h = bitmap.getHeight();
                            w = bitmap.getWidth();
                        }


                        // Explicit layout params make the ImageView take the computed size rather
                        // than its layout size.
                        ViewGroup.LayoutParams lp = tv_detail_report_tip_title.getLayoutParams();
                        lp.width = w;
                        lp.height = h;
                        tv_detail_report_tip_title.setLayoutParams(lp);
                        tv_detail_report_tip_title.setImageBitmap(bitmap);

                    }
                });
            } else {
                tv_detail_report_tip_title.setVisibility(View.GONE);
                tv_detail_report_tip_title_space.setVisibility(View.VISIBLE);
            }

            //检测详情

            final List<KeyItemDetailBean> key_detail_items = mCheckReportBean.getKey_detail_items();
            // The adapter and the listeners below share the same key_detail_items list, so group
            // and child indexes from the adapter index into it directly.
            keyItemDetailAdapter = new KeyItemDetailAdapter(context, key_detail_items, mCarId);
            keyItemDetailAdapter.setOnChildItemClickListener(new KeyItemDetailAdapter.OnChildItemClickListener() {
                @Override
                public void groupItemClickListener(int groupPosition, boolean isExpanded) {
                    if (isExpanded) {
                        elv_detail_report_list.collapseGroup(groupPosition);
                    } else {
                        elv_detail_report_list.expandGroup(groupPosition);
                    }
                    SSEventUtils.sendGetOnEventUxinUrl("c", "examine_list_detail#carid=" + mCarId
                            + "/button=" + key_detail_items.get(groupPosition).getType()
                            + "/operation=" + (isExpanded ? "2" : "1"), getPid());
                }

                @Override
                public void childItemClickListener(int groupPosition, int childPosition) {
                    if (key_detail_items != null && key_detail_items.get(groupPosition) != null) {
                        toCheckReportActivity(context, key_detail_items.get(groupPosition).getType());
                        SSEventUtils.sendGetOnEventUxinUrl("c", "list_examine#carid=" + mCarId + "/button=" + key_detail_items.get(groupPosition).getType() + "/rank=" + (childPosition + 1), getPid());
                    }
                }

                //子条目点击事件
                @Override
                public void childItemFlawClickListener(final int groupIndex, final int childIndex, String flaw_id) {
                    int flawId = -1;
                    if (!TextUtils.isEmpty(flaw_id) && TextUtils.isDigitsOnly(flaw_id)) {
                        flawId = Integer.parseInt(flaw_id);
                    }
                    toCheckReportActivity(context, key_detail_items.get(groupIndex).getType(), key_detail_items.get(groupIndex).getSub_data().get(childIndex).getType(), flawId);
                    SSEventUtils.sendGetOnEventUxinUrl("c", "list_examine_detail#carid=" + mCarId, getPid());
                }
            });

            elv_detail_report_list.setAdapter(keyItemDetailAdapter);
            // Groups with a non-empty flaw count other than the exact text "0" start expanded; for
            // example, "3" expands and "0" stays collapsed.
            if(key_detail_items!=null){
                for(int item=0;item<key_detail_items.size();item++){
                    KeyItemDetailBean key_detail_item = key_detail_items.get(item);
                    if(key_detail_item!=null){
                        if(!TextUtils.isEmpty(key_detail_item.getFlaw_item_num()) && !"0".equals(key_detail_item.getFlaw_item_num())){
                            elv_detail_report_list.expandGroup(item);
                        }
                    }
                }
            }

            //检测师傅信息
            if (mCheckReportBean.getTester_data() != null) {
                rlCheckMaster.setVisibility(View.VISIBLE);
                TesterInfoBean testerInfoBean = mCheckReportBean.getTester_data();
                if (testerInfoBean != null) {
                    ImageLoader.displayWithCircleImage(imgMasterPic, testerInfoBean.getTester_pic(), ContextCompat.getDrawable(context, R.mipmap.car_detail_user_head));
                    tvMasterName.setText(testerInfoBean.getTester_name());
                    tvMasterRole.setText(testerInfoBean.getTester_title()); //检测师傅职务
                    tvCarCheckStatus.setText(testerInfoBean.getTester_status());
                    tvCheckDatetime.setText(testerInfoBean.getTester_date()); //检测时间
                    tv_detail_report_tip_content.setText(testerInfoBean.getTester_text());
                }
            } else {
                rlCheckMaster.setVisibility(View.GONE);
            }
        }

    }

    /* 跳转到检测报告页面 */
    public final void toCheckReportActivity(Context context, int checkDataType) {
        toCheckReportActivity(context, checkDataType, -1, -1);
    }

    //flawItemType: 子条目的type，无子条目时为-1
    //flawType: 瑕疵id，无效时为-1
    public final void toCheckReportActivity(Context context, int checkDataType, int flawItemType, int flawType) {
        PhoneCallNeedParamBean phoneCallNeedParamBean = ((VehicleDetailsActivity) mContext).getPhoneCallNeedParamBean();
        Intent intent = new Intent(context, CheckReportActivity.class);
        intent.putExtra("detail_car_view", U2Gson.getInstance().toJson(mDetailCarViewBean));
        intent.putExtra("DetailModulePicBean", mDetailModulePicBeans);
        intent.putExtra("phone_param", phoneCallNeedParamBean);

        intent.putExtra("car_check_data_daohan_id", checkDataType);
        intent.putExtra("car_check_data_daohan_flaw_group_id", flawItemType);
        intent.putExtra("car_check_data_daohan_flaw_child_id", flawType);

        //视频缩略图
        if(mCheckReportBean.getKey_video()!=null && !TextUtils.isEmpty(mCheckReportBean.getKey_video().getVideo_img())){
            intent.putExtra("video_thumb", mCheckReportBean.getKey_video().getVideo_img());
        }


        intent.putExtra("has_set_record_time", true);
        intent.putExtra("is_jinrong_tehui", "1".equals(mDetailCarViewBean.getIs_jr_th()));
        PhoneCallUtils.constructToAskPriceIntent(intent, mDetailCarViewBean);
        ((Activity) context).startActivityForResult(intent, 8001);
        SSEventUtils.sendGetOnEventUxinUrl("w", "examine_report_page#carid=" + mCarId, "u2_45"); //事件统计 - 进入详情检测页面

    }

    /**
     * Looks up each view in the inflated row; every field set here is later used without a null
     * check.
     */
    private void findView(View itemView) {
        elv_detail_report_list = itemView.findViewById(R.id.elv_detail_report_list);
        tvMasterName = itemView.findViewById(R.id.detail_tv_master_name);
        tvMasterRole = itemView.findViewById(R.id.detail_tv_master_role);
        tvCheckDatetime = itemView.findViewById(R.id.detail_tv_check_datetime);
        tvCarCheckStatus = itemView.findViewById(R.id.detail_tv_car_check_status);
        rlCheckMaster = itemView.findViewById(R.id.rl_check_master);
        imgMasterPic = itemView.findViewById(R.id.detail_img_master_pic);
        tv_detail_report_title = itemView.findViewById(R.id.tv_detail_report_title);

        tv_detail_report_tip_title = itemView.findViewById(R.id.tv_detail_report_tip_title);
        tv_detail_report_tip_title_space = itemView.findViewById(R.id.tv_detail_report_tip_title_space);
        tv_detail_report_tip_content = itemView.findViewById(R.id.tv_detail_report_tip_content);

        iv_default_icon = itemView.findViewById(R.id.iv_default_icon);

    }

    /**
     * Returns the host activity's page id, or an empty string when mContext is null or another
     * kind of Context.
     */
    public final String getPid(){
        if(mContext instanceof VehicleDetailsActivity){
            return ((VehicleDetailsActivity)mContext).getPid();
        }else{
            return "";
        }
    }
}
