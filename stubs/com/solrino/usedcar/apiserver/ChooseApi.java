// Stand-in for the marketplace API server's help in choosing a car: the smart picker's options and
// the series it recommends for them, wishes (kept, answered with the cars on sale that meet them),
// each user's subscriptions (the seed's saved searches, with the cars listed since the user last
// looked; deleting one is remembered) and the car videos with their recommended cars.
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ChooseApi {

    /** The picker's focus choices, each ranking cars by one of their facts (higher is better). */
    private static final String[][] FOCUS = {{"1", "油耗"}, {"2", "空间"}, {"3", "保值"}, {"4", "动力"}, {"5", "车龄"}};

    private final ApiServer server;
    private final Catalog catalog;
    /** Every wish made: the request's mobile, series, budget, ages and city. */
    final List<Map<String, String>> wishes = new ArrayList<>();
    /** Per user: when each subscription was last looked at, and the ones deleted. */
    private final Map<String, Map<String, String>> looked = new HashMap<>();
    private final Map<String, Set<String>> deleted = new HashMap<>();

    private ChooseApi(ApiServer server) {
        this.server = server;
        this.catalog = server.catalog;
    }

    static void register(ApiServer server) {
        ChooseApi api = new ChooseApi(server);
        server.route("/car_search/get_condition_config", api::pickerOptions);
        server.route("/car_search/intelligent", api::recommendSeries);
        server.route("/getcaptcha/wish_order", api::wish);
        server.route("/user_center/sub_list", api::subscriptions);
        server.route("/user_center/sub_del", api::deleteSubscription);
        server.route("/talk_car/video_list", api::videos);
        server.route("/talk_car/recommend_car", api::videoCars);
    }

    // ---- smart picker ----

    private Object pickerOptions(ApiServer.Call call) {
        JsonArray models = new JsonArray();
        for (Catalog.Category category : catalog.categories) {
            models.add(obj("model_id", category.category, "model_name", category.name, "img_url", call.picture("brand.png")));
        }
        JsonArray focus = new JsonArray();
        for (String[] item : FOCUS) {
            focus.add(obj("focus_id", item[0], "focus_name", item[1], "img_url", call.picture("brand.png")));
        }
        return obj("model", models, "focus", focus);
    }

    private static double liters(String displacement) {
        return Catalog.number(displacement.replaceAll("[^0-9.]", ""), 0);
    }

    private static double score(String focus, Catalog.Car car) {
        switch (focus) {
            case "1":
                return -liters(car.model.displacement);
            case "2":
                return "3".equals(car.serie.category) ? 2 : "1".equals(car.serie.category) ? 1 : 0;
            case "3":
                return CompareApi.yearlyRate(car);
            case "4":
                return liters(car.model.displacement) + (car.model.displacement.endsWith("T") ? 0.5 : 0);
            default:
                return -car.ageYears();
        }
    }

    /**
     * The series with cars of the chosen body types (model_id) in the price range (price_min,
     * price_max in 10,000 yuan; 0 or the bar's end 50 is open), ranked by the focus choices in the
     * order picked (focus_id), each by its cars' mean score.
     */
    private Object recommendSeries(ApiServer.Call call) {
        Map<String, String> where = new HashMap<>();
        where.put("category", call.get("model_id"));
        where.put("pricemin", call.get("price_min"));
        where.put("pricemax", Catalog.number(call.get("price_max"), 0) >= 50 ? "" : call.get("price_max"));
        final Map<Catalog.Serie, List<Catalog.Car>> bySerie = new HashMap<>();
        for (Catalog.Car car : catalog.search(where)) {
            bySerie.computeIfAbsent(car.serie, key -> new ArrayList<>()).add(car);
        }
        Comparator<Catalog.Serie> order = Comparator.comparing((Catalog.Serie serie) -> 0);
        for (final String focus : Catalog.csv(call.get("focus_id"))) {
            order = order.thenComparingDouble(serie -> {
                double sum = 0;
                for (Catalog.Car car : bySerie.get(serie)) {
                    sum -= score(focus, car);
                }
                return sum / bySerie.get(serie).size();
            });
        }
        List<Catalog.Serie> series = new ArrayList<>(bySerie.keySet());
        series.sort(order.thenComparing(serie -> -bySerie.get(serie).size()).thenComparing(serie -> serie.serieid));
        JsonArray list = new JsonArray();
        for (Catalog.Serie serie : series) {
            List<Catalog.Car> cars = bySerie.get(serie);
            list.add(obj("brand_id", serie.brandid, "series_id", serie.serieid, "series_name", serie.seriename,
                    "img_url", call.picture(cars.get(0).image()), "price", MarketApi.priceRange(cars), "car_num", String.valueOf(cars.size())));
        }
        return obj("num_founds", list.size(), "list", list);
    }

    // ---- wishes ----

    /** Keeps the wish (mobile, series, budget, car age, city) and answers with the cars on sale that meet it. */
    private Object wish(ApiServer.Call call) throws ApiServer.Refusal {
        if (!call.get("mobile").matches("1\\d{10}")) {
            throw new ApiServer.Refusal("请输入正确的手机号");
        }
        Map<String, String> wish = new HashMap<>();
        wish.put("mobile", call.get("mobile"));
        wish.put("serieid", call.get("seriesid"));
        wish.put("pricemax", call.get("pricemax").isEmpty() ? call.get("price") : call.get("pricemax"));
        wish.put("agemin", call.get("agemin"));
        wish.put("agemax", call.get("agemax"));
        wish.put("search_cityid", call.get("search_cityid").isEmpty() ? call.get("srch_cityid") : call.get("search_cityid"));
        synchronized (wishes) {
            wishes.add(wish);
        }
        JsonArray list = new JsonArray();
        for (Catalog.Car car : catalog.search(wish)) {
            list.add(MarketApi.listItem(call, car));
        }
        return obj("zhigou", list.size() == 0 ? 0 : 1, "list", list);
    }

    // ---- subscriptions ----

    /**
     * The user's subscriptions: the seed's saved searches not deleted, each with the cars listed
     * since it was last looked at (its own date before that). A subid marks that one looked at now.
     */
    private Object subscriptions(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        JsonArray list = new JsonArray();
        synchronized (looked) {
            Map<String, String> since = looked.computeIfAbsent(user.userid, key -> new HashMap<>());
            if (!call.get("subid").isEmpty()) {
                since.put(call.get("subid"), Accounts.now());
            }
            for (Catalog.Subscription subscription : catalog.subscriptions) {
                if (deleted.getOrDefault(user.userid, new HashSet<>()).contains(subscription.subid)) {
                    continue;
                }
                String from = since.getOrDefault(subscription.subid, subscription.since);
                JsonArray cars = new JsonArray();
                int fresh = 0;
                for (Catalog.Car car : catalog.search(subscription.query)) {
                    if (car.listed.compareTo(from) > 0 && fresh++ < 3) {
                        cars.add(MarketApi.listItem(call, car));
                    }
                }
                JsonObject query = server.gson.toJsonTree(subscription.query).getAsJsonObject();
                Catalog.Brand brand = catalog.brand(subscription.query.get("brandid"));
                query.addProperty("brandname", brand == null ? "不限品牌" : brand.brandname);
                list.add(obj("sub_id", subscription.subid, "increment_car", String.valueOf(fresh), "is_read", fresh == 0 ? "1" : "0",
                        "brandname", brand == null ? "" : brand.brandname, "query_data", query, "list", cars));
            }
        }
        return obj("list", list);
    }

    private Object deleteSubscription(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        String subid = call.need("subid", "订阅不存在");
        synchronized (looked) {
            for (Catalog.Subscription subscription : catalog.subscriptions) {
                if (subscription.subid.equals(subid) && deleted.computeIfAbsent(user.userid, key -> new HashSet<>()).add(subid)) {
                    return new JsonObject();
                }
            }
        }
        throw new ApiServer.Refusal("订阅不存在");
    }

    // ---- videos ----

    /** The videos whose car matches the link's filters (serieid, brandid, ...), ten a page from offset. */
    private Object videos(ApiServer.Call call) {
        List<Catalog.Car> matching = catalog.search(call.params);
        JsonArray list = new JsonArray();
        int skip = Math.max(0, call.getInt("offset", 0));
        for (Catalog.Video video : catalog.videos) {
            Catalog.Car car = catalog.car(video.carid);
            if (matching.contains(car) && skip-- <= 0 && list.size() < 10) {
                JsonArray cars = new JsonArray();
                cars.add(MarketApi.listItem(call, car));
                list.add(obj("type", 0, "title", video.title, "video_img", call.picture(car.image()),
                        "video_url", server.baseUrl + "/video/" + car.carid + ".mp4", "recommend_car", cars));
            }
        }
        return obj("list", list);
    }

    private Object videoCars(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = catalog.car(call.get("carid"));
        if (car == null) {
            throw new ApiServer.Refusal("车源不存在或已下架");
        }
        JsonArray list = new JsonArray();
        for (Catalog.Car other : MarketApi.similar(catalog, car)) {
            list.add(MarketApi.listItem(call, other));
        }
        return obj("list", list);
    }
}
