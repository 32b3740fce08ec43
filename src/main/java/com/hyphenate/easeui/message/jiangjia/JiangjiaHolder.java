/*
 * Binds one car row of the price-drop list. On each call, setData looks up its child views, loads
 * the cover image, and shows or hides price, status badge, recommendation title and price
 * difference based on the bean's fields. The message type given at construction switches the price
 * field and the evaluate view. setData also caches the divider and evaluate views, which the
 * adapter then uses through setVlineVisible and getTv_message_evaluate.
 */
package com.hyphenate.easeui.message.jiangjia;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.mine.message.jiangjia.CarObjBean;

public class JiangjiaHolder extends RecyclerView.ViewHolder {
    public int mMessageType;
    public JiangjiaHolder(@NonNull View itemView, int messageType) {
        super(itemView);
        mMessageType=messageType;
    }

    /**
     * Both fields stay null until setData has run once, and setVlineVisible and the getter depend
     * on them.
     */
    public View v_line;
    public TextView tv_message_evaluate;

    public void setData(CarObjBean dataObj) {
        ImageView iv_cover_image = itemView.findViewById(R.id.iv_cover_image);
        TextView tv_recom_title = itemView.findViewById(R.id.tv_recom_title);
        ImageView iv_car_status = itemView.findViewById(R.id.iv_car_status);
        TextView tv_car_name = itemView.findViewById(R.id.tv_car_name);
        TextView tv_car_price = itemView.findViewById(R.id.tv_car_price);
        TextView tv_price_diff = itemView.findViewById(R.id.tv_price_diff);
        TextView tv_save = itemView.findViewById(R.id.tv_save);
        v_line = itemView.findViewById(R.id.v_line);
        tv_message_evaluate = itemView.findViewById(R.id.tv_message_evaluate);
        // 车图片
        ImageLoader.display(iv_cover_image, dataObj.carimg);
        // 车名
        StringBuilder carNameBuilder = new StringBuilder();
        // Series and name are joined with no separator, and either may be absent; if both are
        // empty, the label is empty.
        if (!TextUtils.isEmpty(dataObj.carserie)) {
            carNameBuilder.append(dataObj.carserie);
        }
        if (!TextUtils.isEmpty(dataObj.carname)) {
            carNameBuilder.append(dataObj.carname);
        }
        tv_car_name.setText(carNameBuilder.toString());
        // 车价位
        if (5 == mMessageType) {
            tv_car_price.setText(dataObj.deal_price);
            tv_message_evaluate.setVisibility(View.VISIBLE);
        } else {
            tv_car_price.setText(dataObj.price);
        }
        // 车状态
        if ("-1".equals(dataObj.car_status)) {
            iv_car_status.setVisibility(View.VISIBLE);
            iv_car_status.setImageResource(R.drawable.yishouqing);
        } else if ("-2".equals(dataObj.car_status)) {
            iv_car_status.setVisibility(View.VISIBLE);
            iv_car_status.setImageResource(R.drawable.chengjiao_image);
        } else {
            iv_car_status.setVisibility(View.GONE);
        }
        // 推荐标题
        if (!TextUtils.isEmpty(dataObj.recom_title)) {
            tv_recom_title.setVisibility(View.VISIBLE);
            tv_recom_title.setText(dataObj.recom_title);
        } else {
            tv_recom_title.setVisibility(View.GONE);
        }
        // 降价，节省 的差价
        if (!TextUtils.isEmpty(dataObj.diff_price)) {
            tv_price_diff.setText(dataObj.diff_price);
            tv_price_diff.setVisibility(View.VISIBLE);
            tv_save.setVisibility(View.VISIBLE);
        } else {
            tv_price_diff.setVisibility(View.GONE);
            tv_save.setVisibility(View.GONE);
        }
    }

    public TextView getTv_message_evaluate() {
        return tv_message_evaluate;
    }

    public void setVlineVisible(int visible) {
        v_line.setVisibility(visible);
    }
}
