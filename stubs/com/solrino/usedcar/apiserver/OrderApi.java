// Stand-in for the marketplace API server's order side after a viewing is booked: each order's
// purchase contract (listed unsigned until the buyer signs it on its sign page), the cars bought
// with signed contracts, the buyer's review of a signed order (the new tag form and the older label
// form), whether an order is reviewed, and its read-back, the buyer's rating of a car's seller, and an order looked up by the
// token the buyer shares. All is read from and written to the users' orders in Accounts.
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

final class OrderApi {

    private final ApiServer server;
    private final Accounts accounts;
    private final Catalog catalog;
    /** Each buyer's rating of a car's seller, by "userid carid". */
    private final Map<String, JsonObject> sellerRatings = new HashMap<>();

    private OrderApi(ApiServer server) {
        this.server = server;
        this.accounts = server.accounts;
        this.catalog = server.catalog;
    }

    static void register(ApiServer server) {
        OrderApi api = new OrderApi(server);
        server.route("/signature/my_contract", api::contracts);
        server.route("/customer/signature", api::signature);
        server.route("/signature/sign", api::sign);
        server.route("/customer/get_mycar", api::boughtCars);
        server.route("/orders/comment/get_tags", api::commentForm);
        server.route("/orders/comment/add_comment", api::comment);
        server.route("/orders/comment/view", api::commentView);
        server.route("/orders/comment/is_write_comment", api::isReviewed);
        server.route("/order_evaluate/get_label", api::labels);
        server.route("/order_evaluate/save_order_evaluate", api::labelComment);
        server.route("/message/get_comment_info", api::sellerRating);
        server.route("/message/add_comment", api::rateSeller);
        server.route("/shop/shop_order/order_details", api::orderByToken);
    }

    private Accounts.Order order(Accounts.User user, String idOrCode) throws ApiServer.Refusal {
        for (Accounts.Order order : user.orders) {
            if (order.orderId.equals(idOrCode) || order.orderCode.equals(idOrCode)) {
                return order;
            }
        }
        throw new ApiServer.Refusal("订单不存在");
    }

    private String signUrl(Accounts.Order order) {
        return server.baseUrl + "/signature/sign?order_code=" + order.orderCode;
    }

    /** The user's orders, each with its purchase contract: unsigned (-1) with its sign page, or signed (1). */
    private Object contracts(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        JsonArray list = new JsonArray();
        synchronized (accounts) {
            for (Accounts.Order order : user.orders) {
                Catalog.Car car = catalog.car(order.carid);
                boolean signed = order.signedAt != null;
                JsonArray contract = new JsonArray();
                contract.add(obj("contract_name", "购车合同", "contract_status", signed ? "已签约" : "未签约", "order_status", signed ? "1" : "-1",
                        "contract_tip", signed ? "签约时间 " + order.signedAt : "看车满意后签约", "order_url", signUrl(order)));
                list.add(obj("order_id", order.orderCode, "carid", car.carid, "carname", car.title(), "pic", call.picture(car.image()),
                        "price", Catalog.money(car.price), "buy_type", "1", "deposit_price", "0", "order_info", contract));
            }
        }
        return obj("list", list);
    }

    /** The order page's contract links: shown once the user has an order; the first unsigned and the first signed contract. */
    private Object signature(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        String signUrl = "";
        String finishUrl = "";
        synchronized (accounts) {
            for (Accounts.Order order : user.orders) {
                if (order.signedAt == null && signUrl.isEmpty()) {
                    signUrl = signUrl(order);
                } else if (order.signedAt != null && finishUrl.isEmpty()) {
                    finishUrl = signUrl(order);
                }
            }
            return obj("is_show", user.orders.isEmpty() ? 0 : 1, "list", new JsonArray(), "sign_url", signUrl, "finish_url", finishUrl);
        }
    }

    /** The contract's sign page: the signed-in buyer signs the order's purchase contract; the car is then bought. */
    private Object sign(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        synchronized (accounts) {
            Accounts.Order order = order(user, call.need("order_code", "订单不存在"));
            if (order.signedAt == null) {
                order.signedAt = Accounts.now();
                accounts.notify(user, "1", "购车合同已签约", "您已签约" + catalog.car(order.carid).title() + "的购车合同", order.carid);
            }
            return obj("order_code", order.orderCode, "order_status", "1", "sign_time", order.signedAt);
        }
    }

    /** The cars bought with signed contracts, newest first, and the seller's phone of the latest. */
    private Object boughtCars(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        JsonArray list = new JsonArray();
        String tel = "";
        synchronized (accounts) {
            for (Accounts.Order order : user.orders) {
                if (order.signedAt != null) {
                    Catalog.Car car = catalog.car(order.carid);
                    tel = tel.isEmpty() ? car.dealer.tel : tel;
                    list.add(obj("carid", car.carid, "desc", car.title(), "pic", call.picture(car.image()), "pay_time", order.signedAt.substring(0, 10),
                            "regist_date", car.regist_date, "is_zg", "0", "is_half", "0", "taskstatus", "1"));
                }
            }
        }
        return obj("tel", tel, "car_list", list);
    }

    /** A signed order of the user that is not yet reviewed. */
    private Accounts.Order reviewable(ApiServer.Call call, Accounts.User user) throws ApiServer.Refusal {
        Accounts.Order order = order(user, call.get("order_id"));
        if (order.signedAt == null) {
            throw new ApiServer.Refusal("签约后才能评价");
        }
        if (order.comment != null) {
            throw new ApiServer.Refusal("您已评价过该订单");
        }
        return order;
    }

    /** The review form of a signed order: the seed's stars, services and what is required. */
    private Object commentForm(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        synchronized (accounts) {
            Accounts.Order order = reviewable(call, user);
            Catalog.Car car = catalog.car(order.carid);
            JsonObject form = catalog.order_comment.deepCopy();
            form.addProperty("carid", Integer.parseInt(car.carid));
            form.addProperty("car_img", call.picture(car.image()));
            form.addProperty("order_id", order.orderId);
            form.addProperty("order_code", order.orderCode);
            form.addProperty("locate_cityid", Integer.parseInt(car.cityid));
            return form;
        }
    }

    private JsonObject starOf(JsonArray stars, int num) {
        for (JsonElement star : stars) {
            if (star.getAsJsonObject().get("star_num").getAsInt() == num) {
                return star.getAsJsonObject();
            }
        }
        return null;
    }

    /** Keeps the review: the overall stars, text and photos, and each service's stars and chosen tags. */
    private Object comment(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        JsonObject rules = catalog.order_comment;
        JsonObject main = starOf(rules.getAsJsonArray("tags_main"), call.getInt("main_star_num", 0));
        if (main == null && rules.get("is_required_star_main").getAsInt() == 1) {
            throw new ApiServer.Refusal("请为整体服务打分");
        }
        if (call.get("content").isEmpty() && rules.get("is_required_content").getAsInt() == 1) {
            throw new ApiServer.Refusal("请填写评价内容");
        }
        if (call.get("imgs").isEmpty() && rules.get("is_required_picture").getAsInt() == 1) {
            throw new ApiServer.Refusal("请上传照片");
        }
        JsonObject given;
        try {
            given = call.get("services").isEmpty() ? new JsonObject() : JsonParser.parseString(call.get("services")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiServer.Refusal("参数错误");
        }
        JsonArray services = new JsonArray();
        for (JsonElement each : rules.getAsJsonArray("services")) {
            JsonObject service = each.getAsJsonObject();
            JsonElement num = given.get(service.get("param_star_num").getAsString());
            JsonObject star = num == null ? null : starOf(service.getAsJsonArray("stars"), num.getAsInt());
            if (star == null) {
                if (rules.get("is_required_star_service").getAsInt() == 1) {
                    throw new ApiServer.Refusal("请为" + service.get("name").getAsString() + "打分");
                }
                continue;
            }
            JsonElement tagIds = given.get(service.get("param_star_tag").getAsString());
            JsonArray tags = new JsonArray();
            for (String id : Catalog.csv(tagIds == null ? "" : tagIds.getAsString())) {
                for (JsonElement tag : star.getAsJsonArray("tags")) {
                    if (tag.getAsJsonObject().get("tagid").getAsString().equals(id)) {
                        tags.add(tag.getAsJsonObject().get("tag_text"));
                    }
                }
            }
            if (tags.size() == 0 && rules.get("is_required_tags").getAsInt() == 1) {
                throw new ApiServer.Refusal("请选择" + service.get("name").getAsString() + "的标签");
            }
            services.add(obj("name", service.get("name"), "star_num", star.get("star_num"), "star_text", star.get("star_text"), "tags", tags));
        }
        JsonArray imgs = new JsonArray();
        for (String img : Catalog.csv(call.get("imgs"))) {
            imgs.add(img);
        }
        synchronized (accounts) {
            Accounts.Order order = reviewable(call, user);
            order.comment = obj("car_img", call.picture(catalog.car(order.carid).image()), "tags_main", main == null ? null : main.deepCopy(),
                    "comment", call.get("content"), "imgs", imgs, "services", services, "is_new_comment", 1);
            return obj("order_id", order.orderId);
        }
    }

    /** is_write 1 when the user's order is reviewed, 0 when signed and still to review, -1 while unsigned (nothing to review). */
    private Object isReviewed(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        synchronized (accounts) {
            Accounts.Order order = order(user, call.get("order_id"));
            return obj("is_write", order.comment != null ? 1 : order.signedAt == null ? -1 : 0);
        }
    }

    private Object commentView(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        synchronized (accounts) {
            Accounts.Order order = order(user, call.get("order_id"));
            if (order.comment == null) {
                throw new ApiServer.Refusal("该订单还没有评价");
            }
            return order.comment;
        }
    }

    /**
     * The older review form's labels, one entry per star (its tags joined by commas, as the form
     * splits them): the car's by the seed's overall stars, the adviser's by the first service's tags.
     */
    private Object labels(ApiServer.Call call) {
        JsonArray car = new JsonArray();
        for (JsonElement star : catalog.order_comment.getAsJsonArray("tags_main")) {
            JsonObject s = star.getAsJsonObject();
            car.add(obj("label_star", s.get("star_num").getAsString(), "label_name", s.get("star_text"), "label_describe", s.get("star_desc")));
        }
        JsonArray man = new JsonArray();
        JsonObject adviser = catalog.order_comment.getAsJsonArray("services").get(0).getAsJsonObject();
        for (JsonElement star : adviser.getAsJsonArray("stars")) {
            StringBuilder tags = new StringBuilder();
            for (JsonElement tag : star.getAsJsonObject().getAsJsonArray("tags")) {
                tags.append(tags.length() == 0 ? "" : ",").append(tag.getAsJsonObject().get("tag_text").getAsString());
            }
            man.add(obj("label_star", star.getAsJsonObject().get("star_num").getAsString(), "label_name", tags,
                    "label_describe", star.getAsJsonObject().get("star_text")));
        }
        return obj("car", car, "man", man);
    }

    /** Keeps a review from the older form: the car's and the adviser's stars, texts and labels. */
    private Object labelComment(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        int carStars = call.getInt("car_star_num", 0);
        int manStars = call.getInt("man_star_num", 0);
        if (carStars < 1 || carStars > 5 || manStars < 1 || manStars > 5) {
            throw new ApiServer.Refusal("请为车辆和服务打分");
        }
        synchronized (accounts) {
            Accounts.Order order = reviewable(call, user);
            order.comment = obj("car_img", call.picture(catalog.car(order.carid).image()),
                    "tags_main", starOf(catalog.order_comment.getAsJsonArray("tags_main"), carStars).deepCopy(), "comment", call.get("car_evaluate"),
                    "imgs", new JsonArray(), "services", new JsonArray(), "is_new_comment", 0,
                    "evaluation_data", obj("car_star_num", carStars, "car_evaluate", call.get("car_evaluate"), "car_label", call.get("car_label"),
                            "man_star_num", manStars, "man_evaluate", call.get("man_evaluate"), "man_label", call.get("man_label")));
            return obj("order_id", order.orderId);
        }
    }

    // ---- the buyer's rating of a car's seller ----

    private Object sellerRating(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        Catalog.Car car = catalog.car(call.get("carid"));
        if (car == null) {
            throw new ApiServer.Refusal("车源不存在或已下架");
        }
        JsonObject info = obj("carname", car.title(), "dealer_name", car.dealer.dealername, "is_commented", false);
        synchronized (sellerRatings) {
            JsonObject rating = sellerRatings.get(user.userid + " " + car.carid);
            if (rating != null) {
                for (Map.Entry<String, JsonElement> entry : rating.entrySet()) {
                    info.add(entry.getKey(), entry.getValue());
                }
                info.addProperty("is_commented", true);
            }
        }
        return info;
    }

    private Object rateSeller(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        Catalog.Car car = catalog.car(call.get("car_id"));
        if (car == null) {
            throw new ApiServer.Refusal("车源不存在或已下架");
        }
        String[] ratings = {call.get("de_op1"), call.get("de_op2"), call.get("de_op3")};
        for (String rating : ratings) {
            double stars = Catalog.number(rating, 0);
            if (stars <= 0 || stars > 5) {
                throw new ApiServer.Refusal("信息填写不完整");
            }
        }
        synchronized (sellerRatings) {
            if (sellerRatings.containsKey(user.userid + " " + car.carid)) {
                throw new ApiServer.Refusal("您已经评价过该车");
            }
            sellerRatings.put(user.userid + " " + car.carid, obj("degree", call.get("degree"), "de_op1", ratings[0], "de_op2", ratings[1],
                    "de_op3", ratings[2], "content", call.get("content")));
        }
        return obj("car_id", car.carid);
    }

    /** The order a shared token (its order code) names, as the token dialog shows it: what is still to pay online. */
    private Object orderByToken(ApiServer.Call call) throws ApiServer.Refusal {
        String token = call.need("token", "口令无效");
        synchronized (accounts) {
            Accounts.User owner = accounts.orderOwner(token);
            if (owner == null) {
                throw new ApiServer.Refusal("口令无效");
            }
            Accounts.Order order = order(owner, token);
            Catalog.Car car = catalog.car(order.carid);
            return obj("card_info", obj("car_pic", call.picture(car.image()), "car_name", car.title(), "regist_date", car.regist_date,
                    "millage", Catalog.mileage(car.mileage) + "公里", "sale_name", car.dealer.dealername, "deposit_price", "0",
                    "total_price", Catalog.money(car.price), "pay_price", Catalog.money(car.price),
                    "show_txt", owner.name + "预约" + order.arriveDate + " " + order.timeText + "看车"));
        }
    }
}
