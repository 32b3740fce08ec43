// Stand-in for the marketplace API server's start-up and IM side: the first start and the device id
// the app reports, the user's level, the bottom tab bar's settings, the buyer-show entrance, whether
// IM is open in the city, its service desk's and the user's IM accounts and the cars chatted about,
// computed from the request, the seed data and the accounts.
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class StartApi {

    private final Catalog catalog;
    private final Accounts accounts;
    /** The first start's time for each starter: a signed-in user, else a channel in a city. */
    private final Map<String, String> firstStarts = new ConcurrentHashMap<>();
    /** The device ids reported (the idfa field carries the IMEI on Android) and their device type. */
    private final Map<String, String> devices = new ConcurrentHashMap<>();

    private StartApi(ApiServer server) {
        this.catalog = server.catalog;
        this.accounts = server.accounts;
    }

    static void register(ApiServer server) {
        StartApi api = new StartApi(server);
        server.route("/data/user_idx/first_start", api::firstStart);
        server.route("/user_idfa_imei/index", api::deviceId);
        server.route("/home/get_user_level", api::userLevel);
        server.route("/homes/tabbar/view", api::tabbar);
        server.route("/buyers_show/buyers_show_entrance", api::buyerShowEntrance);
        server.route("/orders/comment/get_comments_list", api::buyerShows);
        server.route("/im_info/uxin", api::serviceDesk);
        server.route("/im_info/city_im_login", api::cityIm);
        server.route("/user/get_iminfo", api::imAccount);
        server.route("/im_info/record", api::chatRecord);
    }

    private Object firstStart(ApiServer.Call call) {
        Accounts.User user = call.user();
        String starter = user != null ? "u" + user.userid : "c" + call.get("channel") + "/" + call.get("cityid");
        String now = Accounts.now();
        String first = firstStarts.putIfAbsent(starter, now);
        return obj("is_first", first == null ? "1" : "0", "first_start_time", first == null ? now : first);
    }

    private Object deviceId(ApiServer.Call call) throws ApiServer.Refusal {
        String idfa = call.need("idfa", "缺少设备号");
        String known = devices.put(idfa, call.get("type"));
        Accounts.User user = call.user();
        return obj("idfa", idfa, "type", call.get("type"), "is_new", known == null ? "1" : "0", "userid", user == null ? "" : user.userid);
    }

    /** "0" a visitor, "1" a signed-in user with no dealings yet, "2" one with orders or sell-car clues. */
    private Object userLevel(ApiServer.Call call) {
        Accounts.User user = call.user();
        if (user == null) {
            return obj("level", "0");
        }
        int dealings;
        synchronized (accounts) {
            dealings = user.orders.size();
            for (Accounts.Clue clue : accounts.clues) {
                dealings += user.mobile.equals(clue.mobile) ? 1 : 0;
            }
        }
        return obj("level", dealings == 0 ? "1" : "2");
    }

    /** The tabs' titles and colours; is_show stays 0 because this server has no tab icons or animations to hand out. */
    private Object tabbar(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < catalog.tabbar.size(); i++) {
            Catalog.Tab tab = catalog.tabbar.get(i);
            list.add(obj("sort", String.valueOf(i + 1), "title", tab.title, "title_default_color", tab.title_default_color,
                    "title_active_color", tab.title_active_color, "pic_type_show", "0"));
        }
        return obj("is_show", 0, "list", list);
    }

    /** Buyers' posts about cars in the request's city (all cities where it has none): a title and up to three pictures. */
    private Object buyerShowEntrance(ApiServer.Call call) {
        List<Catalog.Car> shown = new ArrayList<>();
        for (boolean anyCity : new boolean[]{false, true}) {
            for (Catalog.BuyerShow show : catalog.buyer_shows) {
                Catalog.Car car = catalog.car(show.carid);
                if (car != null && (anyCity || car.cityid.equals(call.get("cityid")))) {
                    shown.add(car);
                }
            }
            if (!shown.isEmpty()) {
                break;
            }
        }
        JsonArray imgs = new JsonArray();
        for (int i = 0; i < shown.size() && imgs.size() < 3; i++) {
            imgs.add(call.picture(shown.get(i).image()));
        }
        Catalog.City city = catalog.city(call.get("cityid"));
        String where = city != null && shown.get(0).cityid.equals(city.cityid) ? city.cityname : "全国";
        return obj("title", "买家秀 · " + where + shown.size() + "位车主晒车", "imgs", imgs);
    }

    /** IM chat is open in a city where a dealer of the seed sells cars ("1"), else closed ("0"). */
    private Object cityIm(ApiServer.Call call) {
        return obj("im_login", imOpen(catalog, call.get("cityid")) ? "1" : "0");
    }

    static boolean imOpen(Catalog catalog, String cityid) {
        boolean open = false;
        for (Catalog.Dealer dealer : catalog.dealers) {
            open |= dealer.cityid.equals(cityid);
        }
        return open;
    }

    /** The signed-in user's IM account: named after the user, its password issued once and kept. */
    private Object imAccount(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        return obj("userid", user.userid, "mobile", user.mobile, "im_username", "u" + user.userid, "im_password", accounts.imPassword(user));
    }

    /** A chat opened about a car counts as consulting about it. */
    private Object chatRecord(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        Catalog.Car car = catalog.car(call.get("carid"));
        if (car == null) {
            throw new ApiServer.Refusal("车源不存在或已下架");
        }
        accounts.addRecord(user, car.carid, 1);
        return obj("carid", car.carid);
    }

    /** The buyer-show list behind the entrance: every post, in seed order, paged after last_comment_id (ids 1..n) on later pages. */
    private Object buyerShows(ApiServer.Call call) {
        int after = call.getInt("page", 1) > 1 ? Math.max(0, call.getInt("last_comment_id", 0)) : 0;
        JsonArray list = new JsonArray();
        for (int i = after; i < catalog.buyer_shows.size() && list.size() < MarketApi.PAGE_SIZE; i++) {
            Catalog.BuyerShow show = catalog.buyer_shows.get(i);
            Catalog.Car car = catalog.car(show.carid);
            JsonArray tags = new JsonArray();
            tags.add(car.city.cityname);
            tags.add(car.regist_date.substring(0, 4) + "年上牌");
            list.add(obj("type", 0, "comment_id", String.valueOf(i + 1), "user_base_info", car.city.cityname + "车主",
                    "car_name", car.title(), "car_price", Catalog.money(car.price), "comment", show.text,
                    "is_great_comment", car.flaws.isEmpty() ? "1" : "0", "tags", tags));
        }
        return obj("count", String.valueOf(catalog.buyer_shows.size()), "list", list);
    }

    /** The service desk of the request's city (the first city when it names none we know). */
    private Object serviceDesk(ApiServer.Call call) {
        Catalog.City city = catalog.city(call.get("cityid"));
        return desk(call, city == null ? catalog.cities.get(0) : city);
    }

    /** A city's service desk: its IM account, name and queue. */
    static JsonObject desk(ApiServer.Call call, Catalog.City city) {
        return obj("username", "kefu_" + city.cityid, "nickname", city.cityname + "客服", "avatar", call.picture("brand.png"),
                "im_is_ext", "0", "im_is_ext_queuename", "");
    }
}
