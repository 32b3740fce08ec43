// Stand-in for the marketplace API server's price talks: the store-bargain event's home and list
// popups (its dates and picture in the seed data, shown in cities with a dealer) and the booth page
// they lead to (its address in the seed data: the event and its dealers), a car's bargain
// bar (from its price and the user's last bid), bids left with a phone to call back and the one
// change of that phone, and the lowest-price enquiries with their SMS check, all kept in memory.
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class BargainApi {

    /** The store-bargain event (seed data): dates yyyy-MM-dd, picture name, its booth page's path, hours between popups. */
    static final class Bargain {
        String id, name, img, start, end, url;
        int gap_hours;
    }

    /** A lowest-price enquiry, or a bid when it names a price (in units of 10,000 yuan). */
    private static final class Enquiry {
        String id, carid, mobile, price, time;
        int changesLeft;
    }

    private final ApiServer server;
    private final Accounts accounts;
    private final Catalog catalog;
    private final List<Enquiry> enquiries = new ArrayList<>();

    private BargainApi(ApiServer server) {
        this.server = server;
        this.accounts = server.accounts;
        this.catalog = server.catalog;
    }

    static void register(ApiServer server) {
        BargainApi api = new BargainApi(server);
        server.route("/activitys/bargain/boothes", api::boothes);
        server.route(api.catalog.bargain.url, api::booth);
        server.route("/b2c_enquiry/car_bargain", api::carBargain);
        server.route("/b2c_enquiry/get_enquiry_times", api::enquiryTimes);
        server.route("/b2c_enquiry/save", api::enquire);
        server.route("/b2c_enquiry/edit_phone", api::editPhone);
    }

    private Catalog.Car car(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = catalog.car(call.get("carid"));
        if (car == null) {
            throw new ApiServer.Refusal("车源不存在或已下架");
        }
        return car;
    }

    /**
     * The event's popup for the home page (page=home) or the market list (page=list) while the
     * event runs and one of the searched cities (all when none is named) has a dealer; else nothing.
     */
    private Object boothes(ApiServer.Call call) {
        Bargain bargain = catalog.bargain;
        long now = System.currentTimeMillis() / 1000;
        long start = seconds(bargain.start);
        long end = seconds(bargain.end) + 24 * 3600 - 1;
        boolean open = false;
        for (Catalog.Dealer dealer : catalog.dealers) {
            open |= call.get("search_cityid").isEmpty() || Catalog.csv(call.get("search_cityid")).contains(dealer.cityid);
        }
        JsonObject answer = new JsonObject();
        if (open && start <= now && now <= end) {
            answer.add("list".equals(call.get("page")) ? "list_popup" : "popup", obj("id", bargain.id, "name", bargain.name,
                    "img_url", call.picture(bargain.img), "jump_url", server.baseUrl + bargain.url, "start_time", start, "end_time", end,
                    "gap_time", bargain.gap_hours * 3600L, "server_time", now));
        }
        return answer;
    }

    /** The booth page the popups lead to: the event's picture, name and dates, and the dealers taking part. */
    private Object booth(ApiServer.Call call) {
        Bargain bargain = catalog.bargain;
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(bargain.name)
                .append("</title></head><body><img src=\"").append(call.picture(bargain.img)).append("\" width=\"100%\"><h1>")
                .append(bargain.name).append("</h1><p>").append(bargain.start).append(" 至 ").append(bargain.end).append("</p><ul>");
        for (Catalog.Dealer dealer : catalog.dealers) {
            page.append("<li>").append(dealer.dealername).append("：").append(dealer.address).append("</li>");
        }
        page.append("</ul></body></html>");
        return new ApiServer.Raw("text/html; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static long seconds(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(day).getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bar's low end: nine tenths of the price. */
    private static double lowest(Catalog.Car car) {
        return Math.round(car.price * 90) / 100.0;
    }

    /**
     * The car's bargain bar: the user's last bid on it (else its price), then five marks from nine
     * tenths of the price up to the price, and the car.
     */
    private Object carBargain(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(call);
        Accounts.User user = call.user();
        String bid = String.format(Locale.ROOT, "%.2f", car.price);
        synchronized (enquiries) {
            for (Enquiry enquiry : enquiries) {
                if (user != null && enquiry.carid.equals(car.carid) && enquiry.mobile.equals(user.mobile) && enquiry.price != null) {
                    bid = enquiry.price;
                }
            }
        }
        JsonArray prices = new JsonArray();
        prices.add(bid);
        for (int i = 0; i < 5; i++) {
            prices.add(String.format(Locale.ROOT, "%.2f", lowest(car) + (car.price - lowest(car)) * i / 4));
        }
        JsonObject item = MarketApi.listItem(call, car);
        item.addProperty("is_yicheng_pay", "0"); // read by the page; no car here is sold on that plan
        JsonArray cars = new JsonArray();
        cars.add(item);
        return obj("price_list", prices, "carlist", cars);
    }

    private Object enquiryTimes(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(call);
        int count = 0;
        synchronized (enquiries) {
            for (Enquiry enquiry : enquiries) {
                count += enquiry.carid.equals(car.carid) && enquiry.price == null ? 1 : 0;
            }
        }
        return obj("times_text", count + "人", "full_price", Catalog.money(car.price)); // shown as "已有N人通过此功能询到底价"
    }

    /**
     * Leaves a mobile number for the dealer to call back: with a price it is a bid on the bar's
     * range, kept at once (the bargain page asks no code) with one change of phone left; without,
     * a lowest-price enquiry, where a number that is not the signed-in user's own needs its SMS
     * code (status 2 asks for it). Status 3 means kept.
     */
    private Object enquire(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(call);
        String mobile = call.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiServer.Refusal("请输入正确的手机号");
        }
        Enquiry enquiry = new Enquiry();
        if (!call.get("price").isEmpty()) {
            double price = Catalog.number(call.get("price"), -1);
            if (price < lowest(car) || price > car.price) {
                throw new ApiServer.Refusal("出价需在" + Catalog.money(lowest(car)) + "到" + Catalog.money(car.price) + "之间");
            }
            enquiry.price = call.get("price");
            enquiry.changesLeft = 1;
        } else {
            Accounts.User user = call.user();
            if (user == null || !user.mobile.equals(mobile)) {
                if (call.get("smscode").isEmpty()) {
                    return obj("status", 2, "data", "");
                }
                accounts.checkCode(mobile, call.get("smscode"));
            }
        }
        enquiry.id = accounts.nextId();
        enquiry.carid = car.carid;
        enquiry.mobile = mobile;
        enquiry.time = Accounts.now();
        synchronized (enquiries) {
            enquiries.add(enquiry);
        }
        Accounts.User owner = accounts.byMobile(mobile);
        if (owner != null) {
            accounts.notify(owner, "1", enquiry.price == null ? "询底价已提交" : "砍价已提交", car.dealer.dealername + "将致电" + mobile + "告知"
                    + car.title() + (enquiry.price == null ? "的底价" : "能否以" + enquiry.price + "万成交"), car.carid);
        }
        return obj("status", 3, "data", "", "enquiry_id", Integer.parseInt(enquiry.id), "last_times", enquiry.changesLeft);
    }

    /** Changes the phone of a bid on the same car while it has a change left. */
    private Object editPhone(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(call);
        String mobile = call.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiServer.Refusal("请输入正确的手机号");
        }
        synchronized (enquiries) {
            for (Enquiry enquiry : enquiries) {
                if (enquiry.id.equals(call.get("enquiry_id")) && enquiry.carid.equals(car.carid) && enquiry.price != null) {
                    if (enquiry.changesLeft <= 0) {
                        throw new ApiServer.Refusal("手机号修改次数已用完");
                    }
                    enquiry.mobile = mobile;
                    enquiry.changesLeft--;
                    return obj("status", 3, "enquiry_id", Integer.parseInt(enquiry.id), "last_times", enquiry.changesLeft);
                }
            }
        }
        throw new ApiServer.Refusal("砍价记录不存在");
    }
}
