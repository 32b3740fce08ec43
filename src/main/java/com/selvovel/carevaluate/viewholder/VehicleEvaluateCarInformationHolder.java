/*
 * Shows the evaluated car's name, registration month, city and mileage, plus a series image, in a
 * list row. setData fills the views only on its first call on a holder instance. Each field is
 * written only when its source data is present, so missing data leaves the layout's own contents
 * in place.
 */
package com.selvovel.carevaluate.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.carevaluate.R;
import com.selvovel.imageloader.DiskCacheStrategy;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.carevaluate.bean.UserInfoBean;
import com.selvovel.support.coreutils.system.Utils;

public class VehicleEvaluateCarInformationHolder extends RecyclerView.ViewHolder {
    public ImageView iv_carevaluate_car_info_icon;
    public TextView tv_carevaluate_car_name;
    public TextView tv_carevaluate_car_other_info;
    /**
     * A once-only guard. It is set before the null check, so a first call with a null bean still
     * blocks every later call, and nothing shown here resets it.
     */
    public boolean mInit = false;

    public VehicleEvaluateCarInformationHolder(Context context, View view) {
        super(view);
        initView(view);
    }

    public final void initView(View view) {
        iv_carevaluate_car_info_icon = view.findViewById(R.id.iv_carevaluate_car_info_icon);
        tv_carevaluate_car_name = view.findViewById(R.id.tv_carevaluate_car_name);
        tv_carevaluate_car_other_info = view.findViewById(R.id.tv_carevaluate_car_other_info);
    }

    public void setData(Context context, String userInfo, UserInfoBean carInfoBean) {
        if (mInit) {
            return;
        }
        mInit = true;
        if (carInfoBean != null) {
            if (carInfoBean.getCarname() != null && !TextUtils.isEmpty(carInfoBean.getCarname())) {
                tv_carevaluate_car_name.setText(carInfoBean.getCarname());
            }
            // The summary line is written only when mileage, registration date and city name are
            // all non-empty.
            if (!TextUtils.isEmpty(carInfoBean.getMileage()) && !TextUtils.isEmpty(carInfoBean.getRegist_date()) && !TextUtils.isEmpty(carInfoBean.getRegiste_cityname())) {
                // The date is read by position, and the character at index 5 is the month's first
                // digit. "2018-11-20" gives 2018年11月. "2018-05-20" takes only index 6 and gives
                // 2018年5月. A date shorter than seven characters throws
                // StringIndexOutOfBoundsException.
                if ("1".equals(carInfoBean.getRegist_date().substring(5, 6))) {
                    tv_carevaluate_car_other_info.setText(carInfoBean.getRegist_date().substring(0, 4) + "年" +
                            carInfoBean.getRegist_date().substring(5, 7) + "月" + "  |  " + carInfoBean.getRegiste_cityname() + "  |  " + carInfoBean.getMileage() + "万公里");
                } else {//月份首位不是1时只取个位数字，去掉前导0
                    tv_carevaluate_car_other_info.setText(carInfoBean.getRegist_date().substring(0, 4) + "年" +
                            carInfoBean.getRegist_date().substring(6, 7) + "月" + "  |  " + carInfoBean.getRegiste_cityname() + "  |  " + carInfoBean.getMileage() + "万公里");
                }
            }
            if (carInfoBean.getSerieimg() != null && !TextUtils.isEmpty(carInfoBean.getSerieimg())) {
                // The load is built from the application context, not the context passed in. The
                // disk-cache and no-animation options are set before into() starts the request.
                ImageOptions<Drawable> drawableImageOptions = XImageLoader.getInstance.with(Utils.getApp().getApplicationContext()).load(carInfoBean.getSerieimg());
                drawableImageOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                drawableImageOptions.dontAnimate();
                drawableImageOptions.into(iv_carevaluate_car_info_icon);
            }
        }
    }
}
