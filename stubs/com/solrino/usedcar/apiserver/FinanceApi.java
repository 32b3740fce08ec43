// Stand-in for the finance host (the api/m/pay.carfinance roots in URLConfig) and the convert-cash
// paths of the API server: the credit application (its contracts, SMS code, the identity a user
// sends, the credit status of a half-price car), the half-price order that an application for a
// car opens (priced from the seed's car; signed with an SMS code; no lender can be reached here, so
// its down payment stays unpaid and the last confirm is refused: never bought) and
// the convert-cash applications (priced from the seed's model, the mileage and the condition once
// all four photos were uploaded here). Kept in memory by user id.
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class FinanceApi {

    static final class Terms {
        String confirm_message, deposit_name, loan_contract;
        int deposit, cash_valid_hours;
        List<Map<String, String>> webank, cert_car;
        List<Double> cash_grades;
    }

    /** A half-price order: -1 failed, 0 waiting for our check, 1 waiting for the buyer, 2 bought. */
    static final class HalfOrder {
        Catalog.Car car;
        int status;
        boolean signed;
        String signedOn;
    }

    static final class Cash {
        String id, modeid, mileage, grade, cityid, opinion, agreed;
        List<String> photos = new ArrayList<>();
        long submitted;
    }

    static final class Finance {
        String name, icNo, cardNo, phone, site;
        HalfOrder order;
        final List<Cash> cashes = new ArrayList<>();
    }

    private final ApiServer server;
    private final Catalog catalog;
    private final Accounts accounts;
    private final Map<String, Finance> finances = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(700);

    private FinanceApi(ApiServer server) {
        this.server = server;
        this.catalog = server.catalog;
        this.accounts = server.accounts;
    }

    static void register(ApiServer server) {
        FinanceApi api = new FinanceApi(server);
        server.route("/common/contract_list", api::contracts);
        server.route("/user/sendcheck_code", call -> api.sendCode(call.need("mobile", "请输入手机号")));
        server.route("/webank/sendcode", call -> api.sendCode(call.needUser().mobile));
        server.route("/user/get_user_credit_wb", api::apply);
        server.route("/webank/get_user_webank_info", api::creditInfo);
        server.route("/user/get_user_credit_webank", api::creditStatus);
        server.route("/user/half_order", call -> api.orderRow(api.order(call)));
        server.route("/common/get_electronic_signature_contract", api::loanContract);
        server.route("/user/sign_contract", api::sign);
        server.route("/user/iou_info", api::iou);
        server.route("/user/sign_contract_confirm", api::confirm);
        server.route("/personal_cash/get_cashing_data", api::cashEntry);
        server.route("/personal_cash/add", api::cashSubmit);
        server.route("/personal_cash/update_data", api::cashSubmit);
        server.route("/personal_cash/get_car_appraisal_result", api::cashResult);
        server.route("/personal_cash/agreen_price", api::cashAgree);
    }

    private Finance finance(Accounts.User user) {
        return finances.computeIfAbsent(user.userid, id -> new Finance());
    }

    private JsonArray links(List<Map<String, String>> contracts) {
        JsonArray list = new JsonArray();
        for (Map<String, String> contract : contracts) {
            list.add(obj("name", contract.get("name"), "url", server.baseUrl + contract.get("url")));
        }
        return list;
    }

    private Object contracts(ApiServer.Call call) {
        Terms terms = catalog.finance;
        return obj("confirm_message", terms.confirm_message, "webank", links(terms.webank), "cert_car", links(terms.cert_car));
    }

    private Object sendCode(String mobile) throws ApiServer.Refusal {
        accounts.issueCode(mobile);
        return obj("mobile", mobile);
    }

    /** The identity the credit form sends; for a car on sale it opens the half-price order of that car. */
    private Object apply(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        String phone = call.need("phone", "请输入手机号");
        if (!call.get("smscode").isEmpty() || !phone.equals(user.mobile)) {
            accounts.checkCode(phone, call.need("smscode", "请输入验证码"));
        }
        Finance finance = finance(user);
        synchronized (finance) {
            finance.name = call.need("username", "请输入姓名");
            finance.icNo = call.need("ic_no", "请输入身份证号");
            finance.cardNo = call.need("card_no", "请输入银行卡号");
            finance.phone = phone;
            Catalog.Car car = catalog.car(call.get("carid"));
            if (car != null && (finance.order == null || finance.order.status == 2)) {
                finance.order = new HalfOrder();
                finance.order.car = car;
                finance.order.status = 1;
            }
        }
        return obj("status", "1");
    }

    private Finance credited(ApiServer.Call call) throws ApiServer.Refusal {
        Finance finance = finance(call.needUser());
        if (finance.name == null) {
            throw new ApiServer.Refusal("您还没有提交过身份信息");
        }
        return finance;
    }

    private Object creditInfo(ApiServer.Call call) throws ApiServer.Refusal {
        Finance finance = credited(call);
        return obj("name", finance.name, "person_card", finance.icNo, "bank_no", finance.cardNo, "bank_phone", finance.phone);
    }

    /** status 0 no credit yet, 1 applied; the site (where the user applies from) is kept with it. */
    private Object creditStatus(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        Finance finance = finance(user);
        synchronized (finance) {
            if (!call.get("site_latitude").isEmpty()) {
                finance.site = call.get("site_latitude") + "," + call.get("site_longitude");
            }
            return obj("status", finance.name == null ? "0" : "1", "uid", user.userid, "fullname", finance.name,
                    "tel", finance.phone, "address", finance.site);
        }
    }

    private HalfOrder order(ApiServer.Call call) throws ApiServer.Refusal {
        HalfOrder order = finance(call.needUser()).order;
        if (order == null) {
            throw new ApiServer.Refusal("您还没有半价购车订单");
        }
        return order;
    }

    private static String wan(double wan) {
        return Catalog.money(wan);
    }

    /** Half the price is the down payment, unpaid (nothing is paid here); the rest is owed, less the deposit kept back for violations. */
    private JsonObject orderRow(HalfOrder order) {
        Catalog.Car car = order.car;
        double owned = car.price - Math.round(car.price * 50) / 100.0;
        Terms terms = catalog.finance;
        return obj("carid", Integer.parseInt(car.carid), "carname", car.title(), "carimg", server.baseUrl + "/img/" + car.image(),
                "price_new", wan(car.model.guide_price), "tax", wan(Math.round(car.model.guide_price / 11.3 * 100) / 100.0),
                "payed", wan(0), "owned", wan(owned), "owned_wb", wan(owned - terms.deposit / 10000.0),
                "owned_last_name", terms.deposit_name, "owned_last", terms.deposit + "元", "status", order.status,
                "db_url", server.baseUrl + "/wap/half/transfer?carid=" + car.carid, "buy_car_type", "2", "show_fivehundred", "1",
                "ended_day", order.signedOn == null ? "" : yearAfter(order.signedOn));
    }

    private Object loanContract(ApiServer.Call call) throws ApiServer.Refusal {
        HalfOrder order = order(call);
        JsonArray webank = new JsonArray();
        webank.add(obj("name", catalog.finance.loan_contract, "url", server.baseUrl + "/wap/contract/loan?carid=" + order.car.carid));
        return obj("webank", webank);
    }

    private Object sign(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        HalfOrder order = order(call);
        if (order.status != 1) {
            throw new ApiServer.Refusal("订单当前无需确认");
        }
        accounts.checkCode(user.mobile, call.need("smscode", "请输入验证码"));
        order.signed = true;
        order.signedOn = Accounts.now().substring(0, 10);
        return orderRow(order);
    }

    private static String yearAfter(String day) {
        Calendar date = Calendar.getInstance();
        date.set(Integer.parseInt(day.substring(0, 4)) + 1, Integer.parseInt(day.substring(5, 7)) - 1, Integer.parseInt(day.substring(8)));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(date.getTime());
    }

    private static String masked(String number, int head, int tail) {
        return number.substring(0, head) + "****" + number.substring(number.length() - tail);
    }

    private Object iou(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        Finance finance = credited(call);
        HalfOrder order = order(call);
        if (!order.signed) {
            throw new ApiServer.Refusal("请先确认订单");
        }
        JsonObject row = orderRow(order);
        JsonArray cards = new JsonArray();
        cards.add(masked(finance.cardNo, 4, 4));
        return obj("owned_wb", row.get("owned_wb"), "owned_last", row.get("owned_last"), "owned_last_name", row.get("owned_last_name"),
                "ended_day", row.get("ended_day"), "username", finance.name, "ic_no", masked(finance.icNo, 3, 4),
                "pay_method", "到期一次还清", "text1", "借款人应于" + row.get("ended_day").getAsString() + "前还清借款",
                "mobile", user.mobile, "bank_no", cards, "buy_car_type", "2");
    }

    private Object confirm(ApiServer.Call call) throws ApiServer.Refusal {
        HalfOrder order = order(call);
        if (!order.signed) {
            throw new ApiServer.Refusal("请先确认订单");
        }
        throw new ApiServer.Refusal("首付款未支付：放款方无法连接，订单未能确认");
    }

    // ---- convert cash ----

    private Object cashEntry(ApiServer.Call call) throws ApiServer.Refusal {
        Finance finance = finance(call.needUser());
        synchronized (finance) {
            return finance.cashes.isEmpty() ? obj("cash_status", 0, "cash_carid", 0)
                    : obj("cash_status", 1, "cash_carid", Integer.parseInt(finance.cashes.get(0).id));
        }
    }

    private Cash cash(ApiServer.Call call) throws ApiServer.Refusal {
        Finance finance = finance(call.needUser());
        synchronized (finance) {
            for (Cash cash : finance.cashes) {
                if (cash.id.equals(call.get("cash_carid"))) {
                    return cash;
                }
            }
        }
        throw new ApiServer.Refusal("没有找到这次兑现申请");
    }

    private Object cashSubmit(ApiServer.Call call) throws ApiServer.Refusal {
        Finance finance = finance(call.needUser());
        Cash cash;
        if (call.path.endsWith("/update_data")) {
            cash = cash(call);
        } else {
            cash = new Cash();
            cash.id = String.valueOf(ids.incrementAndGet());
        }
        cash.modeid = call.need("modeid", "请选择车型");
        cash.mileage = call.need("mileage", "请输入表显里程");
        cash.grade = call.get("condition_grade");
        cash.cityid = call.get("cityid");
        cash.photos.clear();
        for (String key : new String[]{"left_img", "interion_img", "right_img", "card_img"}) {
            cash.photos.add(call.get(key));
        }
        cash.submitted = System.currentTimeMillis();
        cash.agreed = null;
        synchronized (finance) {
            finance.cashes.remove(cash);
            finance.cashes.add(0, cash);
        }
        return obj("cash_carid", cash.id);
    }

    /**
     * cash_status 3 when a photo did not reach this server, 1 while the model is one the seed can't
     * price, else 2: the guide price less 4% a 10,000 km, times the condition grade's share,
     * valid for cash_valid_hours from the submission (countdown dd-hh-mm-ss).
     */
    private Object cashResult(ApiServer.Call call) throws ApiServer.Refusal {
        Cash cash = cash(call);
        Catalog.Model model = catalog.model(cash.modeid);
        Catalog.Serie serie = model == null ? null : catalog.serie(model.serieid);
        Catalog.City city = catalog.city(cash.cityid);
        String status = model == null ? "1" : "2";
        for (int i = 0; i < cash.photos.size(); i++) {
            if (!server.uploaded(cash.photos.get(i))) {
                status = "3";
                cash.opinion = "第" + (i + 1) + "张照片没有上传成功，请重新提交";
            }
        }
        JsonObject result = obj("cash_carid", cash.id, "cash_status", status, "mileage", cash.mileage, "opinion", cash.opinion,
                "left_img", cash.photos.get(0), "cityname", city == null ? "" : city.cityname, "user_status", cash.agreed == null ? "1" : "2");
        if (model != null) {
            result.addProperty("carname", catalog.brand(serie.brandid).brandname + " " + serie.seriename + " " + model.modename);
            result.addProperty("regist_date", model.year + "年");
            result.addProperty("manufacturer_guide_price", wan(model.guide_price));
            int grade = Math.min(catalog.finance.cash_grades.size(), Math.max(1, (int) Catalog.number(cash.grade, 1)));
            double share = Math.max(0.1, 1 - 0.04 * Catalog.number(cash.mileage, 0)) * catalog.finance.cash_grades.get(grade - 1);
            result.addProperty("price", String.format(Locale.ROOT, "%.2f", model.guide_price * share));
            long left = Math.max(0, cash.submitted + catalog.finance.cash_valid_hours * 3600000L - System.currentTimeMillis()) / 1000;
            result.addProperty("countdown_time", String.format(Locale.ROOT, "%02d-%02d-%02d-%02d", left / 86400, left / 3600 % 24, left / 60 % 60, left % 60));
        }
        return result;
    }

    private Object cashAgree(ApiServer.Call call) throws ApiServer.Refusal {
        Cash cash = cash(call);
        cash.agreed = call.get("type");
        return obj("cash_carid", cash.id, "user_status", "2");
    }
}
