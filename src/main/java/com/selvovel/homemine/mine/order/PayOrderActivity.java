/*
 * Runs the online payment screen for a maintenance record query. onCreate binds the views, reads
 * the order from the launching Intent and shows the price; the confirm button then goes through
 * sumitPayInfo. For a paid order the steps run in this order: a server order request, then
 * PayManager with WeChat or Alipay, then requestPayTradeInfo to confirm the payment, then
 * requestShengData to submit the query, and finally turnToResultActivity to open the report or the
 * history list. A free order (is_free equal to 1) goes straight to requestShengData. Every request
 * switches the shared statusViewManager between loading and content, and every request returns
 * silently when the user is not logged in.
 */
package com.selvovel.homemine.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrino.pay.PayManager;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.UxinWXPay;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.maintenance.MaintenanceHistoryActivity;
import com.selvovel.homemine.mine.order.bean.MaintenancePrice;
import com.selvovel.homemine.mine.order.bean.TradeInfo;
import com.selvovel.homemine.mine.order.bean.UxinAliPay;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.lang.reflect.Type;
import java.util.TreeMap;

/**
 * 类描述:保养维修支付页面
 */
public class PayOrderActivity extends BaseActivity {
    public TopBarLayout mTop_bar;
    public ViewGroup flContainer;
    public TextView tvOrderMoney1;
    public RadioButton cbPayWx; // 微信支付
    public RadioButton cbPayAli;// 支付宝
    public Button btnConfirmPay;
    public RelativeLayout rlWXPay;
    public TextView tv_alipay_line;
    public RelativeLayout rlAliPay;
    public LinearLayout ll_free_message;
    public TextView tv_free_message;
    public TextView tv_refund_notify;
    public ImageView iv_other_pay_expand;

    /**
     * Read from the Intent in initUI. maintenid is also sent as product_id in both payment
     * requests. brandid, seriesid and filePath are sent only with the query submission, where
     * filePath goes under the key "pic".
     */
    public String maintenid; // 保养ID
    public String seriesid;
    public String brandid;
    public String filePath;
    /**
     * These values, down to carid, are mostly passed on as extras to the report page opened by
     * turnToResultActivity. carname is also shown in the header, and carid also tags the
     * confirm-click event.
     */
    public String is_show_ask_price; // 报告是否展示问价按钮
    public String mCarPic;// 问价picurl
    public String mobile;// 问价tel
    public String mobile_type;// 问价tel类型
    public String carname;
    public String carid;

    /**
     * A value of 1 marks a free order. sumitPayInfo then submits the query with order id "0" and
     * pay type "-1" and takes no payment, and initUI keeps the refund notice hidden. The value is
     * 0 when the extra is absent.
     */
    public int is_free;
    public String free_text;
    public TextView mPayMessage;
    public TextView mBrandName;
    public String text;
    /**
     * Holds the "origin" extra and hands it on under the same key to the report page.
     */
    public String fromActivity;
    /**
     * Wraps flContainer. Each request calls onLoading_light when it starts and onSuccess when it
     * ends, on success or failure, to clear the loading state.
     */
    public StatusViewManager statusViewManager;
    public String brandName;
    /**
     * A copy of payPrice taken in initUI. getPriceNum parses this copy for the amount sent to the
     * server, while refreshPriceUI shows payPrice exactly as received.
     */
    public String price_final;

    /**
     * Created at field initialisation with the application context. onCreate registers it before
     * isInstallWX queries it.
     */
    public final IWXAPI msgApi = WXAPIFactory.createWXAPI(com.selvovel.support.coreutils.system.Utils.getApp(), null);
    public PayManager payManager;
    public String payPrice;
    public RelativeLayout rl_other_pay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order_one);
        // Views must be bound before StatusViewManager wraps flContainer, and before initUI and
        // setOnClickListener use them.
        findView();
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
        statusViewManager = new StatusViewManager(flContainer, getLayoutInflater());

        payManager = PayManager.getInstance();

        fromActivity = getIntent().getStringExtra("origin");

        initUI();
        setOnClickListener();
    }

    public final void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        flContainer = (ViewGroup) findViewById(R.id.fl_container);
        TextView txt = (TextView) findViewById(R.id.tv_order_money_title11111);
        tvOrderMoney1 = (TextView) findViewById(R.id.tv_order_money1);
        cbPayWx = (RadioButton) findViewById(R.id.cb_pay_wx);
        cbPayAli = (RadioButton) findViewById(R.id.cb_pay_ali);
        btnConfirmPay = (Button) findViewById(R.id.btn_confirm_pay);
        tv_alipay_line = (TextView) findViewById(R.id.tv_alipay_line);
        rlAliPay = (RelativeLayout) findViewById(R.id.rl_ali_pay);

        ll_free_message = (LinearLayout) findViewById(R.id.ll_free_message);
        tv_free_message = (TextView) findViewById(R.id.tv_free_message);
        tv_refund_notify = (TextView) findViewById(R.id.tv_refund_notify);

        iv_other_pay_expand = (ImageView) findViewById(R.id.iv_other_pay_expand);
        mPayMessage = (TextView) findViewById(R.id.tv_pay_message);
        mBrandName = (TextView) findViewById(R.id.tv_brand_name);
        rlWXPay = (RelativeLayout) findViewById(R.id.rl_wx_pay);
        rl_other_pay = (RelativeLayout) findViewById(R.id.rl_other_pay);
    }

    /**
     * Reads the whole order from the launching Intent. A missing string extra stays null, and the
     * view that depends on it is hidden or left as the layout defines it.
     */
    @Override
    public void initUI() {
        mTop_bar.getCommonSimpleTopBar()
                .setTitleText("在线支付")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayOrderActivity.this.onBackPressed();
                    }
                });
        Intent intent = getIntent();

        maintenid = intent.getStringExtra("maintenid");
        brandid = intent.getStringExtra("brandid");
        seriesid = intent.getStringExtra("seriesid");
        filePath = intent.getStringExtra("filePath");
        brandName = intent.getStringExtra("brandname");
        carid = intent.getStringExtra("carid");
        String vin = intent.getStringExtra("vin");

        is_free = intent.getIntExtra("is_free", 0);
        String free_num = intent.getStringExtra("free_num");
        free_text = intent.getStringExtra("free_text");
        text = intent.getStringExtra("text");
        is_show_ask_price = intent.getStringExtra("is_show_ask_price");
        mCarPic = intent.getStringExtra("asking_price_icon");

        mobile = intent.getStringExtra("mobile");
        mobile_type = intent.getStringExtra("mobile_type");
        carname = intent.getStringExtra("carname");

        // The free-offer banner stays hidden unless free_text is non-empty. The refund notice
        // appears for every order that is not free.
        if (!TextUtils.isEmpty(free_text)) {
            ll_free_message.setVisibility(View.VISIBLE);
            tv_free_message.setText(free_text);
        }
        if (1 != is_free) {
            tv_refund_notify.setVisibility(View.VISIBLE);
        }
        // An empty or missing text hides its TextView instead of leaving a blank line.
        if (!TextUtils.isEmpty(text)) {
            mPayMessage.setText(text);
        } else {
            mPayMessage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(carname)) {
            mBrandName.setText(carname);
        } else {
            mBrandName.setVisibility(View.GONE);
        }
        payPrice = intent.getStringExtra("payPrice");
        price_final = payPrice;
        refreshPriceUI();
    }

    public final void refreshPriceUI() {
        // Without a payPrice, the layout's own amount and button texts are left unchanged.
        if (!TextUtils.isEmpty(payPrice)) {
            tvOrderMoney1.setText("￥" + payPrice);
            btnConfirmPay.setText("确认支付 ￥" + payPrice);
        }
    }

    /**
     * Asks the server to create an Alipay order for one unit of product type 1, priced at
     * getPriceNum. The returned signPreStr goes to PayManager. On success the flow continues to
     * requestPayTradeInfo with out_trade_no; on failure the SDK status becomes a message through
     * createAliFailDesc.
     */
    public final void requestAliPayData() {
        if (!UserUtils.isLogin()) {
            return;
        }
        TreeMap<String, String> rp = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        rp.put("product_id", maintenid);
        rp.put("product_name", brandName);
        rp.put("price", getPriceNum());
        rp.put("product_price", getPriceNum());
        rp.put("product_volumn", "1");
        rp.put("product_type", "1");

        HttpSender.sendPost(Global.urlConfig.url_pay_ali(), rp, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                statusViewManager.onLoading_light();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Type type = new TypeToken<JsonBean<UxinAliPay>>() {
                }.getType();
                JsonBean<UxinAliPay> bean = U2Gson.getInstance().fromJson(content, type);
                final UxinAliPay data = bean.getData();
                String signPreStr = data.getSignPreStr();
                payManager.payAli(getThis(), signPreStr, new PayManager.OnPayCallBack() {
                    @Override
                    public void onSuccess(Object payResult) {
                        // 向服务端确认支付结果
                        requestPayTradeInfo(data.getOut_trade_no());
                    }

                    @Override
                    public void onFail(Object payResult, int currentStatus) {
                        turnToResultActivity(false, data.getOut_trade_no(), createAliFailDesc(currentStatus), "");
                    }
                });
                // The loading state is cleared as soon as the payment SDK has been launched, not
                // when the payment finishes; the confirmation steps show it again.
                statusViewManager.onSuccess();
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {
                statusViewManager.onSuccess();
                XinToast.makeText(getThis(), content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server for the trade status by paysn. Only status "2" counts as paid, and it leads
     * to requestShengData with the pay_type the server returns. Any other status shows a toast
     * saying payment is still in progress, and nothing further is scheduled.
     */
    public final void requestPayTradeInfo(final String orderNo) {
        if (!UserUtils.isLogin()) {
            return;
        }
        TreeMap<String, String> rp = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        rp.put("paysn", orderNo);
        HttpSender.sendPost(Global.urlConfig.url_query_pay_info(), rp, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                statusViewManager.onLoading_light();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                statusViewManager.onSuccess();
                Type type = new TypeToken<JsonBean<TradeInfo>>() {
                }.getType();
                JsonBean<TradeInfo> jsonBean = U2Gson.getInstance().fromJson(content, type);
                TradeInfo data = jsonBean.getData();
                if ("2".equals(data.getStatus())) {
                    requestShengData(orderNo, data.getPay_type());
                } else {
                    XinToast.makeText(getThis(), "支付中，稍后请求保养查询，请稍等", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {
                statusViewManager.onSuccess();
                XinToast.makeText(getThis(), content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Submits the maintenance query linked to the order, with order_status always "2". Free orders
     * arrive here with orderId "0" and payType "-1". Both outcomes end in turnToResultActivity
     * with isSuccess true. On failure an empty response is passed, so the history list is opened,
     * and the server's message is shown as a toast as well.
     */
    public final void requestShengData(final String orderId, final String payType) {
        if (!UserUtils.isLogin()) {
            return;
        }
        TreeMap<String, String> rp = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        rp.put("maintenid", maintenid);
        rp.put("brandid", brandid);
        rp.put("seriesid", seriesid);
        rp.put("orderid", orderId);
        rp.put("order_status", "2");
        rp.put("pay_type", payType);
        rp.put("pic", filePath);
        HttpSender.sendPost(Global.urlConfig.url_maintenance_g_pay(), rp, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                statusViewManager.onLoading_light();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                turnToResultActivity(true, orderId, "", content);
                statusViewManager.onSuccess();
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {
                statusViewManager.onSuccess();
                turnToResultActivity(true, orderId, "", "");
                XinToast.makeText(getThis(), content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Removes the unit from price_final. For example, "128元" gives "128", "99.5" stays as it is,
     * and an empty or null price gives "0". Only the text before the first 元 is kept, so "12元3"
     * gives "12"; the result is not checked as a number.
     */
    public final String getPriceNum() {
        String stringPriceNum = "";
        if (TextUtils.isEmpty(price_final)) {
            stringPriceNum = "0";
        } else {
            if (price_final.contains("元")) {
                int index = price_final.indexOf("元");
                stringPriceNum = price_final.substring(0, index);
            } else {
                stringPriceNum = price_final;
            }
        }
        return stringPriceNum;
    }

    /**
     * On success, shows the waiting notice and parses responseJson as a MaintenancePrice. If it
     * has a report URL, this opens the web report with the car and ask-price extras; otherwise it
     * opens MaintenanceHistoryActivity, and in both cases this screen finishes. On failure, only a
     * fixed toast appears and the page stays open, so the user can try to pay again.
     */
    public final void turnToResultActivity(boolean isSuccess, String orderNo, String desc, String responseJson) {
        if (isSuccess) {
            XinToast.makeText(getThis(), "查询后台平均作业反馈时间为30分钟/单，请稍等，之后可以进入“我的”-“保养查询”中查看",
                    Toast.LENGTH_SHORT).show();

            Type type = new TypeToken<JsonBean<MaintenancePrice>>() {
            }.getType();
            JsonBean<MaintenancePrice> bean = U2Gson.getInstance().fromJson(responseJson, type);
            MaintenancePrice data;
            // The report page needs a non-empty h5_detail_url. When the bean, its data or the URL
            // is missing, the history list opens instead.
            if (bean != null && (data = bean.getData()) != null && !TextUtils.isEmpty(data.getH5_detail_url())) {
                Intent intent = new Intent();
                intent.putExtra("h5_detail_url", data.getH5_detail_url());
                intent.putExtra("is_show_ask_price", is_show_ask_price);
                intent.putExtra("asking_price_icon", mCarPic);//问价需要
                intent.putExtra("mobile", mobile);
                intent.putExtra("mobile_type", mobile_type);
                intent.putExtra("check_status", data.getCheck_status());
                intent.putExtra("carname", carname);
                intent.putExtra("carid", carid);
                intent.putExtra("seriesid", seriesid);
                intent.putExtra("origin", fromActivity);

                XRouterUtil util = XRouterUtil.factory(this,
                        XRouterConstant.getUri("webViewMaintenanceReport", "/webViewMaintenanceReport"), intent);
                util.overridePendingTransition(R.anim.out_righttoleft, R.anim.out_lefttoright);
                util.start();
            } else {
                startActivity(new Intent(getThis(), MaintenanceHistoryActivity.class));
            }
            // Finishing removes the payment page, so pressing back on the result screen does not
            // return here.
            getThis().finish();
        } else {
            XinToast.makeText(getThis(), "主人，没有钱查询不了联网记录啊", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the same order request as requestAliPayData, plus empty attach and goods_tag fields,
     * to the WeChat endpoint. The returned app id, partner id, prepay id, nonce, timestamp and
     * sign go to payWechat along with the fixed package value "Sign=WXPay". Success is confirmed
     * by trade_no through requestPayTradeInfo, and a failure status is turned into a message by
     * createWXFailDesc.
     */
    public final void requestWXPayData() {
        if (!UserUtils.isLogin()) {
            return;
        }
        TreeMap<String, String> rp = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        rp.put("product_id", maintenid);
        rp.put("product_name", brandName);
        rp.put("price", getPriceNum());
        rp.put("product_price", getPriceNum());
        rp.put("product_volumn", "1");
        rp.put("product_type", "1");
        //attach
        rp.put("attach", "");
        //goods_tag
        rp.put("goods_tag", "");
        HttpSender.sendPost(Global.urlConfig.url_pay_wx(), rp, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                statusViewManager.onLoading_light();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Type type = new TypeToken<JsonBean<UxinWXPay>>() {
                }.getType();
                JsonBean<UxinWXPay> bean = U2Gson.getInstance().fromJson(content, type);
                final UxinWXPay data = bean.getData();
                payManager.payWechat(getThis(), data.getAppid(), data.getPartnerid(), data.getPrepayid(), "Sign=WXPay", data.getNocestr(), data.getTimestamp(), data.getSign(), new PayManager.OnPayCallBack() {
                    @Override
                    public void onSuccess(Object payResult) {
                        // 向服务端确认支付结果
                        requestPayTradeInfo(data.getTrade_no());
                    }

                    @Override
                    public void onFail(Object payResult, int currentStatus) {
                        turnToResultActivity(false, data.getTrade_no(), createWXFailDesc(currentStatus), "");
                    }
                });
                statusViewManager.onSuccess();
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {
                statusViewManager.onSuccess();
                XinToast.makeText(getThis(), content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 确认支付
     */
    public final void sumitPayInfo() {

        // The click event is logged before the checks below, so it is sent even when no payment
        // method has been chosen.
        SSEventUtils.sendGetOnEventUxinUrl("c", "two_maintenance_pay#carid=" + carid, "");

        // 选择支付方式
        if (!cbPayWx.isChecked() && !cbPayAli.isChecked()) {
            XinToast.makeText(getThis(), "请选择支付方式", Toast.LENGTH_SHORT).show();
        } else {
            // A free order skips both payment SDKs and, for WeChat, the install check as well. A
            // paid WeChat order stops with a message when isInstallWX returns false.
            if (cbPayWx.isChecked()) {
                // 支付方式为微信支付
                if (1 == is_free) {
                    requestShengData("0", "-1");
                } else {
                    if (!isInstallWX()) {
                        XinToast.showMessage("微信客户端未安装，请确认");
                        return;
                    }

                    requestWXPayData();
                }
            } else if (cbPayAli.isChecked()) {
                // 支付方式为支付宝支付
                if (1 == is_free) {
                    requestShengData("0", "-1");
                } else {
                    requestAliPayData();
                }
            }
        }
    }

    /**
     * All taps go to onClick. Both the whole rows and the radio buttons themselves are wired, so
     * tapping either one selects that method.
     */
    public final void setOnClickListener() {
        btnConfirmPay.setOnClickListener(this);
        rlWXPay.setOnClickListener(this);
        rlAliPay.setOnClickListener(this);
        cbPayWx.setOnClickListener(this);
        cbPayAli.setOnClickListener(this);
        rl_other_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //确认支付
            case R.id.btn_confirm_pay:
                sumitPayInfo();
                break;

            // The two RadioButtons sit in separate rows, so they are kept mutually exclusive here:
            // checking one always unchecks the other.
            case R.id.rl_wx_pay:
            case R.id.cb_pay_wx:
                cbPayWx.setChecked(true);
                cbPayAli.setChecked(false);
                break;

            case R.id.rl_ali_pay:
            case R.id.cb_pay_ali:
                cbPayAli.setChecked(true);
                cbPayWx.setChecked(false);
                break;
            //其他支付
            case R.id.rl_other_pay:
                // Shows or hides the Alipay row and its divider together, and the arrow icon
                // reflects the current state.
                if (rlAliPay.getVisibility() == View.VISIBLE) {
                    rlAliPay.setVisibility(View.GONE);
                    tv_alipay_line.setVisibility(View.GONE);
                    iv_other_pay_expand.setImageResource(R.drawable.next_unselected);
                } else {
                    rlAliPay.setVisibility(View.VISIBLE);
                    tv_alipay_line.setVisibility(View.VISIBLE);
                    iv_other_pay_expand.setImageResource(R.drawable.next_selected);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Both the system back key and the top bar's back button are routed here and do not close the
     * page directly. A confirmation dialog is built in which the confirm button finishes the
     * activity and the cancel button dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialogHelper dialog = new AlertDialogHelper(getThis());
        String[] content = {"交易尚未完成，是否放弃"};
        dialog.setBody(content);
        dialog.setCancel("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getDialog().dismiss();
            }
        });
        dialog.setConfirm("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThis().finish();
            }
        });
    }

    /**
     * WeChat payment needs the client to be installed and to report an API level of at least
     * PAY_SUPPORTED_SDK_INT; if either check fails, the method returns false.
     */
    public final boolean isInstallWX() {
        // 是否安装微信
        if (!msgApi.isWXAppInstalled()) {
            return false;
        }

        // 判断微信版本是否支持
        if (msgApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            return false;
        }

        return true;
    }

    /**
     * Turns the status code that PayManager passes to onFail for Alipay into a fixed message. Any
     * code not listed gets the unknown-error text.
     */
    public final String createAliFailDesc(int currentStatus) {
        String desc = "未知错误";
        switch (currentStatus) {
            case 4000:
                desc = "订单支付失败";
                break;
            case 8000:
                desc = "订单处理中";
                break;
            case 9000:
                desc = "订单支付成功";
                break;
            case 6001:
                desc = "用户中途取消";
                break;
            case 6002:
                desc = "网络连接错误";
                break;
        }

        return desc;
    }

    /**
     * Turns the WeChat status code from onFail into a fixed message, using the same unknown-error
     * text for codes not listed.
     */
    public final String createWXFailDesc(int currentStatus) {
        String desc = "未知错误";
        switch (currentStatus) {
            case -2:
                desc = "用户中途取消";
                break;
            case -1:
                desc = "订单支付失败";
                break;
            case 0:
                desc = "订单支付成功";
                break;
        }

        return desc;
    }

    /**
     * Gives the anonymous callbacks this activity, because inside them "this" refers to the
     * callback object.
     */
    @Override
    public BaseActivity getThis() {
        return this;
    }
}
