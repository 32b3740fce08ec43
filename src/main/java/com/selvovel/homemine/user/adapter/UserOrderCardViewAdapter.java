/*
 * Builds the swipeable order cards shown in a ViewPager. Each page inflates a card layout, fills
 * it from one OrderBean and sets up four action buttons. With two or more orders, getCount reports
 * Integer.MAX_VALUE and instantiateItem wraps the position with a modulo, so the pager scrolls
 * endlessly through the same list. Each button's visibility, text and type come from a ButtonInfo
 * built by one of the *BtnConfig methods. The click handlers then switch on that type to send a
 * tracking event tagged with getPid() and to open a screen, load a web page, post a phone-call
 * event or send a refund request.
 */
package com.selvovel.homemine.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.reflect.TypeToken;
import com.solrino.event.main.RNCallPhoneEvent;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SSEventParameterUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.homemine.R;
import com.selvovel.homemine.user.bean.OrderBean;
import com.selvovel.homemine.user.bean.OrderRefundBean;
import com.selvovel.homemine.user.utils.UrlUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.List;
import java.util.TreeMap;

/**
 * PagerAdapter whose page objects are the inflated card views themselves, so destroyItem and
 * isViewFromObject can treat the object as a View.
 */
public class UserOrderCardViewAdapter extends PagerAdapter {
    /**
     * Used both to inflate cards and as the context for every router navigation started from a
     * click.
     */
    public Context mContext;
    /**
     * Orders behind the cards. getCount and instantiateItem read this list directly, and positions
     * are reduced modulo its size.
     */
    public List<OrderBean> mList;

    public UserOrderCardViewAdapter(Context context, List<OrderBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the view returned by instantiateItem, so removing it undoes the
        // addView made when the page was created.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null or empty list yields no pages. This also keeps instantiateItem from taking a
        // modulo by zero.
        if (this.mList == null || this.mList.size() == 0) return 0;
        // A single order gives exactly one page, so one card does not loop around onto itself.
        if (mList.size() == 1) return 1;
        // A very large count lets the user keep swiping in both directions. For example, with 3
        // orders, position 7 maps to 7 % 3 = 1, the second order.
        return Integer.MAX_VALUE;

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with no parent, which is why the view must be added to the container by hand
        // before it is returned.
        View view = View.inflate(mContext, R.layout.listitem_my_order, null);
        // Wraps the unbounded pager position back into the list. A null entry skips all binding
        // and leaves the bare layout with no listeners.
        final OrderBean orderBean = mList.get(position % mList.size());
        // 控件绑定
        LinearLayout mCardContainerLayout = (LinearLayout) view.findViewById(R.id.ll_card_container);
        TextView mOrderInfoTitleText = (TextView) view.findViewById(R.id.tv_order_info_title);
        TextView mOrderStatusText = (TextView) view.findViewById(R.id.order_status_text);
        ImageView mOrderInfoHeadImg = (ImageView) view.findViewById(R.id.order_info_head_img);
        TextView mCarNameText = (TextView) view.findViewById(R.id.car_name_text);
        TextView mCarInfoText = (TextView) view.findViewById(R.id.car_info_text);
        TextView mOrderDetailText = (TextView) view.findViewById(R.id.order_detail_text);
        final TextView mImButton = (TextView) view.findViewById(R.id.im_button);
        final TextView mInsuranceButton = (TextView) view.findViewById(R.id.insurance_button);
        final TextView mEvaluateButton = (TextView) view.findViewById(R.id.evaluate_button);
        final TextView mPayButton = (TextView) view.findViewById(R.id.pay_button);
        // 绑定数据
        if (null != orderBean) {
            // 卡片点击
            mCardContainerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayMap<String,String> arrayMap=new ArrayMap<String,String>();
                    arrayMap.put("carid",orderBean.getCarid());
                    arrayMap.put("order_num",orderBean.getOrder_code());
                    // Rank is built from the raw pager position, not the wrapped index. With 3
                    // orders, position 4 reports rank "5" even though it shows the order at index
                    // 1.
                    arrayMap.put("rank", String.valueOf(position+1));
                    // Calling equals on the literal means a null is_locate gives "0" instead of
                    // throwing. Only the exact value "1" yields "1".
                    arrayMap.put("type", "1".equals(orderBean.getIs_locate())?"1":"0");
                    // The card-click tracking event is sent even when the order code is empty and
                    // no navigation follows.
                    SSEventUtils.sendGetOnEventUxinUrl("c",SSEventParameterUtils.initialization().builderEventParameter("card_order_my",arrayMap),getPid());
                    if (!TextUtils.isEmpty(orderBean.getOrder_code())) {
                        // When is_jump_h5 is "1", the web order page opens with only the H5 detail
                        // URL. Otherwise the native detail screen opens and also receives the
                        // order code, order id and mobile.
                        if (null!=orderBean.getIs_jump_h5()&&orderBean.getIs_jump_h5().equals("1")){
                            XRouterUtil intent = XRouterUtil.factory(mContext, XRouterConstant.getUri("orderWeb", "/orderWeb"));
                            intent.overridePendingTransition(R.anim.order_list_in, R.anim.order_list_out);
                            intent.putExtra("webview_goto_url",orderBean.getH5_detail_url());
                            intent.start();
                        }else {
                            XRouterUtil intent = XRouterUtil.factory(mContext, XRouterConstant.getUri("mineOrderDetail", "/mineOrderDetail"));
                            intent.overridePendingTransition(R.anim.order_list_in, R.anim.order_list_out);
                            intent.putExtra("webview_goto_url",orderBean.getH5_detail_url());
                            intent.putExtra("order_code",orderBean.getOrder_code());
                            intent.putExtra("order_id",orderBean.getOrder_id());
                            intent.putExtra("mobile",orderBean.getMobile());
                            intent.start();
                        }
                    }
                }
            });
            // 主标题
            mOrderStatusText.setText(!TextUtils.isEmpty(orderBean.getIs_jump_h5())&&orderBean.getIs_jump_h5().equals("1")?orderBean.getV1010_status_text():orderBean.getStatus_desc());
            // 车辆图片
            if (!TextUtils.isEmpty(orderBean.getCar_pic())) {
                // The image is loaded only when the URL is non-empty; otherwise the image view
                // keeps whatever the layout defines.
                ImageLoader.display(mOrderInfoHeadImg, orderBean.getCar_pic());
            }
            // 车名
            mCarNameText.setText(orderBean.getCarname());
            // 车型信息
            if (!TextUtils.isEmpty(orderBean.getCar_baseinfo_text()))
                mCarInfoText.setText(orderBean.getCar_baseinfo_text());
            // 展示详情
            mOrderDetailText.setText(!TextUtils.isEmpty(orderBean.getIs_jump_h5())&&orderBean.getIs_jump_h5().equals("1")?orderBean.getV1010_progress_text():orderBean.getOrder_detail());
            // 动态显示按钮
            // im聊天按钮
            final ButtonInfo imBtnObj = imBtnConfig(orderBean);
            // The four buttons follow one pattern. When shown, the button gets its text and a
            // listener that captures this ButtonInfo and the order. When hidden, it is set to GONE
            // so it takes up no space.
            if (imBtnObj.isShowBtn) {
                mImButton.setVisibility(View.VISIBLE);
                mImButton.setText(imBtnObj.btnText);
                mImButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imOrInsuranceBtnViewClick(imBtnObj.btnType, orderBean);
                    }
                });
            } else {
                mImButton.setVisibility(View.GONE);
            }
            // 保险合同按钮
            final ButtonInfo insuranceBtnObj = insuranceBtnConfig(orderBean);
            // The insurance button shares imOrInsuranceBtnViewClick with the chat button. The two
            // are told apart only by btnType, which is 1 here and 0 for chat.
            if (insuranceBtnObj.isShowBtn) {
                mInsuranceButton.setVisibility(View.VISIBLE);
                mInsuranceButton.setText(insuranceBtnObj.btnText);
                mInsuranceButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imOrInsuranceBtnViewClick(insuranceBtnObj.btnType, orderBean);
                    }
                });

            } else {
                mInsuranceButton.setVisibility(View.GONE);
            }
            // 评价按钮
            final ButtonInfo evaluateBtnObj = evaluateBtnConfig(orderBean);
            if (evaluateBtnObj.isShowBtn) {
                mEvaluateButton.setVisibility(View.VISIBLE);
                mEvaluateButton.setText(evaluateBtnObj.btnText);
                mEvaluateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        evaluateBtnViewClick(evaluateBtnObj.btnType, orderBean);
                    }
                });
            } else {
                mEvaluateButton.setVisibility(View.GONE);
            }
            // 支付退款按钮
            final ButtonInfo payBtnObj = payOrRefundBtnConfig(orderBean);
            if (payBtnObj.isShowBtn) {
                mPayButton.setVisibility(View.VISIBLE);
                mPayButton.setText(payBtnObj.btnText);
                mPayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payBtnViewClick(payBtnObj.btnType, orderBean);
                    }
                });
            } else {
                mPayButton.setVisibility(View.GONE);
            }
        }
        // PagerAdapter requires the page to be attached to the container here, since the view was
        // inflated without a parent.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by identity, which matches because instantiateItem returns the view itself as
        // the page object.
        return view == object;
    }

    /**
     * 是否需要展示联系客服按钮
     */
    public final ButtonInfo imBtnConfig(OrderBean orderBean) {
        // The button starts out shown. It is hidden only when order_step is "50" or "60". An empty
        // or unrecognized step leaves it visible.
        boolean isShowBtn = true; // true 展示按钮 ，false不展示
        String btnText = "联系客服";
        int btnType = 0;
        String order_step =orderBean.getOrder_step();
        if (!TextUtils.isEmpty(order_step)){
            // Every step branch that keeps the button visible assigns the same label, so is_locate
            // has no effect on the resulting text.
            switch (order_step){
                case "10":
                    btnText = "联系客服";
                    break;
                case "20":
                    btnText = "联系客服";
                    break;
                case "30":
                    if (!TextUtils.isEmpty(orderBean.getIs_locate())) {
                        if (orderBean.getIs_locate().equals("2")) {
                            btnText = "联系客服";
                        }else {
                            btnText = "联系客服";
                        }
                    }else {
                        btnText = "联系客服";
                    }
                    break;
                case "40":
                    if (!TextUtils.isEmpty(orderBean.getIs_locate())) {
                        if (orderBean.getIs_locate().equals("2")) {
                            btnText = "联系客服";
                        }else {
                            btnText = "联系客服";
                        }
                    }else {
                        btnText = "联系客服";
                    }
                    break;
                // This case has no break and falls through into "60". Both cases set isShowBtn to
                // false, so the result is the same.
                case "50":
                    isShowBtn = false;
                case "60":
                    isShowBtn = false;
                    break;
            }
            // The type is 0 on every path, so a shown chat button always takes the
            // customer-service branch of imOrInsuranceBtnViewClick.
            btnType = 0;
        }
        return new ButtonInfo(isShowBtn, btnText, btnType);
    }

    /**
     * 是否需要展示保险合同按钮
     */
    public final ButtonInfo insuranceBtnConfig(OrderBean orderBean) {
        // Hidden by default. It is shown only when show_extension_contract is exactly "1"; a null,
        // empty or other value keeps it hidden.
        boolean isShowBtn = false; // true 展示按钮 ，false不展示
        String btnText = "我的合同";
        int btnType = 1;
        String show_extension_contract=orderBean.getShow_extension_contract();
        if (!TextUtils.isEmpty(show_extension_contract))
            isShowBtn=show_extension_contract.equals("1")?true:false;
        return new ButtonInfo(isShowBtn, btnText, btnType);
    }

    /**
     * 是否展示评价按钮
     */
    public final ButtonInfo evaluateBtnConfig(OrderBean orderBean) {
        // evaluation_status "1" shows "查看评价" with type 0 (view the existing review). Status "2"
        // keeps the label "评价" with type 1 (write a review). Any other value leaves the button
        // hidden with type -1.
        boolean isShowBtn = false; // true 展示按钮 ，false不展示
        String btnText = "评价";
        int btnType = -1;
        if (!TextUtils.isEmpty(orderBean.getEvaluation_status())) {
            switch (orderBean.getEvaluation_status()) {
                case "1":
                    isShowBtn = true;
                    btnText = "查看评价";
                    btnType = 0;
                    break;
                case "2":
                    isShowBtn = true;
                    btnType = 1;
                    break;
            }
        }
        return new ButtonInfo(isShowBtn, btnText, btnType);
    }

    /**
     * 是否展示支付退款按钮
     */
    public final ButtonInfo payOrRefundBtnConfig(OrderBean orderBean) {
        // The label comes straight from the server. Text equal to "立即支付" gives type 1 (pay), and
        // any other non-empty text gives type 2 (refund). For example, a label reading "申请退款"
        // becomes type 2. An empty label hides the button.
        boolean isShowBtn = true; // true 展示按钮 ，false不展示
        String btnText = "";
        int btnType = -1;
        if (!TextUtils.isEmpty(orderBean.getPayment_button())){
            btnText=orderBean.getPayment_button();
            btnType = btnText.equals("立即支付")?1:2;
        }else {
            isShowBtn = false;
        }
        return new ButtonInfo(isShowBtn, btnText, btnType);
    }

    /**
     * Inner class holding one button's decision: its visibility, label and the type that the click
     * handlers switch on.
     */
    public class ButtonInfo {
        // 按钮是否展示
        public boolean isShowBtn;
        // 按钮文字
        public String btnText;
        // 按钮类型
        public int btnType;

        public ButtonInfo(boolean isShowBtn, String btnText, int btnType) {
            this.isShowBtn = isShowBtn;
            this.btnText = btnText;
            this.btnType = btnType;
        }
    }

    /**
     * 0:联系客服 1:我的合同
     */
    public void imOrInsuranceBtnViewClick(int btnType, OrderBean orderBean) {
        // Type 0 sends a tracking event, then posts an RNCallPhoneEvent with the customer mobile
        // on the event bus; no call is placed from this class. Type 1 tracks and opens the
        // contract screen. Any other type does nothing.
        switch (btnType) {
            case 0:
                ArrayMap<String,String> arrayMap=new ArrayMap<String,String>();
                arrayMap.put("010_num",orderBean.getCustomer_mobile());
                arrayMap.put("page","1");
                arrayMap.put("order_num",orderBean.getOrder_code());
                arrayMap.put("type", "1".equals(orderBean.getIs_locate())?"1":"0");
                arrayMap.put("carid",orderBean.getCarid());
                // Unlike the other tracking calls here, this one passes an extra true argument to
                // the event sender.
                SSEventUtils.sendGetOnEventUxinUrl("c",SSEventParameterUtils.initialization().builderEventParameter("tel_consulting_order",arrayMap),getPid(),true);
                EventBusUtils.post(new RNCallPhoneEvent(orderBean.getCustomer_mobile()));
                break;
            case 1:
                ArrayMap<String,String> protocolEventParams=new ArrayMap<String,String>();
                protocolEventParams.put("type", "1".equals(orderBean.getIs_locate())?"1":"0");
                protocolEventParams.put("carid",orderBean.getCarid());
                SSEventUtils.sendGetOnEventUxinUrl("c",SSEventParameterUtils.initialization().builderEventParameter("protocol_my",protocolEventParams),getPid());
                XRouterUtil contractRouter = XRouterUtil.factory(mContext, XRouterConstant.getUri("mineContract", "/mineContract"));
                contractRouter.overridePendingTransition(R.anim.order_list_in, R.anim.order_list_out);
                contractRouter.start();
                break;
        }
    }

    // 评价按钮点击
    public void evaluateBtnViewClick(int btnType, OrderBean orderBean) {
        // Boolean.valueOf returns true only for "true", ignoring case. So a non-empty value such
        // as "1" gives false and opens the older review screen, while a null or empty value
        // defaults to true.
        boolean isNewComment = !TextUtils.isEmpty(orderBean.getIs_new_comment())?Boolean.valueOf(orderBean.getIs_new_comment()):true;
        //0:查看评价 1：去评价
        switch (btnType) {
            case 0:
                if (isNewComment){
                    XRouterUtil intent = XRouterUtil.factory(mContext, XRouterConstant.getUri("mineOrderAppriseDetailNew", "/mineOrderAppriseDetailNew"));
                    intent.overridePendingTransition(R.anim.order_list_in, R.anim.order_list_out);
                    intent.putExtra("evaluation_status", "1");
                    intent.putExtra("car_pic", orderBean.getCar_pic());
                    intent.putExtra("carname", orderBean.getCarname());
                    intent.putExtra("deal_price", orderBean.getDeal_price());
                    intent.putExtra("down_payment", orderBean.getDown_payment());
                    // When evaluation data is missing, star counts fall back to "0" and the text
                    // and label fields fall back to "", so the review screen always receives every
                    // key.
                    intent.putExtra("car_star_num", orderBean.getEvaluation_data() != null ? orderBean.getEvaluation_data().getCar_star_num() : "0");
                    intent.putExtra("car_evaluate", orderBean.getEvaluation_data() != null ? orderBean.getEvaluation_data().getCar_evaluate() : "");
                    intent.putExtra("car_label", orderBean.getEvaluation_data() != null ? orderBean.getEvaluation_data().getCar_label() : "");
                    intent.putExtra("man_star_num", orderBean.getEvaluation_data() != null ? orderBean.getEvaluation_data().getMan_star_num() : "0");
                    intent.putExtra("man_evaluate", orderBean.getEvaluation_data() != null ? orderBean.getEvaluation_data().getMan_evaluate() : "");
                    intent.putExtra("man_label", orderBean.getEvaluation_data() != null ? orderBean.getEvaluation_data().getMan_label() : "");
                    intent.putExtra("car_label_desc", orderBean.getEvaluation_data() != null ? orderBean.getEvaluation_data().getCar_label_desc() : "");
                    intent.putExtra("man_label_desc", orderBean.getEvaluation_data() != null ? orderBean.getEvaluation_data().getMan_label_desc() : "");
                    intent.start();
                }else {
                    // The older review screen receives the same extras as the new one; only the
                    // route differs.
                    XRouterUtil intent = XRouterUtil.factory(mContext, XRouterConstant.getUri("mineOrderApprise", "/mineOrderApprise"));
                    intent.overridePendingTransition(R.anim.order_list_in, R.anim.order_list_out);
                    intent.putExtra("evaluation_status", "1");
                    intent.putExtra("car_pic", orderBean.getCar_pic());
                    intent.putExtra("carname", orderBean.getCarname());
                    intent.putExtra("deal_price", orderBean.getDeal_price());
                    intent.putExtra("down_payment", orderBean.getDown_payment());
                    intent.putExtra("car_star_num", orderBean.getEvaluation_data() != null ? orderBean.getEvaluation_data().getCar_star_num() : "0");
                    intent.putExtra("car_evaluate", orderBean.getEvaluation_data() != null ? orderBean.getEvaluation_data().getCar_evaluate() : "");
                    intent.putExtra("car_label", orderBean.getEvaluation_data() != null ? orderBean.getEvaluation_data().getCar_label() : "");
                    intent.putExtra("man_star_num", orderBean.getEvaluation_data() != null ? orderBean.getEvaluation_data().getMan_star_num() : "0");
                    intent.putExtra("man_evaluate", orderBean.getEvaluation_data() != null ? orderBean.getEvaluation_data().getMan_evaluate() : "");
                    intent.putExtra("man_label", orderBean.getEvaluation_data() != null ? orderBean.getEvaluation_data().getMan_label() : "");
                    intent.putExtra("car_label_desc", orderBean.getEvaluation_data() != null ? orderBean.getEvaluation_data().getCar_label_desc() : "");
                    intent.putExtra("man_label_desc", orderBean.getEvaluation_data() != null ? orderBean.getEvaluation_data().getMan_label_desc() : "");
                    intent.start();
                }
                break;
            case 1:
                // Writing a review first sends a tracking event with button "1". It then opens the
                // new review screen with status "2" and the order, platform and financing fields
                // that this screen needs.
                ArrayMap<String,String> arrayMap=new ArrayMap<String,String>();
                arrayMap.put("carid",orderBean.getCarid());
                arrayMap.put("button", "1");
                SSEventUtils.sendGetOnEventUxinUrl("c",SSEventParameterUtils.initialization().builderEventParameter("feedback_order",arrayMap),getPid());
                XRouterUtil intent = XRouterUtil.factory(mContext, XRouterConstant.getUri("mineOrderAppriseNew", "/mineOrderAppriseNew"));
                intent.overridePendingTransition(R.anim.order_list_in, R.anim.order_list_out);
                intent.putExtra("evaluation_status", "2");
                intent.putExtra("car_pic", orderBean.getCar_pic());
                intent.putExtra("carname", orderBean.getCarname());
                intent.putExtra("deal_price", orderBean.getDeal_price());
                intent.putExtra("down_payment", orderBean.getDown_payment());
                intent.putExtra("carid",orderBean.getCarid());
                intent.putExtra("order_code",orderBean.getOrder_code());
                intent.putExtra("order_id",orderBean.getOrder_id());
                intent.putExtra("plantform_id",orderBean.getPlantform_id());
                intent.putExtra("plantform",orderBean.getPlantform());
                intent.putExtra("monthly_supply",orderBean.getMonthly_supply());
                intent.putExtra("is_financial",orderBean.getIs_financial());
                intent.putExtra("deposit",orderBean.getDeposit());
                intent.start();
                break;
        }
    }

    // 支付按钮
    public void payBtnViewClick(int btnType, OrderBean orderBean) {
        // Only types 1 and 2 act. The type comes from payOrRefundBtnConfig, and any other value is
        // ignored.
        switch (btnType) {
            case 1:
                SSEventUtils.sendGetOnEventUxinUrl("c", SSEventParameterUtils.initialization().builderEventParameter("immediate_payment", "carid", orderBean.getCarid()),getPid());
                //立即支付
                if (!TextUtils.isEmpty(orderBean.getPayment_url())){
                    XRouterUtil intent = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"));
                    intent.overridePendingTransition(R.anim.order_list_in, R.anim.order_list_out);
                    intent.putExtra("webview_goto_url", UrlUtils.getWebUrl(orderBean.getPayment_url()));
                    intent.start();
                }
                break;
            case 2:
                SSEventUtils.sendGetOnEventUxinUrl("c", SSEventParameterUtils.initialization().builderEventParameter("apply_for_refund", "carid", orderBean.getCarid()),getPid());
                //申请退款
                if (!TextUtils.isEmpty(orderBean.getH5_refund_url())){
                    // A refund URL from the server takes priority and is opened in the web view
                    // after passing through UrlUtils.getWebUrl.
                    XRouterUtil intent = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"));
                    intent.overridePendingTransition(R.anim.order_list_in, R.anim.order_list_out);
                    intent.putExtra("webview_goto_url", UrlUtils.getWebUrl(orderBean.getH5_refund_url()));
                    intent.start();
                }else {
                    // With no refund URL, the refund is requested directly by posting the base
                    // request parameters plus the order code.
                    TreeMap<String, String> map = RequestParamsUtils.getBaseRequestParams();
                    map.put("order_code",orderBean.getOrder_code());
                    HttpSender.sendPost(Global.urlConfig.getUrl_order_new_refund(), map, new BaseU2HttpCallback() {
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void onSuccess(int statusCode, String responseString, String msg) {
                            JsonBean<OrderRefundBean> bean = new JsonBean<>();
                            // If parsing throws, bean keeps the freshly constructed instance. The
                            // toast is shown only when both the bean and its data are non-null.
                            try {
                                bean = U2Gson.getInstance().fromJson(responseString, new TypeToken<JsonBean<OrderRefundBean>>() {
                                }.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (bean != null && bean.getData() != null) {
                                OrderRefundBean data= bean.getData();
                                ToastUtils.showToast(mContext,data.getToast());
                            }
                        }
                        // Failed requests are handled silently, so the user sees no message when
                        // the refund call fails.
                        @Override
                        public void onFailure(int statusCode, Exception e, String responseString, String msg) {
                        }
                    });
                }
                break;
        }
    }

    /**
     * Fixed page id passed with every tracking event sent from this adapter.
     */
    public final String getPid() {
        return "u2_7";
    }

}
