// Stand-in for the marketplace API server's viewing reservations: a viewing booked from a car's
// page (car_reservation) or by phone (user/reserve), the home visit with an adviser (reservation/*:
// days and slots, free advisers, booking, detail, moving, cancelling and rating it), the list of a
// user's reservations and each adviser's own page. Advisers, slots, cancel reasons and star tips
// come from the seed data; a booking is kept as an order of its user (Accounts) with its adviser,
// and counts as done once its day (and slot) has begun.
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ReservationApi {

    /** A dealer's sales adviser (seed data). */
    static final class Adviser {
        String sales_id, dealerid, name, title, mobile, desc;
    }

    /** Home visits (seed data): days offered from tomorrow, slots, cancel reasons, star tips, the prompt. */
    static final class Visit {
        int days;
        List<String> slots, cancel_reasons, stars;
        String prompt;
    }

    /** A booking: the order it made (orderId is its id), its adviser (null: the dispatcher) and what happened since. */
    private static final class Booking {
        Accounts.User user;
        Accounts.Order order;
        Adviser adviser;
        String phone, likes = "", commented = "";
        boolean home, cancelled;
        int level;
    }

    private final Accounts accounts;
    private final Catalog catalog;
    private final Map<String, Booking> bookings = new LinkedHashMap<>();

    private ReservationApi(ApiServer server) {
        this.accounts = server.accounts;
        this.catalog = server.catalog;
    }

    static void register(ApiServer server) {
        ReservationApi api = new ReservationApi(server);
        server.route("/car_reservation/submit", api::bookCar);
        server.route("/car_reservation/plan_list", api::planList);
        server.route("/car_reservation/near_carlist", api::nearCars);
        server.route("/car_reservation/likes_car", api::likeCars);
        server.route("/user/reserve", api::reserveByPhone);
        server.route("/reservation/date_times", api::dateTimes);
        server.route("/reservation/sales_list", api::salesList);
        server.route("/reservation/submit", api::bookVisit);
        server.route("/reservation/ongoing", api::ongoing);
        server.route("/reservation/task_detail", api::detail);
        server.route("/reservation/cancel_reasons", api::cancelReasons);
        server.route("/reservation/cancel", api::cancel);
        server.route("/reservation/change_time", api::changeTime);
        server.route("/reservation/task_stars", api::stars);
        server.route("/reservation/comment", api::comment);
        server.route("/customer_enquiry/customer_page", api::adviserPage);
    }

    // ---- shared rules ----

    private Catalog.Car car(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = catalog.car(call.get("carid"));
        if (car == null) {
            throw new ApiServer.Refusal("车源不存在或已下架");
        }
        return car;
    }

    private static String format(Calendar day, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(day.getTime());
    }

    /** The day as yyyy-MM-dd, or null when it is not one. */
    private static String day(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setLenient(false);
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(format.parse(text));
        } catch (ParseException e) {
            return null;
        }
    }

    /** The days offered for a home visit: tomorrow and the days after it. */
    private List<Calendar> offeredDays() {
        List<Calendar> days = new ArrayList<>();
        for (int i = 1; i <= catalog.visit.days; i++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, i);
            days.add(day);
        }
        return days;
    }

    /** The slot's text for an offered day and slot id, else a refusal. */
    private String slot(String date, String timeId) throws ApiServer.Refusal {
        boolean offered = false;
        for (Calendar day : offeredDays()) {
            offered |= format(day, "yyyy-MM-dd").equals(date);
        }
        int index = (int) Catalog.number(timeId, 0) - 1;
        if (!offered || index < 0 || index >= catalog.visit.slots.size()) {
            throw new ApiServer.Refusal("请选择可预约的时间");
        }
        return catalog.visit.slots.get(index);
    }

    /** -1 cancelled, 1 done once its day (and slot) has begun, else 0 booked; a booking for any time stays booked. */
    private static int status(Booking booking) {
        Accounts.Order order = booking.order;
        if (booking.cancelled) {
            return -1;
        }
        if (order.arriveDate.startsWith("0000")) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        if (order.timeText.isEmpty()) {
            return order.arriveDate.compareTo(format(now, "yyyy-MM-dd")) < 0 ? 1 : 0;
        }
        return (order.arriveDate + " " + order.timeText).compareTo(format(now, "yyyy-MM-dd HH:mm")) <= 0 ? 1 : 0;
    }

    private static String statusText(Booking booking) {
        int status = status(booking);
        return status < 0 ? "已取消" : status > 0 ? "已完成" : booking.home ? "待上门" : "待看车";
    }

    private boolean busy(Adviser adviser, String date, String slot, Booking except) {
        for (Booking booking : bookings.values()) {
            if (booking != except && booking.adviser == adviser && !booking.cancelled && booking.order.arriveDate.equals(date)
                    && booking.order.timeText.equals(slot)) {
                return true;
            }
        }
        return false;
    }

    private List<Adviser> advisersOf(String dealerid) {
        List<Adviser> list = new ArrayList<>();
        for (Adviser adviser : catalog.advisers) {
            if (adviser.dealerid.equals(dealerid)) {
                list.add(adviser);
            }
        }
        return list;
    }

    /** The bookings its user rated with the adviser; [0] their count, [1] the average stars. */
    private double[] rating(Adviser adviser) {
        double[] rating = new double[2];
        for (Booking booking : bookings.values()) {
            if (booking.adviser == adviser && booking.level > 0) {
                rating[1] = (rating[1] * rating[0] + booking.level) / ++rating[0];
            }
        }
        return rating;
    }

    /** Keeps a booking of the car as an order of the user (none for a phone without an account). */
    private Booking book(Accounts.User user, Catalog.Car car, String date, String time, String address, Adviser adviser, boolean home) {
        Booking booking = new Booking();
        booking.user = user;
        booking.adviser = adviser;
        booking.home = home;
        booking.phone = user == null ? "" : user.mobile;
        booking.order = new Accounts.Order();
        booking.order.orderId = accounts.nextId();
        booking.order.orderCode = "R" + booking.order.orderId;
        booking.order.carid = car.carid;
        booking.order.arriveDate = date;
        booking.order.timeText = time;
        booking.order.address = address;
        booking.order.created = Accounts.now();
        bookings.put(booking.order.orderId, booking);
        if (user != null) {
            user.orders.add(0, booking.order);
            accounts.notify(user, "1", "预约看车成功", "您已预约" + (date + " " + time).trim() + "在" + address + "看" + car.title(), car.carid);
        }
        return booking;
    }

    /** The user's booking of that id; an empty id names the latest. */
    private Booking find(Accounts.User user, String id) throws ApiServer.Refusal {
        Booking found = null;
        for (Booking booking : bookings.values()) {
            if (booking.user == user && (id.isEmpty() || booking.order.orderId.equals(id))) {
                found = booking;
            }
        }
        if (found == null) {
            throw new ApiServer.Refusal("预约不存在");
        }
        return found;
    }

    private JsonObject helper(ApiServer.Call call, Booking booking, List<Catalog.Car> cars) {
        Adviser adviser = booking.adviser;
        JsonArray list = new JsonArray();
        for (Catalog.Car car : cars) {
            list.add(MarketApi.listItem(call, car));
        }
        return obj("clueid", booking.order.orderId, "carId", booking.order.carid, "helpers_name", adviser.name, "helpers_title", adviser.title,
                "helpers_tel", adviser.mobile, "helpers_tag", adviser.desc, "helpers_userpic", call.picture("brand.png"),
                "near_car_list_title", "附近还有这些车", "near_car_list", list);
    }

    // ---- a viewing booked from the car's page, or by phone ----

    /** Books a viewing of the car on a day (reservation_date yyyy-MM-dd) with its dealer's adviser, who offers the dealer's other cars. */
    private Object bookCar(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        Catalog.Car car = car(call);
        String date = day(call.get("reservation_date"), "yyyy-MM-dd");
        if (date == null) {
            throw new ApiServer.Refusal("请选择正确的看车日期");
        }
        List<Catalog.Car> others = new ArrayList<>();
        for (Catalog.Car other : catalog.cars) {
            if (other.dealerid.equals(car.dealerid) && other != car && others.size() < 5) {
                others.add(other);
            }
        }
        synchronized (accounts) {
            for (Booking old : bookings.values()) {
                if (old.user == user && old.order.carid.equals(car.carid) && status(old) == 0) {
                    throw new ApiServer.Refusal("您已预约过这辆车");
                }
            }
            return helper(call, book(user, car, date, "", car.dealer.address, advisersOf(car.dealerid).get(0), false), others);
        }
    }

    /** A trip's adviser and the cars it names (carids "carid_like,..."). */
    private Object nearCars(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        List<Catalog.Car> cars = new ArrayList<>();
        for (String entry : Catalog.csv(call.get("carids"))) {
            Catalog.Car car = catalog.car(entry.split("_")[0]);
            if (car != null) {
                cars.add(car);
            }
        }
        synchronized (accounts) {
            return helper(call, find(user, call.need("clueid", "预约不存在")), cars);
        }
    }

    /** Keeps which cars of the trip the user likes (carids "carid_1,carid_0"). */
    private Object likeCars(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        for (String entry : Catalog.csv(call.get("carids"))) {
            if (!entry.matches("\\w+_[01]") || catalog.car(entry.split("_")[0]) == null) {
                throw new ApiServer.Refusal("车源不存在或已下架");
            }
        }
        synchronized (accounts) {
            find(user, call.need("clueid", "预约不存在")).likes = call.get("carids");
        }
        return new JsonObject();
    }

    /**
     * The older reserve dialog: a viewing for a phone at appoint_time ("yyyy-M-d&nbsp;HH:mm:ss", or
     * "0000-00-00&nbsp;00:00" for any time), kept for the signed-in user or the phone's account.
     */
    private Object reserveByPhone(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(call);
        String phone = call.need("client_phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiServer.Refusal("请输入正确的手机号");
        }
        String time = call.get("appoint_time").replace("&nbsp;", " ");
        String date = time.startsWith("0000-00-00") ? "0000-00-00" : day(time, "yyyy-M-d HH:mm:ss");
        if (date == null) {
            throw new ApiServer.Refusal("请选择预约时间");
        }
        Accounts.User user = call.user() != null ? call.user() : accounts.byMobile(phone);
        synchronized (accounts) {
            for (Booking old : bookings.values()) {
                if (old.phone.equals(phone) && old.order.carid.equals(car.carid) && status(old) == 0) {
                    throw new ApiServer.Refusal("您已预约过这辆车");
                }
            }
            Booking booking = book(user, car, date, date.startsWith("0000") ? "" : time.substring(time.indexOf(' ') + 1, time.length() - 3),
                    car.dealer.address, advisersOf(car.dealerid).get(0), false);
            booking.phone = phone;
            return obj("reservation_id", booking.order.orderId);
        }
    }

    /** The user's reservations, newest first, 20 a page, with the actions each state allows. */
    private Object planList(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        List<Booking> mine = new ArrayList<>();
        synchronized (accounts) {
            for (Booking booking : bookings.values()) {
                if (booking.user == user) {
                    mine.add(0, booking);
                }
            }
        }
        int from = (Math.max(1, call.getInt("page", 1)) - 1) * MarketApi.PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (Booking booking : mine.subList(Math.min(from, mine.size()), Math.min(from + MarketApi.PAGE_SIZE, mine.size()))) {
            Accounts.Order order = booking.order;
            Adviser adviser = booking.adviser;
            list.add(obj("reservation_id", order.orderId, "masterid", adviser == null ? "" : adviser.sales_id,
                    "seller_name", adviser == null ? "调度中心" : adviser.name, "seller_mobile", adviser == null ? "" : adviser.mobile,
                    "seller_pic", call.picture("brand.png"), "arrive_time", arriveTime(order), "arrive_address", order.address,
                    "current_status", status(booking), "status_desc", statusText(booking), "is_comment", booking.level > 0 ? 1 : 0,
                    "is_show_comment", status(booking) == 1 ? 1 : 0));
        }
        return list;
    }

    private static String arriveTime(Accounts.Order order) {
        return order.arriveDate.startsWith("0000") ? "不限时间" : (order.arriveDate + " " + order.timeText).trim();
    }

    // ---- home visits ----

    /** The offered days, each with the slots; a slot the user has booked already is not available. */
    private Object dateTimes(ApiServer.Call call) {
        Accounts.User user = call.user();
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        JsonArray dates = new JsonArray();
        synchronized (accounts) {
            for (Calendar day : offeredDays()) {
                String date = format(day, "yyyy-MM-dd");
                JsonArray times = new JsonArray();
                for (int i = 0; i < catalog.visit.slots.size(); i++) {
                    boolean taken = false;
                    for (Booking booking : bookings.values()) {
                        taken |= user != null && booking.user == user && !booking.cancelled && booking.order.arriveDate.equals(date)
                                && booking.order.timeText.equals(catalog.visit.slots.get(i));
                    }
                    times.add(obj("id", String.valueOf(i + 1), "time_text", catalog.visit.slots.get(i), "is_available", taken ? 0 : 1,
                            "is_selected", dates.size() == 0 && i == 0 ? 1 : 0));
                }
                dates.add(obj("week_text", weeks[day.get(Calendar.DAY_OF_WEEK) - 1], "date_text", format(day, "MM-dd"),
                        "arrive_date", date, "is_selected", dates.size() == 0 ? 1 : 0, "time_list", times));
            }
        }
        return obj("date_list", dates);
    }

    private int sold(String dealerid) {
        int sold = 0;
        for (Catalog.Car car : catalog.cars) {
            sold += car.dealerid.equals(dealerid) ? 1 : 0;
        }
        return sold;
    }

    private JsonObject saler(Adviser adviser) {
        double[] rating = rating(adviser);
        return obj("sales_id", adviser.sales_id, "sales_site_id", adviser.dealerid, "data_tp", "1", "is_leader", "0",
                "sales_name", adviser.name, "sales_desc", adviser.desc, "sell_carnums", String.valueOf(sold(adviser.dealerid)),
                "evaluate_scores", String.format(Locale.ROOT, "%.1f", rating[1]), "evaluate_peoples", String.valueOf((int) rating[0]));
    }

    /**
     * For each slot of the day, the advisers of the request's city free then; when none is, the
     * dispatcher (is_leader 1), who finds one later.
     */
    private Object salesList(ApiServer.Call call) throws ApiServer.Refusal {
        String date = call.need("arrive_date", "请选择预约日期");
        JsonArray lists = new JsonArray();
        synchronized (accounts) {
            for (String slot : catalog.visit.slots) {
                JsonArray free = new JsonArray();
                for (Adviser adviser : catalog.advisers) {
                    if (catalog.dealer(adviser.dealerid).cityid.equals(call.get("cityid")) && !busy(adviser, date, slot, null)) {
                        free.add(saler(adviser));
                    }
                }
                if (free.size() == 0) {
                    free.add(obj("sales_id", "0", "sales_site_id", "", "data_tp", "0", "is_leader", "1", "sales_name", "调度中心"));
                }
                lists.add(free);
            }
        }
        return obj("list", lists);
    }

    private Booking ongoingVisit(Accounts.User user) {
        for (Booking booking : bookings.values()) {
            if (booking.user == user && booking.home && status(booking) == 0) {
                return booking;
            }
        }
        return null;
    }

    private Object ongoing(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        synchronized (accounts) {
            return obj("has_ongoing", ongoingVisit(user) == null ? "0" : "1");
        }
    }

    /** Books a home visit: one open at a time, on an offered slot, with a free adviser or the dispatcher ("0"). */
    private Object bookVisit(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        Catalog.Car car = car(call);
        String date = call.get("arrive_date");
        String slot = slot(date, call.get("time_id"));
        String address = call.get("poi_address").isEmpty() ? call.need("address", "请选择上门地址") : call.get("poi_address");
        Adviser adviser = null;
        for (Adviser each : catalog.advisers) {
            adviser = each.sales_id.equals(call.get("sales_id")) ? each : adviser;
        }
        if (adviser == null && !"0".equals(call.get("sales_id"))) {
            throw new ApiServer.Refusal("请选择销售顾问");
        }
        synchronized (accounts) {
            if (ongoingVisit(user) != null) {
                throw new ApiServer.Refusal("已有进行中的预约，无法再次提交");
            }
            if (adviser != null && busy(adviser, date, slot, null)) {
                throw new ApiServer.Refusal("该顾问此时段已约满，请重新选择");
            }
            return obj("reservation_id", book(user, car, date, slot, address, adviser, true).order.orderId);
        }
    }

    private Object detail(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        synchronized (accounts) {
            Booking booking = find(user, call.get("reservation_id"));
            Adviser adviser = booking.adviser;
            Catalog.Car car = catalog.car(booking.order.carid);
            double[] rating = adviser == null ? new double[2] : rating(adviser);
            return obj("reservation_id", booking.order.orderId, "seller_pic", call.picture("brand.png"), "wechat_pic", "",
                    "seller_name", adviser == null ? "调度中心" : adviser.name, "seller_title", adviser == null ? "" : adviser.title,
                    "seller_mobile", adviser == null ? car.dealer.tel : adviser.mobile, "sale_count", String.valueOf(sold(car.dealerid)),
                    "masterid", adviser == null ? "" : adviser.sales_id, "seller_score", String.format(Locale.ROOT, "%.1f", rating[1]),
                    "comment_count", (int) rating[0], "arrive_time", arriveTime(booking.order), "arrive_address", booking.order.address,
                    "prompt", catalog.visit.prompt, "status_desc", statusText(booking), "top_title", statusText(booking),
                    "current_status", String.valueOf(status(booking)), "is_comment", booking.level > 0 ? "1" : "0", "carid", car.carid);
        }
    }

    private Object cancelReasons(ApiServer.Call call) {
        JsonArray reasons = new JsonArray();
        for (int i = 0; i < catalog.visit.cancel_reasons.size(); i++) {
            reasons.add(obj("id", String.valueOf(i + 1), "reason_text", catalog.visit.cancel_reasons.get(i)));
        }
        return obj("cancel_reason", reasons);
    }

    private Booking booked(ApiServer.Call call) throws ApiServer.Refusal {
        Booking booking = find(call.needUser(), call.need("reservation_id", "预约不存在"));
        if (status(booking) != 0) {
            throw new ApiServer.Refusal("该预约已" + statusText(booking));
        }
        return booking;
    }

    private Object cancel(ApiServer.Call call) throws ApiServer.Refusal {
        List<String> ids = Catalog.csv(call.get("reason_ids"));
        for (String id : ids) {
            if (Catalog.number(id, 0) < 1 || Catalog.number(id, 0) > catalog.visit.cancel_reasons.size()) {
                ids.clear();
            }
        }
        if (ids.isEmpty()) {
            throw new ApiServer.Refusal("请选择取消原因");
        }
        synchronized (accounts) {
            booked(call).cancelled = true;
        }
        return new JsonObject();
    }

    /** Moves a booked visit to another offered slot, still with its adviser when free then. */
    private Object changeTime(ApiServer.Call call) throws ApiServer.Refusal {
        String slot = slot(call.get("arrive_date"), call.get("time_id"));
        synchronized (accounts) {
            Booking booking = booked(call);
            if (booking.adviser != null && busy(booking.adviser, call.get("arrive_date"), slot, booking)) {
                throw new ApiServer.Refusal("顾问此时段已约满，请重新选择");
            }
            booking.order.arriveDate = call.get("arrive_date");
            booking.order.timeText = slot;
        }
        return new JsonObject();
    }

    private Object stars(ApiServer.Call call) {
        JsonArray stars = new JsonArray();
        for (int i = 0; i < catalog.visit.stars.size(); i++) {
            stars.add(obj("level", String.valueOf(i + 1), "tips", catalog.visit.stars.get(i), "list", new JsonArray()));
        }
        return stars;
    }

    /** Rates a done viewing's adviser once, with one of the star levels. */
    private Object comment(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        int level = call.getInt("level", 0);
        if (level < 1 || level > catalog.visit.stars.size()) {
            throw new ApiServer.Refusal("请选择评价星级");
        }
        synchronized (accounts) {
            Booking booking = find(user, call.need("reservation_id", "预约不存在"));
            if (status(booking) != 1 || booking.adviser == null) {
                throw new ApiServer.Refusal("看车完成后才能评价顾问");
            }
            if (booking.level > 0) {
                throw new ApiServer.Refusal("您已评价过");
            }
            booking.level = level;
            booking.commented = Accounts.now().substring(0, 10);
        }
        return new JsonObject();
    }

    /** An adviser's page (userid is the adviser's id): rating, the star tips given, the ratings and the dealer's cars. */
    private Object adviserPage(ApiServer.Call call) throws ApiServer.Refusal {
        Adviser adviser = null;
        for (Adviser each : catalog.advisers) {
            adviser = each.sales_id.equals(call.get("userid")) ? each : adviser;
        }
        if (adviser == null) {
            throw new ApiServer.Refusal("客服不存在");
        }
        Map<String, Integer> tags = new LinkedHashMap<>();
        JsonArray appraisals = new JsonArray();
        double[] rating;
        synchronized (accounts) {
            rating = rating(adviser);
            for (Booking booking : bookings.values()) {
                if (booking.adviser == adviser && booking.level > 0) {
                    String tips = catalog.visit.stars.get(booking.level - 1);
                    tags.merge(tips, 1, Integer::sum);
                    appraisals.add(obj("nick_name", booking.user.name, "content", tips, "time", booking.commented));
                }
            }
        }
        JsonArray tagList = new JsonArray();
        for (Map.Entry<String, Integer> tag : tags.entrySet()) {
            tagList.add(obj("name", tag.getKey(), "frequency", String.valueOf(tag.getValue())));
        }
        JsonArray cars = new JsonArray();
        for (Catalog.Car car : catalog.cars) {
            if (car.dealerid.equals(adviser.dealerid)) {
                cars.add(MarketApi.listItem(call, car));
            }
        }
        return obj("nick_name", adviser.name, "enquiry_num", (int) rating[0], "score", String.format(Locale.ROOT, "%.1f", rating[1]),
                "tag", tagList, "enquiry", appraisals, "list", cars);
    }
}
