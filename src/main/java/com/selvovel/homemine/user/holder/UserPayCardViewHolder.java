/*
 * Fills a repayment-plan card from a PayBean. setData hides the card when the bean is null or its
 * loan text is empty. Otherwise configPayData chooses between the billed and unbilled figures and
 * button. A click sends an analytics event only for the billed case, and opens the bean's target
 * URL in the web view whenever one is present.
 */
package com.selvovel.homemine.user.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.utils.SSEventParameterUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.homemine.R;
import com.selvovel.homemine.user.bean.PayBean;
import com.selvovel.homemine.user.utils.UrlUtils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

/**
 * 用户中心 个人中心 还款计划
 */
public class UserPayCardViewHolder extends RecyclerView.ViewHolder {

    public Context mContext;
    /**
     * Root of the card; it stays GONE until setData receives a bean with loan text.
     */
    public RelativeLayout rlPayCard;
    public TextView tvTitle;
    public TextView tvPrice;
    public TextView tvUnit;
    public TextView tvDescription;
    public TextView tvDate;
    public TextView tvRepayment;

    /**
     * 还款数据
     */
    public class PayData {

        public String payDate;
        public String payAmount;
        public String payBtnText;
        public int payBtnType;

        public PayData(String payDate, String payAmount, String payBtnText, int payBtnType) {
            this.payDate = payDate;
            this.payAmount = payAmount;
            this.payBtnText = payBtnText;
            this.payBtnType = payBtnType;
        }

        public String getPayDate() {
            return payDate;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPayBtnText() {
            return payBtnText;
        }

        public int getPayBtnType() {
            return payBtnType;
        }

    }

    public UserPayCardViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        rlPayCard = (RelativeLayout) itemView.findViewById(R.id.rl_pay_card);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        tvUnit = (TextView) itemView.findViewById(R.id.tv_unit);
        tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
        tvDate = (TextView) itemView.findViewById(R.id.tv_date);
        tvRepayment = (TextView) itemView.findViewById(R.id.tv_repayment);
        // Hidden from construction, so a holder that is never bound shows nothing.
        rlPayCard.setVisibility(View.GONE);
    }

    public void setData(final PayBean payBean) {
        if (payBean == null || TextUtils.isEmpty(payBean.getLoan_text())) {
            rlPayCard.setVisibility(View.GONE);
            return;
        }
        rlPayCard.setVisibility(View.VISIBLE);
        final PayData payData = configPayData(payBean);
        tvTitle.setText("还款计划");
        // Shows the amount string exactly as the bean gives it, not the float that configPayData
        // parsed.
        tvPrice.setText(payData.getPayAmount());
        tvUnit.setText("元");
        tvDescription.setText(payBean.getLoan_text());
        tvDate.setText(payData.getPayDate());
        tvRepayment.setText(payData.getPayBtnText());
        tvRepayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the billed case (type 0) sends an event, carrying the car id, order code
                // and the bean's car-type value.
                if (payData.getPayBtnType() == 0) {
                    ArrayMap<String, String> map = new ArrayMap<>();
                    map.put("carid", payBean.getCarid());
                    map.put("order_num", payBean.getOrder_code());
                    map.put("type", payBean.getIs_zg_car());
                    SSEventUtils.sendGetOnEventUxinUrl("c", SSEventParameterUtils.initialization().builderEventParameter("repayment_my", map), "u2_7");
                }
                // Navigation does not depend on the button type; both cases open the target URL
                // when it is non-empty.
                if (!TextUtils.isEmpty(payBean.getTarget_url())) {
                    XRouterUtil webview = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"));
                    webview.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_not_move);
                    webview.putExtra("webview_goto_url", UrlUtils.getWebUrl(payBean.getTarget_url()));
                    webview.start();
                }
            }
        });
    }

    /**
     * Picks the billed or unbilled figures from the parsed billed amount. An empty or unparseable
     * string counts as 0. For example, "120.50" parses to 120.5, so the billed date and amount are
     * used with "去还款" and type 0. "0", "-5" or "abc" select the unbilled date and amount with
     * "查看详情" and type 1.
     */
    public final PayData configPayData(final PayBean payBean) {
        float billedAmount = 0;
        try {
            if (!TextUtils.isEmpty(payBean.getBilled_amount())) {
                billedAmount = Float.parseFloat(payBean.getBilled_amount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String payDate = "";
        String payAmount = "";
        String payBtnText = "";
        int payBtnType = 0;
        if (billedAmount > 0) {
            payDate = payBean.getBilled_date();
            payAmount = payBean.getBilled_amount();
            payBtnText = "去还款";
            payBtnType = 0;
        } else {
            payDate = payBean.getUnbilled_date();
            payAmount = payBean.getUnbilled_amount();
            payBtnText = "查看详情";
            payBtnType = 1;
        }
        return new PayData(payDate, payAmount, payBtnText, payBtnType);
    }

}
