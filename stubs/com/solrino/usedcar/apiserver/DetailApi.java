// Stand-in for the marketplace API server's car-details extras: how many users watch the car, its
// advantages and the services that come with it (both worked out from the car's own facts), and
// each user's verdict on its recommendation reasons.
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import com.google.gson.JsonArray;

import java.util.Locale;

final class DetailApi {

    private final Catalog catalog;
    private final Accounts accounts;

    private DetailApi(ApiServer server) {
        this.catalog = server.catalog;
        this.accounts = server.accounts;
    }

    static void register(ApiServer server) {
        DetailApi api = new DetailApi(server);
        server.route("/detail/car/car_attention", api::attention);
        server.route("/detail/car/car_advantage", api::advantage);
        server.route("/detail/car/protect_service", api::protectService);
        server.route("/detail/desc/get_praise_type", api::praiseType);
        server.route("/detail/desc/praise_step", api::praiseStep);
    }

    private Catalog.Car car(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = catalog.car(call.get("carid"));
        if (car == null) {
            throw new ApiServer.Refusal("车源不存在或已下架");
        }
        return car;
    }

    private Object attention(ApiServer.Call call) throws ApiServer.Refusal {
        int count = accounts.watchers(car(call).carid);
        return obj("count", count, "text", count == 0 ? "还没有人关注这辆车" : count + "人关注了这辆车");
    }

    private static void label(JsonArray tags, JsonArray labels, String title, String desc) {
        tags.add(title);
        labels.add(obj("title", title, "desc", desc, "sort", labels.size() + 1));
    }

    /** The car's strong points: first owner, low yearly mileage, clean check, near new, emission, saving on the new price. */
    private Object advantage(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(call);
        JsonArray tags = new JsonArray();
        JsonArray labels = new JsonArray();
        if (car.transfer_times == 0) {
            label(tags, labels, "一手车", "无过户记录");
        }
        double perYear = car.mileage / Math.max(1, car.ageYears());
        if (perYear < 1.5) {
            label(tags, labels, "里程少", String.format(Locale.ROOT, "年均行驶%.1f万公里", perYear));
        }
        if (car.flaws.isEmpty()) {
            label(tags, labels, "车况优秀", "检测未发现瑕疵");
        }
        if (car.ageYears() <= 2) {
            label(tags, labels, "准新车", String.format(Locale.ROOT, "上牌%.1f年", car.ageYears()));
        }
        if ("国六".equals(car.emission)) {
            label(tags, labels, "国六排放", "符合国六排放标准");
        }
        if (car.model.guide_price > car.price) {
            label(tags, labels, "省" + Catalog.money(car.model.guide_price - car.price), "较新车指导价" + Catalog.money(car.model.guide_price));
        }
        return obj("content", obj("tag", tags, "car_Label", labels));
    }

    /** What comes with the car: the check report, returns, the transfer, and a warranty for young, lightly used cars. */
    private Object protectService(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(call);
        String icon = call.picture("brand.png");
        JsonArray content = new JsonArray();
        content.add(obj("title", "专业检测", "icon", icon, "text", car.flaws.isEmpty() ? "115项检测，未发现瑕疵" : "115项检测，" + car.flaws.size() + "处瑕疵已标明"));
        content.add(obj("title", "7天可退", "icon", icon, "text", "提车7天内车况与报告不符可退车"));
        content.add(obj("title", "代办过户", "icon", icon, "text", "已过户" + car.transfer_times + "次，" + car.city.cityname + "本地代办"));
        if (car.ageYears() < 6 && car.mileage < 10) {
            content.add(obj("title", "1年质保", "icon", icon, "text", "1年或2万公里发动机变速箱质保"));
        }
        return obj("content", content, "h5_url", "");
    }

    private Object praiseType(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(call);
        Accounts.User user = call.user();
        synchronized (accounts) {
            String type = user == null ? null : user.praises.get(car.carid);
            return obj("type", type == null ? "0" : type);
        }
    }

    /** type 2 finds the recommendation reasons useful, type 1 useless (with the reason's step_reason id). */
    private Object praiseStep(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(call);
        Accounts.User user = call.needUser();
        String type = call.get("type");
        if (!type.equals("1") && !type.equals("2")) {
            throw new ApiServer.Refusal("参数错误");
        }
        synchronized (accounts) {
            user.praises.put(car.carid, type);
        }
        return obj("type", type);
    }
}
