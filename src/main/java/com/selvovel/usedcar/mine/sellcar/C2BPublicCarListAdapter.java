/*
 * Turns C2BPublicCarListBean entries into rows of the published-car list. Each ViewHolder binds
 * its views with ButterKnife when it is created, and onBindViewHolder passes the bean at that
 * position to ViewHolder.bind. bind fills the row's image, name, info line, time, status and tip,
 * and attaches the click handlers. Depending on the bean's flags, a row tap opens one of two
 * progress screens or shows a toast. When the appointment button is shown, it calls back into
 * C2BPublicCarListActivity.requestData and then opens SellMakeInfoActivity.
 */
package com.selvovel.usedcar.mine.sellcar;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.app.DbHolder;
import com.solrino.usedcar.utils.StatisticsUtils;
import com.selvovel.ads.utils.DensityUtils;
import com.selvovel.commonmodules.widget.CityToast;
import com.selvovel.sellcar.function.carprogress.NewSellProgressActivity;
import com.selvovel.sellcar.function.carprogress.SellProgressActivity;
import com.selvovel.sellcar.function.reservesell.makeappointment.SellMakeInfoActivity;
import com.selvovel.usedcar.mine.sellcar.bean.C2BPublicCarListBean;

import java.util.ArrayList;
import java.util.List;

public class C2BPublicCarListAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<C2BPublicCarListBean> cars;

    /**
     * The list passed here is held directly, so later changes to it by the caller show up as rows.
     */
    public C2BPublicCarListAdapter(Context context, ArrayList<C2BPublicCarListBean> cars) {
        this.context = context;
        this.cars = cars;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_c2b_public_car_list, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        C2BPublicCarListBean bean = cars.get(position);
        vh.bind(bean);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it moves with a row whenever the list shifts.
        return position;
    }

    @Override
    public int getItemCount() {
        return cars == null ? 0 : cars.size();
    }

    /**
     * Replaces the held reference with the caller's list and redraws every row.
     */
    public void setCars(List<C2BPublicCarListBean> cars) {
        if (this.cars == null) {
            this.cars = new ArrayList<C2BPublicCarListBean>();
        }
        this.cars = cars;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to whichever list is currently held, which after setCars is the caller's
     * list, and then redraws every row.
     */
    public void addCars(List<C2BPublicCarListBean> cars) {
        if (this.cars == null) {
            this.cars = new ArrayList<C2BPublicCarListBean>();
        }
        this.cars.addAll(cars);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
        @BindView(R.id.ivCarIcon)
        ImageView ivCarIcon;
        @BindView(com.selvovel.dbmbase.R.id.tvCarName)
        TextView tvCarName;
        @BindView(R.id.tvCarInfo)
        TextView tvCarInfo;
        @BindView(R.id.tvDateTime)
        TextView tvDateTime;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tv_message_tip)
        TextView tv_message_tip;
        @BindView(R.id.tv_c2b_public_appoint)
        TextView tv_c2b_public_appoint;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final C2BPublicCarListBean bean) {
            // A null bean leaves the recycled row showing whatever it held before.
            if (bean == null) return;

            if (!TextUtils.isEmpty(bean.getImg())) {
                DbHolder.ImageLoader.display(ivCarIcon, bean.getImg());
            } else {
                // An empty image URL falls back to the default placeholder drawable.
                ivCarIcon.setImageResource(com.selvovel.dbmbase.R.drawable.icon_new_car_loding_default);
            }

            if (!TextUtils.isEmpty(bean.getCarname())) {
                tvCarName.setText(bean.getCarname());
            } else {
                tvCarName.setText("");
            }

            // Joins the registration date, the city and the mileage with " | ". The separator is
            // added only when the builder already holds text. With date R, city C, mileage M and
            // mode_type not "1", the line is "R | C上牌 | M". With mode_type "1" it is "R | C", and
            // with only a mileage it is just "M".
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(bean.getRegist_date())) {
                builder.append(bean.getRegist_date());
            }
            if (!TextUtils.isEmpty(bean.getNo_cityname())) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(" | ");
                }
                if("1".equals(bean.getMode_type())){
                    builder.append(bean.getNo_cityname());
                }else{
                    builder.append(bean.getNo_cityname()).append("上牌");

                }
            }
            if (!TextUtils.isEmpty(bean.getMileage())) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(" | ");
                }
                builder.append(bean.getMileage());
            }
            tvCarInfo.setText(builder.toString());

            if (!TextUtils.isEmpty(bean.getShow_time())) {
                tvDateTime.setText(bean.getShow_time());
            } else {
                tvDateTime.setText("");
            }

            // The string concatenation turns the value into text before it is set.
            tvStatus.setText(""+bean.getMain_desc());

            //1可查看 其他不可查看
            if("1".equals(bean.getIs_show())){
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_f85d00));
            }else{
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_cccccc));
            }

            tv_message_tip.setText(""+bean.getDesc());

            //是否显示预约看车按钮 1显示 其他不显示
            if("1".equals(bean.getIs_show_appointment())){
                tv_c2b_public_appoint.setVisibility(View.VISIBLE);
                tv_c2b_public_appoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Only when the row lives directly in C2BPublicCarListActivity is the sale
                        // city id first passed to its requestData. The SellMakeInfoActivity launch
                        // below happens either way.
                        if(context instanceof C2BPublicCarListActivity){
                            ((C2BPublicCarListActivity)context).requestData(bean.getSale_cityid());
                        }
                        StatisticsUtils.track("c", "appoint_sellcar_record", getPageCode(), true);
                        Intent mIntent = new Intent(context, SellMakeInfoActivity.class);
                        mIntent.putExtra("clue_id", bean.getCarid());
                        mIntent.putExtra("clue_type", bean.getFlag());
                        mIntent.putExtra("cityname", bean.getCityname());
                        context.startActivity(mIntent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }else{
                tv_c2b_public_appoint.setVisibility(View.GONE);
            }

            // 处理车名长度超过单行时的位置偏移问题
            if(!TextUtils.isEmpty(bean.getCarname())){
                final String carname = bean.getCarname();
                tvCarName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // This runs after layout, when the TextView has a real width. The car name
                        // is measured with the view's own paint and text size, then the listener
                        // removes itself so the adjustment runs once per layout pass.
                        int widths_px = tvCarName.getWidth();
                        TextPaint paint = tvCarName.getPaint();
                        paint.setTextSize(tvCarName.getTextSize());
                        float text_width_px = paint.measureText(carname);
                        tvCarName.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        RelativeLayout.LayoutParams carnameParams = (RelativeLayout.LayoutParams) tvCarName.getLayoutParams();
                        RelativeLayout.LayoutParams carinfoParams = (RelativeLayout.LayoutParams) tvCarInfo.getLayoutParams();

                        final int left_edge = DensityUtils.getPixel(com.selvovel.dbmbase.R.dimen.edge_20dp);
                        final int right_edge = DensityUtils.getPixel(com.selvovel.dbmbase.R.dimen.edge_15dp);
                        final int bottom_edge_zero = DensityUtils.getPixel(com.selvovel.dbmbase.R.dimen.zero);
                        final int bottom_edge = DensityUtils.getPixel(com.selvovel.dbmbase.R.dimen.c_3);
                        final int top_edge = DensityUtils.getPixel(com.selvovel.dbmbase.R.dimen.c_7);
                        final int top_edge_best = DensityUtils.getPixel(com.selvovel.dbmbase.R.dimen.c_9);
                        // 超过一行
                        if ((int) text_width_px > widths_px) {
                            carnameParams.setMargins(left_edge,bottom_edge_zero,right_edge,bottom_edge_zero);
                            carinfoParams.setMargins(left_edge,bottom_edge_zero,right_edge,bottom_edge);
                        } else {
                            carnameParams.setMargins(left_edge,top_edge,right_edge,bottom_edge_zero);
                            carinfoParams.setMargins(left_edge,bottom_edge_zero,right_edge,top_edge_best);
                        }
                        // The changed params are set back on the views so the new margins take
                        // effect.
                        tvCarName.setLayoutParams(carnameParams);
                        tvCarInfo.setLayoutParams(carinfoParams);
                    }
                });
            }
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // mode_type "1" is checked first, so a car with both flags set opens
                    // NewSellProgressActivity with clue_id and clue_type. is_show "1" alone opens
                    // SellProgressActivity with carid. Anything else only shows the failure toast.
                    if (bean != null && ("1".equals(bean.getMode_type()))) {
                        Intent intent = new Intent(context, NewSellProgressActivity.class);
                        intent.putExtra("clue_id", bean.getCarid());
                        intent.putExtra("clue_type", bean.getFlag());
                        context.startActivity(intent);
                    } else if (bean != null && "1".equals(bean.getIs_show())) {
                        Intent intent = new Intent(context, SellProgressActivity.class);
                        intent.putExtra("carid", bean.getCarid());
                        context.startActivity(intent);
                    } else {
                        CityToast.show(context, "很抱歉，车辆交易失败\n无法查看详情");
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }


    /**
     * A fixed page code used only for the appointment-button tracking event.
     */
    private String getPageCode(){
        return "u2_36";
    }
}
