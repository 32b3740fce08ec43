// Stand-in for the marketplace API server's buy-car side: cities, brands, series and models, the
// home feed, the car market (search, filter, sort, page, filter bubbles, suggestions, filter
// conditions) and one car's details (its chat, ask-price and purchase-service buttons from whether it
// is on sale and its city has the IM desk; the purchase services' texts), check report (with the car's
// video), gallery and similar cars, all computed from the catalogue and the request's parameters.
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class MarketApi {

    static final int PAGE_SIZE = 20;

    /** Price bands in units of 10,000 yuan, age bands in years, mileage bands in 10,000 km. */
    private static final double[][] PRICE_BANDS = {{0, 5}, {5, 10}, {10, 15}, {15, 20}, {20, 30}, {30, 0}};
    private static final double[][] AGE_BANDS = {{0, 1}, {0, 3}, {0, 5}, {5, 0}};
    private static final double[][] MILEAGE_BANDS = {{0, 1}, {0, 3}, {0, 6}, {6, 0}};

    private final ApiServer server;
    private final Catalog catalog;

    private MarketApi(ApiServer server) {
        this.server = server;
        this.catalog = server.catalog;
    }

    static void register(ApiServer server) {
        MarketApi api = new MarketApi(server);
        server.route("/city/lists", api::cityLists);
        server.route("/c2b_car/get_city_list", api::citiesByLetter);
        server.route("/city/search", api::citySearch);
        server.route("/city/get_districts", api::districts);
        server.route("/home/total", api::carTotal);
        server.route("/brand/view", api::brandsByLetter);
        server.route("/brand/hot", api::hotBrands);
        server.route("/list/condition/get_brand", api::conditionBrands);
        server.route("/serie/view", api::series);
        server.route("/list/condition/get_series_for_brand", api::series);
        server.route("/car_search/series_selector_list", api::seriesCatalog);
        server.route("/car_search/series_gen_list", api::generations);
        server.route("/home/config", api::homeConfig);
        server.route("/home/brand_c109", api::hotSearch);
        server.route("/search/config", api::searchConfig);
        server.route("/homes/citymap/info", api::cityTip);
        server.route("/car_search/search", api::search);
        server.route("/car_search/qipao", api::bubbles);
        server.route("/search/tip", api::searchTips);
        server.route("/list/condition/get_condition", api::conditions);
        server.route("/detail/car/view", api::carDetail);
        server.route("/detail/service_data/popup_text_c1010", api::serviceTexts);
        server.route("/detail/detection/chake", api::checkReport);
        server.route("/detail/pic/lists", api::gallery);
        server.route("/vehicle_list/similar_recommend", api::similarCars);
        server.route("/info/get_ids_detail", api::carsByIds);
        server.route("/serie/similar_series", api::similarSeries);
        server.route("/search/recommend", api::hotWords);
        server.route("/car_detail_new/get_price_data", api::carPrice);
    }

    // ---- cities ----

    private JsonObject cityView(Catalog.City city) {
        return obj("cityid", city.cityid, "cityname", city.cityname, "showCityName", city.cityname,
                "search_cityid", city.cityid, "ename", city.ename, "py", city.py,
                "provinceid", city.provinceid, "provincename", city.provincename,
                "latitude", city.latitude, "longitude", city.longitude,
                "is_hot_city", city.hot == 1 ? "1" : "0", "isopen", SellCarApi.subcities(catalog, city).size() == 0 ? "0" : "1", "subcity", SellCarApi.subcities(catalog, city), "is_show", "1", "is_sell_car", SellCarApi.sells(catalog, city.cityid),
                "shed_num", String.valueOf(carsIn(city.cityid)), "areaid", "0", "districtid", "", "districtname", "");
    }

    /** A city of the sell list: the sell form takes the city itself, so it opens into no sub-cities (those are the buy list's). */
    private JsonObject sellCityView(Catalog.City city) {
        JsonObject view = cityView(city);
        view.addProperty("isopen", "0");
        view.remove("subcity");
        return view;
    }

    private int carsIn(String cityid) {
        int count = 0;
        for (Catalog.Car car : catalog.cars) {
            if (car.cityid.equals(cityid)) {
                count++;
            }
        }
        return count;
    }

    private List<Catalog.City> citiesByPinyin() {
        List<Catalog.City> cities = new ArrayList<>(catalog.cities);
        cities.sort(Comparator.comparing((Catalog.City city) -> city.ename));
        return cities;
    }

    private Object cityLists(ApiServer.Call call) {
        JsonArray hot = new JsonArray();
        JsonArray all = new JsonArray();
        JsonArray provinces = new JsonArray();
        Set<String> seen = new java.util.HashSet<>();
        for (Catalog.City city : citiesByPinyin()) {
            all.add(cityView(city));
            if (city.hot == 1) {
                hot.add(cityView(city));
            }
            if (seen.add(city.provinceid)) {
                provinces.add(obj("provinceid", city.provinceid, "provincename", city.provincename));
            }
        }
        return obj("hot_city", hot, "city_list", all, "province_list", provinces);
    }

    /** The sell list: cities grouped under their pinyin initial, hot cities first under "热门". */
    private Object citiesByLetter(ApiServer.Call call) {
        Map<String, JsonArray> groups = new TreeMap<>();
        JsonArray hot = new JsonArray();
        for (Catalog.City city : citiesByPinyin()) {
            groups.computeIfAbsent(city.py, key -> new JsonArray()).add(sellCityView(city));
            if (city.hot == 1) {
                hot.add(sellCityView(city));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("热门", hot);
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            answer.add(group.getKey(), group.getValue());
        }
        return answer;
    }

    private Object citySearch(ApiServer.Call call) {
        String word = call.get("searchstr").toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        if (!word.isEmpty()) {
            for (Catalog.City city : citiesByPinyin()) {
                if (city.cityname.contains(word) || city.ename.startsWith(word) || city.provincename.contains(word)) {
                    found.add(cityView(city));
                }
            }
        }
        return obj("offset", String.valueOf(found.size()), "lists", found);
    }

    private Object districts(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.City city = catalog.city(call.get("cityid"));
        if (city == null) {
            throw new ApiServer.Refusal("城市不存在");
        }
        JsonArray list = new JsonArray();
        for (Catalog.District district : city.districts) {
            JsonObject view = cityView(city);
            int count = 0;
            for (Catalog.Car car : catalog.cars) {
                if (car.districtid.equals(district.districtid)) {
                    count++;
                }
            }
            view.addProperty("districtid", district.districtid);
            view.addProperty("districtname", district.districtname);
            view.addProperty("showCityName", city.cityname + district.districtname);
            view.addProperty("shed_num", String.valueOf(count));
            list.add(view);
        }
        return obj("offset", String.valueOf(list.size()), "lists", list);
    }

    private Object carTotal(ApiServer.Call call) {
        int total = 0;
        for (Catalog.Car car : catalog.cars) {
            if (car.cityid.equals(call.get("cityid")) && (call.get("districtid").isEmpty() || car.districtid.equals(call.get("districtid")))) {
                total++;
            }
        }
        return obj("cartotal", total, "cartext", "共" + total + "辆在售车源");
    }

    // ---- brands, series, models ----

    private JsonObject brandView(ApiServer.Call call, Catalog.Brand brand) {
        return obj("brandid", brand.brandid, "brandname", brand.brandname, "brandename", brand.initial,
                "brandimg", call.picture("brand.png"));
    }

    /** Brands under their initials, the hot ones first under "★". */
    private JsonObject brandGroups(ApiServer.Call call) {
        Map<String, JsonArray> groups = new TreeMap<>();
        JsonArray hot = new JsonArray();
        for (Catalog.Brand brand : catalog.brands) {
            groups.computeIfAbsent(brand.initial, key -> new JsonArray()).add(brandView(call, brand));
            if (brand.hot == 1) {
                hot.add(brandView(call, brand));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("★", hot);
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            answer.add(group.getKey(), group.getValue());
        }
        return answer;
    }

    private Object brandsByLetter(ApiServer.Call call) {
        return brandGroups(call);
    }

    /** The brands with the most cars in the searched cities, most first. */
    private Object hotBrands(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        for (Catalog.Brand brand : brandsByStock(call.params, 10)) {
            list.add(brandView(call, brand));
        }
        return list;
    }

    private List<Catalog.Brand> brandsByStock(Map<String, String> params, int limit) {
        Map<String, String> where = new HashMap<>();
        where.put("search_cityid", params.get("search_cityid"));
        where.put("provinceid", params.get("provinceid"));
        final Map<String, Integer> stock = new HashMap<>();
        for (Catalog.Car car : catalog.search(where)) {
            stock.merge(car.brand.brandid, 1, Integer::sum);
        }
        List<Catalog.Brand> brands = new ArrayList<>();
        for (Catalog.Brand brand : catalog.brands) {
            if (stock.containsKey(brand.brandid)) {
                brands.add(brand);
            }
        }
        brands.sort(Comparator.comparing((Catalog.Brand brand) -> -stock.get(brand.brandid)).thenComparing(brand -> brand.brandid));
        return brands.subList(0, Math.min(limit, brands.size()));
    }

    private Object conditionBrands(ApiServer.Call call) {
        JsonArray hot = new JsonArray();
        for (Catalog.Brand brand : brandsByStock(call.params, 10)) {
            hot.add(brandView(call, brand));
        }
        JsonObject groups = brandGroups(call);
        groups.remove("★");
        return obj("hot_brand", hot, "brand_list", groups);
    }

    private JsonObject serieView(Catalog.Serie serie, Map<String, String> params) {
        Map<String, String> where = new HashMap<>();
        where.put("search_cityid", params.get("search_cityid"));
        where.put("serieid", serie.serieid);
        JsonArray years = new JsonArray();
        Map<String, JsonArray> byYear = new TreeMap<>(Comparator.reverseOrder());
        for (Catalog.Model model : catalog.modelsOf(serie.serieid)) {
            byYear.computeIfAbsent(String.valueOf(model.year), key -> new JsonArray()).add(obj("modelid", model.modeid,
                    "modelname", model.modename, "gearbox", model.gearbox, "displacement", model.displacement, "year", model.year));
        }
        for (Map.Entry<String, JsonArray> year : byYear.entrySet()) {
            years.add(obj("year", year.getKey(), "modellist", year.getValue()));
        }
        return obj("serieid", serie.serieid, "scid", serie.serieid, "seriename", serie.seriename, "series_type", serie.category,
                "counter", String.valueOf(catalog.search(where).size()), "model", years);
    }

    /**
     * A brand's series: grouped under the brand's name for /serie/view, flat in "serielist" for the
     * market's and advanced filter's pickers (the apis root and get_series_for_brand).
     */
    private Object series(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Brand brand = catalog.brand(call.get("brandid"));
        if (brand == null) {
            throw new ApiServer.Refusal("品牌不存在");
        }
        JsonArray list = new JsonArray();
        for (Catalog.Serie serie : catalog.seriesOf(brand.brandid)) {
            list.add(serieView(serie, call.params));
        }
        JsonArray groups = new JsonArray();
        groups.add(obj("makename", brand.brandname, "serielist", list));
        return obj("serie", groups, "serielist", list);
    }

    static String priceRange(List<Catalog.Car> cars) {
        double low = Double.MAX_VALUE;
        double high = 0;
        for (Catalog.Car car : cars) {
            low = Math.min(low, car.price);
            high = Math.max(high, car.price);
        }
        return low == high ? Catalog.money(low) : String.format(Locale.ROOT, "%.2f-%.2f万", low, high);
    }

    /**
     * The series that have cars matching the request's filters (brand, price, body type, city),
     * each with its count and price range, plus body-type tabs with their counts.
     */
    private Object seriesCatalog(ApiServer.Call call) {
        Map<String, String> where = filters(call.params);
        where.remove("serieid");
        List<Catalog.Car> found = catalog.search(where);
        JsonArray list = new JsonArray();
        for (Catalog.Serie serie : catalog.series) {
            List<Catalog.Car> cars = new ArrayList<>();
            double guide = 0;
            for (Catalog.Car car : found) {
                if (car.serie == serie) {
                    cars.add(car);
                    guide = Math.max(guide, car.model.guide_price);
                }
            }
            if (!cars.isEmpty()) {
                Catalog.Brand brand = catalog.brand(serie.brandid);
                list.add(obj("serieid", serie.serieid, "tpg_serieid", serie.serieid, "seriename", serie.seriename,
                        "brandname", brand.brandname, "series_type", catalog.categoryName(serie.category), "nums", cars.size(),
                        "price", priceRange(cars), "guide_price", "新车指导价" + Catalog.money(guide),
                        "img_url", call.picture(cars.get(0).image()), "brand_mode_info", brand.brandname + " " + serie.seriename));
            }
        }
        JsonArray tabs = new JsonArray();
        for (Catalog.Category category : catalog.categories) {
            Map<String, String> byType = new HashMap<>(where);
            byType.put("category", category.category);
            tabs.add(obj("name", category.name, "type", "category", "val", category.category, "num", catalog.search(byType).size()));
        }
        return obj("list", list, "mode_list", tabs, "total_series", list.size(), "total_cars", found.size());
    }

    /** One series' model years on sale ("generations"), each with its cars' count and prices. */
    private Object generations(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Serie serie = catalog.serie(call.get("serieid"));
        if (serie == null) {
            throw new ApiServer.Refusal("车系不存在");
        }
        Map<String, String> where = filters(call.params);
        Map<Integer, List<Catalog.Car>> byYear = new TreeMap<>(Comparator.reverseOrder());
        int total = 0;
        for (Catalog.Car car : catalog.search(where)) {
            byYear.computeIfAbsent(car.model.year, key -> new ArrayList<>()).add(car);
            total++;
        }
        Catalog.Brand brand = catalog.brand(serie.brandid);
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, List<Catalog.Car>> year : byYear.entrySet()) {
            List<Catalog.Car> cars = year.getValue();
            list.add(obj("brandid", brand.brandid, "brandname", brand.brandname, "serieid", serie.serieid, "seriename", serie.seriename,
                    "generation", String.valueOf(year.getKey()), "gen_info", year.getKey() + "款", "year_info", "",
                    "price_info", priceRange(cars), "car_nums", cars.size(), "pic_url", call.picture(cars.get(0).image()),
                    "crumb", serie.seriename + " " + year.getKey() + "款"));
        }
        return obj("title", serie.seriename, "car_nums", total, "gen_nums", list.size(), "list", list);
    }

    // ---- home feed ----

    /** The seed's banners whose filter finds cars in the searched cities, with that count. */
    private Object homeConfig(ApiServer.Call call) {
        JsonArray banners = new JsonArray();
        int booth = 0;
        for (Catalog.Banner banner : catalog.banners) {
            booth++;
            Map<String, String> where = new HashMap<>(banner.param);
            where.put("search_cityid", call.get("search_cityid").isEmpty() ? call.get("cityid") : call.get("search_cityid"));
            int found = catalog.search(where).size();
            if (found == 0) {
                continue;
            }
            String title = banner.title + " · " + found + "辆";
            JsonObject param = obj("title", banner.title, "param", server.gson.toJsonTree(banner.param));
            banners.add(obj("img_url", call.picture(banner.img), "background_color", "#FFFFFF", "is_need_jump", 2,
                    "param", param.toString(), "title", title, "pot", obj("title", banner.title, "boothid", String.valueOf(booth))));
        }
        return obj("banner_list", banners);
    }

    private static String band(double[] band, String unit) {
        if (band[1] == 0) {
            return (int) band[0] + unit + "以上";
        }
        return band[0] == 0 ? (int) band[1] + unit + "以内" : (int) band[0] + "-" + (int) band[1] + unit;
    }

    /** Hot brands (type 2: opens the market with the brand) and the price bands that hold cars in the user's city; "更多品牌" (type 1) opens the brand list. */
    private Object hotSearch(ApiServer.Call call) {
        Map<String, String> params = new HashMap<>(call.params);
        if (call.get("search_cityid").isEmpty()) {
            params.put("search_cityid", call.get("cityid"));
        }
        JsonArray brands = new JsonArray();
        for (Catalog.Brand brand : brandsByStock(params, 9)) {
            brands.add(obj("brandid", brand.brandid, "brandname", brand.brandname, "brandimg", call.picture("brand.png"), "type", 2));
        }
        JsonArray prices = new JsonArray();
        for (double[] band : PRICE_BANDS) {
            Map<String, String> where = new HashMap<>();
            where.put("search_cityid", params.get("search_cityid"));
            where.put("pricemin", String.valueOf((int) band[0]));
            where.put("pricemax", String.valueOf((int) band[1]));
            if (!catalog.search(where).isEmpty()) {
                prices.add(obj("title", band(band, "万"), "pricemin", String.valueOf((int) band[0]), "pricemax", String.valueOf((int) band[1])));
            }
        }
        return obj("common", obj("brand_list", brands, "price_list", prices,
                "brand_more", obj("brandname", "更多品牌", "brandimg", call.picture("brand.png"), "type", 1)));
    }

    private JsonArray bands(double[][] bands, String unit) {
        JsonArray list = new JsonArray();
        list.add(obj("name", "不限", "min", "0", "max", "0"));
        for (double[] band : bands) {
            list.add(obj("name", band(band, unit), "min", String.valueOf((int) band[0]), "max", String.valueOf((int) band[1])));
        }
        return list;
    }

    /** The quick-filter bands and the sort choices the market's search understands. */
    private Object searchConfig(ApiServer.Call call) {
        JsonArray sorts = new JsonArray();
        String[][] sortChoices = {{"综合排序", "排序", "", ""}, {"车价从高到低", "车价↓", "orderprice", "2"},
                {"车价从低到高", "车价↑", "orderprice", "1"}, {"里程从低到高", "里程↑", "ordermileage", "1"},
                {"车龄从低到高", "车龄↑", "orderage", "1"}, {"首付从低到高", "首付↑", "orderby", "1"}, {"月供从低到高", "月供↑", "orderby", "2"}};
        for (String[] sort : sortChoices) {
            sorts.add(obj("name", sort[0], "showText", sort[1], "param", sort[2].isEmpty() ? new JsonObject() : obj(sort[2], sort[3])));
        }
        return obj("price_list", bands(PRICE_BANDS, "万"), "age_list", bands(AGE_BANDS, "年"), "mileage_list", bands(MILEAGE_BANDS, "万公里"),
                "down_payment_list", bands(new double[][]{{0, 2}, {2, 4}, {4, 0}}, "万"),
                "month_pay_list", bands(new double[][]{{0, 2000}, {2000, 4000}, {4000, 0}}, "元"), "sort_list", sorts);
    }

    private Object cityTip(ApiServer.Call call) {
        Catalog.City city = catalog.city(call.get("search_cityid"));
        if (city == null) {
            return obj("tip_text", "全国在售" + catalog.cars.size() + "辆车");
        }
        int count = carsIn(city.cityid);
        return obj("tip_text", count == 0 ? city.cityname + "暂无在售车源，可查看全国车源" : city.cityname + "在售" + count + "辆车");
    }

    // ---- market ----

    /**
     * The request's filters, with the app's url-encoded keyword decoded and a suggestion's query
     * ("brandid=5&serieid=501", as /search/tip hands out) spread into parameters.
     */
    private Map<String, String> filters(Map<String, String> params) {
        Map<String, String> where = new HashMap<>(params);
        for (String key : new String[]{"keyword", "query"}) {
            String value = where.get(key);
            if (value != null && value.contains("%")) {
                value = URLDecoder.decode(value, StandardCharsets.UTF_8);
                where.put(key, value);
            }
            if (value != null && value.contains("=")) {
                where.remove(key);
                for (String pair : value.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        where.put(pair.substring(0, eq), pair.substring(eq + 1));
                    }
                }
            }
        }
        if (where.containsKey("generation_serieid")) {
            where.put("serieid", where.get("generation_serieid"));
        }
        return where;
    }

    static JsonObject listItem(ApiServer.Call call, Catalog.Car car) {
        JsonArray tags = new JsonArray();
        tags.add(car.emission);
        tags.add(car.model.gearbox);
        if (car.transfer_times == 0) {
            tags.add("0过户");
        }
        return obj("carid", car.carid, "carname", car.model.modename, "carserie", car.serie.seriename,
                "brandid", car.brand.brandid, "brandname", car.brand.brandname, "seriesid", car.serie.serieid,
                "seriesname", car.serie.seriename, "modeid", car.modeid, "modename", car.model.modename,
                "brandimg", call.picture("brand.png"), "carimg", call.picture(car.image()), "carimg_src", call.picture(car.image()),
                "carnotime", car.regist_date, "mileage", Catalog.mileage(car.mileage),
                "cityid", car.cityid, "cityname", car.city.cityname, "price", Catalog.money(car.price),
                "shoufu_price", "首付" + Catalog.money(car.downPayment()), "month_pay", String.valueOf(car.monthPay()),
                "status", "1", "status_show", "在售", "is_4s", "1", "dealerid", car.dealerid, "mobile", car.dealer.tel,
                "is_show_find_similar", "0", "is_newcar", 0, "straight_range_type", "0", "car_condition_tag", tags, "tags", new JsonObject(),
                "record_time", car.listed, "is_take_look", car.dealer.address.isEmpty() ? 0 : 1);
    }

    private Object search(ApiServer.Call call) {
        Map<String, String> where = filters(call.params);
        List<Catalog.Car> found = catalog.search(where);
        int offset = Math.max(0, call.getInt("offset", 0));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + PAGE_SIZE); i++) {
            page.add(listItem(call, found.get(i)));
        }
        Catalog.City userCity = catalog.city(call.get("cityid"));
        int local = 0;
        for (Catalog.Car car : found) {
            if (userCity != null && car.cityid.equals(userCity.cityid)) {
                local++;
            }
        }
        String next = String.valueOf(Math.min(found.size(), offset + PAGE_SIZE));
        return obj("list", page, "total", String.valueOf(found.size()), "offset", next, "limit", String.valueOf(PAGE_SIZE),
                "page_limit", PAGE_SIZE, "local_total", String.valueOf(local), "sale_total", String.valueOf(found.size()),
                "cartext", found.isEmpty() ? "暂无符合条件的车源" : "共找到" + found.size() + "辆车", "carsearch", "查看" + found.size() + "辆车",
                "n_p", next, "c_p", "0", "st", "0", "p_p", "0", "loc_num", "0", "zg_num", "0", "page_info", "",
                "filter_status", 0, "is_highlight_brand", where.containsKey("brandid") ? 1 : 0,
                "number_info", numberInfo(where, found));
    }

    /**
     * The select card's grouping of the cars found: a brand's (or several series') cars by series
     * (type 1), one series' cars by model year (2), a series and year by model (3); type 0 where no
     * brand or series is searched or nothing is found.
     */
    private static JsonObject numberInfo(Map<String, String> where, List<Catalog.Car> found) {
        List<String> series = Catalog.csv(where.get("serieid"));
        int type = series.size() == 1 ? (Catalog.csv(where.get("generation")).isEmpty() ? 2 : 3)
                : series.isEmpty() && Catalog.csv(where.get("brandid")).isEmpty() ? 0 : 1;
        Set<Object> groups = new HashSet<>();
        for (Catalog.Car car : found) {
            groups.add(type == 3 ? car.modeid : type == 2 ? car.model.year : car.serie.serieid);
        }
        int cate = type == 0 ? 0 : groups.size();
        return obj("total_num", found.size(), "cate_num", cate, "type", cate == 0 ? 0 : type);
    }

    private static JsonObject bubble(String title, String... param) {
        JsonObject params = new JsonObject();
        for (int i = 0; i < param.length; i += 2) {
            params.addProperty(param[i], param[i + 1]);
        }
        return obj("title", title, "param", params);
    }

    private static String rangeTitle(String min, String max, String unit) {
        double low = Catalog.number(min, 0);
        double high = Catalog.number(max, 0);
        String lo = low == (long) low ? String.valueOf((long) low) : String.valueOf(low);
        String hi = high == (long) high ? String.valueOf((long) high) : String.valueOf(high);
        if (high == 0) {
            return lo + unit + "以上";
        }
        return low == 0 ? hi + unit + "以内" : lo + "-" + hi + unit;
    }

    /** One filter bubble for each filter the request holds, titled from the catalogue. */
    private Object bubbles(ApiServer.Call call) {
        Map<String, String> where = filters(call.params);
        JsonArray bubbles = new JsonArray();
        for (String id : Catalog.csv(where.get("brandid"))) {
            Catalog.Brand brand = catalog.brand(id);
            if (brand != null) {
                bubbles.add(bubble(brand.brandname, "brandid", id, "brandname", brand.brandname));
            }
        }
        for (String id : Catalog.csv(where.get("serieid"))) {
            Catalog.Serie serie = catalog.serie(id);
            if (serie != null) {
                bubbles.add(bubble(serie.seriename, "serieid", id, "seriename", serie.seriename));
            }
        }
        for (String id : Catalog.csv(where.get("modeid"))) {
            Catalog.Model model = catalog.model(id);
            if (model != null) {
                bubbles.add(bubble(model.modename, "modeid", id, "modename", model.modename));
            }
        }
        for (String year : Catalog.csv(where.get("generation"))) {
            bubbles.add(bubble(year + "款", "generation", year));
        }
        for (String id : Catalog.csv(where.get("category"))) {
            if (!catalog.categoryName(id).isEmpty()) {
                bubbles.add(bubble(catalog.categoryName(id), "category", id));
            }
        }
        String[][] ranges = {{"pricemin", "pricemax", "万"}, {"agemin", "agemax", "年"}, {"mileagemin", "mileagemax", "万公里"},
                {"shoufu_price_min", "shoufu_price_max", "万首付"}, {"month_pay_min", "month_pay_max", "元月供"}};
        for (String[] range : ranges) {
            String min = where.containsKey(range[0]) ? where.get(range[0]) : "";
            String max = where.containsKey(range[1]) ? where.get(range[1]) : "";
            if (Catalog.number(min, 0) != 0 || Catalog.number(max, 0) != 0) {
                bubbles.add(bubble(rangeTitle(min, max, range[2]), range[0], min, range[1], max));
            }
        }
        for (String key : new String[]{"gearbox", "emission", "emission_standard", "color"}) {
            for (String value : Catalog.csv(where.get(key))) {
                bubbles.add(bubble(key.equals("color") ? colorName(Catalog.colorOf(value))
                        : key.equals("gearbox") ? Catalog.gearboxName(value) : Catalog.emissionName(value), key, value));
            }
        }
        for (String key : new String[]{"keyword", "query"}) {
            if (where.containsKey(key) && !where.get(key).trim().isEmpty()) {
                bubbles.add(bubble(where.get(key).trim(), key, where.get(key).trim()));
            }
        }
        return obj("qipao", bubbles);
    }

    private static String colorName(String color) {
        String[][] names = {{"red", "红色"}, {"blue", "蓝色"}, {"white", "白色"}, {"black", "黑色"}, {"silver", "银色"}, {"grey", "灰色"}};
        for (String[] name : names) {
            if (name[0].equals(color)) {
                return name[1];
            }
        }
        return color;
    }

    /** Brands and series whose names contain the typed word, each with its stock. */
    private Object searchTips(ApiServer.Call call) {
        String word = filters(call.params).getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        JsonArray tips = new JsonArray();
        if (word.isEmpty()) {
            return tips;
        }
        for (Catalog.Brand brand : catalog.brands) {
            Map<String, String> where = new HashMap<>();
            where.put("brandid", brand.brandid);
            where.put("search_cityid", call.get("search_cityid"));
            int total = catalog.search(where).size();
            if (brand.brandname.toLowerCase(Locale.ROOT).contains(word) && total > 0) {
                tips.add(obj("title", brand.brandname, "keyword", brand.brandname, "total", String.valueOf(total), "query", "brandid=" + brand.brandid));
            }
        }
        for (Catalog.Serie serie : catalog.series) {
            Catalog.Brand brand = catalog.brand(serie.brandid);
            Map<String, String> where = new HashMap<>();
            where.put("serieid", serie.serieid);
            where.put("search_cityid", call.get("search_cityid"));
            int total = catalog.search(where).size();
            if ((serie.seriename + brand.brandname).toLowerCase(Locale.ROOT).contains(word) && total > 0) {
                tips.add(obj("title", serie.seriename, "keyword", serie.seriename, "total", String.valueOf(total),
                        "query", "brandid=" + brand.brandid + "&serieid=" + serie.serieid));
            }
        }
        return tips;
    }

    /**
     * The advanced filters' sections, typed as the linked filter lays them out (1 price, 2 body
     * type, 3 gearbox 1 manual / 2 automatic, 4 source, 5 age, 6 mileage, 7 displacement, 8 engine,
     * 9 emission 5 / 6, 10 colour id, 11 fuel, 12 origin, 13 seats; 14, 17 and 18 hold no choices);
     * each choice says whether the other filters leave any car for it and whether the request
     * already holds it.
     */
    private Object conditions(ApiServer.Call call) {
        Map<String, String> where = filters(call.params);
        JsonArray answer = new JsonArray();
        section(answer, where, 1, "价格", bandChoices(PRICE_BANDS, "万", "price"));
        List<String[]> categories = new ArrayList<>();
        for (Catalog.Category category : catalog.categories) {
            categories.add(new String[]{category.name, "category", category.category});
        }
        section(answer, where, 2, "车型", categories);
        List<String[]> gearboxes = new ArrayList<>();
        gearboxes.add(new String[]{"手动", "gearbox", "1"});
        gearboxes.add(new String[]{"自动", "gearbox", "2"});
        section(answer, where, 3, "变速箱", gearboxes);
        section(answer, where, 5, "车龄", bandChoices(AGE_BANDS, "年", "age"));
        section(answer, where, 6, "里程", bandChoices(MILEAGE_BANDS, "万公里", "mileage"));
        List<String[]> displacement = new ArrayList<>();
        displacement.add(new String[]{"不限", "displacementmin", "0", "displacementmax", "0"});
        section(answer, where, 7, "排量", displacement);
        answer.get(answer.size() - 1).getAsJsonObject().addProperty("style_mode", 4); // a slider: its one choice holds the bar's bounds
        List<String[]> emissions = new ArrayList<>();
        emissions.add(new String[]{"国五", "emission_standard", "5"});
        emissions.add(new String[]{"国六", "emission_standard", "6"});
        List<String[]> quality = new ArrayList<>();
        quality.add(new String[]{"可分期", "mortgage", "1"});
        section(answer, where, 4, "车源", quality);
        List<String[]> engines = new ArrayList<>();
        engines.add(new String[]{"自然吸气", "engine", "1"});
        engines.add(new String[]{"涡轮增压", "engine", "2"});
        section(answer, where, 8, "发动机", engines);
        section(answer, where, 9, "排放标准", emissions);
        List<String[]> colors = new ArrayList<>();
        for (int i = 0; i < Catalog.COLORS.length; i++) {
            colors.add(new String[]{colorName(Catalog.COLORS[i]), "color", String.valueOf(i + 1)});
        }
        section(answer, where, 10, "颜色", colors);
        section(answer, where, 11, "燃油类型", codes(Catalog.FUELS, "fueltype"));
        section(answer, where, 12, "国别", codes(Catalog.COUNTRIES, "country"));
        List<String[]> seats = new ArrayList<>();
        seats.add(new String[]{"5座", "seatnum", "5"});
        seats.add(new String[]{"7座", "seatnum", "7"});
        section(answer, where, 13, "座位数", seats);
        // plates, drive and highlighted configurations: the seed holds no such facts, so no choices
        for (Object[] empty : new Object[][]{{14, "车牌"}, {17, "驱动"}, {18, "亮点配置"}}) {
            answer.add(obj("type", empty[0], "name", empty[1], "style_mode", 1, "select_mode", 2, "list", new JsonArray()));
        }
        return answer;
    }

    private static List<String[]> codes(String[] names, String key) {
        List<String[]> choices = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            choices.add(new String[]{names[i], key, String.valueOf(i + 1)});
        }
        return choices;
    }

    private static List<String[]> bandChoices(double[][] bands, String unit, String key) {
        List<String[]> choices = new ArrayList<>();
        for (double[] band : bands) {
            choices.add(new String[]{band(band, unit), key + "min", String.valueOf((int) band[0]), key + "max", String.valueOf((int) band[1])});
        }
        return choices;
    }

    /** One section; a choice is its text then its parameters as key, value pairs. */
    private void section(JsonArray answer, Map<String, String> where, int type, String name, List<String[]> choices) {
        JsonArray items = new JsonArray();
        for (String[] choice : choices) {
            Map<String, String> other = new HashMap<>(where);
            JsonObject param = new JsonObject();
            boolean selected = true;
            for (int i = 1; i < choice.length; i += 2) {
                other.put(choice[i], choice[i + 1]);
                param.addProperty(choice[i], choice[i + 1]);
                selected &= Catalog.csv(where.get(choice[i])).contains(choice[i + 1]);
            }
            items.add(obj("text", choice[0], "is_enable", catalog.search(other).isEmpty() ? 0 : 1, "selected", selected ? 1 : 0, "param", param));
        }
        answer.add(obj("type", type, "name", name, "style_mode", 1, "select_mode", choices.get(0).length > 3 ? 1 : 2, "list", items));
    }

    // ---- one car ----

    private Catalog.Car car(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = catalog.car(call.get("carid"));
        if (car == null) {
            throw new ApiServer.Refusal("车源不存在或已下架");
        }
        return car;
    }

    private JsonObject picture(ApiServer.Call call, String image, String note) {
        String url = call.picture(image);
        return obj("pic", url, "pic_src", url, "pic_src_big", url, "pic_src_small", url, "pic_note", note);
    }

    private Object carDetail(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(call);
        int onSale = 0;
        for (Catalog.Car other : catalog.cars) {
            if (other.dealerid.equals(car.dealerid)) {
                onSale++;
            }
        }
        JsonArray archive = new JsonArray();
        archive.add(obj("top", car.regist_date, "bottom", "上牌时间"));
        archive.add(obj("top", Catalog.mileage(car.mileage) + "公里", "bottom", "表显里程"));
        archive.add(obj("top", car.emission, "bottom", "排放标准"));
        archive.add(obj("top", car.transfer_times + "次", "bottom", "过户次数"));
        archive.add(obj("top", car.model.displacement, "bottom", "排量"));
        archive.add(obj("top", car.model.gearbox, "bottom", "变速箱"));
        String[] ym = car.regist_date.split("-");
        StringBuilder reason = new StringBuilder();
        for (String[] advantage : DetailApi.advantages(car)) {
            reason.append(reason.length() == 0 ? "" : "；").append(advantage[0]).append("，").append(advantage[1]);
        }
        boolean forSale = server.accounts.soldAt(car.carid) == null;
        JsonObject desk = StartApi.desk(call, car.city);
        JsonArray services = new JsonArray();
        for (String[] service : DetailApi.services(car)) {
            JsonArray lines = new JsonArray();
            lines.add(service[1]);
            services.add(obj("title", service[0], "content", lines, "format", "", "type", service[0], "content_tag", service[0]));
        }
        return obj("cardetail_sort", moduleOrder(car, reason.length() > 0), "recommend_reason", reason.toString(),
                "price_analysis_text", priceAnalysis(catalog, car),
                "price_analysis_url", server.baseUrl + "/wap/price_analysis?carid=" + car.carid,
                "carid", car.carid, "carname", car.title(), "modename", car.model.modename,
                "serialname", car.serie.seriename, "brandname", car.brand.brandname, "brandid", car.brand.brandid,
                "cityid", car.cityid, "cityname", car.city.cityname, "price", String.format(Locale.ROOT, "%.2f", car.price),
                "mileage", Catalog.mileage(car.mileage) + "公里", "regist_date", car.regist_date,
                "regist_date_text", ym[0] + "年" + ym[1] + "月上牌", "status", forSale ? "1" : "-1", "mobile", car.dealer.tel,
                "mortgage_price", Catalog.money(car.downPayment()), "month_price", car.monthPay() + "元",
                "mortgage", "1", "have_check_report", "1", "is_show_report", "1", "is_show_ask_price", chatOpen(server, car) ? "1" : "0",
                "is_show_online_chat", chatOpen(server, car) ? "1" : "0", "is_zg_car", "0", "is_show_buycar", forSale ? "1" : "0",
                "im_username", desk.get("username"), "im_is_ext_queuename", desk.get("im_is_ext_queuename"),
                "buycar_service_c1015", obj("special_desc", car.dealer.dealername + "提供" + services.size() + "项购车服务", "list_desc", services),
                "contrast_newcar_text", "新车指导价" + Catalog.money(car.model.guide_price),
                "pic", picture(call, car.image(), "外观"), "dangan_list", archive,
                "dealer_data", obj("dealerid", car.dealerid, "dealername", car.dealer.dealername, "address", car.dealer.address,
                        "tel", car.dealer.tel, "on_sale_num", String.valueOf(onSale), "is_authentication", "1", "dealertype_show", "商家"));
    }

    /** Whether a buyer can ask about the car online: it is on sale and its city has the IM desk (StartApi). */
    static boolean chatOpen(ApiServer server, Catalog.Car car) {
        return server.accounts.soldAt(car.carid) == null && StartApi.imOpen(server.catalog, car.cityid);
    }

    /** The car's price against the cars of its series on sale. */
    static String priceAnalysis(Catalog catalog, Catalog.Car car) {
        double sum = 0;
        int same = 0;
        for (Catalog.Car other : catalog.cars) {
            if (other.serie == car.serie) {
                sum += other.price;
                same++;
            }
        }
        double below = 100 * (1 - car.price * same / sum);
        return same < 2 ? "同款在售仅此一辆" : String.format(Locale.ROOT, "同款在售%d辆，%s均价%.0f%%", same,
                below >= 0 ? "低于" : "高于", Math.abs(below));
    }

    /** The purchase services the details page names (type_data, comma-separated): the car's line and the seed's points for each. */
    private Object serviceTexts(ApiServer.Call call) throws ApiServer.Refusal {
        List<String> asked = Catalog.csv(call.get("type_data"));
        JsonObject texts = new JsonObject();
        for (String[] service : DetailApi.services(car(call))) {
            if (asked.contains(service[0])) {
                String points = "";
                for (Catalog.ServiceIcon icon : catalog.service_icons) {
                    points = icon.title.equals(service[0]) ? String.join("，", icon.content) : points;
                }
                JsonArray list = new JsonArray();
                list.add(obj("title", service[1], "content", points));
                texts.add(service[0], obj("type", service[0], "poptitle", service[0], "list", list));
            }
        }
        return texts;
    }

    /**
     * The details page's modules in order, each only where the car has its data: header, price,
     * recommendation (38), configuration, check report, advantages (33), services (32),
     * maintenance (19), Q&A (27), the VIP block (35, its content is the online config's), sale
     * policy, the purchase services (31) of a car on sale, then similar cars (16 heading, 17 rows)
     * last, as the page drops what follows a 16.
     */
    private String moduleOrder(Catalog.Car car, boolean reason) {
        StringBuilder order = new StringBuilder(reason ? "0,1,38,4,7" : "0,1,4,7");
        order.append(DetailApi.advantages(car).size() > 2 ? ",33" : "").append(DetailApi.services(car).size() > 3 ? ",32" : "");
        boolean maintained = false;
        for (Catalog.Maintenance record : catalog.car_maintenance) {
            maintained |= record.carid.equals(car.carid);
        }
        boolean asked = false;
        for (Catalog.CarQa qa : catalog.car_qa) {
            asked |= qa.carid.equals(car.carid);
        }
        order.append(maintained ? ",19" : "").append(asked ? ",27" : "").append(",35,28").append(server.accounts.soldAt(car.carid) == null ? ",31" : "");
        return order.append(similar(catalog, car).isEmpty() ? "" : ",16,17").toString();
    }

    private Object carPrice(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(call);
        return obj("mortgage_price", Catalog.money(car.downPayment()), "month_price", car.monthPay() + "元");
    }

    /** The check report: what was inspected, and the car's own flaws by part. */
    private Object checkReport(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(call);
        String[][] groups = {{"外观检测", "1"}, {"内饰检测", "2"}, {"发动机检测", "3"}, {"底盘检测", "4"}};
        int[] itemsChecked = {40, 30, 25, 20};
        JsonArray keyItems = new JsonArray();
        JsonArray details = new JsonArray();
        for (int g = 0; g < groups.length; g++) {
            JsonArray flaws = new JsonArray();
            JsonArray flawImages = new JsonArray();
            JsonArray flawRows = new JsonArray();
            if (g == 0) {
                for (Catalog.Flaw flaw : car.flaws) {
                    flaws.add(obj("cat_type", "1", "flaw_name", flaw.kind, "flaw_code", flaw.kind, "flaw_item_name", flaw.part));
                    flawImages.add(obj("img", call.picture(car.image()), "img_desc", flaw.part + flaw.kind, "name", flaw.part));
                    // the report's three levels: group -> flawed part -> its picture (time -1: not a video)
                    JsonArray media = new JsonArray();
                    media.add(obj("name", flaw.part + flaw.kind, "status", 1, "time", -1, "img_lists", flawImages));
                    flawRows.add(obj("name", flaw.part, "code", flaw.kind, "status", 1, "sub_data", media));
                }
            }
            int flawCount = flaws.size();
            keyItems.add(obj("name", groups[g][0], "big_type", g + 1, "cat_type", g + 1, "icon", call.picture("brand.png"),
                    "describe", flawCount == 0 ? "无异常" : flawCount + "处瑕疵"));
            details.add(obj("name", groups[g][0], "cat_type", g + 1, "key", groups[g][1],
                    "total_item", String.valueOf(itemsChecked[g]), "total_item_num", String.valueOf(itemsChecked[g]),
                    "normal_item_num", String.valueOf(itemsChecked[g] - flawCount), "flaw_item_num", String.valueOf(flawCount),
                    "flaw_item", String.valueOf(flawCount), "desc", flawCount == 0 ? "检测项目均正常" : "发现" + flawCount + "处瑕疵",
                    "flaw_point", flaws, "img_lists", flawImages, "update_img", flawImages,
                    "status", flawCount == 0 ? 0 : 1, "sub_data", flawRows));
        }
        // the car's video (the seed's videos): one file, in the three definitions the players pick from
        JsonObject video = null;
        for (Catalog.Video each : catalog.videos) {
            if (each.carid.equals(car.carid)) {
                String url = server.baseUrl + "/video/" + car.carid + ".mp4";
                JsonArray formats = new JsonArray();
                for (String definition : new String[]{"流畅", "标清", "高清"}) {
                    formats.add(obj("video_url", url, "title", definition));
                }
                video = obj("video_url", url, "video_img", call.picture(car.image()), "video_list", formats);
            }
        }
        int total = car.flaws.size();
        return obj("key_video", video, "report_desc", total == 0 ? "车况优秀，未发现瑕疵" : "共检测115项，发现" + total + "处外观瑕疵",
                "introduction_text", car.title() + "的检测报告", "key_items", keyItems, "key_items_tips", "检测覆盖外观、内饰、发动机、底盘",
                "key_detail_items", details, "tester_date", car.listed, "is_new", 1,
                "img_chake", call.picture(car.image()), "img_chake_width", "160", "img_chake_height", "100");
    }

    /** The car's own pictures in groups: its exterior shot first, then the seed's pictures of it under their groups. */
    private Object gallery(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(call);
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        groups.computeIfAbsent("外观", key -> new JsonArray()).add(picture(call, car.image(), "外观"));
        for (Catalog.CarPicture picture : catalog.car_pictures) {
            if (picture.carid.equals(car.carid)) {
                groups.computeIfAbsent(picture.type_name, key -> new JsonArray()).add(picture(call, picture.img, picture.note));
            }
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            answer.add(obj("type", String.valueOf(answer.size() + 1), "type_name", group.getKey(), "type_list", group.getValue()));
        }
        return obj("car_pic", answer);
    }

    /** The cars of a comma-separated id list (the browsing history), in its order; ids no longer listed are left out. */
    private Object carsByIds(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        for (String id : Catalog.csv(call.get("caridlist"))) {
            Catalog.Car car = catalog.car(id);
            if (car != null) {
                list.add(listItem(call, car));
            }
        }
        return obj("list", list, "total", String.valueOf(list.size()));
    }

    /**
     * The search page's hot words: section 1 the series and brands with most cars on sale in the
     * request's city (all cities when it has none), section 2 the body types likewise.
     */
    private Object hotWords(ApiServer.Call call) {
        Map<String, Integer> bySerie = new HashMap<>();
        Map<String, Integer> byBrand = new HashMap<>();
        Map<String, Integer> byCategory = new HashMap<>();
        for (boolean anyCity : new boolean[]{false, true}) {
            for (Catalog.Car car : catalog.cars) {
                if (anyCity || car.cityid.equals(call.get("cityid"))) {
                    bySerie.merge(car.serie.serieid, 1, Integer::sum);
                    byBrand.merge(car.brand.brandid, 1, Integer::sum);
                    byCategory.merge(car.serie.category, 1, Integer::sum);
                }
            }
            if (!bySerie.isEmpty()) {
                break;
            }
        }
        JsonArray brands = new JsonArray();
        for (String id : ranked(bySerie, 4)) {
            Catalog.Serie serie = catalog.serie(id);
            Catalog.Brand brand = catalog.brand(serie.brandid);
            brands.add(obj("text", serie.seriename, "param", obj("brandid", brand.brandid, "brandname", brand.brandname,
                    "serieid", serie.serieid, "seriename", serie.seriename)));
        }
        for (String id : ranked(byBrand, 4)) {
            Catalog.Brand brand = catalog.brand(id);
            brands.add(obj("text", brand.brandname, "param", obj("brandid", brand.brandid, "brandname", brand.brandname,
                    "serieid", "0", "seriename", "不限车系")));
        }
        JsonArray types = new JsonArray();
        for (String id : ranked(byCategory, 6)) {
            types.add(obj("text", catalog.categoryName(id), "param", obj("category", id, "structure", "")));
        }
        JsonArray list = new JsonArray();
        list.add(obj("id", 1, "title", "热门品牌", "content_list", brands));
        list.add(obj("id", 2, "title", "热门车型", "content_list", types));
        return obj("list", list);
    }

    /** The keys with the highest counts, most first, at most limit of them. */
    private static List<String> ranked(Map<String, Integer> counts, int limit) {
        List<String> keys = new ArrayList<>(counts.keySet());
        keys.sort(Comparator.comparing((String key) -> -counts.get(key)).thenComparing(key -> key));
        return keys.subList(0, Math.min(limit, keys.size()));
    }

    private double guidePrice(Catalog.Serie serie) {
        double sum = 0;
        int count = 0;
        for (Catalog.Model model : catalog.models) {
            if (model.serieid.equals(serie.serieid)) {
                sum += model.guide_price;
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    /**
     * Series like the one searched (serieid, else the query or keyword naming a series or brand):
     * the same body type, nearest new price first, only those with cars on sale in the search city
     * (or anywhere when that city has none).
     */
    private Object similarSeries(ApiServer.Call call) {
        String word = call.get("query").isEmpty() ? call.get("keyword") : call.get("query");
        Catalog.Serie searched = catalog.serie(call.get("serieid"));
        for (int i = 0; searched == null && !word.isEmpty() && i < catalog.series.size(); i++) {
            Catalog.Serie serie = catalog.series.get(i);
            String brand = catalog.brand(serie.brandid).brandname;
            if (word.contains(serie.seriename) || serie.seriename.contains(word) || word.contains(brand)) {
                searched = serie;
            }
        }
        JsonArray list = new JsonArray();
        if (searched == null) {
            return list;
        }
        final double price = guidePrice(searched);
        List<Catalog.Serie> similar = new ArrayList<>();
        for (boolean anyCity : new boolean[]{false, true}) {
            for (Catalog.Serie serie : catalog.series) {
                if (serie == searched || !serie.category.equals(searched.category) || similar.contains(serie)) {
                    continue;
                }
                for (Catalog.Car car : catalog.cars) {
                    if (car.serie == serie && (anyCity || car.cityid.equals(call.get("search_cityid")))) {
                        similar.add(serie);
                        break;
                    }
                }
            }
            if (!similar.isEmpty()) {
                break;
            }
        }
        similar.sort(Comparator.comparingDouble(serie -> Math.abs(guidePrice(serie) - price)));
        for (Catalog.Serie serie : similar.subList(0, Math.min(6, similar.size()))) {
            Catalog.Brand brand = catalog.brand(serie.brandid);
            list.add(obj("brandid", brand.brandid, "brandname", brand.brandname, "serieid", serie.serieid,
                    "seriename", serie.seriename, "img", call.picture("brand.png")));
        }
        return list;
    }

    /** Cars of the same series or, after those, the same price band (±30%), nearest price first. */
    private Object similarCars(ApiServer.Call call) throws ApiServer.Refusal {
        JsonArray list = new JsonArray();
        for (Catalog.Car other : similar(catalog, car(call))) {
            list.add(listItem(call, other));
        }
        return list;
    }

    static List<Catalog.Car> similar(Catalog catalog, Catalog.Car car) {
        List<Catalog.Car> similar = new ArrayList<>();
        for (Catalog.Car other : catalog.cars) {
            if (other != car && (other.serie == car.serie || Math.abs(other.price - car.price) <= car.price * 0.3)) {
                similar.add(other);
            }
        }
        similar.sort(Comparator.comparing((Catalog.Car other) -> other.serie != car.serie)
                .thenComparingDouble(other -> Math.abs(other.price - car.price)));
        return similar.subList(0, Math.min(10, similar.size()));
    }
}
