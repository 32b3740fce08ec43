/*
 * Carries the data of one car listing card. Server values land in the public fields, whose names
 * serve as the JSON keys, and carname also accepts car_name through Gson's SerializedName. UI code
 * then reads and writes them either directly or through plain getters and setters. Most flags are
 * strings holding codes such as "1" and "0", so an unset flag stays null, while int fields fall
 * back to 0. A few fields hold client-side state (compare selection, check state, click and scan
 * positions) next to the server data. Only getTags and getIs_brake_recommend derive a value
 * instead of passing the field through, and clone yields a shallow copy.
 */
package com.selvovel.modules.dependence.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Cloneable is what lets Object.clone inside clone() succeed. Serializable means Java
 * serialization walks every non-transient field, so each nested type held here (SearchViewListTag,
 * IMHuanxinBean, NewCar, RadarBean, TagSortBean and the list implementations) must be serializable
 * too, or writing an instance fails with NotSerializableException.
 */
public class SearchViewListData implements Serializable, Cloneable {
    /**
     * Kept as String to match the string-typed code fields; compare them with equals, because ==
     * on String checks identity and fails for values that were parsed or built at runtime.
     */
    public static final String STATUS_SOLD = "-1";
    public static final String STATUS_WITHDRAW = "-2";
    public static final String STATUS_WITHDRAW_FOUTH = "-4";
    public String price_text;
    public String mobile;
    public String mobile_type;
    public String zhizu_url;// 用于打开直租的webview页面
    public String icon_show_zg;// 是否在卡片上显示智谷  1显示智谷，0不显示智谷
    public String is_zg_car; // 是否是智谷车源
    public String carserie; // 车系
    /**
     * The value carname is the key written out, and both carname and car_name are accepted when
     * reading; if one JSON object carries both keys, Gson keeps the value of whichever it reads
     * last.
     */
    @SerializedName(alternate = "car_name", value = "carname")
    public String carname; // 车名
    public String carids;//关联车源ids
    public String days_text;//加精后天数
    public String brandname;//品牌名
    public String seriesname;//系列名
    public String modename;//车型名
    public String brandimg;//品牌logo
    public String compare_price_state;//        1 降价车  0原价车
    public String price_before;
    public String straight_range_type;
    /**
     * Usually read through getTags, which substitutes an empty SearchViewListTag when this is
     * null; reading the field directly still gets the null.
     */
    public SearchViewListTag tags;
    public String financial_tip;
    /**
     * 车辆对比选中状态
     */
    public boolean isCarSourceCompareSelect = false;
    public String show_type;
    public String show_text;
    public String qa_type;
    public String storeroom;// 0 展厅 1 仓储
    public String is_support_video;//是否支持远程看车 0 否 1是
    public String identification_title;
    public String behavior_tag_name;
    public String zhizu;//是否是直租车 1 直租车 0 非直租
    public String saling_status;//1直播  2上抖音
    public String saling_words;//直播文案
    /**
     * Int fields such as this one and is_enquiry_button read 0 when nothing assigns them, so an
     * unset value and an explicit 0 look the same, whereas an unset string flag stays null.
     */
    public int attention;
    public int is_enquiry_button;//		询价按钮
    /**
     * 帮你找车相似车源数
     */
    public String similar_score;

    /**
     * score has a getter but no setter, so it is written only through the public field.
     */
    public String score;

    public String activity_text;
    /**
     * 车况等级图片URL
     */
    public String level_score_img;

    public String identification_icon;
    /**
     * 车况等级分数
     */
    public int level_score;
    /**
     * 新车 1   二手车 0
     */
    public int is_newcar;
    /**
     * 全款价格
     */
    public String price_sale_after;
    /**
     * The getter hands out this very list, so a caller that adds or removes items changes this
     * object and every clone of it.
     */
    public List<String> car_condition_tag;

    public String discount_money; //整备基金：thin_money 百万保证金：million_money

    public String is_yicheng_pay;

    public String month_pay;

    /**
     * 车辆 发布状态 1 已发布 2 仓库库存 3 新车入库
     */
    public String caricontype;

    public String carlist_skuicon; //	Tag抬头级别因子:尊贵/优秀/良好/普通/一般/较差

    public String is_show_daikuan;  // 是否显示贷款按钮

    public String is_show_reservation;  // 是否显示立即预约

    public String is_show_online_chat;  // 是否显示在线聊天

    public String is_recommend;  //1，直推车 0，否

    public String is_show_ask_price;   // 是否显示问底价按钮 1是 0否

    public IMHuanxinBean im_huanxin;//专属顾问

    public String main_clueid;//意向车的clueid

    public String clueid;//放主动找车对应车的clueid


    //车源相关，车辆id
    public String carid;
    //车源相关，车辆图片url
    public String carimg;
    //车源相关，车辆图片
    public String carimg_src;
    //车源相关，车辆注册时间
    public String carnotime;
    //车源相关，车辆里程
    public String mileage;

    //地址名字
    public String cityname;
    //抵押
    public String mortgage;
    //抵押价格
    public String mortgage_price;
    //价格 单位 元
    public String price;
    /**
     * Holds a code as text; STATUS_SOLD, STATUS_WITHDRAW and STATUS_WITHDRAW_FOUTH are the string
     * codes this class defines, and no method in the class checks status against them.
     */
    public String status;//车源状态
    public String status_show;//车源状态文字
    /**
     * 是否过期
     * 卡片对“过期”的统一标识
     */
    public String is_ended;

    /**
     * The = 0 initializer equals the int default, so 0 cannot be told apart from no newcar_type
     * having been set.
     */
    public int newcar_type = 0;//2 微定制  3 精准仓

    public String lock_msg;//车辆锁单信息是否锁单车源展示
    public String is_lock;//是否锁车1锁车 0没锁

    /**
     * Like position, clickPosition and clickAllPosition start at 0. By contrast scanIndex starts
     * at -1, so only scanIndex can distinguish an unset value from 0.
     */
    public int position;
    // 直租车，预付款
    public String shoufu_price;

    public int clickPosition;

    public int clickAllPosition;

    public String is_4s;//车主类型  1商家  0个人卖家

    //品牌ID
    public String brandid;
    //子品牌ID
    public String seriesid;
    //	算法词
    public String algorithm;

    public String is_credit;

    /**
     * 是否认证车源   1 认证车源 0 非认证车源
     */
    public String is_assured_car;

    public String is_show_find_similar;

    /**
     * 车源相关，车辆评分
     */
    public String rank;

    /**
     * 车源相关，经销商id
     */
    public String dealerid;

    /**
     * 车源相关，是否展示，0=否， 1=是
     */
    public String is_show;
    /**
     * 雷达图数据
     */
    public List<RadarBean> radar_data;
    /**
     * 垃圾箱车源
     * 1  车源下架
     * 3  客户不想要了
     * 2  车辆重复
     * 999  其他
     */
    public int record_type;
    public String del_carid;

    /**
     * 类型 1新车 2 延保二手车 3普通二手车
     */
    public int car_source;
    /**
     * 是否直接可以看(0:表示不是，1：表示可以直看)
     */
    public int is_take_look;
    /**
     * im_is_ext is an int while the neighbouring im_user_type, im_username and im_is_ext_queuename
     * are strings, so when unset it reads 0 rather than null.
     */
    public int is_baicheng;
    public int im_is_ext;
    public String im_user_type;
    public String im_username;
    public String im_is_ext_queuename;
    public int is_show_online; // 是否显示在线
    public String condition_level_title;
    public String record_time;
    public String isLikeSate;//是否点赞 ，1为点赞。0为原来状态

    /**
     * The cityid field behind this pair is declared much further down; Java resolves fields
     * regardless of declaration order, so where the field sits has no effect.
     */
    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getFinancial_tip() {
        return financial_tip;
    }

    public void setFinancial_tip(String financial_tip) {
        this.financial_tip = financial_tip;
    }

    public String getActivity_text() {
        return activity_text;
    }

    public void setActivity_text(String activity_text) {
        this.activity_text = activity_text;
    }

    public String getLevel_score_img() {
        return level_score_img;
    }

    public void setLevel_score_img(String level_score_img) {
        this.level_score_img = level_score_img;
    }

    public int getLevel_score() {
        return level_score;
    }

    public void setLevel_score(int level_score) {
        this.level_score = level_score;
    }

    public String getSaling_status() {
        return saling_status;
    }

    public void setSaling_status(String saling_status) {
        this.saling_status = saling_status;
    }

    public String getSaling_words() {
        return saling_words;
    }

    public void setSaling_words(String saling_words) {
        this.saling_words = saling_words;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public String getSimilar_score() {
        return similar_score;
    }

    public void setSimilar_score(String similar_score) {
        this.similar_score = similar_score;
    }

    public String getScore() {
        return score;
    }

    public String getIs_zg_car() {
        return is_zg_car;
    }

    public void setIs_zg_car(String is_zg_car) {
        this.is_zg_car = is_zg_car;
    }

    public String getIcon_show_zg() {
        return icon_show_zg;
    }

    public void setIcon_show_zg(String icon_show_zg) {
        this.icon_show_zg = icon_show_zg;
    }

    public String getCompare_price_state() {
        return compare_price_state;
    }

    public void setCompare_price_state(String compare_price_state) {
        this.compare_price_state = compare_price_state;
    }

    public String getBehavior_tag_name() {
        return behavior_tag_name;
    }

    public void setBehavior_tag_name(String behavior_tag_name) {
        this.behavior_tag_name = behavior_tag_name;
    }

    public String getPrice_before() {
        return price_before;
    }

    public void setPrice_before(String price_before) {
        this.price_before = price_before;
    }

    public boolean isCarSourceCompareSelect() {
        return isCarSourceCompareSelect;
    }

    public void setCarSourceCompareSelect(boolean isCarSourceCompareSelect) {
        this.isCarSourceCompareSelect = isCarSourceCompareSelect;
    }

    public String getIs_show_ask_price() {
        return is_show_ask_price;
    }

    public void setIs_show_ask_price(String is_show_ask_price) {
        this.is_show_ask_price = is_show_ask_price;
    }

    public String getStraight_range_type() {
        return straight_range_type;
    }

    public void setStraight_range_type(String straight_range_type) {
        this.straight_range_type = straight_range_type;
    }

    public String getIdentification_icon() {
        return identification_icon;
    }

    public void setIdentification_icon(String identification_icon) {
        this.identification_icon = identification_icon;
    }

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    public String getZhizu_url() {
        return zhizu_url;
    }

    public void setZhizu_url(String zhizu_url) {
        this.zhizu_url = zhizu_url;
    }

    public String getIs_show_online_chat() {
        return is_show_online_chat;
    }

    public void setIs_show_online_chat(String is_show_online_chat) {
        this.is_show_online_chat = is_show_online_chat;
    }

    public String getIs_show_daikuan() {
        return is_show_daikuan;
    }

    public void setIs_show_daikuan(String is_show_daikuan) {
        this.is_show_daikuan = is_show_daikuan;
    }

    public String getIs_show_reservation() {
        return is_show_reservation;
    }

    public void setIs_show_reservation(String is_show_reservation) {
        this.is_show_reservation = is_show_reservation;
    }

    public IMHuanxinBean getIm_huanxin() {
        return im_huanxin;
    }

    public void setIm_huanxin(IMHuanxinBean im_huanxin) {
        this.im_huanxin = im_huanxin;
    }

    public String getMain_clueid() {
        return main_clueid;
    }

    public void setMain_clueid(String main_clueid) {
        this.main_clueid = main_clueid;
    }

    public String getClueid() {
        return clueid;
    }

    public void setClueid(String clueid) {
        this.clueid = clueid;
    }

    public String getCarids() {
        return carids;
    }

    public void setCarids(String carids) {
        this.carids = carids;
    }

    public String cityid;//城市id
    /**
     * -1 marks a value not yet set, distinct from every index 0 or above; an int field without
     * this initializer would start at 0 instead.
     */
    public int scanIndex = -1;

    public String source_tag;//标签ID，显示在标题后面，如：最新，已下架

    public String service_status;//服务状态，1:已购买，0:可预定，-1:已下架，-2已售出，-3已退订

    public String tab;//名称，如：预约找车，预定车已售出

    public int scid;//车型e族ID

    public boolean isChecked;

    public String getIs_ended() {
        return is_ended;
    }

    public void setIs_ended(String is_ended) {
        this.is_ended = is_ended;
    }

    public String getShoufu_price() {
        return shoufu_price;
    }

    public void setShoufu_price(String shoufu_price) {
        this.shoufu_price = shoufu_price;
    }

    public int getScid() {
        return scid;
    }

    public void setScid(int scid) {
        this.scid = scid;
    }

    public String getZhizu() {
        return zhizu;
    }

    public void setZhizu(String zhizu) {
        this.zhizu = zhizu;
    }


    public String getSource_tag() {
        return source_tag;
    }

    public void setSource_tag(String source_tag) {
        this.source_tag = source_tag;
    }

    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }


    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public String getModename() {
        return modename;
    }

    public void setModename(String modename) {
        this.modename = modename;
    }

    public String getBrandimg() {
        return brandimg;
    }

    public void setBrandimg(String brandimg) {
        this.brandimg = brandimg;
    }

    public int getIs_enquiry_button() {
        return is_enquiry_button;
    }

    public void setIs_enquiry_button(int is_enquiry_button) {
        this.is_enquiry_button = is_enquiry_button;
    }

    public int getNewcar_type() {
        return newcar_type;
    }

    public void setNewcar_type(int newcar_type) {
        this.newcar_type = newcar_type;
    }

    public int getIs_newcar() {
        return is_newcar;
    }

    public void setIs_newcar(int is_newcar) {
        this.is_newcar = is_newcar;
    }

    public String getLock_msg() {
        return lock_msg;
    }

    public void setLock_msg(String lock_msg) {
        this.lock_msg = lock_msg;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPrice_sale_after() {
        return price_sale_after;
    }

    public void setPrice_sale_after(String price_sale_after) {
        this.price_sale_after = price_sale_after;
    }

    public String getStoreroom() {
        return storeroom;
    }

    public void setStoreroom(String storeroom) {
        this.storeroom = storeroom;
    }


    /**
     * When tags is null this returns a fresh empty SearchViewListTag, so callers can chain calls
     * without a null check. The new object is not stored: each such call returns a different
     * instance, and anything set on it is lost. All of its fields are null, so
     * getIs_today_promotion_sale gives "" while the other tag getters still return null.
     */
    public SearchViewListTag getTags() {
        return tags == null ? new SearchViewListTag() : tags;
    }

    public void setTags(SearchViewListTag tags) {
        this.tags = tags;
    }

    public String getIs_support_video() {
        return is_support_video;
    }

    public void setIs_support_video(String is_support_video) {
        this.is_support_video = is_support_video;
    }

    public String getMonth_pay() {
        return month_pay;
    }

    public void setMonth_pay(String month_pay) {
        this.month_pay = month_pay;
    }

    public String getIs_yicheng_pay() {
        return is_yicheng_pay;
    }

    public void setIs_yicheng_pay(String is_yicheng_pay) {
        this.is_yicheng_pay = is_yicheng_pay;
    }

    public List<String> getCar_condition_tag() {
        return car_condition_tag;
    }

    public void setCar_condition_tag(List<String> car_condition_tag) {
        this.car_condition_tag = car_condition_tag;
    }

    public String getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(String discount_money) {
        this.discount_money = discount_money;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getCarlist_skuicon() {
        return carlist_skuicon;
    }

    public void setCarlist_skuicon(String carlist_skuicon) {
        this.carlist_skuicon = carlist_skuicon;
    }

    public String getIdentification_title() {
        return identification_title;
    }

    public void setIdentification_title(String identification_title) {
        this.identification_title = identification_title;
    }

    public String getIs_relative_half_car() {
        return is_relative_half_car;
    }

    public void setIs_relative_half_car(String is_relative_half_car) {
        this.is_relative_half_car = is_relative_half_car;
    }

    public String getRelative_half_car_price() {
        return relative_half_car_price;
    }

    public void setRelative_half_car_price(String relative_half_car_price) {
        this.relative_half_car_price = relative_half_car_price;
    }

    public String is_relative_half_car;
    public String relative_half_car_price;

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getShow_text() {
        return show_text;
    }

    public void setShow_text(String show_text) {
        this.show_text = show_text;
    }

    public String getService_status() {
        return service_status;
    }

    public void setService_status(String service_status) {
        this.service_status = service_status;
    }

    public String getIs_assured_car() {
        return is_assured_car;
    }

    public void setIs_assured_car(String is_assured_car) {
        this.is_assured_car = is_assured_car;
    }

    public String getIs_credit() {
        return is_credit;
    }

    public void setIs_credit(String is_credit) {
        this.is_credit = is_credit;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }


    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public String getMortgage_price() {
        return mortgage_price;
    }

    public void setMortgage_price(String mortgage_price) {
        this.mortgage_price = mortgage_price;
    }

    public String getCarserie() {
        return carserie;
    }

    public void setCarserie(String carserie) {
        this.carserie = carserie;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getCarnotime() {
        return carnotime;
    }

    public void setCarnotime(String carnotime) {
        this.carnotime = carnotime;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getCarimg() {
        return carimg;
    }

    public void setCarimg(String carimg) {
        this.carimg = carimg;
    }

    public String getCarimg_src() {
        return carimg_src;
    }

    public void setCarimg_src(String carimg_src) {
        this.carimg_src = carimg_src;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_show() {
        return status_show;
    }

    public void setStatus_show(String status_show) {
        this.status_show = status_show;
    }

    public String getQa_type() {
        return qa_type;
    }

    public void setQa_type(String qa_type) {
        this.qa_type = qa_type;
    }


    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCaricontype() {
        return caricontype;
    }

    public void setCaricontype(String caricontype) {
        this.caricontype = caricontype;
    }

    public String city_range_type;

    public String getCity_range_type() {
        return city_range_type;
    }

    public void setCity_range_type(String city_range_type) {
        this.city_range_type = city_range_type;
    }


    /**
     * Backed by is_person, which is declared near the end of the class.
     */
    public String getIs_person() {
        return is_person;
    }

    public void setIs_person(String is_person) {
        this.is_person = is_person;
    }

    public String getIs_4s() {
        return is_4s;
    }

    public void setIs_4s(String is_4s) {
        this.is_4s = is_4s;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public int getClickAllPosition() {
        return clickAllPosition;
    }

    public void setClickAllPosition(int clickAllPosition) {
        this.clickAllPosition = clickAllPosition;
    }

    /**
     * 新车半车
     */
    public NewCar newCarHalf;


    /**
     * Returns the same NewCar object the field holds, which clone does not duplicate either, so
     * edits through it reach every copy.
     */
    public NewCar getNewCarHalf() {
        return newCarHalf;
    }

    public void setNewCarHalf(NewCar newCarHalf) {
        this.newCarHalf = newCarHalf;
    }

    public String getIs_authentication() {
        return is_authentication;
    }

    public void setIs_authentication(String is_authentication) {
        this.is_authentication = is_authentication;
    }

    /**
     * 认证标签：真实车源   1是  0 否 (非认证车源隐藏此标签）
     */
    public String is_authentication;

    //车友圈(market)类型 1 KEY, 2 VALUE, 3 新车半车, 4 新车List
    public String itemType;
    public String emptyType;//emptyType 1已实名 0未实名

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getEmptyType() {
        return emptyType;
    }

    public void setEmptyType(String emptyType) {
        this.emptyType = emptyType;
    }

    public String getMonth_price() {
        return month_price;
    }

    public void setMonth_price(String month_price) {
        this.month_price = month_price;
    }

    public int getScanIndex() {
        return scanIndex;
    }

    public void setScanIndex(int scanIndex) {
        this.scanIndex = scanIndex;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    //月供
    public String month_price;
    //预定日期
    public String orderTime;


    /**
     * Client-side check state; setChecked assigns without this because its parameter name checked
     * does not shadow the field isChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Object.clone copies each field value as it stands, so the copy is shallow. tags, im_huanxin
     * and newCarHalf are the same objects in both copies, and so are the lists car_condition_tag,
     * radar_data and tags_sort; changing one of them through the copy changes the original.
     * Strings and primitives need no deeper copy because strings are immutable. The covariant
     * return type spares callers a cast.
     */
    @Override
    public SearchViewListData clone() {
        SearchViewListData str = null;
        try {
            // Object.clone throws CloneNotSupportedException only for a class that does not
            // implement Cloneable. This class does, and so does any subclass, so the catch and the
            // null result it would leave are not reached.
            str = (SearchViewListData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return str;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(String seriesid) {
        this.seriesid = seriesid;
    }

    public String getDp_tag() {
        return dp_tag;
    }

    public void setDp_tag(String dp_tag) {
        this.dp_tag = dp_tag;

    }


    /**
     * algorithm has no setter, so it is written only through its public field.
     */
    public String getAlgorithm() {
        return algorithm;
    }


    //车型ID
    public String modeid;
    public String dp_tag;


    /**
     * refuse_reason_content and refuse_reason_title have getters only and are written through
     * their public fields.
     */
    public String getRefuse_reason_content() {
        return refuse_reason_content;
    }

    public String getRefuse_reason_title() {
        return refuse_reason_title;
    }


    public String refuse_reason_content;
    public String refuse_reason_title;


    public String getMarket_id() {
        return market_id;
    }

    public void setMarket_id(String market_id) {
        this.market_id = market_id;
    }

    public String market_id;

    public String getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }

    public String is_valid;

    /**
     * getTags_sort returns this list as it stands, so unlike getTags a missing list reaches
     * callers as null.
     */
    public List<TagSortBean> tags_sort;

    //是否是个人
    public String is_person;


    public String getIs_show_like_tag() {
        return is_show_like_tag;
    }

    public void setIs_show_like_tag(String is_show_like_tag) {
        this.is_show_like_tag = is_show_like_tag;
    }

    public String getIsLikeSate() {
        return isLikeSate;
    }

    public void setIsLikeSate(String isLikeSate) {
        this.isLikeSate = isLikeSate;
    }

    public String is_show_like_tag;


    /**
     * mobile, mobile_type and is_show_telephone have getters only. Nothing in this class hides
     * mobile according to is_show_telephone, so any such check is up to callers.
     */
    public String getIs_show_telephone() {
        return is_show_telephone;
    }

    public String getMobile_type() {
        return mobile_type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIs_show_find_similar() {
        return is_show_find_similar;
    }

    public void setIs_show_find_similar(String is_show_find_similar) {
        this.is_show_find_similar = is_show_find_similar;
    }

    /**
     * 车源相关，是否隐藏电话。1不隐藏 0隐藏
     */
    public String is_show_telephone;


    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getDealerid() {
        return dealerid;
    }

    public void setDealerid(String dealerid) {
        this.dealerid = dealerid;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    /**
     * Returns the list itself, null included, and shares it with any clone.
     */
    public List<RadarBean> getRadar_data() {
        return radar_data;
    }

    public void setRadar_data(List<RadarBean> radar_data) {
        this.radar_data = radar_data;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public String getDel_carid() {
        return del_carid;
    }

    public void setDel_carid(String del_carid) {
        this.del_carid = del_carid;
    }

    public int getCar_source() {
        return car_source;
    }

    public void setCar_source(int car_source) {
        this.car_source = car_source;
    }

    public int getIs_take_look() {
        return is_take_look;
    }

    public void setIs_take_look(int is_take_look) {
        this.is_take_look = is_take_look;
    }

    public int getIs_baicheng() {
        return is_baicheng;
    }

    public void setIs_baicheng(int is_baicheng) {
        this.is_baicheng = is_baicheng;
    }

    public int getIm_is_ext() {
        return im_is_ext;
    }

    public void setIm_is_ext(int im_is_ext) {
        this.im_is_ext = im_is_ext;
    }

    public String getIm_user_type() {
        return im_user_type;
    }

    public void setIm_user_type(String im_user_type) {
        this.im_user_type = im_user_type;
    }

    public String getIm_username() {
        return im_username;
    }

    public void setIm_username(String im_username) {
        this.im_username = im_username;
    }

    public String getIm_is_ext_queuename() {
        return im_is_ext_queuename;
    }

    public void setIm_is_ext_queuename(String im_is_ext_queuename) {
        this.im_is_ext_queuename = im_is_ext_queuename;
    }

    public int getIs_show_online() {
        return is_show_online;
    }

    public void setIs_show_online(int is_show_online) {
        this.is_show_online = is_show_online;
    }

    public String getCondition_level_title() {
        return condition_level_title;
    }

    public void setCondition_level_title(String condition_level_title) {
        this.condition_level_title = condition_level_title;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    /**
     * True only for exactly "1": null, "0", " 1" or any other text gives false. Calling equals on
     * the literal avoids a NullPointerException when the field is null. The getter returns boolean
     * while the setter takes String, so the raw code is reachable only through the public field.
     */
    public boolean getIs_brake_recommend() {
        return "1".equals(is_brake_recommend);
    }

    public void setIs_brake_recommend(String is_brake_recommend) {
        this.is_brake_recommend = is_brake_recommend;
    }

    public String is_brake_recommend;


    public String getVideo_start_time() {
        return video_start_time;
    }

    public void setVideo_start_time(String video_start_time) {
        this.video_start_time = video_start_time;
    }

    public String getVideo_end_time() {
        return video_end_time;
    }

    public void setVideo_end_time(String video_end_time) {
        this.video_end_time = video_end_time;
    }

    /**
     * Kept as raw strings; nothing here parses or orders them, so a start later than the end is
     * stored unchanged.
     */
    public String video_start_time;
    public String video_end_time;

    public List<TagSortBean> getTags_sort() {
        return tags_sort;
    }

    public void setTags_sort(List<TagSortBean> tags_sort) {
        this.tags_sort = tags_sort;
    }

    /**
     * Under Gson's default naming, a field without SerializedName uses its own name as the key. So
     * camelCase fields such as this one, isLikeSate, itemType and emptyType match only keys
     * spelled exactly the same way.
     */
    public String similarCarStatus; // 分割车源状态

    /**
     * Assigns without this because the parameter is named daysText rather than days_text, so it
     * does not shadow the field.
     */
    public void setDays_text(String daysText) {
        days_text = daysText;
    }

    public String getDays_text() {
        return days_text;
    }

    public void setSimilarCarStatus(String similarCarStatus) {
        this.similarCarStatus = similarCarStatus;
    }

    public String getSimilarCarStatus() {
        return similarCarStatus;
    }
}
