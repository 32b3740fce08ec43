// Stand-in for the dealer/new-car module's API (com.selvovel.dbm: the paths of its ApiUrls under
// AppDataManager's API root), which can't be had. ApiServer serves it under /dbm/ and startForApp
// points the module's root there. The module posts forms and reads its own envelope
// {"code":0,"msg":...,"data":...} (code 0 = success), which this class writes. Every answer is
// worked out from the request and the seed data: the catalogue's cities, brands, series, models and
// dealers, and the newcar_* sections of seed.json (makers, model specs and the parameter table, 4S
// dealers, dealers' prices, events, price-cut sorts, picture parts, colours and pictures).
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvovel.dbm.api.ApiUrls;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class DbmApi implements HttpHandler {

    static final String ROOT = "/dbm/";
    private static final int PAGE = 10;

    static final class NewBrand {
        String brandid, ename, maker;
    }

    static final class ParamItem {
        String name, unit, field, official;
    }

    static final class ParamClass {
        String name;
        List<ParamItem> items;
    }

    /** A dealer that sells new cars: a 4S shop of one brand, or a catalogue dealer (no brand). */
    static final class Shop {
        String dealerid, dealername, cityid, brandid, address, tel, latitude, longitude;
    }

    static final class Price {
        String modeid, dealerid, since, tag;
        double price;
    }

    static final class Event {
        String news_id, type, title, cityid, serieid, modeid, date, img;
    }

    static final class Picture {
        int pic_id;
        String modeid, part, color, img;
    }

    /** The newcar_* sections of seed.json. */
    static final class Seed {
        List<NewBrand> newcar_brands;
        List<JsonObject> newcar_models;
        List<ParamClass> newcar_params;
        List<Shop> newcar_dealers;
        List<Price> newcar_prices;
        List<JsonObject> newcar_event_types;
        List<Event> newcar_events;
        List<JsonObject> newcar_sorts;
        List<JsonObject> newcar_parts;
        List<JsonObject> newcar_colors;
        List<Picture> newcar_pictures;
    }

    private interface Route {
        Object answer(ApiServer.Call call) throws ApiServer.Refusal;
    }

    private final ApiServer server;
    private final Catalog catalog;
    private final Seed seed;
    private final Map<String, Route> routes = new HashMap<>();

    private DbmApi(ApiServer server) throws IOException {
        this.server = server;
        this.catalog = server.catalog;
        try (InputStream in = Catalog.class.getResourceAsStream("seed.json")) {
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        routes.put(ApiUrls.MODEL_HEADER, this::modelHeader);
        routes.put(ApiUrls.MODEL_DEALERS, this::modelDealers);
        routes.put(ApiUrls.AGENCY_LIST, this::agencyList);
        routes.put(ApiUrls.DEALER_PHONE, this::dealerPhone);
        routes.put(ApiUrls.REDUCE_PRICE_LIST, this::reducePrice);
        routes.put(ApiUrls.CAR_TYPE_LIST, call -> obj("car_type", categories(), "sort_type", server.gson.toJsonTree(seed.newcar_sorts)));
        routes.put(ApiUrls.EVENT_LIST, this::eventList);
        routes.put(ApiUrls.MODEL_PK, this::modelPk);
        routes.put(ApiUrls.MODEL_PARAM_CONFIG, this::modelParams);
        routes.put(ApiUrls.MODEL_COMPARE, this::modelParams);
        routes.put(ApiUrls.BRAND_LIST, call -> brandList());
        routes.put(ApiUrls.BRAND_SERIES, this::brandSeries);
        routes.put(ApiUrls.CAR_MODEL_LIST, this::seriesModels);
        routes.put(ApiUrls.SERIES_YEAR_MODELS, this::seriesYearModels);
        routes.put(ApiUrls.CITY_LIST, call -> cityList());
        routes.put(ApiUrls.CITY_BY_GEO, this::cityByGeo);
        routes.put(ApiUrls.PIC_PARTS, this::picParts);
        routes.put(ApiUrls.PIC_FEED, this::picFeed);
        routes.put(ApiUrls.PIC_COLORS, this::picColors);
        routes.put(ApiUrls.PIC_MODELS, this::picModels);
        routes.put(ApiUrls.ASK_PRICE_URL, this::askPriceUrl);
    }

    static void register(ApiServer server, HttpServer http) throws IOException {
        http.createContext(ROOT, new DbmApi(server));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject envelope = new JsonObject();
        try {
            String path = exchange.getRequestURI().getPath().substring(ROOT.length());
            Map<String, String> params = new TreeMap<>();
            form(exchange.getRequestURI().getRawQuery(), params);
            form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            Route route = routes.get(path);
            if (route == null) {
                System.out.println("[api-server] not served: " + ROOT + path);
                status = 404;
                envelope.addProperty("code", 404);
                envelope.addProperty("msg", "no such endpoint");
            } else {
                JsonElement data = server.gson.toJsonTree(route.answer(server.new Call(path, params, new HashMap<>())));
                envelope.addProperty("code", 0);
                envelope.addProperty("msg", "成功");
                envelope.add("data", data);
            }
        } catch (ApiServer.Refusal refusal) {
            envelope.addProperty("code", refusal.code);
            envelope.addProperty("msg", refusal.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            envelope.addProperty("code", -1);
            envelope.addProperty("msg", e.getClass().getSimpleName());
        }
        byte[] bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void form(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // ---- look-ups

    private Catalog.Model model(String id) throws ApiServer.Refusal {
        Catalog.Model model = catalog.model(id);
        if (model == null) {
            throw new ApiServer.Refusal(404, "车型不存在");
        }
        return model;
    }

    private Catalog.Serie serie(String id) throws ApiServer.Refusal {
        Catalog.Serie serie = catalog.serie(id);
        if (serie == null) {
            throw new ApiServer.Refusal(404, "车系不存在");
        }
        return serie;
    }

    private Catalog.Brand brandOf(Catalog.Model model) {
        return catalog.brand(catalog.serie(model.serieid).brandid);
    }

    /** The seed dealer: a 4S shop, else a catalogue dealer at its city's place. */
    private Shop shop(String id) {
        for (Shop shop : seed.newcar_dealers) {
            if (shop.dealerid.equals(id)) {
                return shop;
            }
        }
        Catalog.Dealer dealer = catalog.dealer(id);
        if (dealer == null) {
            return null;
        }
        Shop shop = new Shop();
        shop.dealerid = dealer.dealerid;
        shop.dealername = dealer.dealername;
        shop.cityid = dealer.cityid;
        shop.address = dealer.address;
        shop.tel = dealer.tel;
        shop.latitude = catalog.city(dealer.cityid).latitude;
        shop.longitude = catalog.city(dealer.cityid).longitude;
        return shop;
    }

    private static boolean given(String wanted, String value) {
        return wanted.isEmpty() || wanted.equals(value);
    }

    /** The city a request is for: the page's current city, else the module's city parameter. */
    private static String city(ApiServer.Call call) {
        return call.get("current_cityid").isEmpty() ? call.get("cityid") : call.get("current_cityid");
    }

    /** The prices dealers in the city ask for models of the brand, series and model given ("" = any). */
    private List<Price> prices(String cityid, String brandid, String serieid, String modeid) {
        List<Price> found = new ArrayList<>();
        for (Price price : seed.newcar_prices) {
            Catalog.Model model = catalog.model(price.modeid);
            if (given(modeid, price.modeid) && given(serieid, model.serieid) && given(brandid, brandOf(model).brandid)
                    && given(cityid, shop(price.dealerid).cityid)) {
                found.add(price);
            }
        }
        return found;
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + size));
    }

    // ---- model page and dealers

    /** The model page head: names, and the cards for what the seed holds on the model in the city. */
    private Object modelHeader(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Model model = model(call.get("model_id"));
        Catalog.Serie serie = catalog.serie(model.serieid);
        Catalog.Brand brand = brandOf(model);
        JsonArray cards = new JsonArray();
        List<Picture> pictures = pictures(model.modeid, "", "", "", "");
        if (!pictures.isEmpty()) {
            cards.add(obj("type", 14, "title", "图片", "pic", obj("pic_url", call.picture(pictures.get(0).img)),
                    "detail_param", obj("count", String.valueOf(pictures.size()), "text", "张图片")));
        }
        List<Price> prices = prices(city(call), "", "", model.modeid);
        prices.sort(Comparator.comparingDouble(price -> price.price));
        cards.add(obj("type", 16, "title", "价格", "detail_param", obj("guide_price_text", Catalog.money(model.guide_price),
                "price_text", prices.isEmpty() ? null : Catalog.money(prices.get(0).price))));
        if (!prices.isEmpty() && prices.get(0).price < model.guide_price) {
            cards.add(obj("type", 21, "title", "降价优惠"));
        }
        if (!events(city(call), "", "", model.modeid, "").isEmpty()) {
            cards.add(obj("type", 22, "title", "优惠活动"));
        }
        cards.add(obj("type", 11, "title", "参数配置"));
        return obj("has_pk", "1", "cards", cards, "brand_info", obj("head_title", serie.seriename + " " + model.modename,
                "brand_id", brand.brandid, "brand_name", brand.brandname, "series_id", serie.serieid,
                "series_name", serie.seriename, "mode_id", model.modeid, "mode_name", model.modename));
    }

    private JsonObject dealerRow(Shop shop, Double price, String tag) {
        JsonArray tel = new JsonArray();
        tel.add(shop.tel);
        return obj("fid", shop.dealerid, "franchiser", shop.dealername, "address", shop.address, "tel", tel,
                "is_4s", shop.brandid == null ? "0" : "1", "price", price == null ? null : Catalog.money(price),
                "preferential_tag", tag);
    }

    private static double distance(Shop shop, double lat, double lon) {
        double dLat = Catalog.number(shop.latitude, 0) - lat;
        double dLon = Catalog.number(shop.longitude, 0) - lon;
        return dLat * dLat + dLon * dLon;
    }

    /**
     * The dealers in the city that price the model, a page at a time: order_type price or
     * financial (cheapest first, so the lowest instalments too), distance (from latitude and
     * longitude), else 4S shops first, then cheapest.
     */
    private Object modelDealers(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Model model = model(call.get("model_id"));
        List<Price> prices = prices(city(call), "", "", model.modeid);
        Comparator<Price> cheapest = Comparator.comparingDouble(price -> price.price);
        String order = call.get("order_type");
        if ("distance".equals(order)) {
            double lat = Catalog.number(call.get("latitude"), 0);
            double lon = Catalog.number(call.get("longitude"), 0);
            prices.sort(Comparator.comparingDouble((Price price) -> distance(shop(price.dealerid), lat, lon)).thenComparing(cheapest));
        } else if ("price".equals(order) || "financial".equals(order)) {
            prices.sort(cheapest);
        } else {
            prices.sort(Comparator.comparing((Price price) -> shop(price.dealerid).brandid == null).thenComparing(cheapest));
        }
        JsonArray rows = new JsonArray();
        for (Price price : page(prices, call.getInt("page", 1), call.getInt("limit", PAGE))) {
            rows.add(dealerRow(shop(price.dealerid), price.price, price.tag));
        }
        return obj("mode_id", model.modeid, "mode_name", model.modename, "f_num", prices.size(), "rows", rows);
    }

    /** The dealers in the city that sell the brand or series, at their lowest price; type 1 = 4S shops, 2 = the others. */
    private Object agencyList(ApiServer.Call call) {
        Map<String, Price> lowest = new LinkedHashMap<>();
        for (Price price : prices(call.get("cityid"), call.get("brand_id"), call.get("series_id"), "")) {
            Price known = lowest.get(price.dealerid);
            if (known == null || price.price < known.price) {
                lowest.put(price.dealerid, price);
            }
        }
        JsonArray rows = new JsonArray();
        for (Price price : lowest.values()) {
            Shop shop = shop(price.dealerid);
            if ("1".equals(call.get("type")) && shop.brandid == null || "2".equals(call.get("type")) && shop.brandid != null) {
                continue;
            }
            rows.add(dealerRow(shop, price.price, price.tag));
        }
        return obj("f_num", rows.size(), "rows", rows);
    }

    /** The dealer's phone, under the same (empty) name the page sends the dealer id. */
    private Object dealerPhone(ApiServer.Call call) throws ApiServer.Refusal {
        Shop shop = shop(call.get(""));
        if (shop == null) {
            throw new ApiServer.Refusal("经销商不存在");
        }
        return obj("", shop.tel);
    }

    // ---- price cuts

    private JsonArray categories() {
        JsonArray types = new JsonArray();
        for (Catalog.Category category : catalog.categories) {
            types.add(obj("name", category.name, "value", category.category));
        }
        return types;
    }

    /**
     * Dealers' prices under the guide price in the city, filtered by model, brand, series, car
     * type and price range (in 10,000 yuan); order cut (biggest first), price (cheapest first),
     * else the latest cut first.
     */
    private Object reducePrice(ApiServer.Call call) {
        List<Price> cuts = new ArrayList<>();
        double min = Catalog.number(call.get("price_min"), 0);
        double max = Catalog.number(call.get("price_max"), 0);
        for (Price price : prices(call.get("cityid"), call.get("brand_id"), call.get("series_id"), call.get("mode_id"))) {
            Catalog.Model model = catalog.model(price.modeid);
            if (price.price < model.guide_price && given(call.get("car_type"), catalog.serie(model.serieid).category)
                    && price.price >= min && (max <= 0 || price.price <= max)) {
                cuts.add(price);
            }
        }
        Comparator<Price> latest = Comparator.comparing((Price price) -> price.since).reversed();
        if ("cut".equals(call.get("order"))) {
            cuts.sort(Comparator.comparingDouble((Price price) -> price.price - catalog.model(price.modeid).guide_price).thenComparing(latest));
        } else if ("price".equals(call.get("order"))) {
            cuts.sort(Comparator.comparingDouble((Price price) -> price.price).thenComparing(latest));
        } else {
            cuts.sort(latest);
        }
        JsonArray list = new JsonArray();
        for (Price price : page(cuts, call.getInt("page", 1), PAGE)) {
            Catalog.Model model = catalog.model(price.modeid);
            Shop shop = shop(price.dealerid);
            List<Picture> pictures = pictures(model.modeid, "", "", "", "1");
            list.add(obj("title", catalog.serie(model.serieid).seriename + " " + model.modename, "mode_name", model.modename,
                    "price", Catalog.money(price.price), "origin_price", Catalog.money(model.guide_price),
                    "price_change", "↓" + Catalog.money(model.guide_price - price.price),
                    "discount", String.format(Locale.ROOT, "%.1f折", price.price / model.guide_price * 10),
                    "days", String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(price.since), LocalDate.now())),
                    "car_pic", pictures.isEmpty() ? null : call.picture(pictures.get(0).img),
                    "dealer_id", shop.dealerid, "dealer_name", shop.dealername, "dealer_address", shop.address));
        }
        return obj("list", list);
    }

    // ---- events

    private List<Event> events(String cityid, String brandid, String serieid, String modeid, String type) throws ApiServer.Refusal {
        String modelSerie = modeid.isEmpty() ? "" : model(modeid).serieid;
        List<Event> found = new ArrayList<>();
        for (Event event : seed.newcar_events) {
            if (given(cityid, event.cityid) && given(serieid, event.serieid) && given(modelSerie, event.serieid)
                    && (modeid.isEmpty() || event.modeid == null || modeid.equals(event.modeid))
                    && given(brandid, catalog.serie(event.serieid).brandid) && (given(type, event.type) || "0".equals(type))) {
                found.add(event);
            }
        }
        found.sort(Comparator.comparing((Event event) -> event.date).reversed());
        return found;
    }

    /** The events in the city for the brand, series or model, of one type ("0" = all), newest first. */
    private Object eventList(ApiServer.Call call) throws ApiServer.Refusal {
        JsonArray news = new JsonArray();
        for (Event event : page(events(call.get("cityid"), call.get("brand_id"), call.get("series_id"), call.get("mode_id"),
                call.get("news_type")), call.getInt("page", 1), PAGE)) {
            String typeName = null;
            for (JsonObject type : seed.newcar_event_types) {
                if (type.get("news_type_id").getAsString().equals(event.type)) {
                    typeName = type.get("news_type_name").getAsString();
                }
            }
            news.add(obj("news_id", event.news_id, "title", event.title, "first_pic", call.picture(event.img),
                    "create_time", event.date, "news_type_name", typeName, "news_type", 0));
        }
        return obj("news_type_list", server.gson.toJsonTree(seed.newcar_event_types), "news_list", news);
    }

    // ---- comparison and parameters

    /** The models to compare, in the order asked. */
    private Object modelPk(ApiServer.Call call) throws ApiServer.Refusal {
        JsonArray cars = new JsonArray();
        for (String id : Catalog.csv(call.get("model_ids"))) {
            cars.add(obj("series_id", model(id).serieid, "mode_id", id));
        }
        return obj("compared_status", 0, "car_info", cars);
    }

    /**
     * The parameter table of the models in the JSON array "model" (each with model_id or mode_id):
     * a column per model, a row per parameter of the seed's table, its value from the model and
     * its specs ("-" when unknown); same = 1 when all columns agree.
     */
    private Object modelParams(ApiServer.Call call) throws ApiServer.Refusal {
        List<Catalog.Model> models = new ArrayList<>();
        List<JsonObject> facts = new ArrayList<>();
        JsonArray info = new JsonArray();
        for (JsonElement element : JsonParser.parseString(call.need("model", "请选择车型")).getAsJsonArray()) {
            JsonObject asked = element.getAsJsonObject();
            Catalog.Model model = model((asked.has("model_id") ? asked.get("model_id") : asked.get("mode_id")).getAsString());
            JsonObject fact = server.gson.toJsonTree(model).getAsJsonObject();
            for (JsonObject spec : seed.newcar_models) {
                if (spec.get("modeid").getAsString().equals(model.modeid)) {
                    for (Map.Entry<String, JsonElement> entry : spec.entrySet()) {
                        fact.add(entry.getKey(), entry.getValue());
                    }
                }
            }
            List<Price> prices = prices(call.get("cityid"), "", "", model.modeid);
            prices.sort(Comparator.comparingDouble(price -> price.price));
            info.add(obj("brand_name", brandOf(model).brandname, "series_name", catalog.serie(model.serieid).seriename,
                    "model_name", model.modename, "guide_price_text", Catalog.money(model.guide_price),
                    "price_text", prices.isEmpty() ? null : Catalog.money(prices.get(0).price)));
            models.add(model);
            facts.add(fact);
        }
        JsonArray params = new JsonArray();
        for (ParamClass group : seed.newcar_params) {
            JsonArray items = new JsonArray();
            for (ParamItem item : group.items) {
                JsonArray values = new JsonArray();
                for (JsonObject fact : facts) {
                    values.add(fact.has(item.field) ? fact.get(item.field).getAsString() : "-");
                }
                boolean same = values.size() > 1;
                for (JsonElement value : values) {
                    same &= value.equals(values.get(0));
                }
                items.add(obj("name", item.name, "unit", item.unit, "official", item.official, "same", same ? "1" : "0", "cvalue", values));
            }
            params.add(obj("classInfo", obj("name", group.name), "items", items));
        }
        return obj("modelInfo", info, "params", params);
    }

    // ---- brand, series, model and city pickers

    private NewBrand newBrand(String brandid) {
        for (NewBrand brand : seed.newcar_brands) {
            if (brand.brandid.equals(brandid)) {
                return brand;
            }
        }
        return new NewBrand();
    }

    /** The brands by initial letter. */
    private Object brandList() {
        Map<String, JsonArray> letters = new TreeMap<>();
        for (Catalog.Brand brand : catalog.brands) {
            String ename = newBrand(brand.brandid).ename;
            letters.computeIfAbsent(brand.initial, initial -> new JsonArray()).add(obj("brandid", brand.brandid,
                    "brandname", brand.brandname, "brandename", ename == null ? "" : ename, "brandimg", server.baseUrl + "/img/brand.png"));
        }
        return letters;
    }

    /** The brand's series under its maker. */
    private Object brandSeries(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Brand brand = catalog.brand(call.get("brand_id"));
        if (brand == null) {
            throw new ApiServer.Refusal(404, "品牌不存在");
        }
        JsonArray series = new JsonArray();
        for (Catalog.Serie serie : catalog.seriesOf(brand.brandid)) {
            series.add(obj("serieid", serie.serieid, "seriename", serie.seriename));
        }
        JsonArray makers = new JsonArray();
        makers.add(obj("makename", newBrand(brand.brandid).maker == null ? brand.brandname : newBrand(brand.brandid).maker, "serielist", series));
        return obj("brandid", brand.brandid, "brandname", brand.brandname, "series", makers);
    }

    /** The series' models by year, newest year first. */
    private Map<Integer, List<Catalog.Model>> byYear(String serieid) throws ApiServer.Refusal {
        Map<Integer, List<Catalog.Model>> years = new TreeMap<>(Comparator.reverseOrder());
        for (Catalog.Model model : catalog.modelsOf(serie(serieid).serieid)) {
            years.computeIfAbsent(model.year, year -> new ArrayList<>()).add(model);
        }
        return years;
    }

    private Object seriesModels(ApiServer.Call call) throws ApiServer.Refusal {
        JsonArray years = new JsonArray();
        for (Map.Entry<Integer, List<Catalog.Model>> year : byYear(call.get("series_id")).entrySet()) {
            JsonArray models = new JsonArray();
            for (Catalog.Model model : year.getValue()) {
                models.add(obj("modelid", model.modeid, "modelname", model.modename));
            }
            years.add(obj("year", year.getKey() + "款", "modellist", models));
        }
        return years;
    }

    private Object seriesYearModels(ApiServer.Call call) throws ApiServer.Refusal {
        JsonArray years = new JsonArray();
        for (Map.Entry<Integer, List<Catalog.Model>> year : byYear(call.get("series_id")).entrySet()) {
            JsonArray models = new JsonArray();
            for (Catalog.Model model : year.getValue()) {
                models.add(obj("model_id", model.modeid, "series_id", model.serieid));
            }
            years.add(obj("year", year.getKey() + "款", "list", models));
        }
        return obj("title", catalog.serie(call.get("series_id")).seriename, "yearInfo", years);
    }

    /** The cities by initial letter. */
    private Object cityList() {
        Map<String, JsonArray> letters = new TreeMap<>();
        for (Catalog.City city : catalog.cities) {
            letters.computeIfAbsent(city.py, py -> new JsonArray())
                    .add(obj("cityid", city.cityid, "cityname", city.cityname, "py", city.py, "ename", city.ename));
        }
        return letters;
    }

    /** The city nearest to geo_lat, geo_lon. */
    private Object cityByGeo(ApiServer.Call call) {
        double lat = Catalog.number(call.get("geo_lat"), 0);
        double lon = Catalog.number(call.get("geo_lon"), 0);
        Catalog.City nearest = null;
        double best = Double.MAX_VALUE;
        for (Catalog.City city : catalog.cities) {
            double dLat = Catalog.number(city.latitude, 0) - lat;
            double dLon = Catalog.number(city.longitude, 0) - lon;
            if (dLat * dLat + dLon * dLon < best) {
                best = dLat * dLat + dLon * dLon;
                nearest = city;
            }
        }
        return obj("cityid", nearest.cityid, "provinceid", nearest.provinceid, "cityname", nearest.cityname,
                "latitude", Catalog.number(nearest.latitude, 0), "longitude", Catalog.number(nearest.longitude, 0));
    }

    // ---- pictures

    /** The pictures of the model, else the series, else the brand, in the colour (colourless ones too) and part given. */
    private List<Picture> pictures(String modeid, String serieid, String brandid, String color, String part) {
        List<Picture> found = new ArrayList<>();
        for (Picture picture : seed.newcar_pictures) {
            Catalog.Model model = catalog.model(picture.modeid);
            if (given(modeid, model.modeid) && given(serieid, model.serieid) && given(brandid, brandOf(model).brandid)
                    && (color.isEmpty() || picture.color == null || color.equals(picture.color)) && given(part, picture.part)) {
                found.add(picture);
            }
        }
        return found;
    }

    private List<Picture> pictures(ApiServer.Call call, String part) {
        return pictures(call.get("mode_id"), call.get("series_id"), call.get("brand_id"), call.get("color_id"), part);
    }

    /** The picture parts that have pictures, with their counts. */
    private Object picParts(ApiServer.Call call) {
        JsonArray header = new JsonArray();
        for (JsonObject part : seed.newcar_parts) {
            int count = pictures(call, part.get("position_type").getAsString()).size();
            if (count > 0) {
                header.add(obj("position_type", part.get("position_type"), "title", part.get("title"), "count", count));
            }
        }
        return obj("pic_header", header);
    }

    private Object picFeed(ApiServer.Call call) {
        JsonArray data = new JsonArray();
        for (Picture picture : pictures(call, call.get("position_type"))) {
            String url = call.picture(picture.img);
            data.add(obj("show_id", String.valueOf(picture.pic_id), "model_name", catalog.model(picture.modeid).modename,
                    "pic", obj("pic_id", picture.pic_id, "url", url, "little_pic_url", url)));
        }
        return obj("total", data.size(), "data", data);
    }

    /** Per picture part, the colours its pictures come in, with their counts. */
    private Object picColors(ApiServer.Call call) {
        JsonArray parts = new JsonArray();
        for (JsonObject part : seed.newcar_parts) {
            JsonArray colors = new JsonArray();
            for (JsonObject color : seed.newcar_colors) {
                int count = 0;
                for (Picture picture : pictures(call, part.get("position_type").getAsString())) {
                    count += color.get("color_id").getAsString().equals(picture.color) ? 1 : 0;
                }
                if (count > 0) {
                    JsonObject listed = color.deepCopy();
                    listed.addProperty("pic_count", String.valueOf(count));
                    colors.add(listed);
                }
            }
            parts.add(obj("title", part.get("title"), "position_type", part.get("position_type"), "color_list", colors));
        }
        return parts;
    }

    /** The series' models that have pictures in the colour given. */
    private Object picModels(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        for (Catalog.Model model : catalog.models) {
            boolean shown = false;
            for (Picture picture : pictures(model.modeid, call.get("series_id"), call.get("brand_id"), "", "")) {
                shown |= call.get("color_id").isEmpty() || call.get("color_id").equals(picture.color);
            }
            if (shown) {
                list.add(obj("model_id", model.modeid, "model_name", model.modename, "year", String.valueOf(model.year),
                        "price", Catalog.money(model.guide_price)));
            }
        }
        return obj("list_count", list.size(), "list", list, "color_id", call.get("color_id"),
                "brand_id", call.get("brand_id"), "series_id", call.get("series_id"));
    }

    /** The enquiry page of the series or model: this server has no web pages, so no url. */
    private Object askPriceUrl(ApiServer.Call call) throws ApiServer.Refusal {
        if (!call.get("mode_id").isEmpty()) {
            model(call.get("mode_id"));
        } else {
            serie(call.get("series_id"));
        }
        return new JsonObject();
    }
}
