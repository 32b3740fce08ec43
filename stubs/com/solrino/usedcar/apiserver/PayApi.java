// Stand-in for the payment host's online pay (the pay root in URLConfig): a signed-in user's trade
// for a product is opened with an order string for the Alipay app or a prepay request for the
// WeChat app, and the trade's state can be queried. No money moves here, so every trade stays
// unpaid (status 1); nothing on this server marks one paid. Also the bank pay SDK's gateway (EnvConfig's
// production URL), a billing service that is not rebuilt: it reads the merchant's order form and
// refuses it (responseCode other than "0000", so no bank page opens and nothing is paid).
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class PayApi {

    private final Accounts accounts;
    /** Opened trades by trade number: userid, product id, amount, pay type, status (1 unpaid). */
    private final Map<String, String[]> trades = new HashMap<>();

    private PayApi(ApiServer server) {
        this.accounts = server.accounts;
    }

    static void register(ApiServer server) {
        PayApi api = new PayApi(server);
        server.route("/pay/pay_online/alipay_app_pay", api::alipay);
        server.route("/pay/pay_online/wx_app", api::wechat);
        server.route("/pay/pay_online/query_pay_by_paysn", api::query);
        server.route("/gateway/recvMerchantInfoMobileAction.htm", PayApi::gateway);
    }

    /** The gateway's answer: a missing order field is named, a whole order is declined (no bank can be reached). */
    private static ApiServer.Raw gateway(ApiServer.Call call) {
        String answer = obj("responseCode", "1002", "responseMessage", "订单" + call.get("orderId") + "未支付：银行无法连接").toString();
        for (String field : new String[] {"merchantAcctId", "orderId", "orderAmount", "signMsg"}) {
            if (call.get(field).isEmpty()) {
                answer = obj("responseCode", "1001", "responseMessage", "缺少" + field).toString();
                break;
            }
        }
        return new ApiServer.Raw("application/json;charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    /** Opens an unpaid trade for the product (product_id, product_name, price in yuan). */
    private String[] open(ApiServer.Call call, String payType) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        String product = call.need("product_id", "商品不存在");
        double price = Catalog.number(call.get("price"), -1);
        if (price <= 0) {
            throw new ApiServer.Refusal("支付金额有误");
        }
        String[] trade = {user.userid, product, String.format(java.util.Locale.ROOT, "%.2f", price), payType, "1",
                "P" + accounts.nextId() + System.currentTimeMillis() % 100000};
        synchronized (trades) {
            trades.put(trade[5], trade);
        }
        return trade;
    }

    private Object alipay(ApiServer.Call call) throws ApiServer.Refusal {
        String[] trade = open(call, "1");
        String subject = call.get("product_name").isEmpty() ? "商品" + trade[1] : call.get("product_name");
        String content = obj("out_trade_no", trade[5], "total_amount", trade[2], "subject", subject, "product_code", "QUICK_MSECURITY_PAY").toString();
        // The order string carries no sign or sign_type field in this stub, unlike Alipay's app
        // pay, where the merchant's server signs the order string before the Alipay SDK accepts
        // it.
        String order = "app_id=carmarket&biz_content=" + URLEncoder.encode(content, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&out_trade_no=" + trade[5] + "&total_amount=" + trade[2];
        return obj("out_trade_no", trade[5], "signPreStr", order);
    }

    private Object wechat(ApiServer.Call call) throws ApiServer.Refusal {
        String[] trade = open(call, "2");
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // The sign here is only the nonce's first 16 characters, unlike WeChat Pay, where it is a
        // signature computed over the request's fields with the merchant's key; this stub also
        // sends no package field, which WeChat's app pay request includes.
        return obj("appid", "carmarket", "partnerid", "carmarket", "prepayid", "wx" + trade[5], "nocestr", nonce,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce.substring(0, 16), "trade_no", trade[5]);
    }

    /** The state of one of the user's trades: 1 unpaid (2 would be paid). */
    private Object query(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        String[] trade;
        synchronized (trades) {
            trade = trades.get(call.get("paysn"));
        }
        if (trade == null || !trade[0].equals(user.userid)) {
            throw new ApiServer.Refusal("订单不存在");
        }
        return obj("paysn", trade[5], "status", trade[4], "pay_type", trade[3], "price", trade[2]);
    }
}
