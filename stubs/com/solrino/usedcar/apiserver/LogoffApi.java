// Stand-in for the marketplace API server's account closing: whether the entry shows, what closing
// clears, whether anything still open blocks it, the SMS code to the account's own number, and the
// closing itself, all read from and written to Accounts.
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

final class LogoffApi {

    private final Accounts accounts;

    private LogoffApi(ApiServer server) {
        this.accounts = server.accounts;
    }

    static void register(ApiServer server) {
        LogoffApi api = new LogoffApi(server);
        server.route("/user/account_safe_entrance", api::entrance);
        server.route("/user/cancellation_word", api::notice);
        server.route("/user/account_check", api::check);
        server.route("/user/account_sms", api::sms);
        server.route("/user/account_close", api::close);
    }

    private Object entrance(ApiServer.Call call) {
        return obj("display", call.user() == null ? 0 : 1);
    }

    private Object notice(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        JsonArray text = new JsonArray();
        synchronized (accounts) {
            text.add("账号" + user.name + "将无法再登录");
            text.add(user.records.size() + "条关注和咨询记录将被清除");
            text.add(user.messages.size() + "条消息将被清除");
            text.add(user.orders.size() + "条订单记录将被清除");
        }
        return obj("title", "注销后以下内容将被清除且无法恢复", "text", text);
    }

    /** What still keeps the account open: viewings booked and sell-car inspections appointed. */
    private List<String> blockers(Accounts.User user) {
        List<String> blockers = new ArrayList<>();
        synchronized (accounts) {
            for (Accounts.Order order : user.orders) {
                if ("1".equals(order.status)) {
                    blockers.add("预约看车 " + order.arriveDate + " 尚未完成");
                }
            }
            for (Accounts.Clue clue : accounts.clues) {
                if (user.mobile.equals(clue.mobile) && clue.appointDate != null && !clue.appointDate.isEmpty()) {
                    blockers.add("卖车检测预约 " + clue.appointDate + " 尚未完成");
                }
            }
        }
        return blockers;
    }

    private Object check(ApiServer.Call call) throws ApiServer.Refusal {
        List<String> blockers = blockers(call.needUser());
        return obj("finished", blockers.isEmpty() ? 1 : 0, "tips", String.join("\n", blockers));
    }

    private Object sms(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        if (!user.mobile.equals(call.get("mobile"))) {
            throw new ApiServer.Refusal("请使用账号绑定的手机号");
        }
        accounts.issueCode(user.mobile);
        return obj("mobile", user.mobile);
    }

    private Object close(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        if (call.getInt("num", 0) < 1) {
            throw new ApiServer.Refusal("请选择注销原因");
        }
        accounts.checkCode(user.mobile, call.need("sms_code", "请输入验证码"));
        List<String> blockers = blockers(user);
        if (!blockers.isEmpty()) {
            throw new ApiServer.Refusal(blockers.get(0));
        }
        accounts.remove(user);
        return obj("mobile", user.mobile);
    }
}
