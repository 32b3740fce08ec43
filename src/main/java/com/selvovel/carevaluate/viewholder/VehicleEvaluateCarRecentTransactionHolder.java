/*
 * Shows one recent transaction in a list row: car name, city, buyer nickname with deal time,
 * registration date with mileage, and a car image. setData writes every text field directly from
 * the bean and then loads the image URL into the row's image view.
 */
package com.selvovel.carevaluate.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.carevaluate.R;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.imageloader.DiskCacheStrategy;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.RequestBuilder;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.carevaluate.bean.CarInfoBean;
import com.selvovel.support.coreutils.system.Utils;

public class VehicleEvaluateCarRecentTransactionHolder extends RecyclerView.ViewHolder {
    public ImageView iv_carevaluate_recent_transaction_car = null;
    public TextView tv_carevaluate_recent_transaction_locale = null;
    public TextView tv_carevaluate_recent_transaction_time = null;
    public TextView tv_carevaluate_recent_transaction_carname = null;
    public TextView tv_carevaluate_recent_transaction_dateandmileage = null;


    public VehicleEvaluateCarRecentTransactionHolder(Context context, View view) {
        super(view);
        initView(view);
    }

    public final void initView(View view){
        iv_carevaluate_recent_transaction_car = view.findViewById(R.id.iv_carevaluate_recent_transaction_car);
        tv_carevaluate_recent_transaction_locale = view.findViewById(R.id.tv_carevaluate_recent_transaction_locale);
        tv_carevaluate_recent_transaction_time = view.findViewById(R.id.tv_carevaluate_recent_transaction_time);
        tv_carevaluate_recent_transaction_carname = view.findViewById(R.id.tv_carevaluate_recent_transaction_carname);
        tv_carevaluate_recent_transaction_dateandmileage = view.findViewById(R.id.tv_carevaluate_recent_transaction_dateandmileage);
    }

    public void setData(Context context, CarInfoBean carInfoBean){
        // A null bean returns without touching the views, so a recycled holder keeps the previous
        // row's contents.
        if(carInfoBean!=null){
            tv_carevaluate_recent_transaction_carname.setText(carInfoBean.getCarname());
            tv_carevaluate_recent_transaction_locale.setText(carInfoBean.getCityname());
            // The two values are joined with two spaces. Java string concatenation renders a null
            // value as the text null.
            tv_carevaluate_recent_transaction_time.setText(carInfoBean.getNickname()+"  "+carInfoBean.getDeal_time());
            // The mileage is shown as received, with no unit added.
            tv_carevaluate_recent_transaction_dateandmileage.setText(carInfoBean.getRegiste_date()+"  |  "+carInfoBean.getMileage());

            RequestBuilder<Drawable> with = XImageLoader.getInstance.with(Utils.getApp().getApplicationContext());
            ImageOptions<Drawable> drawableImageOptions = with.load(carInfoBean.getCarimg());
            drawableImageOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            drawableImageOptions.dontAnimate();
            drawableImageOptions.into(iv_carevaluate_recent_transaction_car);
            // The same URL is also passed to ImageLoader.display for the same image view, after
            // the XImageLoader request above has been started.
            ImageLoader.display(iv_carevaluate_recent_transaction_car,carInfoBean.getCarimg());
        }
    }
}
