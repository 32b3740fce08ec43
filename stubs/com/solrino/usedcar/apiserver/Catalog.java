// Stand-in for the marketplace API server's car catalogue: the seed data (seed.json beside this
// class) read into cities, brands, series, models, dealers and cars, and the search that filters
// and sorts the cars by a request's parameters.
package com.solrino.usedcar.apiserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Catalog {

    static final class District {
        String districtid, districtname;
    }

    static final class City {
        String cityid, cityname, ename, py, provinceid, provincename, latitude, longitude, plate;
        int hot;
        List<District> districts;
    }

    static final class Brand {
        String brandid, brandname, initial;
        int hot;
    }

    static final class Category {
        String category, name;
    }

    static final class Serie {
        String serieid, brandid, seriename, category;
    }

    static final class Model {
        String modeid, serieid, modename, displacement, gearbox;
        int year;
        double guide_price;
    }

    static final class Dealer {
        String dealerid, dealername, cityid, address, tel;
    }

    static final class Flaw {
        String part, kind;
    }

    static final class Car {
        String carid, modeid, cityid, districtid, regist_date, color, dealerid, emission, listed;
        double price, mileage;
        int transfer_times;
        List<Flaw> flaws;
        transient Model model;
        transient Serie serie;
        transient Brand brand;
        transient City city;
        transient Dealer dealer;

        String title() {
            return serie.seriename + " " + model.modename;
        }

        /** Years since first registration, e.g. 2019-06 seen in 2025-06 is 6.0. */
        double ageYears() {
            Calendar now = Calendar.getInstance();
            String[] ym = regist_date.split("-");
            int months = (now.get(Calendar.YEAR) - Integer.parseInt(ym[0])) * 12 + now.get(Calendar.MONTH) + 1 - Integer.parseInt(ym[1]);
            return Math.max(0, months) / 12.0;
        }

        /** 30% down, in units of 10,000 yuan. */
        double downPayment() {
            return Math.round(price * 30) / 100.0;
        }

        /** The rest over 36 months at 0.5% a month, in yuan. */
        long monthPay() {
            double loan = price * 10000 * 0.7;
            double rate = 0.005;
            return Math.round(loan * rate / (1 - Math.pow(1 + rate, -36)));
        }

        String image() {
            return "car_" + color + ".png";
        }
    }

    static final class Banner {
        String title, img;
        Map<String, String> param;
    }

    static final class SellCar {
        List<String> labels;
        List<String> appoint_hours;
        /** Cities whose owners can't sell here (is_sell_car "0"). */
        List<String> closed_cities;
        int appoint_days;
        int inspection_minutes;
    }

    /** A bottom tab's title and colours (the server holds no tab icons). */
    static final class Tab {
        String title, title_default_color, title_active_color;
    }

    /** A buyer's post about the car they bought. */
    static final class BuyerShow {
        String carid, text;
    }

    /** An activity the server announces to every user as an activity message, with its poster. */
    static final class Activity {
        String title, text, img;
    }

    /** A series' body size, seats, fuel and origin (parameter and comparison pages). */
    static final class SerieSpec {
        String serieid, fuel, country;
        int length, width, height, wheelbase, seats;
    }

    /** A picture of a car besides its exterior shot: its gallery group, caption and file. */
    static final class CarPicture {
        String carid, type_name, note, img;
    }

    /** A question asked about a car, with its answer. */
    static final class CarQa {
        String carid, question, answer;
    }

    /** One maintenance or repair record of a car (mileage in 10,000 km). */
    static final class Maintenance {
        String carid, date, kind, content;
        double mileage;
    }

    /** A video about a car on sale. */
    static final class Video {
        String title, carid;
    }

    /** A saved search every user starts with: its filter and the date its cars count as new from. */
    static final class Subscription {
        String subid, since;
        Map<String, String> query;
    }

    /** The explanation behind one service icon of the car page. */
    static final class ServiceIcon {
        String title;
        List<String> content;
    }

    /** A car's price cut: the price it had before, and the day it was cut. */
    static final class PriceCut {
        String carid, date;
        double from;
    }

    List<City> cities;
    List<Brand> brands;
    List<Category> categories;
    List<Serie> series;
    List<Model> models;
    List<Dealer> dealers;
    List<Car> cars;
    List<Banner> banners;
    SellCar sellcar;
    List<Tab> tabbar;
    List<BuyerShow> buyer_shows;
    List<String> feedback_labels;
    List<Activity> activities;
    /** The A/B test platform's experiments (id to the group it serves), the online configs (id to version and config), the latest package. */
    Map<String, String> abtest;
    Map<String, com.google.gson.JsonObject> online_configs;
    com.google.gson.JsonObject app_package;
    List<MineApi.Tool> tools;
    MineApi.Maintenance maintenance;
    List<MineApi.ViolationProvince> violation_provinces;
    List<MineApi.Violation> violations;
    List<MineApi.QaCategory> qa_categories;
    List<String> qa_hot_words;
    List<MineApi.Question> qa_questions;
    List<MineApi.Baike> baike;
    List<MineApi.Article> articles;
    FinanceApi.Terms finance;
    List<Map<String, String>> subcities;
    com.google.gson.JsonArray car_conditions;
    String c2b_tel;
    com.google.gson.JsonObject order_comment;
    List<ReservationApi.Adviser> advisers;
    ReservationApi.Visit visit;
    List<SiteApi.Site> sites;
    BargainApi.Bargain bargain;
    List<SerieSpec> serie_specs;
    List<CarPicture> car_pictures;
    List<CarQa> car_qa;
    List<Maintenance> car_maintenance;
    List<Video> videos;
    List<Subscription> subscriptions;
    List<ServiceIcon> service_icons;
    /** The check report's survey questions (id, title, options). */
    com.google.gson.JsonArray questionnaire;
    List<PriceCut> price_cuts;

    static Catalog load() throws IOException {
        try (InputStream in = Catalog.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json missing beside " + Catalog.class.getName());
            }
            Catalog catalog = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalog.class);
            for (Car car : catalog.cars) {
                car.model = catalog.model(car.modeid);
                car.serie = catalog.serie(car.model.serieid);
                car.brand = catalog.brand(car.serie.brandid);
                car.city = catalog.city(car.cityid);
                car.dealer = catalog.dealer(car.dealerid);
            }
            return catalog;
        }
    }

    City city(String id) {
        for (City city : cities) {
            if (city.cityid.equals(id)) {
                return city;
            }
        }
        return null;
    }

    Brand brand(String id) {
        for (Brand brand : brands) {
            if (brand.brandid.equals(id)) {
                return brand;
            }
        }
        return null;
    }

    Serie serie(String id) {
        for (Serie serie : series) {
            if (serie.serieid.equals(id)) {
                return serie;
            }
        }
        return null;
    }

    Model model(String id) {
        for (Model model : models) {
            if (model.modeid.equals(id)) {
                return model;
            }
        }
        return null;
    }

    Dealer dealer(String id) {
        for (Dealer dealer : dealers) {
            if (dealer.dealerid.equals(id)) {
                return dealer;
            }
        }
        return null;
    }

    Car car(String id) {
        for (Car car : cars) {
            if (car.carid.equals(id)) {
                return car;
            }
        }
        return null;
    }

    String categoryName(String id) {
        for (Category category : categories) {
            if (category.category.equals(id)) {
                return category.name;
            }
        }
        return "";
    }

    List<Serie> seriesOf(String brandid) {
        List<Serie> list = new ArrayList<>();
        for (Serie serie : series) {
            if (serie.brandid.equals(brandid)) {
                list.add(serie);
            }
        }
        return list;
    }

    List<Model> modelsOf(String serieid) {
        List<Model> list = new ArrayList<>();
        for (Model model : models) {
            if (model.serieid.equals(serieid)) {
                list.add(model);
            }
        }
        return list;
    }

    /**
     * The cities a request searches: search_cityid (one id or several, comma-separated), else
     * provinceid's cities, else every city ("", "0" and the app's unset city "1" mean nationwide).
     */
    Set<String> searchCities(Map<String, String> params) {
        Set<String> ids = new HashSet<>();
        for (String id : csv(params.get("search_cityid"))) {
            if (city(id) != null) {
                ids.add(id);
            }
        }
        String province = params.get("provinceid");
        if (ids.isEmpty() && province != null && !province.isEmpty() && !"0".equals(province)) {
            for (City city : cities) {
                if (city.provinceid.equals(province)) {
                    ids.add(city.cityid);
                }
            }
        }
        return ids;
    }

    /** The cars that match every filter parameter present in the request, in listing order. */
    List<Car> search(Map<String, String> params) {
        Set<String> cityIds = searchCities(params);
        List<String> brandIds = csv(params.get("brandid"));
        List<String> serieIds = csv(params.get("serieid"));
        serieIds.addAll(csv(params.get("tpg_serieid")));
        List<String> modeIds = csv(params.get("modeid"));
        List<String> categoriesWanted = csv(params.get("category"));
        List<String> gearboxes = csv(params.get("gearbox"));
        gearboxes.replaceAll(Catalog::gearboxName);
        List<String> emissions = csv(params.get("emission"));
        for (String code : csv(params.get("emission_standard"))) {
            emissions.add(emissionName(code));
        }
        List<String> colors = csv(params.get("color"));
        colors.replaceAll(Catalog::colorOf);
        List<String> generations = csv(params.get("generation"));
        List<String> engines = csv(params.get("engine"));
        List<String> fuels = csv(params.get("fueltype"));
        List<String> countries = csv(params.get("country"));
        List<String> seats = csv(params.get("seatnum"));
        String[] words = text(params.get("keyword")).isEmpty() ? text(params.get("query")).split("\\s+") : text(params.get("keyword")).split("\\s+");
        List<Car> found = new ArrayList<>();
        for (Car car : cars) {
            if (!cityIds.isEmpty() && !cityIds.contains(car.cityid)
                    || !brandIds.isEmpty() && !brandIds.contains(car.brand.brandid)
                    || !serieIds.isEmpty() && !serieIds.contains(car.serie.serieid)
                    || !modeIds.isEmpty() && !modeIds.contains(car.modeid)
                    || !categoriesWanted.isEmpty() && !categoriesWanted.contains(car.serie.category)
                    || !gearboxes.isEmpty() && !gearboxes.contains(car.model.gearbox)
                    || !emissions.isEmpty() && !emissions.contains(car.emission)
                    || !colors.isEmpty() && !colors.contains(car.color)
                    || !generations.isEmpty() && !generations.contains(String.valueOf(car.model.year))
                    || !engines.isEmpty() && !engines.contains(car.model.displacement.endsWith("T") ? "2" : "1")
                    || !fuels.isEmpty() && !fuels.contains(String.valueOf(Arrays.asList(FUELS).indexOf(spec(car.serie).fuel) + 1))
                    || !countries.isEmpty() && !countries.contains(String.valueOf(Arrays.asList(COUNTRIES).indexOf(spec(car.serie).country) + 1))
                    || !seats.isEmpty() && !seats.contains(String.valueOf(spec(car.serie).seats))
                    || !within(car.price, params.get("pricemin"), params.get("pricemax"))
                    || !within(car.ageYears(), params.get("agemin"), params.get("agemax"))
                    || !within(car.mileage, params.get("mileagemin"), params.get("mileagemax"))
                    || !within(number(car.model.displacement.replaceAll("[^0-9.]", ""), 0), params.get("displacementmin"), params.get("displacementmax"))
                    || !within(car.downPayment(), params.get("shoufu_price_min"), params.get("shoufu_price_max"))
                    || !within(car.monthPay(), params.get("month_pay_min"), params.get("month_pay_max"))) {
                continue;
            }
            String names = (car.brand.brandname + car.serie.seriename + car.model.modename + categoryName(car.serie.category)).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                if (!word.isEmpty() && !names.contains(word.toLowerCase(Locale.ROOT))) {
                    all = false;
                }
            }
            if (all) {
                found.add(car);
            }
        }
        found.sort(order(params));
        return found;
    }

    /**
     * The sort bar's parameters: orderprice 1 cheapest first / 2 dearest first, ordermileage 1,
     * orderage 1 (newest first), orderby 1 lowest down payment / 2 lowest monthly payment;
     * otherwise the latest listings first.
     */
    private static Comparator<Car> order(Map<String, String> params) {
        Comparator<Car> latest = Comparator.comparing((Car car) -> car.listed).reversed().thenComparing(car -> car.carid);
        if ("1".equals(params.get("orderprice"))) {
            return Comparator.comparingDouble((Car car) -> car.price).thenComparing(latest);
        }
        if ("2".equals(params.get("orderprice"))) {
            return Comparator.comparingDouble((Car car) -> -car.price).thenComparing(latest);
        }
        if ("1".equals(params.get("ordermileage"))) {
            return Comparator.comparingDouble((Car car) -> car.mileage).thenComparing(latest);
        }
        if ("1".equals(params.get("orderage"))) {
            return Comparator.comparing((Car car) -> car.regist_date).reversed().thenComparing(latest);
        }
        if ("1".equals(params.get("orderby"))) {
            return Comparator.comparingDouble(Car::downPayment).thenComparing(latest);
        }
        if ("2".equals(params.get("orderby"))) {
            return Comparator.comparingLong(Car::monthPay).thenComparing(latest);
        }
        return latest;
    }

    /** True when value lies in [min, max]; an empty bound, or a max of 0, leaves that side open. */
    private static boolean within(double value, String min, String max) {
        double low = number(min, Double.NEGATIVE_INFINITY);
        double high = number(max, Double.POSITIVE_INFINITY);
        if (high == 0) {
            high = Double.POSITIVE_INFINITY;
        }
        return value >= low && value <= high;
    }

    /** The filter's fuel and origin codes, 1 up, in these orders. */
    static final String[] FUELS = {"汽油", "插电混动", "纯电动"};
    static final String[] COUNTRIES = {"德系", "日系", "自主"};

    SerieSpec spec(Serie serie) {
        for (SerieSpec spec : serie_specs) {
            if (spec.serieid.equals(serie.serieid)) {
                return spec;
            }
        }
        return new SerieSpec();
    }

    /** The filter's colour ids, 1 to 6; a colour's own name passes too. */
    static final String[] COLORS = {"red", "blue", "white", "black", "silver", "grey"};

    static String colorOf(String id) {
        int index = (int) number(id, 0);
        return index >= 1 && index <= COLORS.length ? COLORS[index - 1] : id;
    }

    /** The filter's gearbox codes: 1 manual, 2 automatic. */
    static String gearboxName(String code) {
        return "1".equals(code) ? "手动" : "2".equals(code) ? "自动" : code;
    }

    /** The filter's emission standard codes: 5 for 国五, 6 for 国六. */
    static String emissionName(String code) {
        return "5".equals(code) ? "国五" : "6".equals(code) ? "国六" : code;
    }

    static double number(String text, double fallback) {
        try {
            return text == null || text.trim().isEmpty() ? fallback : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static List<String> csv(String text) {
        List<String> list = new ArrayList<>();
        if (text != null) {
            for (String item : text.split(",")) {
                if (!item.trim().isEmpty()) {
                    list.add(item.trim());
                }
            }
        }
        return list;
    }

    private static String text(String text) {
        return text == null ? "" : text.trim();
    }

    static String money(double wan) {
        return String.format(Locale.ROOT, "%.2f万", wan);
    }

    static String mileage(double wan) {
        return String.format(Locale.ROOT, "%.1f万", wan);
    }
}
