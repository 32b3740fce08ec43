// Stand-in for the marketplace API server's model and car comparison: a series' models for the
// model pickers, the parameters of chosen models side by side, one car's parameter page, and cars
// compared with their condition, age, mileage, size, check report and value kept over the years,
// all worked out from the catalogue (models, series specs, cars).
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class CompareApi {

    private final ApiServer server;
    private final Catalog catalog;

    private CompareApi(ApiServer server) {
        this.server = server;
        this.catalog = server.catalog;
    }

    static void register(ApiServer server) {
        CompareApi api = new CompareApi(server);
        server.route("/car_search/mode_selector_list", api::modelSelector);
        server.route("/compare/mode_list", api::compareModels);
        server.route("/mode_params/view", api::carParameters);
        server.route("/compare/lists", api::compareCars);
    }

    /**
     * A series' models, newest year first, in both shapes the pickers read: mode_list with the
     * funnel line (model comparison) and model years with displacement and gearbox choices
     * (sell-car model page, gearbox "1" automatic, "2" manual).
     */
    private Object modelSelector(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Serie serie = catalog.serie(call.get("serieid"));
        if (serie == null) {
            throw new ApiServer.Refusal("车系不存在");
        }
        Map<Integer, List<Catalog.Model>> byYear = new TreeMap<>((a, b) -> b - a);
        for (Catalog.Model model : catalog.modelsOf(serie.serieid)) {
            byYear.computeIfAbsent(model.year, key -> new ArrayList<>()).add(model);
        }
        JsonArray modes = new JsonArray();
        JsonArray years = new JsonArray();
        JsonArray groups = new JsonArray();
        Set<String> displacements = new LinkedHashSet<>();
        Set<String> gearboxes = new LinkedHashSet<>();
        for (Map.Entry<Integer, List<Catalog.Model>> year : byYear.entrySet()) {
            JsonArray models = new JsonArray();
            for (Catalog.Model model : year.getValue()) {
                String gearbox = "自动".equals(model.gearbox) ? "1" : "2";
                modes.add(obj("mode_id", model.modeid, "mode_name", model.modename, "year", year.getKey() + "款"));
                models.add(obj("modelid", model.modeid, "modelname", model.modename, "gearbox", gearbox,
                        "displacement", model.displacement, "year", String.valueOf(year.getKey())));
                displacements.add(model.displacement);
                gearboxes.add(gearbox);
            }
            years.add(year.getKey() + "款");
            groups.add(obj("year", year.getKey() + "款", "modellist", models));
        }
        int cars = 0;
        for (Catalog.Car car : catalog.cars) {
            cars += car.serie == serie ? 1 : 0;
        }
        JsonArray displacementList = new JsonArray();
        displacements.forEach(displacementList::add);
        JsonArray gearboxList = new JsonArray();
        for (String gearbox : gearboxes) {
            gearboxList.add(obj("value", gearbox, "name", "1".equals(gearbox) ? "自动" : "手动"));
        }
        return obj("funnel_name", serie.seriename + " 共" + modes.size() + "款车型", "car_nums", cars, "mode_nums", modes.size(),
                "year_list", years, "mode_list", modes, "model", groups,
                "displacement_list", displacementList, "gearbox_list", gearboxList);
    }

    /** A model's parameters: group, name, value, and "1" where it is a highlight (a turbo engine, a new-energy drive). */
    static List<String[]> parameters(Catalog catalog, Catalog.Model model) {
        Catalog.Serie serie = catalog.serie(model.serieid);
        Catalog.SerieSpec spec = catalog.spec(serie);
        String body = catalog.categoryName(serie.category);
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"基本参数", "厂商指导价", Catalog.money(model.guide_price), "0"});
        rows.add(new String[]{"基本参数", "厂商", catalog.brand(serie.brandid).brandname, "0"});
        rows.add(new String[]{"基本参数", "年款", model.year + "款", "0"});
        rows.add(new String[]{"基本参数", "能源类型", spec.fuel, "汽油".equals(spec.fuel) ? "0" : "1"});
        rows.add(new String[]{"发动机", "排量", model.displacement, model.displacement.endsWith("T") ? "1" : "0"});
        rows.add(new String[]{"变速箱", "变速箱", model.gearbox, "0"});
        rows.add(new String[]{"车身", "车身结构", body, "0"});
        rows.add(new String[]{"车身", "长*宽*高(mm)", spec.length + "*" + spec.width + "*" + spec.height, "0"});
        rows.add(new String[]{"车身", "轴距(mm)", String.valueOf(spec.wheelbase), "0"});
        rows.add(new String[]{"车身", "座位数(个)", String.valueOf(spec.seats), "0"});
        return rows;
    }

    /** The chosen models (modeid, comma-separated) side by side, one value per model in each row. */
    private Object compareModels(ApiServer.Call call) throws ApiServer.Refusal {
        List<Catalog.Model> models = new ArrayList<>();
        for (String id : Catalog.csv(call.get("modeid"))) {
            if (catalog.model(id) != null) {
                models.add(catalog.model(id));
            }
        }
        if (models.isEmpty()) {
            throw new ApiServer.Refusal("请选择车型");
        }
        JsonArray titles = new JsonArray();
        Map<String, Map<String, JsonArray>> groups = new LinkedHashMap<>();
        for (Catalog.Model model : models) {
            titles.add(obj("mode_id", model.modeid, "mode_name", model.modename));
            int cid = 0;
            for (String[] row : parameters(catalog, model)) {
                groups.computeIfAbsent(row[0], key -> new LinkedHashMap<>()).computeIfAbsent(row[1], key -> new JsonArray())
                        .add(obj("cid", String.valueOf(++cid), "modeid", model.modeid, "value", row[2], "is_point", Integer.parseInt(row[3])));
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Map<String, JsonArray>> group : groups.entrySet()) {
            JsonArray items = new JsonArray();
            for (Map.Entry<String, JsonArray> row : group.getValue().entrySet()) {
                items.add(obj("name", row.getKey(), "valueitems", row.getValue()));
            }
            list.add(obj("name", group.getKey(), "paramitems", items));
        }
        return obj("title", titles, "list", list);
    }

    private Catalog.Car car(String id) throws ApiServer.Refusal {
        Catalog.Car car = catalog.car(id);
        if (car == null) {
            throw new ApiServer.Refusal("车源不存在或已下架");
        }
        return car;
    }

    /** One car's model parameters by group; a group is marked (is_bp) when it holds a highlight. */
    private Object carParameters(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(call.get("carid"));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (String[] row : parameters(catalog, car.model)) {
            int unit = row[1].indexOf('(');
            groups.computeIfAbsent(row[0], key -> new JsonArray()).add(obj("cname", unit < 0 ? row[1] : row[1].substring(0, unit),
                    "cvalue", row[2], "unit", unit < 0 ? "" : row[1].substring(unit + 1, row[1].length() - 1), "is_bp", Integer.parseInt(row[3])));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            list.add(obj("pcname", group.getKey(), "config_lists", group.getValue()));
        }
        return obj("carname", car.title(), "con_lists", list);
    }

    /**
     * The value the car keeps: its yearly rate from its price against the new price over its age,
     * carried over 1 to 5 years (rate and price of a car like it at each age).
     */
    static double yearlyRate(Catalog.Car car) {
        return Math.pow(Math.min(1, car.price / car.model.guide_price), 1 / Math.max(1, car.ageYears()));
    }

    /** Cars compared side by side (carids, comma-separated, at least two). */
    private Object compareCars(ApiServer.Call call) throws ApiServer.Refusal {
        List<Catalog.Car> cars = new ArrayList<>();
        for (String id : Catalog.csv(call.get("carids"))) {
            cars.add(car(id));
        }
        if (cars.size() < 2) {
            throw new ApiServer.Refusal("请选择至少两辆车对比");
        }
        JsonArray list = new JsonArray();
        for (Catalog.Car car : cars) {
            double rate = yearlyRate(car);
            JsonArray kept = new JsonArray();
            for (int year = 1; year <= 5; year++) {
                double share = Math.pow(rate, year);
                kept.add(obj("year", year + "年", "rate", Math.round(share * 100) + "%", "price", Catalog.money(car.model.guide_price * share)));
            }
            String three = Math.round(Math.pow(rate, 3) * 100) + "%";
            JsonObject detail = MarketApi.listItem(call, car);
            detail.add("tags", obj("is_good_ck", car.flaws.isEmpty() ? "1" : "0", "is_no_reason_back", "1", "is_zero_transfer", car.transfer_times == 0 ? "1" : "0"));
            detail.addProperty("condition_level_title", car.flaws.isEmpty() ? "优秀" : car.flaws.size() < 3 ? "良好" : "一般");
            detail.addProperty("car_age", String.format(Locale.ROOT, "%.1f年", car.ageYears()));
            detail.addProperty("mileage", Catalog.mileage(car.mileage));
            detail.addProperty("preservation_rate", three);
            detail.addProperty("baozhi_price_3", Catalog.money(car.model.guide_price * Math.pow(rate, 3)));
            detail.add("baozhi", kept);
            detail.addProperty("is_zg_car", "0");
            Catalog.SerieSpec spec = catalog.spec(car.serie);
            JsonArray size = new JsonArray();
            String[][] sizes = {{"236", catalog.categoryName(car.serie.category)}, {"8", spec.length + "mm"}, {"9", spec.width + "mm"},
                    {"10", spec.height + "mm"}, {"11", spec.wheelbase + "mm"}};
            for (String[] item : sizes) {
                size.add(obj("cid", item[0], "value", item[1]));
            }
            JsonArray report = new JsonArray();
            int[] checked = {40, 30, 25, 20};
            String[] groups = {"外观检测", "内饰检测", "发动机检测", "底盘检测"};
            for (int g = 0; g < groups.length; g++) {
                int flaws = g == 0 ? car.flaws.size() : 0;
                report.add(obj("cat_type", String.valueOf(g + 1), "name", groups[g], "total_item_num", String.valueOf(checked[g]),
                        "flaw_item_num", String.valueOf(flaws), "percent", Math.round(100.0 * (checked[g] - flaws) / checked[g]) + "%",
                        "status", flaws == 0 ? "0" : "1"));
            }
            list.add(obj("preservation_rate", three, "detail_info", detail, "car_size", size,
                    "report", obj("version", "1", "version_code", "1", "key_detail_items", report),
                    "is_show_ask_price", MarketApi.chatOpen(server, car) ? "1" : "0", "is_show_online_chat", MarketApi.chatOpen(server, car) ? "1" : "0",
                    "im_info", StartApi.desk(call, car.city), "radar_data", UserApi.radar(catalog, car)));
        }
        return obj("list", list);
    }
}
