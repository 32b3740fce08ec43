// Stand-in for the marketplace API server's C2B sell-car side (the openapix root): the sell tab's
// material, open cities, region picker, plate prefix and car labels, the sell-car form's submit
// (a clue stored, with a valuation worked out from comparable cars in the catalogue), the
// inspection time slots and the appointment that books one, and the owner's list of cars for sale;
// the valuation form's answer, the cars owners have put up for sale, and the fast-sell phone line;
// the photos an owner gives a clue (uploaded here), kept and shown back on its photo page.
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the sell-car routes that register binds on an ApiServer, answering each call from the
 * shared Catalog and from the clue list in Accounts, which handlers walk while holding the
 * accounts lock. Submitting the form reuses the clue with the same mobile, model and type, or adds
 * a new one at the front. It then prices the car with value, which averages catalogue cars of the
 * same model, else series, else brand, adjusted for age and mileage. Booking keeps taken slots in
 * bookedSlots as cityid, date and timeid strings under that set's own lock, freeing a clue's old
 * slot before taking the new one.
 */
final class SellCarApi {

    private final ApiServer server;
    private final Accounts accounts;
    private final Catalog catalog;
    /** Booked inspection slots, "cityid date timeid". */
    private final Set<String> bookedSlots = new HashSet<>();

    private SellCarApi(ApiServer server) {
        this.server = server;
        this.accounts = server.accounts;
        this.catalog = server.catalog;
    }

    static void register(ApiServer server) {
        SellCarApi api = new SellCarApi(server);
        server.route("/api/v1.3.3/c2b_car/get_sale_home", api::saleHome);
        server.route("/c2b_car/is_open_city", api::isOpenCity);
        server.route("/c2b_car/get_city_latitude", api::cityLocation);
        server.route("/c2b_car/get_car_plate", api::plate);
        server.route("/api/v1.3.3/c2b_car/get_mcapi_car_mark_list", api::labels);
        server.route("/api/v1.3.3/c2b_car/get_mcapi_city_list", api::regions);
        server.route("/api/v1.3.3/c2b_car/collect_info", api::submit);
        server.route("/api/v1.3.2/c2b_car/get_appoint_time", api::appointTimes);
        server.route("/c2b_car/edit_appointment", api::appoint);
        server.route("/api/v1.3.2/c2b_car/sale_car_detail", api::saleProgress);
        server.route("/api/v1.3.3/c2b_car/sale_car_detail", api::saleProgress);
        server.route("/api/v1.3.2/c2b_car/get_clue_pics", api::cluePictures);
        server.route("/api/v1.3.2/c2b_car/edit_clue_pics", api::editCluePictures);
        server.route("/api/v1.3.3/c2b_car/get_mcapi_mysell_carlist", api::myCars);
        server.route("/customer/submit_c2b_plan", api::plan);
        server.route("/c2b_car/get_c2b_slide_data", api::slide);
        server.route("/evaluate_new/detail", api::evaluate);
        server.route("/car_c2b/get_c2b_tel", call -> obj("telno", api.catalog.c2b_tel));
    }

    /** "1" when the city takes cars for sale, "0" for the seed's cities closed to selling. */
    static String sells(Catalog catalog, String cityid) {
        return catalog.sellcar.closed_cities.contains(cityid) ? "0" : "1";
    }

    /** The seed's sub-cities of a city, each searched as its city; a city that has any opens into them. */
    static JsonArray subcities(Catalog catalog, Catalog.City city) {
        JsonArray list = new JsonArray();
        for (Map<String, String> sub : catalog.subcities) {
            if (city.cityid.equals(sub.get("parentid"))) {
                list.add(obj("cityid", sub.get("cityid"), "cityname", sub.get("cityname"), "showCityName", city.cityname + sub.get("cityname"),
                        "search_cityid", city.cityid, "ename", city.ename, "py", city.py, "parentid", city.cityid, "parentname", city.cityname, "provincename", city.provincename,
                        "latitude", city.latitude, "longitude", city.longitude, "isopen", "0", "is_show", "1", "is_sell_car", sells(catalog, city.cityid)));
            }
        }
        return list;
    }

    private static String masked(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private JsonObject clueItem(ApiServer.Call call, Accounts.Clue clue) {
        String image = clue.model == null ? "car_grey.png" : "car_silver.png";
        return obj("clue_id", clue.clueId, "carid", clue.clueId, "dataid", clue.clueId, "data_collect_id", clue.clueId,
                "carname", clue.carname, "img", call.picture(image), "cityname", clue.cityname, "sale_cityid", clue.cityid,
                "districtid", clue.districtid, "regist_date", clue.regist, "mileage", clue.mileage + "万公里",
                "desc", clue.appointDate == null ? "待预约上门评估" : "已预约" + clue.appointDate + " " + clue.appointTime + "上门评估",
                "main_desc", clue.carname, "show_time", clue.created, "flag", clue.type, "mode_type", "1",
                "is_show_appointment", clue.appointDate == null ? "1" : "0", "is_show", "1");
    }

    /**
     * The sell tab (page=sellcar): the signed-in owner's clues, the latest clues of all owners,
     * their count; page=condition: the condition groups and their choices the form offers.
     */
    private Object saleHome(ApiServer.Call call) {
        if ("condition".equals(call.get("page"))) {
            return catalog.car_conditions;
        }
        Accounts.User user = call.user();
        JsonArray mine = new JsonArray();
        JsonArray records = new JsonArray();
        int total;
        synchronized (accounts) {
            total = accounts.clues.size();
            for (Accounts.Clue clue : accounts.clues) {
                if (user != null && clue.mobile.equals(user.mobile)) {
                    mine.add(clueItem(call, clue));
                }
                if (records.size() < 5) {
                    records.add(obj("name", masked(clue.mobile), "deal_time", clue.created, "carname", clue.carname,
                            "cityname", clue.cityname, "regist_date", clue.regist, "mileage", clue.mileage + "万公里",
                            "img", call.picture("car_silver.png"), "compare_price", comparePrices(clue)));
                }
            }
        }
        JsonArray services = new JsonArray();
        String[][] steps = {{"填写车辆信息", "提交车型、上牌时间和里程"}, {"预约上门评估", "可预约未来" + catalog.sellcar.appoint_days + "天内的时段"},
                {"验车报价", "评估师上门检测约" + catalog.sellcar.inspection_minutes + "分钟"}, {"成交收款", "签约后过户收款"}};
        for (String[] step : steps) {
            services.add(obj("title", step[0], "desc", step[1], "img", call.picture("banner_blue.png"), "active", call.picture("banner_orange.png")));
        }
        JsonArray questions = new JsonArray();
        String[][] answers = {{"上门评估收费吗？", "评估师上门检测约" + catalog.sellcar.inspection_minutes + "分钟，不收取费用。"},
                {"可以预约哪些时间？", "可预约未来" + catalog.sellcar.appoint_days + "天内的时段。"}};
        for (int i = 0; i < answers.length; i++) {
            questions.add(obj("question", obj("num", "Q" + (i + 1), "desc", answers[i][0], "color", "#F85D00"), "answer", answers[i][1]));
        }
        Catalog.City city = catalog.city(call.get("cityid"));
        return obj("total", String.valueOf(total), "car_info", mine, "order_records", records, "service", services,
                "question", questions, "img", call.picture("banner_green.png"), "visiting_img", call.picture("banner_blue.png"),
                "is_visiting_city", city == null ? "0" : "1",
                "advantage", obj("price", obj("title", "估价有依据", "desc", "参考" + catalog.cars.size() + "辆在售车估价", "tips", "按车型、车龄、里程计算"),
                        "deal", obj("title", "成交快", "desc", total + "位车主已提交卖车", "img", call.picture("brand.png")),
                        "real", obj("title", "真实验车", "desc", "评估师上门验车", "img", call.picture("brand.png"))));
    }

    /** What the clue's car is worth in each city with comparable cars (its own city, the deal, first; up to four). */
    private JsonArray comparePrices(Accounts.Clue clue) {
        JsonArray prices = new JsonArray();
        if (clue.model == null) {
            return prices;
        }
        double age;
        double mileage;
        try {
            age = ageOf(clue.regist);
            mileage = Double.parseDouble(clue.mileage);
        } catch (ApiServer.Refusal | NumberFormatException e) {
            return prices;
        }
        List<Catalog.City> cities = new ArrayList<>(catalog.cities);
        cities.sort(Comparator.comparing((Catalog.City city) -> !city.cityid.equals(clue.cityid)));
        for (Catalog.City city : cities) {
            double price = value(clue.model, age, mileage, city.cityid);
            if (price > 0 && prices.size() < 4) {
                prices.add(obj("city", city.cityname, "price", wan(price) + "万", "deal", city.cityid.equals(clue.cityid) ? "1" : "0"));
            }
        }
        return prices;
    }

    private Object isOpenCity(ApiServer.Call call) {
        return obj("isopen", catalog.city(call.get("cityid")) == null ? "0" : sells(catalog, call.get("cityid")));
    }

    private Object cityLocation(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.City city = catalog.city(call.get("cityid"));
        if (city == null) {
            throw new ApiServer.Refusal("该城市暂未开通卖车服务");
        }
        return obj("latitude", city.latitude, "longitude", city.longitude);
    }

    private Object plate(ApiServer.Call call) throws ApiServer.Refusal {
        for (Catalog.City city : catalog.cities) {
            if (call.get("cityname").startsWith(city.cityname)) {
                return obj("city", city.plate.substring(0, 1), "plate", city.plate.substring(1));
            }
        }
        throw new ApiServer.Refusal("未找到该城市的车牌");
    }

    private Object labels(ApiServer.Call call) {
        JsonArray labels = new JsonArray();
        int value = 0;
        for (String label : catalog.sellcar.labels) {
            labels.add(obj("title", label, "value", String.valueOf(++value)));
        }
        return labels;
    }

    /** Provinces, their open cities and the cities' districts; the requested city_id is active. */
    private Object regions(ApiServer.Call call) {
        JsonArray provinces = new JsonArray();
        JsonObject last = null;
        for (Catalog.City city : catalog.cities) {
            boolean active = city.cityid.equals(call.get("city_id"));
            if (last == null || !last.get("code").getAsString().equals(city.provinceid)) {
                last = obj("name", city.provincename, "code", city.provinceid, "active", "0", "child", new JsonArray());
                provinces.add(last);
            }
            JsonArray districts = new JsonArray();
            for (Catalog.District district : city.districts) {
                districts.add(obj("id", district.districtid, "name", district.districtname, "code", district.districtid, "active", "0", "child", new JsonArray()));
            }
            last.getAsJsonArray("child").add(obj("name", city.cityname, "code", city.cityid, "cityid", city.cityid,
                    "active", active ? "1" : "0", "child", districts));
            if (active) {
                last.addProperty("active", "1");
            }
        }
        return provinces;
    }

    /** Years and months since a date such as "2019-06", "2019年06月" or "2019/6". */
    private static double ageOf(String date) throws ApiServer.Refusal {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})").matcher(date);
        if (!m.find()) {
            throw new ApiServer.Refusal("请选择上牌时间");
        }
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - Integer.parseInt(m.group(1))) * 12 + now.get(Calendar.MONTH) + 1 - Integer.parseInt(m.group(2));
        return Math.max(0, months) / 12.0;
    }

    /**
     * The owner's car valued from catalogue cars of the same model (else series, else brand): each
     * comparable price moved by 8% a year and 1.2% per 10,000 km of difference, then averaged.
     * Only cars listed in the given city count, unless cityid is null. Returns 0 when nothing
     * comparable is listed.
     */
    private double value(Catalog.Model model, double age, double mileage, String cityid) {
        double sum = 0;
        int count = 0;
        for (int level = 0; level < 3 && count == 0; level++) {
            for (Catalog.Car car : catalog.cars) {
                boolean same = level == 0 ? car.model == model
                        : level == 1 ? car.serie.serieid.equals(model.serieid)
                        : car.serie.brandid.equals(catalog.serie(model.serieid).brandid);
                if (same && (cityid == null || car.cityid.equals(cityid))) {
                    sum += car.price * Math.pow(0.92, age - car.ageYears()) * (1 - 0.012 * (mileage - car.mileage));
                    count++;
                }
            }
        }
        return count == 0 ? 0 : Math.max(0.1, sum / count);
    }

    private static String wan(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private Object submit(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Model model = catalog.model(call.get("modeid"));
        if (model == null) {
            throw new ApiServer.Refusal("请选择车型");
        }
        double age = ageOf(call.get("license_date"));
        double mileage = Catalog.number(call.need("mileage", "请输入行驶里程"), -1);
        if (mileage < 0 || mileage > 100) {
            throw new ApiServer.Refusal("请输入正确的行驶里程");
        }
        Catalog.City city = catalog.city(call.get("cityid"));
        if (city == null) {
            throw new ApiServer.Refusal("该城市暂未开通卖车服务");
        }
        String mobile = call.need("mobile", "请输入手机号");
        Accounts.User user = call.user();
        if (user != null && !mobile.matches("1\\d{10}")) {
            mobile = user.mobile;
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiServer.Refusal("请输入正确的手机号");
        }
        String type = call.get("type");
        String status = "0";
        Accounts.Clue clue = null;
        synchronized (accounts) {
            for (Accounts.Clue old : accounts.clues) {
                if (old.mobile.equals(mobile) && old.model == model && type.equals(old.type)) {
                    clue = old;
                    status = "1";
                }
            }
            if (clue == null) {
                clue = new Accounts.Clue();
                clue.clueId = accounts.nextId();
                clue.type = type;
                clue.mobile = mobile;
                clue.model = model;
                clue.modeid = model.modeid;
                clue.carname = call.get("carname").isEmpty() ? catalog.serie(model.serieid).seriename + " " + model.modename : call.get("carname");
                clue.cityid = city.cityid;
                clue.cityname = city.cityname;
                clue.districtid = call.get("districtid");
                clue.plate = call.get("license_locate");
                clue.labels = call.get("car_label");
                clue.created = Accounts.now();
                accounts.clues.add(0, clue);
            }
            clue.regist = call.get("license_date");
            clue.mileage = wan(mileage).replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        double estimate = value(model, age, mileage, null);
        if ("g".equals(type) && estimate == 0) {
            status = "3";
        }
        Accounts.User owner = accounts.byMobile(mobile);
        if (owner != null && "0".equals(status)) {
            accounts.notify(owner, "1", "卖车信息已提交", clue.carname + "的卖车信息已提交，请预约上门评估时间", "");
        }
        JsonObject priceInfo = new JsonObject();
        String[] grades = {"A", "B", "C", "D"};
        double[] factors = {1.05, 1.0, 0.93, 0.85};
        for (int i = 0; i < grades.length; i++) {
            priceInfo.addProperty(grades[i], wan(estimate * factors[i]));
            priceInfo.addProperty(grades[i] + "_min", wan(estimate * factors[i] * 0.97));
            priceInfo.addProperty(grades[i] + "_max", wan(estimate * factors[i] * 1.03));
        }
        JsonObject priceAve = obj("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), "current_price", wan(estimate),
                "one_year_after", wan(estimate * 0.92), "two_year_after", wan(estimate * 0.92 * 0.92),
                "three_year_after", wan(estimate * Math.pow(0.92, 3)));
        String[] descs = {"collision_desc", "appearance_desc", "other_desc"};
        String grade = "A";
        JsonObject answer = new JsonObject();
        for (int i = 0; i < descs.length; i++) {
            StringBuilder shown = new StringBuilder();
            for (String id : Catalog.csv(call.get(descs[i]))) {
                JsonObject choice = condition(id);
                if (choice != null) {
                    shown.append(shown.length() == 0 ? "" : "、").append(choice.get("title").getAsString());
                    grade = choice.get("grade").getAsString().compareTo(grade) > 0 ? choice.get("grade").getAsString() : grade;
                }
            }
            answer.addProperty(descs[i], call.get(descs[i]));
            answer.addProperty(descs[i] + "_show", shown.toString());
        }
        answer.addProperty("condition_back", grade);
        JsonObject clueAnswer = obj("clue_id", clue.clueId, "o_collect_info_id", clue.clueId, "cluetype", type, "suc_status", status,
                "cityid", city.cityid, "cityname", city.cityname, "mobile", mobile,
                "brandid", catalog.serie(model.serieid).brandid, "seriesid", model.serieid, "modeid", model.modeid,
                "carname", clue.carname, "license_date", clue.regist, "mileage", clue.mileage,
                "price_status", estimate == 0 ? 0 : 1, "price_info", priceInfo, "price_ave", priceAve,
                "img_url", call.picture("car_silver.png"));
        for (Map.Entry<String, JsonElement> entry : answer.entrySet()) {
            clueAnswer.add(entry.getKey(), entry.getValue());
        }
        return clueAnswer;
    }

    /** The form's condition choice with this id (with the grade it gives the car), or null. */
    private JsonObject condition(String id) {
        for (JsonElement group : catalog.car_conditions) {
            for (JsonElement choice : group.getAsJsonObject().getAsJsonArray("content")) {
                if (id.equals(choice.getAsJsonObject().get("id").getAsString())) {
                    return choice.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The cars owners have put up for sale here, newest first (the valuation page counts them). */
    private Object slide(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        synchronized (accounts) {
            for (Accounts.Clue clue : accounts.clues) {
                list.add(obj("carname", clue.carname, "cityname", clue.cityname, "name", masked(clue.mobile), "deal_time", clue.created));
            }
        }
        return obj("sale_car_list", list);
    }

    /**
     * The valuation form (modelid, regist_date, mileage, cityid): the car as entered, its value by
     * grade and in the coming years, and the latest owners' cars of its series; an empty answer
     * when nothing comparable is listed.
     */
    private Object evaluate(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Model model = catalog.model(call.get("modelid"));
        double mileage = Catalog.number(call.get("mileage"), -1);
        double value = model == null || mileage < 0 ? 0 : value(model, ageOf(call.get("regist_date")), mileage, null);
        if (value == 0) {
            return new JsonObject();
        }
        Catalog.City city = catalog.city(call.get("registe_cityid").isEmpty() ? call.get("cityid") : call.get("registe_cityid"));
        JsonArray recent = new JsonArray();
        synchronized (accounts) {
            for (Accounts.Clue clue : accounts.clues) {
                if (clue.model != null && clue.model.serieid.equals(model.serieid) && recent.size() < 5) {
                    recent.add(obj("carname", clue.carname, "cityname", clue.cityname, "nickname", masked(clue.mobile),
                            "deal_time", clue.created, "registe_date", clue.regist, "mileage", clue.mileage + "万公里", "carimg", call.picture("car_silver.png")));
                }
            }
        }
        return obj("user_input", obj("carname", catalog.serie(model.serieid).seriename + " " + model.modename, "mileage", call.get("mileage"),
                        "regist_date", call.get("regist_date"), "registe_cityid", city == null ? "" : city.cityid,
                        "registe_cityname", city == null ? "" : city.cityname, "cityid", call.get("cityid"), "modeid", model.modeid,
                        "seriesid", model.serieid, "brandid", catalog.serie(model.serieid).brandid, "retail_price", wan(model.guide_price),
                        "is_c2b_city", catalog.city(call.get("cityid")) == null ? 0 : 1),
                "price", obj("A", wan(value * 1.05), "B", wan(value), "C", wan(value * 0.93), "D", wan(value * 0.85)),
                "hangqing", obj("current_year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), "current_price", wan(value),
                        "one_year_after", wan(value * 0.92), "two_year_after", wan(value * 0.92 * 0.92), "three_year_after", wan(value * Math.pow(0.92, 3))),
                "recent_cj_record", recent);
    }

    private String slotKey(String cityid, String date, int timeid) {
        return cityid + " " + date + " " + timeid;
    }

    /** The dates that inspections can be booked on: the next appoint_days days. */
    private List<String> bookableDates() {
        List<String> dates = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        for (int d = 0; d < catalog.sellcar.appoint_days; d++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            dates.add(format.format(day.getTime()));
        }
        return dates;
    }

    /** The next days' inspection slots in the city; a slot someone booked is full (status 0). */
    private Object appointTimes(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.City city = catalog.city(call.get("cityid"));
        if (city == null) {
            throw new ApiServer.Refusal("该城市暂未开通上门评估");
        }
        JsonArray days = new JsonArray();
        synchronized (bookedSlots) {
            for (String date : bookableDates()) {
                JsonArray times = new JsonArray();
                for (int t = 0; t < catalog.sellcar.appoint_hours.size(); t++) {
                    times.add(obj("timeid", t + 1, "time_range", catalog.sellcar.appoint_hours.get(t),
                            "appointment_status", bookedSlots.contains(slotKey(city.cityid, date, t + 1)) ? 0 : 1));
                }
                days.add(obj("date", date, "time", times));
            }
        }
        return obj("reserve_notice", "评估师将在预约时段上门，检测约" + catalog.sellcar.inspection_minutes + "分钟", "work_date", days);
    }

    /** The owner's progress page for one clue (the new page and the A-plan page): the car, and the home inspection as to be booked or booked. */
    private Object saleProgress(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        synchronized (accounts) {
            for (Accounts.Clue clue : accounts.clues) {
                if (!clue.clueId.equals(call.get("clueid")) || !clue.mobile.equals(user.mobile)) {
                    continue;
                }
                boolean booked = clue.appointDate != null;
                return obj("car", obj("clueid", clue.clueId, "dataid", clue.clueId, "collect_id", clue.clueId, "data_collect_id", clue.clueId,
                                "carname", clue.carname, "pic", call.picture(clue.model == null ? "car_grey.png" : "car_silver.png"),
                                "license_date", clue.regist, "license_address", clue.plate, "mileage", clue.mileage + "万公里",
                                "cityid", clue.cityid, "cityname", clue.cityname, "pic_status", clue.pictures.isEmpty() ? "0" : "1"),
                        "appoint", obj("title", booked ? "已预约上门评估" : "待预约上门评估",
                                "tip", booked ? clue.appointDate + " " + clue.appointTime + " " + clue.appointPlace : "",
                                "node_tip", "评估师上门检测约" + catalog.sellcar.inspection_minutes + "分钟", "btn_tip", "预约上门评估",
                                "is_show_btn", booked ? "0" : "1", "status", booked ? 1 : 0, "flow_status", booked ? 3 : 2));
            }
        }
        throw new ApiServer.Refusal("卖车信息不存在");
    }

    /** The signed-in owner's clue that the request names (clueid); call it holding accounts. */
    private Accounts.Clue ownClue(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        for (Accounts.Clue clue : accounts.clues) {
            if (clue.clueId.equals(call.get("clueid")) && clue.mobile.equals(user.mobile)) {
                return clue;
            }
        }
        throw new ApiServer.Refusal("卖车信息不存在");
    }

    /** The clue's photo page: the photos kept (status 2), changeable while the car is for sale (sale_status 1). */
    private Object cluePictures(ApiServer.Call call) throws ApiServer.Refusal {
        synchronized (accounts) {
            Accounts.Clue clue = ownClue(call);
            JsonArray images = new JsonArray();
            for (String url : clue.pictures) {
                images.add(obj("img_url", url, "status", "2"));
            }
            return obj("dataid", clue.clueId, "data_collect_id", clue.clueId, "sale_status", 1, "image", images);
        }
    }

    /** Replaces the clue's photos with the page's list (img: URLs of pictures uploaded here, at most 9). */
    private Object editCluePictures(ApiServer.Call call) throws ApiServer.Refusal {
        List<String> urls = Catalog.csv(call.get("img"));
        if (urls.size() > 9) {
            throw new ApiServer.Refusal("最多上传9张照片");
        }
        for (String url : urls) {
            if (!server.uploaded(url)) {
                throw new ApiServer.Refusal("照片未上传成功，请重新上传");
            }
        }
        synchronized (accounts) {
            Accounts.Clue clue = ownClue(call);
            clue.pictures.clear();
            clue.pictures.addAll(urls);
        }
        return obj("edit_suc", 1);
    }

    private Object appoint(ApiServer.Call call) throws ApiServer.Refusal {
        String clueId = call.need("collect_id", "卖车信息不存在");
        String date = call.need("appoint_date", "请选择上门日期");
        String range = call.need("appoint_time_range", "请选择上门时段");
        String address = call.need("address", "请填写上门地址");
        if (!bookableDates().contains(date)) {
            throw new ApiServer.Refusal("请选择未来" + catalog.sellcar.appoint_days + "天内的日期");
        }
        int timeid = catalog.sellcar.appoint_hours.indexOf(range) + 1;
        if (timeid == 0) {
            throw new ApiServer.Refusal("请选择上门时段");
        }
        Accounts.Clue clue = null;
        synchronized (accounts) {
            for (Accounts.Clue each : accounts.clues) {
                if (each.clueId.equals(clueId)) {
                    clue = each;
                }
            }
        }
        if (clue == null) {
            throw new ApiServer.Refusal("卖车信息不存在");
        }
        synchronized (bookedSlots) {
            if (clue.appointDate != null) {
                bookedSlots.remove(slotKey(clue.cityid, clue.appointDate, catalog.sellcar.appoint_hours.indexOf(clue.appointTime) + 1));
            }
            if (!bookedSlots.add(slotKey(clue.cityid, date, timeid))) {
                throw new ApiServer.Refusal("该时段已约满，请选择其他时段");
            }
        }
        clue.appointDate = date;
        clue.appointTime = range;
        clue.appointAddress = address;
        clue.appointPlace = call.get("appointment_location_name").isEmpty() ? address : call.get("appointment_location_name");
        Accounts.User owner = accounts.byMobile(clue.mobile);
        if (owner != null) {
            accounts.notify(owner, "1", "上门评估预约成功", "评估师将于" + date + " " + range + "到" + clue.appointPlace + "为" + clue.carname + "评估", "");
        }
        return obj("appointment_location_name", clue.appointPlace, "address", address, "appointment_date", date,
                "appointment_time", range, "c2b_work_time", catalog.sellcar.appoint_hours.get(0).substring(0, 5) + "-"
                        + catalog.sellcar.appoint_hours.get(catalog.sellcar.appoint_hours.size() - 1).substring(6));
    }

    /** The sell plan the owner picks after booking: kept on the owner's latest clue. */
    private Object plan(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        String plan = call.need("plan", "请选择卖车方案");
        synchronized (accounts) {
            for (Accounts.Clue clue : accounts.clues) {
                if (clue.mobile.equals(user.mobile)) {
                    clue.plan = plan;
                    return obj("clue_id", clue.clueId, "plan", plan);
                }
            }
        }
        throw new ApiServer.Refusal("请先提交卖车信息");
    }

    private Object myCars(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        JsonArray list = new JsonArray();
        synchronized (accounts) {
            for (Accounts.Clue clue : accounts.clues) {
                if (clue.mobile.equals(user.mobile)) {
                    list.add(clueItem(call, clue));
                }
            }
        }
        return obj("salelist", list);
    }
}
