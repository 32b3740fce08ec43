// Stand-in for the marketplace API server's service sites: the stores of a city from the seed
// data, nearest first with their distance when the request gives a position; and the pages of the
// app's own site that its screens open (startForApp points the site's roots here), plain HTML from
// the catalogue: a car's parameters, its price analysis, the help centre.
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import com.google.gson.JsonArray;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SiteApi {

    /** A store (seed data). */
    static final class Site {
        String site_id, cityid, districtid, name, address, longitude, latitude;
    }

    static void register(ApiServer server) {
        Catalog catalog = server.catalog;
        server.route("/site/lists", call -> {
            Catalog.City city = catalog.city(call.get("cityid"));
            if (city == null) {
                throw new ApiServer.Refusal("该城市暂未开通服务");
            }
            boolean located = !call.get("longitude").isEmpty() && !call.get("latitude").isEmpty();
            double lon = Catalog.number(call.get("longitude"), 0);
            double lat = Catalog.number(call.get("latitude"), 0);
            List<Site> sites = new ArrayList<>();
            for (Site site : catalog.sites) {
                if (site.cityid.equals(city.cityid)) {
                    sites.add(site);
                }
            }
            if (located) {
                sites.sort(Comparator.comparingDouble(site -> km(site, lon, lat)));
            }
            JsonArray list = new JsonArray();
            for (Site site : sites) {
                String district = "";
                for (Catalog.District d : city.districts) {
                    district = d.districtid.equals(site.districtid) ? d.districtname : district;
                }
                list.add(obj("site_id", site.site_id, "site_type", "2", "name", site.name, "address", site.address,
                        "city_name", city.cityname, "district_name", district, "longitude", site.longitude, "latitude", site.latitude,
                        "distance", located ? String.format(Locale.ROOT, "%.1fkm", km(site, lon, lat)) : ""));
            }
            return obj("list", list);
        });
        server.route("/app/car_config", call -> carConfig(catalog, call));
        server.route("/wap/price_analysis", call -> priceAnalysis(server, call));
        server.route("/wap/help", call -> help(catalog));
    }

    /** A plain HTML page: its title as heading, a script (or none), then its body. */
    private static ApiServer.Raw page(String title, String script, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title>" + script + "</head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return new ApiServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Catalog.Car car(Catalog catalog, ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = catalog.car(call.get("carid"));
        if (car == null) {
            throw new ApiServer.Refusal("车源不存在或已下架");
        }
        return car;
    }

    /**
     * 查看全部参数: the car's model parameters by group, under the screen's two tabs, performance
     * (engine and gearbox) and all; nativeTab, which the screen calls, shows one and tells the
     * screen which (its pagetogglechange bridge call).
     */
    private static ApiServer.Raw carConfig(Catalog catalog, ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(catalog, call);
        Map<String, StringBuilder> groups = new LinkedHashMap<>();
        for (String[] row : CompareApi.parameters(catalog, car.model)) {
            groups.computeIfAbsent(row[0], key -> new StringBuilder()).append("<tr><td>").append(row[1]).append("</td><td>").append(row[2]).append("</td></tr>");
        }
        StringBuilder performance = new StringBuilder("<div id=\"t0\">");
        StringBuilder all = new StringBuilder("<div id=\"t1\" style=\"display:none\">");
        for (Map.Entry<String, StringBuilder> group : groups.entrySet()) {
            String table = "<h4>" + group.getKey() + "</h4><table>" + group.getValue() + "</table>";
            all.append(table);
            performance.append(group.getKey().equals("发动机") || group.getKey().equals("变速箱") ? table : "");
        }
        return page(car.title(), "<script>function nativeTab(t){for(var i=0;i<2;i++)document.getElementById('t'+i).style.display=t==i?'':'none';"
                + "location.href='jsbridgeuxinh5://pagetogglechange?pageId='+t;}</script>", performance + "</div>" + all + "</div>");
    }

    /** The price analysis row's page: the car's price against its series, its status history, and cars like it (their /c/ links open their details). */
    private static ApiServer.Raw priceAnalysis(ApiServer server, ApiServer.Call call) throws ApiServer.Refusal {
        Catalog.Car car = car(server.catalog, call);
        StringBuilder body = new StringBuilder("<p>" + Catalog.money(car.price) + "，" + MarketApi.priceAnalysis(server.catalog, car) + "</p><h4>车源核实记录</h4><ul>");
        for (String[] record : DetailApi.history(car)) {
            body.append("<li>").append(record[0]).append(" ").append(record[1]).append("</li>");
        }
        body.append("</ul><h4>相似车源</h4><ul>");
        for (Catalog.Car other : MarketApi.similar(server.catalog, car)) {
            body.append("<li><a href=\"").append(server.baseUrl).append("/c/").append(other.carid).append(".html\">")
                    .append(other.title()).append(" ").append(Catalog.money(other.price)).append("</a></li>");
        }
        return page(car.title() + " 价格分析", "", body + "</ul>");
    }

    /** The mine tab's help centre (online config 153's m_helpCenter): the seed's common questions and answers by category. */
    private static ApiServer.Raw help(Catalog catalog) {
        StringBuilder body = new StringBuilder();
        for (MineApi.QaCategory category : catalog.qa_categories) {
            body.append("<h4>").append(category.category_name).append("</h4><dl>");
            for (MineApi.Question question : catalog.qa_questions) {
                if (question.category_id == category.category_id) {
                    body.append("<dt>").append(question.title).append("</dt><dd>").append(question.answer_content).append("</dd>");
                }
            }
            body.append("</dl>");
        }
        return page("帮助中心", "", body.toString());
    }

    /** Great-circle distance from the position to the site. */
    private static double km(Site site, double lon, double lat) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(Double.parseDouble(site.latitude));
        double dLon = Math.toRadians(Double.parseDouble(site.longitude) - lon);
        double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return 6371 * Math.acos(Math.min(1, cos));
    }
}
