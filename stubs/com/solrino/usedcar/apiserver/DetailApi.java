// Stand-in for the marketplace API server's car-details extras: how many users watch the car, its
// advantages and the services that come with it (both worked out from the car's own facts), each
// user's verdict on its recommendation reasons, the car's questions, maintenance records, status
// history and price analysis, the service icons' explanations, call-back requests (kept) and the
// number that sells the car; the check report's survey (the seed's questions, each user's answers
// kept); the WeChat host's share card, merged from the car picture and the texts the details page
// hands it.
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class DetailApi {

    private final ApiServer server;
    private final Catalog catalog;
    private final Accounts accounts;
    /** Call-back requests: carid, the caller's phone, when. */
    final List<String[]> calls = new ArrayList<>();
    /** The check report survey's answers, by user id. */
    private final Map<String, JsonArray> surveys = new ConcurrentHashMap<>();

    private DetailApi(ApiServer server) {
        this.server = server;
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
        server.route("/detail/qa/view", api::questions);
        server.route("/detail/maintenance/view", api::maintenance);
        server.route("/car_detail/verify_record", api::verifyRecord);
        server.route("/price_analysis/detail", api::priceAnalysis);
        server.route("/car_detail/get_car_detail_icon_content", api::iconContent);
        server.route("/api/out_call", api::outCall);
        server.route("/telephone/get_crm_tele", call -> api.car(call).dealer.tel);
        server.route("/suggest/collect/config", api::survey);
        server.route("/suggest/collect/commit_data", api::answerSurvey);
        server.route("/api_image/image_merge", api::imageMerge);
    }

    /**
     * The share card: the picture handed in carimg (one this server serves) scaled to 500 px wide,
     * over a band with the handed price, down payment and "registration|mileage" texts; kept on
     * the photo host.
     */
    private Object imageMerge(ApiServer.Call call) throws ApiServer.Refusal {
        BufferedImage car;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] picture = server.pictureAt(call.get("carimg"));
            car = picture == null ? null : javax.imageio.ImageIO.read(new ByteArrayInputStream(picture));
            if (car == null) {
                throw new ApiServer.Refusal("图片不存在");
            }
            int height = car.getHeight() * 500 / car.getWidth();
            BufferedImage card = new BufferedImage(500, height + 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = card.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 500, height + 120);
            g.drawImage(car, 0, 0, 500, height, null);
            g.setColor(new Color(0xF85D00));
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 36));
            g.drawString(call.get("price_text"), 20, height + 50);
            g.setColor(Color.GRAY);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 20));
            g.drawString(call.get("shoufu_text") + "  " + call.get("regist_text").replace("|", "  "), 20, height + 95);
            g.dispose();
            javax.imageio.ImageIO.write(card, "png", out);
        } catch (IOException e) {
            throw new ApiServer.Refusal("图片不存在");
        }
        return obj("image_url", server.keep(out.toByteArray()));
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

    /** The car's strong points, title and line: first owner, low yearly mileage, clean check, near new, emission, saving on the new price. */
    static List<String[]> advantages(Catalog.Car car) {
        List<String[]> labels = new ArrayList<>();
        if (car.transfer_times == 0) {
            labels.add(new String[]{"一手车", "无过户记录"});
        }
        double perYear = car.mileage / Math.max(1, car.ageYears());
        if (perYear < 1.5) {
            labels.add(new String[]{"里程少", String.format(Locale.ROOT, "年均行驶%.1f万公里", perYear)});
        }
        if (car.flaws.isEmpty()) {
            labels.add(new String[]{"车况优秀", "检测未发现瑕疵"});
        }
        if (car.ageYears() <= 2) {
            labels.add(new String[]{"准新车", String.format(Locale.ROOT, "上牌%.1f年", car.ageYears())});
        }
        if ("国六".equals(car.emission)) {
            labels.add(new String[]{"国六排放", "符合国六排放标准"});
        }
        if (car.model.guide_price > car.price) {
            labels.add(new String[]{"省" + Catalog.money(car.model.guide_price - car.price), "较新车指导价" + Catalog.money(car.model.guide_price)});
        }
        return labels;
    }

    private Object advantage(ApiServer.Call call) throws ApiServer.Refusal {
        JsonArray tags = new JsonArray();
        JsonArray labels = new JsonArray();
        for (String[] label : advantages(car(call))) {
            tags.add(label[0]);
            labels.add(obj("title", label[0], "desc", label[1], "sort", labels.size() + 1));
        }
        return obj("content", obj("tag", tags, "car_Label", labels));
    }

    /** What comes with the car: the check report, returns, the transfer, and a warranty for young, lightly used cars. */
    static List<String[]> services(Catalog.Car car) {
        List<String[]> services = new ArrayList<>();
        services.add(new String[]{"专业检测", car.flaws.isEmpty() ? "115项检测，未发现瑕疵" : "115项检测，" + car.flaws.size() + "处瑕疵已标明"});
        services.add(new String[]{"7天可退", "提车7天内车况与报告不符可退车"});
        services.add(new String[]{"代办过户", "已过户" + car.transfer_times + "次，" + car.city.cityname + "本地代办"});
        if (car.ageYears() < 6 && car.mileage < 10) {
            services.add(new String[]{"1年质保", "1年或2万公里发动机变速箱质保"});
        }
        return services;
    }

    private Object protectService(ApiServer.Call call) throws ApiServer.Refusal {
        JsonArray content = new JsonArray();
        for (String[] service : services(car(call))) {
            content.add(obj("title", service[0], "icon", call.picture("brand.png"), "text", service[1]));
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

    private Object questions(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(call);
        JsonArray list = new JsonArray();
        for (Catalog.CarQa qa : catalog.car_qa) {
            if (qa.carid.equals(car.carid)) {
                list.add(obj("title", qa.question, "answer", qa.answer));
            }
        }
        return obj("qa_num", String.valueOf(list.size()), "qa_lists", list);
    }

    /** The car's maintenance records with their counts by kind; a car without records has no info_list. */
    private Object maintenance(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(call);
        JsonArray records = new JsonArray();
        Catalog.Maintenance last = null;
        int[] counts = new int[3];
        String[] kinds = {"保养", "维修", "事故维修"};
        for (Catalog.Maintenance record : catalog.car_maintenance) {
            if (record.carid.equals(car.carid)) {
                records.add(obj("date", record.date, "mileage", Catalog.mileage(record.mileage) + "公里", "kind", record.kind, "content", record.content));
                counts[Arrays.asList(kinds).indexOf(record.kind)]++;
                last = record;
            }
        }
        if (last == null) {
            return obj("report_text", "暂无维保记录", "weixiu_num", "0", "baoyang_num", "0", "shiguweixiu_num", "0");
        }
        JsonArray bottom = new JsonArray();
        for (int i = 0; i < kinds.length; i++) {
            bottom.add(obj("title", kinds[i], "val", counts[i] + "次", "status", counts[i] > 0 && i == 2 ? 1 : 0));
        }
        return obj("report_text", "4S店维保记录" + records.size() + "条，最近一次" + last.date, "report_from", "4S店", "get_report_date", last.date,
                "info_list", records, "baoyang_num", String.valueOf(counts[0]), "weixiu_num", String.valueOf(counts[1]),
                "shiguweixiu_num", String.valueOf(counts[2]), "total_mileage", Catalog.mileage(last.mileage) + "公里",
                "last_time_to_shop", last.date, "bottom_lists", bottom);
    }

    /** The car's status history, oldest first: registration, listing at its price, its check. */
    static List<String[]> history(Catalog.Car car) {
        List<String[]> history = new ArrayList<>();
        history.add(new String[]{car.regist_date, "首次上牌，" + car.city.cityname});
        history.add(new String[]{car.listed, "车源上架，标价" + Catalog.money(car.price)});
        history.add(new String[]{car.listed, car.flaws.isEmpty() ? "检测师已核实车况，未发现瑕疵" : "检测师已核实车况，标明" + car.flaws.size() + "处瑕疵"});
        return history;
    }

    private Object verifyRecord(ApiServer.Call call) throws ApiServer.Refusal {
        JsonArray list = new JsonArray();
        for (String[] record : history(car(call))) {
            list.add(obj("time", record[0], "content", record[1]));
        }
        return list;
    }

    /** The car's price among the cars like it (MarketApi.similar), with those cars. */
    private Object priceAnalysis(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(call);
        int same = 0;
        for (Catalog.Car other : catalog.cars) {
            same += other.serie == car.serie ? 1 : 0;
        }
        JsonArray near = new JsonArray();
        for (Catalog.Car other : MarketApi.similar(catalog, car)) {
            near.add(MarketApi.listItem(call, other));
        }
        return obj("current_price", Catalog.money(car.price), "verify_record", "车源状态核实" + history(car).size() + "次",
                "trading_record", "同款在售" + same + "辆", "near_data", near);
    }

    private Object iconContent(ApiServer.Call call) throws ApiServer.Refusal {
        int icon = call.getInt("iconid", -1);
        if (icon < 0 || icon >= catalog.service_icons.size()) {
            throw new ApiServer.Refusal("暂无内容");
        }
        Catalog.ServiceIcon item = catalog.service_icons.get(icon);
        return obj("title", item.title, "content", new Gson().toJsonTree(item.content));
    }

    /** A call-back request for the car's dealer: kept, answered with the number that will call. */
    private Object outCall(ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(call);
        String phone = call.need("client_phone", "请输入正确的电话号码");
        if (!phone.matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) {
            throw new ApiServer.Refusal("请输入正确的电话号码");
        }
        synchronized (calls) {
            calls.add(new String[]{car.carid, phone, Accounts.now()});
        }
        return obj("mobile", car.dealer.tel);
    }

    /** The check report's survey: the seed's questions and whether the signed-in user answered (then the message says so). */
    private Object survey(ApiServer.Call call) {
        Accounts.User user = call.user();
        boolean answered = user != null && surveys.containsKey(user.userid);
        JsonObject survey = obj("items", catalog.questionnaire, "is_commit", answered ? 1 : 0, "is_show", 1);
        return answered ? new ApiServer.Said("您已提交过反馈，感谢您的支持", survey) : survey;
    }

    /** Keeps a signed-in user's answers, once: data holds one of its options for each seed question, as {"id", "answer"}. */
    private Object answerSurvey(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        JsonArray answers = new JsonArray();
        try {
            for (JsonElement question : catalog.questionnaire) {
                String id = question.getAsJsonObject().get("id").getAsString();
                JsonElement answer = null;
                for (JsonElement given : JsonParser.parseString(call.get("data")).getAsJsonArray()) {
                    answer = id.equals(given.getAsJsonObject().get("id").getAsString()) ? given.getAsJsonObject().get("answer") : answer;
                }
                if (answer == null || !question.getAsJsonObject().getAsJsonArray("options").contains(answer)) {
                    throw new ApiServer.Refusal("请回答全部问题");
                }
                answers.add(obj("id", id, "answer", answer));
            }
        } catch (RuntimeException e) {
            throw new ApiServer.Refusal("请回答全部问题");
        }
        if (surveys.putIfAbsent(user.userid, answers) != null) {
            throw new ApiServer.Refusal("您已提交过反馈");
        }
        return obj("is_commit", 1);
    }
}
