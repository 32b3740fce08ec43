/*
 * Shows a car series' average price now and for one, two and three years later, with a simple bar
 * chart. setData writes the price texts, parses the same strings into the four double fields, and
 * then calls drawBar. drawBar sizes each of the three forecast bars as a fraction of a 90dp
 * column, using the ratio of the forecast to the current price. The price fields persist across
 * calls, so an empty value keeps whatever an earlier call or the initial defaults left there.
 * drawBar reads mContext, which both the constructor and setData set.
 */
package com.selvovel.carevaluate.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.carevaluate.R;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.modules.dependence.bean.Price_ave;

public class VehicleEvaluateCarIndustryTrendsHolder extends RecyclerView.ViewHolder {

    /**
     * 车系 一年后 价格趋势 图像  容器
     */
    public View v_carevaluate_one_year_later_bar;
    /**
     * 车系 两年后 价格趋势 图像  容器
     */
    public View v_carevaluate_two_year_later_bar;
    /**
     * 车系 三年后 价格趋势 图像  容器
     */
    public View v_carevaluate_three_year_later_bar;
    /**
     * 车系 一年后 价格趋势 图像
     */
    public View tv_carevaluate_one_year_later_bar;
    /**
     * 车系 两年后 价格趋势 图像
     */
    public View tv_carevaluate_two_year_later_bar;
    /**
     * 车系 三年后 价格趋势 图像
     */
    public View tv_carevaluate_three_year_later_bar;
    /**
     * 车系 当前 平均价格
     */
    public TextView tv_carevaluate_current_price;
    /**
     * 车系 一年后 平均价格预测
     */
    public TextView tv_carevaluate_one_year_later_price;
    /**
     * 车系 两年后 平均价格预测
     */
    public TextView tv_carevaluate_two_year_later_price;
    /**
     * 车系 三年后 平均价格预测
     */
    public TextView tv_carevaluate_three_year_later_price;
    /**
     * 当前均价描述
     */
    public TextView tv_carevaluate_current_price_describe;

    /**
     * 一年后预测平均价格描述
     */
    public TextView tv_carevaluate_one_year_later_describe;

    /**
     * 两年后预测平均价格描述
     */
    public TextView tv_carevaluate_two_year_later_describe;
    /**
     * 三年后预测平均价格描述
     */
    public TextView tv_carevaluate_three_year_later_describe;


    /** 当前平均价格  */
    public double mCurrentPrice = 50.23;
    /** 一年后预测平均价格  */
    public double mOneyearslaterPrice =0;
    /** 两年后预测平均价格  */
    public double mTwoyearslaterPrice=0;
    /** 三年后预测平均价格  */
    public double mThreeyearslaterPrice=0;

    /**
     * Used by drawBar to turn the 90dp column height into pixels. setData replaces it with the
     * context it receives.
     */
    public Context mContext;

    public VehicleEvaluateCarIndustryTrendsHolder(Context context,View view) {
        super(view);
        this.mContext = context;
        // initView is final, so this constructor call cannot reach an override in a subclass
        // before the subclass is initialised.
        initView(view);
    }



    /**
     * Looks up each child view once. The v_ views are the empty space above each bar, and the tv_
     * views with the same suffix are the bars themselves.
     */
    public final void initView(View view){
        v_carevaluate_one_year_later_bar = view.findViewById(R.id.v_carevaluate_one_year_later_bar);
        v_carevaluate_two_year_later_bar = view.findViewById(R.id.v_carevaluate_two_year_later_bar);
        v_carevaluate_three_year_later_bar = view.findViewById(R.id.v_carevaluate_three_year_later_bar);

        tv_carevaluate_one_year_later_bar = view.findViewById(R.id.tv_carevaluate_one_year_later_bar);
        tv_carevaluate_two_year_later_bar = view.findViewById(R.id.tv_carevaluate_two_year_later_bar);
        tv_carevaluate_three_year_later_bar = view.findViewById(R.id.tv_carevaluate_three_year_later_bar);

        tv_carevaluate_current_price = view.findViewById(R.id.tv_carevaluate_current_price);
        tv_carevaluate_one_year_later_price= view.findViewById(R.id.tv_carevaluate_one_year_later_price);
        tv_carevaluate_two_year_later_price= view.findViewById(R.id.tv_carevaluate_two_year_later_price);
        tv_carevaluate_three_year_later_price= view.findViewById(R.id.tv_carevaluate_three_year_later_price);

        tv_carevaluate_current_price_describe = view.findViewById(R.id.tv_carevaluate_current_price_describe);
        tv_carevaluate_one_year_later_describe = view.findViewById(R.id.tv_carevaluate_one_year_later_describe);
        tv_carevaluate_two_year_later_describe = view.findViewById(R.id.tv_carevaluate_two_year_later_describe);
        tv_carevaluate_three_year_later_describe = view.findViewById(R.id.tv_carevaluate_three_year_later_describe);
    }

    /**
     * Each forecast column is split into an upper spacer and a lower bar that add up to 90dp. For
     * example, if dip2px(90) returns 270, a current price of 20 and a one-year price of 15 give a
     * bar of 270*15/20 = 202.5, truncated to 202. The spacer is 270 - 202.5 = 67.5, truncated to
     * 67.
     */
    public final void drawBar(){
        int oneYearPriceBarHeight = 0;
        int towYearsPriceBarHeight = 0;
        int threeYearsPriceBarHeight = 0;
        // One variable per year holds the spacer height first and the bar height second. Each
        // value is written into layout params before the variable is reused.
        ViewGroup.LayoutParams params;

         //一年后的容器剩余部分
        oneYearPriceBarHeight = (int) (ScreenUtils.dip2px(mContext, 90) - ScreenUtils.dip2px(mContext, 90) *mOneyearslaterPrice / mCurrentPrice);
        params = v_carevaluate_one_year_later_bar.getLayoutParams();
        params.height = oneYearPriceBarHeight;
        // The params are set back onto the view so the new height is applied at the next layout
        // pass. Changing the height field alone would not be re-laid out.
        v_carevaluate_one_year_later_bar.setLayoutParams(params);
        //一年后的柱
        oneYearPriceBarHeight = (int) (ScreenUtils.dip2px(mContext, 90) * mOneyearslaterPrice / mCurrentPrice);
        params = tv_carevaluate_one_year_later_bar.getLayoutParams();
        params.height = oneYearPriceBarHeight;
        tv_carevaluate_one_year_later_bar.setLayoutParams(params);

        //两年后的容器剩余部分
        towYearsPriceBarHeight = (int) (ScreenUtils.dip2px(mContext, 90) - ScreenUtils.dip2px(mContext, 90) *mTwoyearslaterPrice / mCurrentPrice);
        params = v_carevaluate_two_year_later_bar.getLayoutParams();
        params.height = towYearsPriceBarHeight;
        v_carevaluate_two_year_later_bar.setLayoutParams(params);
        //两年后的柱
        towYearsPriceBarHeight = (int) (ScreenUtils.dip2px(mContext, 90) * mTwoyearslaterPrice / mCurrentPrice);
        params = tv_carevaluate_two_year_later_bar.getLayoutParams();
        params.height = towYearsPriceBarHeight;
        tv_carevaluate_two_year_later_bar.setLayoutParams(params);

        //三年后的容器剩余部分
        threeYearsPriceBarHeight = (int) (ScreenUtils.dip2px(mContext, 90) - ScreenUtils.dip2px(mContext, 90) *mThreeyearslaterPrice / mCurrentPrice);
        params = v_carevaluate_three_year_later_bar.getLayoutParams();
        params.height = threeYearsPriceBarHeight;
        v_carevaluate_three_year_later_bar.setLayoutParams(params);
        //三年后的柱
        threeYearsPriceBarHeight = (int) (ScreenUtils.dip2px(mContext, 90) * mThreeyearslaterPrice / mCurrentPrice);
        params = tv_carevaluate_three_year_later_bar.getLayoutParams();
        params.height = threeYearsPriceBarHeight;
        tv_carevaluate_three_year_later_bar.setLayoutParams(params);
    }

    /**
     * Each price string is shown with 万 appended, or 暂无数据 when empty, and is then parsed. For
     * example, "12.5" displays as 12.5万 and sets the field to 12.5. A non-empty string that is not
     * a number makes parseDouble throw NumberFormatException out of this method before drawBar
     * runs.
     */
    public void setData(Context context, Price_ave price_ave){
        mContext = context;
        // With a null price_ave, the texts keep their previous contents. The labels below are
        // still set, and the bars are drawn from the stored prices.
        if(price_ave!=null ){
            tv_carevaluate_current_price.setText(TextUtils.isEmpty(price_ave.getCurrent_price())?"暂无数据":price_ave.getCurrent_price()+"万");
            tv_carevaluate_one_year_later_price.setText(TextUtils.isEmpty(price_ave.getOne_year_after())?"暂无数据":price_ave.getOne_year_after()+"万");
            tv_carevaluate_two_year_later_price.setText(TextUtils.isEmpty(price_ave.getTwo_year_after())?"暂无数据":price_ave.getTwo_year_after()+"万");
            tv_carevaluate_three_year_later_price.setText(TextUtils.isEmpty(price_ave.getThree_year_after())?"暂无数据":price_ave.getThree_year_after()+"万");

            if( !TextUtils.isEmpty(price_ave.getCurrent_price())){
                mCurrentPrice = Double.parseDouble(price_ave.getCurrent_price());
            }
            if( !TextUtils.isEmpty(price_ave.getOne_year_after())){
                mOneyearslaterPrice = Double.parseDouble(price_ave.getOne_year_after());
            }
            if( !TextUtils.isEmpty(price_ave.getTwo_year_after())){
                mTwoyearslaterPrice = Double.parseDouble(price_ave.getTwo_year_after());
            }
            if( !TextUtils.isEmpty(price_ave.getThree_year_after())){
                mThreeyearslaterPrice = Double.parseDouble(price_ave.getThree_year_after());
            }
        }

        // The labels are set on every call. drawBar runs last, so it sees the prices parsed above.
        tv_carevaluate_current_price_describe.setText("当前平均价格");
        tv_carevaluate_one_year_later_describe.setText("一年后");
        tv_carevaluate_two_year_later_describe.setText("两年后");
        tv_carevaluate_three_year_later_describe.setText("三年后");

        //调用方法绘画柱状图
        drawBar();

    }
}
