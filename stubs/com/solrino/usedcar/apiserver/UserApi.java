// Stand-in for the marketplace API server's account side: SMS and password login and the session
// they open, setting a password by SMS code, logout, the mine tab's state, liked and consulted
// cars, the message box (deal notices, the answer to a signed-in user's feedback, the seed's
// activities), the car notices (price cuts and sales of liked cars, new cars of their series, good
// buys in the city, signed orders still to review), the notice setting, the orders that viewing reservations make, all
// read from and written to Accounts; the key an activity page's mini-program share carries for the
// sharing user.
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import javax.crypto.Cipher;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class UserApi {

    private final ApiServer server;
    private final Accounts accounts;
    private final Catalog catalog;
    private final KeyPair keys;
    /** Feedback received: label (empty when none was chosen), content, contact mobile, time. */
    private final List<String[]> feedbacks = new ArrayList<>();
    /** The seed activities already in a user's message box: userid/index. */
    private final Set<String> deliveredActivities = new HashSet<>();
    /** Each sharing user's share key (the mini program's k), by userid. */
    private final Map<String, String> shareKeys = new ConcurrentHashMap<>();

    private UserApi(ApiServer server) {
        this.server = server;
        this.accounts = server.accounts;
        this.catalog = server.catalog;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(ApiServer server) {
        UserApi api = new UserApi(server);
        server.route("/user_center/sms_code", api::smsCode);
        server.route("/user_center/sms_code_voice_call", api::smsCode);
        server.route("/user_center/login", api::login);
        server.route("/user_center/logout", api::logout);
        server.route("/user/uploadavatar", api::avatar);
        server.route("/user_center/rsa_public_key", api::publicKey);
        server.route("/user_center/reset_code", api::smsCode);
        server.route("/user_center/reset_code_voice_call", api::smsCode);
        server.route("/user_center/reset_pwd", api::resetPassword);
        server.route("/user_center/pwd_login", api::passwordLogin);
        server.route("/user/ucenter_state", api::centerState);
        server.route("/list/focus_consulting/record_count", api::recordCount);
        server.route("/list/focus_consulting/lists", api::records);
        server.route("/list/focus_consulting/del_record", api::deleteRecords);
        server.route("/list/focus_consulting/carid_lists", api::likedCarIds);
        server.route("/car_view_list/add_car", api::like);
        server.route("/car_view_list/car_is_added", api::isLiked);
        server.route("/consulting/add_record", api::consult);
        server.route("/user_message/get_user_message", api::messages);
        server.route("/user_message/update_user_message", api::readMessage);
        server.route("/user_message/get_unread_message_count", api::messageCounts);
        server.route("/user_message/delete_user_message", api::deleteMessage);
        server.route("/user_message/get_message_detail", api::carNotices);
        server.route("/user_message/update_message_status", api::readNotice);
        server.route("/user_center/sub_status", api::noticeSetting);
        server.route("/feedback/get_label", api::feedbackLabels);
        server.route("/user/sendcode", api::smsCode);
        server.route("/feedback/add", api::feedback);
        server.route("/home/scheme_show", api::guessYouLike);
        server.route("/order/my_staging", api::staging);
        server.route("/order_new/order_list", api::orders);
        server.route("/getcaptcha/wishlist_nums", api::helpedBuyers);
        server.route("/order_new/home_order", api::homeOrders);
        server.route("/order/order_detail", api::orderDetail);
        server.route("/worldcup/share/k", api::shareKey);
    }

    /** The signed-in user's share key; en_str must name that user ("in_uid|userid"). The same key every time. */
    private Object shareKey(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        if (!call.get("en_str").equals("in_uid|" + user.userid)) {
            throw new ApiServer.Refusal("参数错误");
        }
        return obj("k", shareKeys.computeIfAbsent(user.userid, id -> UUID.randomUUID().toString().replace("-", "").substring(0, 16)));
    }

    // ---- login ----

    private Object smsCode(ApiServer.Call call) throws ApiServer.Refusal {
        accounts.issueCode(call.need("mobile", "请输入手机号"));
        return obj("mobile", call.get("mobile"));
    }

    private Object login(ApiServer.Call call) throws ApiServer.Refusal {
        String mobile = call.need("mobile", "请输入手机号");
        return session(accounts.login(mobile, call.need("smscode", "请输入验证码")));
    }

    private JsonObject session(Accounts.User user) {
        return obj("userid", user.userid, "u", user.userid, "x", user.token, "token", user.token, "mobile", user.mobile,
                "name", user.name, "createtime", user.createtime, "avatar", user.avatar, "level", "1", "im_username", "u" + user.userid, "im_password", accounts.imPassword(user));
    }

    /** Sets the user's avatar to a picture uploaded to this server's photo host. */
    private Object avatar(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        String avatar = call.need("avatar", "请先上传头像");
        if (!server.uploaded(avatar)) {
            throw new ApiServer.Refusal("头像图片不存在");
        }
        user.avatar = avatar;
        return obj("avatar", avatar);
    }

    private Object logout(ApiServer.Call call) throws ApiServer.Refusal {
        accounts.logout(call.needUser());
        return new JsonObject();
    }

    // ---- passwords: sent RSA-encrypted with the key this server hands out, kept as a salted hash ----

    private Object publicKey(ApiServer.Call call) {
        String pem = "-----BEGIN PUBLIC KEY-----\n" + Base64.getMimeEncoder().encodeToString(keys.getPublic().getEncoded()) + "\n-----END PUBLIC KEY-----\n";
        return obj("key", Base64.getEncoder().encodeToString(pem.getBytes(StandardCharsets.UTF_8)));
    }

    private String passwordHash(Accounts.User user, String encrypted) throws ApiServer.Refusal {
        String password;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            password = new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
            if (password.length() < 6) {
                throw new ApiServer.Refusal("密码至少6位");
            }
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((user.userid + ":" + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(hash);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new ApiServer.Refusal("密码解析失败");
        }
    }

    /** Sets the number's password after its SMS code checks out (the user is created if new). */
    private Object resetPassword(ApiServer.Call call) throws ApiServer.Refusal {
        String mobile = call.need("mobile", "请输入手机号");
        String pwd = call.need("pwd", "请输入密码");
        accounts.checkCode(mobile, call.need("smscode", "请输入验证码"));
        synchronized (accounts) {
            Accounts.User user = accounts.byMobile(mobile);
            if (user == null) {
                user = accounts.open(mobile);
                user.token = null;
            }
            user.passwordHash = passwordHash(user, pwd);
        }
        return new JsonObject();
    }

    private Object passwordLogin(ApiServer.Call call) throws ApiServer.Refusal {
        String mobile = call.need("mobile", "请输入手机号");
        String pwd = call.need("pwd", "请输入密码");
        synchronized (accounts) {
            Accounts.User user = accounts.byMobile(mobile);
            if (user == null || user.passwordHash == null) {
                throw new ApiServer.Refusal("该手机号未设置密码，请使用验证码登录");
            }
            if (!user.passwordHash.equals(passwordHash(user, pwd))) {
                throw new ApiServer.Refusal("手机号或密码错误");
            }
            return session(accounts.open(mobile));
        }
    }

    // ---- liked and consulted cars (record type 2 liked, 1 consulted) ----

    private JsonObject counts(Accounts.User user) {
        return obj("gz_total", String.valueOf(accounts.countRecords(user, 2)), "zx_total", String.valueOf(accounts.countRecords(user, 1)));
    }

    private Object centerState(ApiServer.Call call) {
        return obj("record_count", recordCount(call));
    }

    private Object recordCount(ApiServer.Call call) {
        Accounts.User user = call.user();
        return user == null ? obj("gz_total", "0", "zx_total", "0") : counts(user);
    }

    /** List type 1 all records, 2 liked, 3 consulted; a car both liked and consulted shows once. */
    private Object records(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        int type = call.getInt("type", 1);
        JsonArray list = new JsonArray();
        JsonArray days = new JsonArray();
        List<String> shown = new ArrayList<>();
        synchronized (accounts) {
            for (Accounts.Record record : user.records) {
                if (type == 2 && record.type != 2 || type == 3 && record.type != 1 || shown.contains(record.carid)) {
                    continue;
                }
                Catalog.Car car = catalog.car(record.carid);
                if (car == null) {
                    continue;
                }
                shown.add(record.carid);
                JsonObject item = MarketApi.listItem(call, car);
                item.addProperty("record_type", record.type);
                item.addProperty("del_carid", record.carid + "_" + record.type);
                item.addProperty("record_time", record.time);
                item.add("radar_data", radar(catalog, car));
                list.add(item);
                String day = record.time.substring(0, 10);
                if (!days.contains(new JsonPrimitive(day))) {
                    days.add(day);
                }
            }
        }
        return obj("list", list, "time_arr", days, "page_limit", list.size(), "total", String.valueOf(list.size()));
    }

    /** A car's scores (0-100) on the radar's axes: condition (flaws), age, mileage, value kept after three years, transfers. */
    private static double[] radarScores(Catalog.Car car) {
        return new double[]{100 - 15 * car.flaws.size(), 100 - 8 * car.ageYears(), 100 - 6 * car.mileage,
                100 * Math.pow(CompareApi.yearlyRate(car), 3), 100 - 20 * car.transfer_times};
    }

    /** The car's rating radar: each axis' title, level and score, and the average score of the cars of its body class. */
    static JsonArray radar(Catalog catalog, Catalog.Car car) {
        String[] titles = {"车况", "车龄", "里程", "保值", "过户"};
        double[] scores = radarScores(car);
        double[] sums = new double[titles.length];
        int same = 0;
        for (Catalog.Car other : catalog.cars) {
            if (other.serie.category.equals(car.serie.category)) {
                same++;
                for (int i = 0; i < titles.length; i++) {
                    sums[i] += Math.max(0, Math.min(100, radarScores(other)[i]));
                }
            }
        }
        JsonArray radar = new JsonArray();
        for (int i = 0; i < titles.length; i++) {
            long score = Math.round(Math.max(0, Math.min(100, scores[i])));
            radar.add(obj("title", titles[i], "levelText", score >= 90 ? "优秀" : score >= 60 ? "良好" : "一般", "score", score, "avg_score", Math.round(sums[i] / same)));
        }
        return radar;
    }

    private Object deleteRecords(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        int removed = accounts.removeRecords(user, Catalog.csv(call.get("del_carids")));
        return obj("del_num", removed);
    }

    private Object likedCarIds(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        JsonArray ids = new JsonArray();
        synchronized (accounts) {
            for (Accounts.Record record : user.records) {
                if (record.type == 2) {
                    ids.add(record.carid);
                }
            }
        }
        return obj("list", ids);
    }

    private Catalog.Car car(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = catalog.car(call.get("carid"));
        if (car == null) {
            throw new ApiServer.Refusal("车源不存在或已下架");
        }
        return car;
    }

    private Object like(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        Catalog.Car car = car(call);
        JsonArray affected = new JsonArray();
        if (accounts.addRecord(user, car.carid, 2)) {
            affected.add(car.carid);
        }
        return obj("affect_carids", affected);
    }

    private Object isLiked(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.user();
        Catalog.Car car = car(call);
        boolean liked = false;
        if (user != null) {
            synchronized (accounts) {
                for (Accounts.Record record : user.records) {
                    liked |= record.type == 2 && record.carid.equals(car.carid);
                }
            }
        }
        return obj("is_added", liked ? "1" : "0");
    }

    private Object consult(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        Catalog.Car car = car(call);
        accounts.addRecord(user, car.carid, 1);
        return counts(user);
    }

    /**
     * The mine tab's "guess you like": cars of the search city (all cities when it has none) that the
     * user has not yet liked or consulted, those of the recorded cars' series first, then of their
     * brands, then the newest listed.
     */
    private Object guessYouLike(ApiServer.Call call) {
        Accounts.User user = call.user();
        List<String> recorded = new ArrayList<>();
        List<Catalog.Car> seen = new ArrayList<>();
        if (user != null) {
            synchronized (accounts) {
                for (Accounts.Record record : user.records) {
                    recorded.add(record.carid);
                    seen.add(catalog.car(record.carid));
                }
            }
        }
        String city = call.get("search_cityid").isEmpty() ? call.get("cityid") : call.get("search_cityid");
        List<Catalog.Car> picks = new ArrayList<>();
        for (Catalog.Car car : catalog.cars) {
            if (!recorded.contains(car.carid) && car.cityid.equals(city)) {
                picks.add(car);
            }
        }
        if (picks.isEmpty()) {
            for (Catalog.Car car : catalog.cars) {
                if (!recorded.contains(car.carid)) {
                    picks.add(car);
                }
            }
        }
        picks.sort(Comparator.comparingInt((Catalog.Car car) -> {
            int rank = 2;
            for (Catalog.Car other : seen) {
                rank = Math.min(rank, other == null ? 2 : other.serie == car.serie ? 0 : other.brand == car.brand ? 1 : 2);
            }
            return rank;
        }).thenComparing((Catalog.Car car) -> car.listed, Comparator.reverseOrder()));
        JsonArray list = new JsonArray();
        for (Catalog.Car car : picks.subList(0, Math.min(MarketApi.PAGE_SIZE, picks.size()))) {
            list.add(MarketApi.listItem(call, car));
        }
        JsonArray answer = new JsonArray();
        answer.add(obj("title", "猜你喜欢", "list", list));
        return answer;
    }

    /** The loan instalments of the signed-in user's financed order: none, as this server sells no car on loan. */
    private Object staging(ApiServer.Call call) throws ApiServer.Refusal {
        call.needUser();
        return JsonNull.INSTANCE;
    }

    // ---- messages ----

    /** Puts each activity of the seed data into the user's box once, as an activity message (typeid 4). */
    private void deliverActivities(Accounts.User user) {
        synchronized (accounts) {
            for (int i = 0; i < catalog.activities.size(); i++) {
                if (deliveredActivities.add(user.userid + "/" + i)) {
                    accounts.notify(user, "4", catalog.activities.get(i).title, catalog.activities.get(i).text, "");
                }
            }
        }
    }

    /** The picture of the seed activity an activity message announces, or "". */
    private String activityPicture(ApiServer.Call call, Accounts.Message message) {
        for (Catalog.Activity activity : catalog.activities) {
            if ("4".equals(message.typeid) && activity.title.equals(message.title)) {
                return call.picture(activity.img);
            }
        }
        return "";
    }

    private Object messages(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        deliverActivities(user);
        String typeid = call.get("typeid");
        int offset = Math.max(0, call.getInt("offset", 0));
        JsonArray list = new JsonArray();
        synchronized (accounts) {
            int index = 0;
            for (Accounts.Message message : user.messages) {
                if (!typeid.isEmpty() && !typeid.equals(message.typeid)) {
                    continue;
                }
                if (index++ < offset || list.size() >= MarketApi.PAGE_SIZE) {
                    continue;
                }
                String picture = activityPicture(call, message);
                list.add(obj("message_id", message.id, "type", message.typeid, "title", message.title, "text", message.text,
                        "carid", message.carid, "status", message.status, "creat_time", message.time, "push_url", picture, "img_url", picture));
            }
        }
        return obj("list", list);
    }

    /**
     * The message centre's rows: per kind (deal, interaction, activity) the latest title and time, unread and total counts;
     * per kind of car notice (as /user_message/get_message_detail works them out) the latest notice's text, time and
     * price cut, unread and total counts.
     */
    private Object messageCounts(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        deliverActivities(user);
        String[][] kinds = {{"1", "sales_message"}, {"2", "interaction_message"}, {"4", "active_message"}};
        JsonObject counts = new JsonObject();
        int totalUnread = 0;
        synchronized (accounts) {
            for (String[] kind : kinds) {
                Accounts.Message latest = null;
                int all = 0;
                int unread = 0;
                for (Accounts.Message message : user.messages) {
                    if (message.typeid.equals(kind[0])) {
                        latest = latest == null ? message : latest;
                        all++;
                        unread += "0".equals(message.status) ? 1 : 0;
                    }
                }
                totalUnread += unread;
                long seconds = 0;
                try {
                    seconds = latest == null ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(latest.time).getTime() / 1000;
                } catch (ParseException e) {
                    throw new IllegalStateException(e);
                }
                counts.add(kind[1], obj("title", latest == null ? "" : latest.title, "date", String.valueOf(seconds),
                        "unread_message_count", String.valueOf(unread), "message_count", String.valueOf(all)));
            }
        }
        String[] notices = {"diff_message", "sold_message", "addnew_message", "super_value_message", "evaluate_message"};
        for (int type = 4; type <= 8; type++) {
            Map<String, String> params = new HashMap<>(call.params);
            params.put("typeid", String.valueOf(type));
            JsonArray blocks = ((JsonObject) carNotices(server.new Call(call.path, params, call.files))).entrySet().iterator().next().getValue().getAsJsonArray();
            JsonObject latest = null;
            int unread = 0;
            for (JsonElement block : blocks) {
                JsonObject notice = block.getAsJsonObject();
                latest = latest == null || Long.parseLong(notice.get("date").getAsString()) > Long.parseLong(latest.get("date").getAsString()) ? notice : latest;
                unread += "0".equals(notice.get("status").getAsString()) ? 1 : 0;
            }
            totalUnread += unread;
            counts.add(notices[type - 4], obj("title", latest == null ? "" : latest.get("desc"), "date", latest == null ? "0" : latest.get("date"),
                    "diff_price", latest == null ? null : latest.getAsJsonArray("car_list").get(0).getAsJsonObject().get("diff_price"),
                    "unread_message_count", String.valueOf(unread), "message_count", String.valueOf(blocks.size())));
        }
        counts.addProperty("total_unread_message", String.valueOf(totalUnread));
        return counts;
    }

    private Accounts.Message message(Accounts.User user, String id) throws ApiServer.Refusal {
        for (Accounts.Message message : user.messages) {
            if (message.id.equals(id)) {
                return message;
            }
        }
        throw new ApiServer.Refusal("消息不存在");
    }

    private Object readMessage(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        synchronized (accounts) {
            message(user, call.get("message_id")).status = "1";
        }
        return new JsonObject();
    }

    private Object deleteMessage(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        synchronized (accounts) {
            user.messages.remove(message(user, call.get("id")));
        }
        return new JsonObject();
    }

    /** A notice block: its title and text, date (seconds), unread, and its car rows. */
    private static JsonObject notice(String id, String title, String desc, String date, JsonArray cars) {
        try {
            long seconds = new SimpleDateFormat(date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.ROOT).parse(date).getTime() / 1000;
            return obj("message_id", id, "status", "0", "title", title, "desc", desc, "date", String.valueOf(seconds), "car_list", cars);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray rows(JsonObject... rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    /**
     * The car notices of one kind (typeid 4 price cuts, 5 sold, 6 new arrivals, 7 good buys, 8 to
     * review), worked out from the user's liked cars and orders, the seed's price cuts, the signed
     * orders of all users (a car so bought is sold) and the catalogue; good buys (cars of the city
     * below their series' average price) need no login.
     */
    private Object carNotices(ApiServer.Call call) throws ApiServer.Refusal {
        int type = call.getInt("typeid", 0);
        if (type < 4 || type > 8) {
            throw new ApiServer.Refusal("消息类型不存在");
        }
        Accounts.User user = type == 7 ? call.user() : call.needUser();
        JsonArray blocks = new JsonArray();
        synchronized (accounts) {
            if (type == 7) {
                JsonArray good = new JsonArray();
                String latest = "2000-01-01";
                for (Catalog.Car car : catalog.cars) {
                    double sum = 0;
                    int same = 0;
                    for (Catalog.Car other : catalog.cars) {
                        sum += other.model == car.model ? other.price : 0;
                        same += other.model == car.model ? 1 : 0;
                    }
                    if (car.cityid.equals(call.get("cityid")) && car.price < sum / same && accounts.soldAt(car.carid) == null) {
                        JsonObject row = MarketApi.listItem(call, car);
                        row.addProperty("diff_price", Catalog.money(sum / same - car.price));
                        good.add(row);
                        latest = car.listed.compareTo(latest) > 0 ? car.listed : latest;
                    }
                }
                if (good.size() > 0) {
                    blocks.add(notice("7-" + call.get("cityid"), "超值车辆推荐", good.size() + "辆车低于同款均价", latest, good));
                }
            } else if (type == 8) {
                for (Accounts.Order order : user.orders) {
                    if (order.signedAt != null && order.comment == null) {
                        Catalog.Car car = catalog.car(order.carid);
                        JsonObject row = MarketApi.listItem(call, car);
                        row.add("deal_price", row.get("price"));
                        row.addProperty("order_id", order.orderId);
                        row.addProperty("order_code", order.orderCode);
                        blocks.add(notice("8-" + order.orderId, "待评价", "您购买的" + car.title() + "待评价", order.signedAt, rows(row)));
                    }
                }
            } else {
                for (Accounts.Record record : user.records) {
                    Catalog.Car car = catalog.car(record.carid);
                    JsonObject row = MarketApi.listItem(call, car);
                    String sold = accounts.soldAt(car.carid);
                    if (record.type != 2) {
                        continue;
                    }
                    for (Catalog.PriceCut cut : type == 4 ? catalog.price_cuts : new ArrayList<Catalog.PriceCut>()) {
                        if (cut.carid.equals(car.carid)) {
                            row.addProperty("diff_price", Catalog.money(cut.from - car.price));
                            blocks.add(notice("4-" + car.carid, "降价通知", "您关注的" + car.title() + "降价" + Catalog.money(cut.from - car.price), cut.date, rows(row)));
                        }
                    }
                    if (type == 5 && sold != null) {
                        row.addProperty("car_status", "-1");
                        blocks.add(notice("5-" + car.carid, "已售通知", "您关注的" + car.title() + "已售出", sold, rows(row)));
                    }
                    JsonArray fresh = new JsonArray();
                    String latest = car.listed;
                    for (Catalog.Car other : type == 6 ? catalog.cars : new ArrayList<Catalog.Car>()) {
                        if (other.serie == car.serie && other.listed.compareTo(car.listed) > 0 && accounts.soldAt(other.carid) == null) {
                            fresh.add(MarketApi.listItem(call, other));
                            latest = other.listed.compareTo(latest) > 0 ? other.listed : latest;
                        }
                    }
                    if (fresh.size() > 0) {
                        blocks.add(notice("6-" + car.carid, "上新通知", "您关注的" + car.serie.seriename + "新上架" + fresh.size() + "辆", latest, fresh));
                    }
                }
            }
        }
        for (JsonElement block : user == null ? new JsonArray() : blocks) {
            if (user.readNotices.contains(block.getAsJsonObject().get("message_id").getAsString())) {
                block.getAsJsonObject().addProperty("status", "1");
            }
        }
        String[] lists = {"diff_list", "sold_list", "addnew_list", "super_value_list", "evaluate_list"};
        return obj(lists[type - 4], blocks);
    }

    /** Marks a car notice read for the signed-in user. */
    private Object readNotice(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        synchronized (accounts) {
            user.readNotices.add(call.get("message_id"));
        }
        return new JsonObject();
    }

    private Object noticeSetting(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        String status = call.get("status");
        if (!status.equals("0") && !status.equals("1")) {
            throw new ApiServer.Refusal("参数错误");
        }
        user.noticeStatus = status;
        return obj("status", user.noticeStatus);
    }

    // ---- feedback ----

    private Object feedbackLabels(ApiServer.Call call) {
        Accounts.User user = call.user();
        JsonArray list = new JsonArray();
        for (int i = 0; i < catalog.feedback_labels.size(); i++) {
            list.add(obj("id", String.valueOf(i + 1), "name", catalog.feedback_labels.get(i)));
        }
        return obj("customer_mobile", user == null ? "" : user.mobile, "list", list);
    }

    private Object feedback(ApiServer.Call call) throws ApiServer.Refusal {
        int label = call.getInt("label_id", 0);
        if (label < 0 || label > catalog.feedback_labels.size()) {
            throw new ApiServer.Refusal("反馈类型不存在");
        }
        String content = call.need("content", "请输入反馈内容");
        String mobile = call.get("mobile");
        if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) {
            throw new ApiServer.Refusal("请输入正确的手机号");
        }
        synchronized (feedbacks) {
            feedbacks.add(new String[]{label == 0 ? "" : catalog.feedback_labels.get(label - 1), content, mobile, Accounts.now()});
            if (call.user() != null) {
                accounts.notify(call.user(), "2", "您的反馈已收到", "感谢您的反馈：" + content + "。我们已记录，会尽快处理并联系您。", "");
            }
            return obj("feedback_id", String.valueOf(feedbacks.size()));
        }
    }

    // ---- the orders that viewing reservations make ----

    /** The market's wish-list card: how many people the server has helped to a viewing. */
    private Object helpedBuyers(ApiServer.Call call) {
        return obj("nums", String.valueOf(accounts.usersWithOrders()));
    }

    /**
     * An order as the order list and page read it: a booked viewing (step 10) until its purchase
     * contract is signed, then a located deal (step 30) that the buyer can review once (evaluation
     * status 2, then 1 with the review's stars).
     */
    private JsonObject orderBean(ApiServer.Call call, Accounts.User user, Accounts.Order order) {
        Catalog.Car car = catalog.car(order.carid);
        boolean signed = order.signedAt != null;
        String state = signed ? "已签约" : "已预约看车";
        JsonObject comment = order.comment == null ? new JsonObject() : order.comment;
        return obj("order_id", order.orderId, "order_code", order.orderCode, "carid", car.carid, "full_carid", car.carid,
                "carname", car.title(), "car_pic", call.picture(car.image()), "price", Catalog.money(car.price),
                "customer", user.name, "mobile", user.mobile, "customer_mobile", car.dealer.tel,
                "locate_city", car.cityid, "locate_city_name", car.city.cityname, "create_time", order.created, "update_time", signed ? order.signedAt : order.created,
                "order_status", signed ? "50" : order.status, "order_step", signed ? "30" : "10", "status_desc", state, "v1010_status_text", state,
                "v1010_progress_text", signed ? "签约时间 " + order.signedAt : "看车时间 " + order.arriveDate + " " + order.timeText,
                "order_detail", signed ? "签约时间 " + order.signedAt : "看车时间 " + order.arriveDate + " " + order.timeText,
                "payment_status", "0", "is_jump_h5", "0", "deposit", "0", "is_financial", "0", "is_locate", signed ? "1" : "0",
                "deal_price", signed ? Catalog.money(car.price) : null, "evaluation_status", signed ? order.comment == null ? "2" : "1" : null,
                "is_new_comment", comment.has("is_new_comment") && comment.get("is_new_comment").getAsInt() == 0 ? "false" : "true",
                "evaluation_data", comment.get("evaluation_data"));
    }

    private Object orders(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        JsonArray list = new JsonArray();
        synchronized (accounts) {
            for (Accounts.Order order : user.orders) {
                list.add(orderBean(call, user, order));
            }
        }
        return obj("list", list);
    }

    /** The home feed's "my car" card: the latest order, for a signed-in user. */
    private Object homeOrders(ApiServer.Call call) {
        Accounts.User user = call.user();
        JsonArray list = new JsonArray();
        if (user != null) {
            synchronized (accounts) {
                for (Accounts.Order order : user.orders) {
                    Catalog.Car car = catalog.car(order.carid);
                    list.add(obj("order_id", order.orderId, "order_code", order.orderCode, "carid", car.carid, "mobile", user.mobile,
                            "car_pic", call.picture(car.image()), "status_desc", "已预约看车", "v1010_status_text", "已预约看车",
                            "v1010_progress_text", order.arriveDate + " " + order.timeText + " 看" + car.title(),
                            "tele_customer_service", car.dealer.tel, "is_jump_h5", "0", "success_time", order.created));
                    break;
                }
            }
        }
        return obj("list", list);
    }

    private Object orderDetail(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        synchronized (accounts) {
            for (Accounts.Order order : user.orders) {
                if (order.orderCode.equals(call.get("order_code")) || order.orderId.equals(call.get("order_id"))) {
                    JsonObject detail = orderBean(call, user, order);
                    detail.addProperty("server_time", Accounts.now());
                    detail.addProperty("is_new_comment", "true".equals(detail.get("is_new_comment").getAsString()) ? 1 : 0);
                    boolean signed = order.signedAt != null;
                    JsonArray log = new JsonArray();
                    log.add(obj("step_title", "预约看车", "progress", signed ? "1" : "2", "is_bright", "1"));
                    log.add(obj("step_title", "签约成交", "progress", signed ? "2" : "0", "is_bright", signed ? "1" : "0"));
                    log.add(obj("step_title", "过户交车", "progress", "0", "is_bright", "0"));
                    detail.add("order_log", log);
                    return detail;
                }
            }
        }
        throw new ApiServer.Refusal("订单不存在");
    }
}
