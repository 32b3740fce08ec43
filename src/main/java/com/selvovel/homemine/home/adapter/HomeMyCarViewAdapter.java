/*
 * Feeds a ViewPager with one card per MyCarBean order, looping endlessly when there are two or
 * more orders. Each card shows the car image, the status text, the progress text and a shortened
 * status time. Tapping a card opens either an H5 or a native order detail screen. When a service
 * phone number is present, a call button stores that number in mTelNum, logs the click and dials
 * through callPhoneDirect. If the CALL_PHONE permission is missing, callPhoneDirect requests it
 * first.
 */
package com.selvovel.homemine.home.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.homemine.R;
import com.selvovel.homemine.home.bean.MyCarBean;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.support.coreutils.system.PermissionUtils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeMyCarViewAdapter extends PagerAdapter {

    public Context mContext;
    public List<MyCarBean> mList;
    /**
     * The number to dial. It is set on each phone click before the permission check, so a call
     * made after the permission is granted uses the last number clicked.
     */
    public String mTelNum = "";

    public HomeMyCarViewAdapter(Context context, List<MyCarBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        if (mList == null || mList.size() == 0) {
            return 0;
        } else if (mList.size() == 1) {
            return 1;
        } else {
            // Same looping rule as the banner pager: two or more orders give an endless count,
            // folded back by a modulo in instantiateItem.
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = View.inflate(mContext, R.layout.item_my_car_order_view, null);
        RelativeLayout relativeLayout = v.findViewById(R.id.rl_urchase_car_container);
        ImageView iv_car_img = v.findViewById(R.id.iv_car_img);//车辆图片
        TextView tv_order_type = v.findViewById(R.id.tv_order_type);//状态
        TextView tv_progress_time = v.findViewById(R.id.tv_progress_time);//状态时间
        TextView tv_progress = v.findViewById(R.id.tv_progress);//进度状态
        ImageView iv_order_tip_service_flag = v.findViewById(R.id.iv_order_tip_service_flag);//省时省心服务标识
        TextView tv_order_tip_service = v.findViewById(R.id.tv_order_tip_service);//省时省心
        TextView tv_contact_service_phone = v.findViewById(R.id.tv_contact_service_phone);//拨打电话
        String orderStatus;
        String progress;
        // The position wraps to the list size, so with 2 orders, positions 0, 2 and 4 all show the
        // first order.
        MyCarBean myCarBean = mList.get(position % mList.size());
        if (myCarBean != null) {
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A card whose order code is empty ignores clicks.
                    if (!TextUtils.isEmpty(myCarBean.getOrder_code())) {
                        //跳转订单详情--判断是否跳转H5

                        if (myCarBean.getIs_jump_h5() != null && myCarBean.getIs_jump_h5().equals("1")) {
                            XRouterUtil mXRouterUtil = XRouterUtil.factory(mContext, XRouterConstant.getUri("orderWeb", "/orderWeb"));
                            mXRouterUtil.overridePendingTransition(R.anim.xin_slide_right_in, R.anim.xin_slide_right_stay);
                            mXRouterUtil.putExtra("webview_goto_url", myCarBean.getH5_detail_url());
                            mXRouterUtil.start();
                        } else {
                            XRouterUtil mXRouterUtil = XRouterUtil.factory(mContext, XRouterConstant.getUri("mineOrderDetail", "/mineOrderDetail"));
                            mXRouterUtil.overridePendingTransition(R.anim.xin_slide_right_in, R.anim.xin_slide_right_stay);
                            mXRouterUtil.putExtra("order_code", myCarBean.getOrder_code());
                            mXRouterUtil.putExtra("order_id", myCarBean.getOrder_id());
                            mXRouterUtil.putExtra("mobile", myCarBean.getMobile());
                            mXRouterUtil.start();
                        }
                    }
                }
            });
            ImageLoader.display(iv_car_img, myCarBean.getCar_pic());//车辆图片

            // The same flag chooses which pair of texts is shown, so the card's texts follow the
            // same choice as its click target.
            if (!TextUtils.isEmpty(myCarBean.getIs_jump_h5()) && myCarBean.getIs_jump_h5().equals("1")) {
                orderStatus = myCarBean.getV1010_status_text();
                progress = myCarBean.getV1010_progress_text();
            } else {
                orderStatus = myCarBean.getStatus_desc();
                progress = myCarBean.getOrder_detail();
            }

            tv_order_type.setText(orderStatus);//状态
            tv_progress.setText(progress);//进度状态
            tv_progress_time.setText(getStatusTime(myCarBean.getSuccess_time()));//状态时间

            // The tip and the phone button are shown only for non-null, non-empty values.
            // Otherwise they keep whatever visibility the layout gives them.
            if (!"".equals(myCarBean.getTips_customer_service()) && myCarBean.getTips_customer_service() != null) {
                iv_order_tip_service_flag.setVisibility(View.VISIBLE);//省时省心服务标识
                tv_order_tip_service.setText(myCarBean.getTips_customer_service());//省时省心
            }

            if (!"".equals(myCarBean.getTele_customer_service()) && myCarBean.getTele_customer_service() != null) {
                tv_contact_service_phone.setVisibility(View.VISIBLE);//拨打电话
                tv_contact_service_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTelNum = myCarBean.getTele_customer_service();
                        callPhoneDirect();
                        //记录点击拨打按钮的次数
                        StringBuffer sb = new StringBuffer();
                        // The logged text has the form 010_num=<number>/order_num=<store order
                        // code>/carid=<car id>, sent after the
                        // tel_consulting_mylist_from_homepage# prefix.
                        sb.append("010_num=").append(mTelNum).append("/");
                        sb.append("order_num=").append(myCarBean.getOrder_code_store()).append("/");
                        sb.append("carid=").append(myCarBean.getCarid());
                        SSEventUtils.sendGetOnEventUxinUrl("c", "tel_consulting_mylist_from_homepage#" + sb.toString(), "u2_1");
                    }
                });
            }


        }
        container.addView(v);
        return v;
    }

    /**
     * Reformats a time in yyyy-MM-dd HH:mm form to MM-dd HH:mm, dropping the year. Empty or null
     * input, or text that does not parse, is returned unchanged.
     */
    public String getStatusTime(String status) {
        if (!TextUtils.isEmpty(status)) {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(status);
                return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return status;
            }
        } else {
            return status;
        }
    }

    public final void callPhoneDirect() {
        // A missing CALL_PHONE permission routes to requestPermission, which checks again and then
        // asks for it.
        if (!PermissionUtils.isGranted(new String[]{Manifest.permission.CALL_PHONE})) {
            requestPermission();
        } else {
            PhoneCallCommonUtils.callPhone(mContext, mTelNum);
        }
    }

    /**
     * Carries request code 2, the same code passed to requestPermissions below, so that a grant
     * for that request can lead back here and dial the stored mTelNum.
     */
    @AfterPermissionGranted(2)
    public void requestPermission() {
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
            PhoneCallCommonUtils.callPhone(mContext, mTelNum);
        } else {
            // mContext must be an Activity here because it is cast for the request. The rationale
            // text is empty.
            EasyPermissions.requestPermissions((Activity) mContext, "", 2, Manifest.permission.CALL_PHONE);
        }
    }

}
