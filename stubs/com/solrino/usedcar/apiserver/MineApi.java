// Stand-in for the marketplace API server's mine tools: the tool list, maintenance-record queries
// (a query names a VIN; the seed's service records answer it, the first queries are free, a paid
// one waits for a payment that no stand-in makes), the violation query with its province and city
// lists (the seed's cities say which numbers each asks for), the Q&A ("车问什么": categories,
// questions, encyclopaedia, articles, asking, follow-up questions, following and collecting, per user; the search's
// question suggestions) and the push
// click report. Everything a user stores is kept in memory by user id.
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Built only through register, which routes each request path to a handler; handlers read the
 * call's parameters, answer from the catalog seed and refuse bad input by throwing a Refusal.
 * Per-user Mine objects are made on first use in a concurrent map and locked while their queries
 * or marks are read or changed. The shared question list, seeded from the catalog and grown by
 * asking, is locked on itself and copied before any sort. One counter, starting at 500, numbers
 * both maintenance queries and new questions, so no two share an id.
 */
final class MineApi {

    static final class Tool {
        String title, img, url;
    }

    static final class ServiceItem {
        String date, content;
    }

    static final class ServiceRecord {
        String vin, carid, last_time_to_shop, total_mileage, images;
        List<ServiceItem> items;
    }

    static final class Maintenance {
        String price, tel;
        int free_queries;
        List<ServiceRecord> records;
    }

    static final class ViolationProvince {
        String province_name, province_code, abbr;
        List<Map<String, String>> citys;
    }

    static final class Violation {
        String car_no, city_code, date, area, act, fen, money;
    }

    static final class QaCategory {
        int category_pid, category_id;
        String category_name, category_prompt;
    }

    static final class Question {
        String question_id, title, answer_username, answer_content, pub_time, userid;
        int category_id, views;
        /** The follow-up questions asked on it: user id, text, when. */
        transient List<String[]> followUps;
    }

    static final class Baike {
        String title, type, img;
    }

    static final class Article {
        String article_id, title, img;
    }

    /** A maintenance-record query: status 1 querying (unpaid), 2 found, 3 nothing found. */
    static final class Query {
        String maintenid, orderid, vin, created;
        int status, isFree;
        ServiceRecord record;
        Catalog.Car car;
    }

    /** What one user keeps on this side. */
    static final class Mine {
        final List<Query> queries = new ArrayList<>();
        final Set<String> followed = new LinkedHashSet<>();
        final Set<String> collected = new LinkedHashSet<>();
    }

    private final ApiServer server;
    private final Catalog catalog;
    private final Map<String, Mine> mines = new ConcurrentHashMap<>();
    /** The seed's questions and those users asked, newest last. */
    private final List<Question> questions = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(500);

    private MineApi(ApiServer server) {
        this.server = server;
        this.catalog = server.catalog;
        questions.addAll(catalog.qa_questions);
    }

    static void register(ApiServer server) {
        MineApi api = new MineApi(server);
        server.route("/discover/view", api::tools);
        server.route("/car_check_maintenance/check_submit", api::submitQuery);
        server.route("/car_check_maintenance/get_check_list", api::queries);
        server.route("/car_check_maintenance/get_result", api::queryResult);
        server.route("/car_check_maintenance/g_pay", api::queryPaid);
        server.route("/violation/province_list", api::provinceShortNames);
        server.route("/violation/city_list", call -> catalog(server).violation_provinces);
        server.route("/violation/query", api::violations);
        server.route("/search/hot_search", call -> hotWords(server));
        server.route("/bible/qa/ask_category", call -> catalog(server).qa_categories);
        server.route("/bible/qa/ask", api::ask);
        server.route("/bible/qa/chase_ask", api::followUp);
        server.route("/bible/bible/view", api::bibleHome);
        server.route("/bible/bible/get_question_prompt", call -> new JsonObject());
        server.route("/question/question_tab_list", api::questionTab);
        server.route("/bible/qa/search", api::search);
        server.route("/bible/qa/search_tips", api::questionTips);
        server.route("/bible/qa/tag_list", api::tagList);
        server.route("/bible/information/lists", api::articles);
        server.route("/bible/bible/my_list", api::myList);
        server.route("/bible/qa/share_focus", call -> api.mark(call, true, false));
        server.route("/bible/qa/focus", call -> api.mark(call, true, true));
        server.route("/bible/information/share_collection", call -> api.mark(call, false, false));
        server.route("/bible/information/collection", call -> api.mark(call, false, true));
        server.route("/app/pushClick", call -> obj("result", 1));
    }

    private static Catalog catalog(ApiServer server) {
        return server.catalog;
    }

    private static JsonArray hotWords(ApiServer server) {
        JsonArray words = new JsonArray();
        for (String word : server.catalog.qa_hot_words) {
            words.add(obj("label", word));
        }
        return words;
    }

    private Mine mine(Accounts.User user) {
        return mines.computeIfAbsent(user.userid, id -> new Mine());
    }

    private Object tools(ApiServer.Call call) {
        JsonArray tools = new JsonArray();
        for (Tool tool : catalog.tools) {
            tools.add(obj("title", tool.title, "img", call.picture(tool.img), "url", server.baseUrl + tool.url));
        }
        return obj("tool", tools, "activity", new JsonArray());
    }

    // ---- maintenance records ----

    private Object submitQuery(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        String vin = call.need("vin", "请输入车架号").toUpperCase(Locale.ROOT);
        if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) {
            throw new ApiServer.Refusal("请输入17位车架号");
        }
        Mine mine = mine(user);
        Query query = new Query();
        query.maintenid = String.valueOf(ids.incrementAndGet());
        query.orderid = "M" + query.maintenid;
        query.vin = vin;
        query.created = Accounts.now();
        synchronized (mine) {
            query.isFree = mine.queries.size() < catalog.maintenance.free_queries ? 1 : 0;
            for (ServiceRecord record : catalog.maintenance.records) {
                if (record.vin.equals(vin)) {
                    query.record = record;
                    query.car = catalog.car(record.carid);
                }
            }
            // a free query is answered at once; a paid one waits for its payment
            query.status = query.isFree == 0 ? 1 : query.record == null ? 3 : 2;
            mine.queries.add(0, query);
        }
        return obj("maintenid", query.maintenid, "orderid", query.orderid, "is_free", query.isFree, "pay_price", query.isFree == 1 ? "0" : catalog.maintenance.price);
    }

    private JsonObject queryRow(ApiServer.Call call, Query query) {
        Catalog.Car car = query.car;
        return obj("maintenid", query.maintenid, "orderid", query.orderid, "status", query.status, "order_status", 0,
                "is_free", query.isFree, "pay_price", query.isFree == 1 ? "0" : catalog.maintenance.price,
                "brandid", car == null ? "" : car.brand.brandid, "brandname", car == null ? query.vin : car.brand.brandname,
                "seriesid", car == null ? "" : car.serie.serieid, "seriename", car == null ? "" : car.serie.seriename,
                "modename", car == null ? "" : car.model.modename, "carid", car == null ? "" : car.modeid,
                "pic", car == null ? "" : call.picture(car.image()), "updatetime", query.created,
                "mobile", catalog.maintenance.tel, "mobile_type", 1, "text", query.vin);
    }

    private Object queries(ApiServer.Call call) throws ApiServer.Refusal {
        Mine mine = mine(call.needUser());
        JsonArray rows = new JsonArray();
        synchronized (mine) {
            for (Query query : mine.queries) {
                rows.add(queryRow(call, query));
            }
        }
        return obj("lists", rows, "prompt_text", rows.size() == 0 ? "" : "查询结果以4S店记录为准");
    }

    private Query query(ApiServer.Call call) throws ApiServer.Refusal {
        Mine mine = mine(call.needUser());
        synchronized (mine) {
            for (Query query : mine.queries) {
                if (query.maintenid.equals(call.get("maintenid"))) {
                    return query;
                }
            }
        }
        throw new ApiServer.Refusal("查询记录不存在");
    }

    private Object queryResult(ApiServer.Call call) throws ApiServer.Refusal {
        Query query = query(call);
        JsonObject result = queryRow(call, query);
        result.addProperty("real_carid", query.car == null ? "0" : query.car.carid);
        result.addProperty("carname", query.car == null ? query.vin : query.car.title());
        result.addProperty("createtime", query.created);
        ServiceRecord record = query.record;
        JsonArray content = new JsonArray();
        if (record != null && query.status == 2) {
            for (ServiceItem item : record.items) {
                content.add(obj("date", item.date, "content", item.content));
            }
            String images = record.images.isEmpty() ? "" : call.picture(record.images);
            result.add("btw", obj("last_time_to_shop", record.last_time_to_shop, "total_mileage", record.total_mileage,
                    "result_images", images, "result_content", content, "result_description", ""));
        } else {
            result.add("btw", obj("result_content", content, "result_description",
                    query.status == 1 ? "订单尚未支付" : "未查询到该车架号的保养记录"));
        }
        return result;
    }

    /** Told after a payment: the query stays unpaid, since no payment stand-in pays. */
    private Object queryPaid(ApiServer.Call call) throws ApiServer.Refusal {
        Query query = query(call);
        if (query.status == 1) {
            throw new ApiServer.Refusal("订单尚未支付");
        }
        return queryRow(call, query);
    }

    // ---- violations ----

    private Object provinceShortNames(ApiServer.Call call) {
        JsonArray names = new JsonArray();
        for (ViolationProvince province : catalog.violation_provinces) {
            names.add(province.abbr);
        }
        return names;
    }

    /** Checks the numbers the city asks for (engine/classa "1": required, engineno/classno: last N, 0 whole) and lists the plate's records there. */
    private Object violations(ApiServer.Call call) throws ApiServer.Refusal {
        Map<String, String> city = null;
        for (ViolationProvince province : catalog.violation_provinces) {
            for (Map<String, String> each : province.citys) {
                if (each.get("city_code").equals(call.get("city_code"))) {
                    city = each;
                }
            }
        }
        if (city == null) {
            throw new ApiServer.Refusal("暂不支持该城市的违章查询");
        }
        String plate = call.get("car_no").toUpperCase(Locale.ROOT);
        if (!plate.matches("\\p{IsHan}[A-Z][A-Z0-9]{5,6}")) {
            throw new ApiServer.Refusal("车牌号格式不正确");
        }
        if (!numberOk(call.get("engine_no"), city.get("engine"), city.get("engineno"))) {
            throw new ApiServer.Refusal("发动机号不正确");
        }
        if (!numberOk(call.get("vin"), city.get("classa"), city.get("classno"))) {
            throw new ApiServer.Refusal("车架号不正确");
        }
        JsonArray list = new JsonArray();
        int score = 0;
        int fine = 0;
        for (Violation violation : catalog.violations) {
            if (violation.car_no.equals(plate) && violation.city_code.equals(city.get("city_code"))) {
                list.add(obj("date", violation.date, "area", violation.area, "act", violation.act, "fen", violation.fen, "money", violation.money));
                score += Integer.parseInt(violation.fen);
                fine += Integer.parseInt(violation.money);
            }
        }
        return obj("result", "1", "count", String.valueOf(list.size()), "score", String.valueOf(score), "fine", String.valueOf(fine), "list", list);
    }

    private static boolean numberOk(String number, String required, String lastDigits) {
        if (!"1".equals(required)) {
            return true;
        }
        int digits = Integer.parseInt(lastDigits);
        return digits == 0 ? number.length() >= 6 : number.length() == digits;
    }

    // ---- Q&A ----

    private JsonObject questionRow(Question question) {
        return obj("question_id", question.question_id, "title", question.title, "answer_username", question.answer_username,
                "answer_content", question.answer_content, "pub_time", question.pub_time, "views", String.valueOf(question.views),
                "wap_url", server.baseUrl + "/wap/qa/detail/" + question.question_id + "?from=app",
                "qa_status_bool", question.answer_content == null ? "0" : "1");
    }

    private List<Question> questions(Comparator<Question> order) {
        List<Question> list;
        synchronized (questions) {
            list = new ArrayList<>(questions);
        }
        list.sort(order);
        return list;
    }

    private static Comparator<Question> latest() {
        return Comparator.comparing((Question question) -> question.pub_time).reversed();
    }

    /** One page from offset (limit 10 unless asked), with the cursor of the next page. */
    private JsonObject page(ApiServer.Call call, List<Question> list, int limitFallback) {
        int offset = Math.max(0, call.getInt("offset", 0));
        int limit = Math.max(1, call.getInt("limit", limitFallback));
        JsonArray rows = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + limit); i++) {
            rows.add(questionRow(list.get(i)));
        }
        return obj("num", String.valueOf(list.size()), "offset", String.valueOf(offset + rows.size()), "limit", String.valueOf(limit), "list", rows);
    }

    private Object bibleHome(ApiServer.Call call) {
        JsonObject home = obj("question_list", page(call, questions(latest()), 10));
        if (call.get("offset").isEmpty()) {
            JsonArray baike = new JsonArray();
            for (Baike each : catalog.baike) {
                baike.add(obj("title", each.title, "type", each.type, "img", call.picture(each.img), "wap_url", server.baseUrl + "/wap/baike?title=" + each.title));
            }
            JsonArray infos = new JsonArray();
            for (Article article : catalog.articles.subList(0, Math.min(2, catalog.articles.size()))) {
                infos.add(articleRow(call, article));
            }
            home.add("baike_list", baike);
            home.addProperty("baike_wap_url", server.baseUrl + "/wap/baike");
            home.add("information_list", infos);
        }
        return home;
    }

    /** type 1 the most viewed first, type 2 the latest first. */
    private Object questionTab(ApiServer.Call call) {
        Comparator<Question> order = "1".equals(call.get("type")) ? Comparator.comparingInt((Question question) -> -question.views) : latest();
        return page(call, questions(order), 10);
    }

    private Object search(ApiServer.Call call) {
        String word = call.get("keyword");
        List<Question> found = new ArrayList<>();
        for (Question question : questions(latest())) {
            if (!word.isEmpty() && (question.title.contains(word) || question.answer_content != null && question.answer_content.contains(word))) {
                found.add(question);
            }
        }
        return page(call, found, 20);
    }

    /**
     * The Q&A search's suggestions as the user types: up to ten questions whose title holds the
     * word (the app url-encodes it once more), newest first; the asker may follow up their own
     * (qa_status_bool 1).
     */
    private Object questionTips(ApiServer.Call call) {
        String word = java.net.URLDecoder.decode(call.get("keyword"), java.nio.charset.StandardCharsets.UTF_8).trim();
        Accounts.User user = call.user();
        JsonArray tips = new JsonArray();
        for (Question question : questions(latest())) {
            if (!word.isEmpty() && question.title.contains(word) && tips.size() < 10) {
                tips.add(obj("question_id", question.question_id, "title", question.title, "keyword", word,
                        "qa_status_bool", user != null && user.userid.equals(question.userid) ? "1" : "0"));
            }
        }
        return tips;
    }

    /** A category's questions, ten a page (page counts from 0), under the category's name. */
    private Object tagList(ApiServer.Call call) throws ApiServer.Refusal {
        QaCategory category = category(call.get("tag"));
        List<Question> found = new ArrayList<>();
        for (Question question : questions(latest())) {
            if (question.category_id == category.category_id) {
                found.add(question);
            }
        }
        call.params.put("offset", String.valueOf(Math.max(0, call.getInt("page", 0)) * 10));
        call.params.put("limit", "10");
        JsonObject page = page(call, found, 10);
        page.addProperty("category_title", category.category_name);
        return page;
    }

    private QaCategory category(String id) throws ApiServer.Refusal {
        for (QaCategory category : catalog.qa_categories) {
            if (String.valueOf(category.category_id).equals(id)) {
                return category;
            }
        }
        throw new ApiServer.Refusal("问题类别不存在");
    }

    private JsonObject articleRow(ApiServer.Call call, Article article) {
        return obj("article_id", article.article_id, "title", article.title, "img_url", call.picture(article.img),
                "wap_url", server.baseUrl + "/wap/article/article_detail/" + article.article_id + "?from=app");
    }

    private Object articles(ApiServer.Call call) {
        int offset = Math.max(0, call.getInt("offset", 0));
        int limit = Math.max(1, call.getInt("limit", 2));
        JsonArray rows = new JsonArray();
        for (int i = offset; i < Math.min(catalog.articles.size(), offset + limit); i++) {
            rows.add(articleRow(call, catalog.articles.get(i)));
        }
        return obj("offset", String.valueOf(offset + rows.size()), "limit", String.valueOf(limit), "list", rows);
    }

    /** type 2 the questions the user follows, type 3 the articles the user collected; page counts from 1. */
    private Object myList(ApiServer.Call call) throws ApiServer.Refusal {
        Mine mine = mine(call.needUser());
        List<JsonObject> all = new ArrayList<>();
        synchronized (mine) {
            if ("2".equals(call.get("type"))) {
                for (Question question : questions(latest())) {
                    if (mine.followed.contains(question.question_id)) {
                        all.add(obj("title", question.title, "pub_time", question.pub_time));
                    }
                }
            } else {
                for (Article article : catalog.articles) {
                    if (mine.collected.contains(article.article_id)) {
                        all.add(obj("title", article.title, "pub_time", ""));
                    }
                }
            }
        }
        int limit = Math.max(1, call.getInt("limit", 10));
        int from = (Math.max(1, call.getInt("page", 1)) - 1) * limit;
        JsonArray rows = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + limit); i++) {
            rows.add(all.get(i));
        }
        return rows;
    }

    private Object ask(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        String title = call.get("title");
        if (title.length() < 6 || title.length() > 240) {
            throw new ApiServer.Refusal("请输入6-240个字");
        }
        QaCategory category = category(call.get("category_id"));
        Question question = new Question();
        question.question_id = String.valueOf(ids.incrementAndGet());
        question.title = title;
        question.category_id = category.category_id;
        question.pub_time = Accounts.now().substring(0, 10);
        question.userid = user.userid;
        synchronized (questions) {
            questions.add(question);
        }
        Mine mine = mine(user);
        synchronized (mine) {
            mine.followed.add(question.question_id);
        }
        return questionRow(question);
    }

    /** A signed-in user's follow-up on a question: kept on it, and the user now follows the question. */
    private Object followUp(ApiServer.Call call) throws ApiServer.Refusal {
        Accounts.User user = call.needUser();
        String title = call.get("title");
        if (title.isEmpty() || title.length() > 240) {
            throw new ApiServer.Refusal("请输入您要追问的问题，最多240个字");
        }
        synchronized (questions) {
            for (Question question : questions) {
                if (question.question_id.equals(call.get("question_id"))) {
                    question.followUps = question.followUps == null ? new ArrayList<>() : question.followUps;
                    question.followUps.add(new String[]{user.userid, title, Accounts.now()});
                    Mine mine = mine(user);
                    synchronized (mine) {
                        mine.followed.add(question.question_id);
                    }
                    return obj("question_id", question.question_id);
                }
            }
        }
        throw new ApiServer.Refusal("问题不存在");
    }

    /**
     * A question's (or article's) follow state and share text; with change, type 1 follows
     * (collects) and type 2 stops. status 1 followed, 2 not.
     */
    private Object mark(ApiServer.Call call, boolean question, boolean change) throws ApiServer.Refusal {
        Mine mine = mine(call.needUser());
        String id = question ? call.get("question_id") : call.get("arctile_id");
        String title = null;
        String desc = "";
        for (Question each : questions(latest())) {
            if (question && each.question_id.equals(id)) {
                title = each.title;
                desc = each.answer_content == null ? "等待回答" : each.answer_content;
            }
        }
        for (Article each : catalog.articles) {
            if (!question && each.article_id.equals(id)) {
                title = each.title;
            }
        }
        if (title == null) {
            throw new ApiServer.Refusal(question ? "问题不存在" : "资讯不存在");
        }
        Set<String> marks = question ? mine.followed : mine.collected;
        synchronized (mine) {
            if (change && "1".equals(call.get("type"))) {
                marks.add(id);
            } else if (change) {
                marks.remove(id);
            }
            return obj("status", marks.contains(id) ? "1" : "2", "title", title, "desc", desc, "share_img_url", call.picture("brand.png"));
        }
    }
}
