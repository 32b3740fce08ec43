package com.selvovel.dbm.api;

/**
 * Paths of the module's API, relative to AppDataManager.getApiRoot().
 */
public class ApiUrls {
    public static final String BRAND_LIST = "car/brand_list";
    public static final String BRAND_SERIES = "car/brand_series";
    public static final String CAR_MODEL_LIST = "car/series_models";
    public static final String SERIES_YEAR_MODELS = "car/series_year_models";
    public static final String MODEL_PARAM_CONFIG = "car/model_params";
    public static final String MODEL_COMPARE = "car/model_compare";
    public static final String CAR_TYPE_LIST = "car/car_types";
    public static final String CITY_LIST = "city/list";
    public static final String CITY_BY_GEO = "city/by_geo";
    public static final String DEALER_PHONE = "dealer/phone";
    public static final String MODEL_HEADER = "model/header";
    public static final String MODEL_DEALERS = "model/dealers";
    public static final String MODEL_PK = "model/pk";
    public static final String REDUCE_PRICE_LIST = "dealer/reduce_price";
    public static final String AGENCY_LIST = "dealer/agency_list";
    public static final String EVENT_LIST = "news/event_list";
    public static final String PIC_PARTS = "pic/parts";
    public static final String PIC_FEED = "pic/feed";
    public static final String PIC_COLORS = "pic/colors";
    public static final String PIC_MODELS = "pic/models";
    public static final String ASK_PRICE_URL = "pic/ask_price_url";
}
