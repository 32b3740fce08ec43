/*
 * Holds the data for one car's detail view as a mutable bean. Each field is a private value
 * reached through a plain getter and, for most fields, a matching setter, with no validation and
 * no logic linking one field to another. Nested objects such as Quality_auth, Tester_info,
 * Dealer_data and the picture and config lists are stored and handed back by reference.
 * getRegist_date is the one getter that shapes its value: it returns an empty string for a missing
 * date and at most ten characters otherwise. No call order is needed, and a field nothing has
 * filled stays null, zero or false.
 */
package com.solrino.usedcar.bean.resp.car_detail_view;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every reference
 * null, every int 0 and the boolean is_show_dealer false. isAddPK is the single field with an
 * explicit initializer, and that value is also false.
 */
public class CarDetailView {
    /**
     * Identifiers such as carid, brandid, serialid and modeid are kept as String. Comparing them
     * needs equals rather than ==, and a missing id reads as null rather than an empty string.
     */
    private String carid;
    private String carserie;
    /**
     * engine_type has a getter but no setter, so nothing in this class ever assigns it.
     */
    private String engine_type;
    private String carname;
    private String brandid;
    private String brandname;
    private String serialid;
    private String serialname;
    private String modeid;
    private String modename;
    //亮点功能标签
    private String feature_show;
    /**
     * feature_desc is stored apart from feature_show above; nothing here keeps the tag field and
     * this text in step.
     */
    private String feature_desc;
    private String add_service;
    /**
     * All the price values here and below (price, mortgage_price, price_new, tax, price_save) are
     * Strings. The class does no parsing, so a caller doing arithmetic must convert them and
     * handle null or non-numeric text itself.
     */
    private String price;
    private String mortgage;
    private String mortgage_price;
    private String mortgage_url;
    /**
     * transfer is an int, while the similarly named transfer_count further down is a String. The
     * two are set and read independently of each other.
     */
    private int transfer;
    private String price_new;
    private String tax;
    private String price_save;
    /**
     * Stored exactly as set. Only getRegist_date shortens it, and toString prints this raw value
     * instead.
     */
    private String regist_date;
    /**
     * car_age, car_age_year and car_age_month are three separate Strings; none is computed from
     * the others or from regist_date.
     */
    private String car_age;
    private String car_age_year;
    private String car_age_month;
    private String mileage;//车辆公里数
    private String examine_expiredate;
    private String compulsory_insurance;
    /**
     * Several values come as a raw field plus a *_show field (discharge_lever, gearbox,
     * transfer_count). Each member of a pair is stored separately, and no getter derives one from
     * the other.
     */
    private String discharge_lever;
    private String discharge_lever_show;
    private String gearbox;
    private String gearbox_show;
    private String classlevel_show;
    private String displacement;
    /**
     * cityid, cityename and cityname each have their own getter and setter, and changing one
     * leaves the others untouched.
     */
    private String cityid;
    private String cityename;
    private String cityname;
    private String transfer_count;
    private String transfer_count_show;
    private String transfer_count_show_type;
    private String maintain_record_show;
    private String cartype_show;
    /**
     * status, half_status and status_show are independent Strings; no method maps a status value
     * to its display text.
     */
    private String status;
    private String half_status;
    private String status_show;
    /**
     * Nested objects such as this one, tester_info, dealer_data and person_data are kept as
     * references, and a getter returns the same instance a setter stored.
     */
    private Quality_auth quality_auth;
    private String accident_status;//事故类型
    private String engine_run;
    private String engine_change;
    private String mobile_type;
    private String mobile;
    private Tester_info tester_info;
    private String publish_time;
    /**
     * Flags here and below (is_latest, is_show_online_chat, is_show_ask_price,
     * is_show_maintenance, is_to_move_in) are ints, not booleans. The class cannot tell an unset
     * flag from one set to 0.
     */
    private int is_latest;
    private NewCarConfig newcar_config;
    private int car_source;
    private String desc;
    private Dealer_data dealer_data;
    private Person_data person_data;
    /**
     * The picture list is kept as the List object passed in, so later changes through that
     * reference show up here.
     */
    private List<Pic_list> pic_list;
    private String is_pic48;//是否有外观图标
    /**
     * Map from String to String that is returned unchanged by its getter; it is null until a
     * setter fills it.
     */
    private Map<String, String> pic48_title;
    /**
     * custom_configs and standard_configs share the element type Custom_configs but are two
     * separate lists with separate setters.
     */
    private List<Custom_configs> custom_configs;
    private List<Custom_configs> standard_configs;
    private String vehicle_license_pic;//行驶证图片
    /**
     * ask_rytoken and ask_rytoken_type are plain Strings with no check that they are set together.
     */
    private String ask_rytoken;
    private String ask_rytoken_type;
    /**
     * The setter takes any int, so values outside the listed codes are stored as given.
     */
    private int im_user_type;//1;商家端 2：百姓端 3:个人
    private String im_username;
    private String favorite_num;//收藏量
    private String vin;//车架号
    private String engine_num;//发动机号
    private String maintenance_date;
    private String maintenance_mileage;
    private String maintenance_checked;
    /**
     * no_accident_message and strong_insurance_message are nested objects reached only through
     * their getters and setters; both stay null until set.
     */
    private NoAccidentMessage no_accident_message;
    private StrongInsuranceMessage strong_insurance_message;
    private String car_source_title;
    private String ad_icon;
    private String maintenance_price;
    private  String limit_move_url; // 限迁处理链接
    private int is_show_online_chat; // 是否展示在线沟通功能
    private int is_show_ask_price;//询价按钮
    /**
     * jinrong_carid is a separate String from carid, and nothing copies one into the other.
     */
    private String jinrong_carid;
    /**
     * Its accessors are isAddPK and setAddPK. Unlike most of this class, those names do not repeat
     * the field name with its underscore form.
     */
    private boolean isAddPK = false; // 是否加入了PK车列表
    /**
     * direct_purchase_message and direct_purchase_price have getters only, so this class never
     * assigns them.
     */
    private DirectPurchaseBean direct_purchase_message;
    private String direct_purchase_price;
    private String contrast_newcar_text;//新车参考价  普及价。
    private  String maintenance_free_text;//延保标题
    private String emissions_standards_text;//排放标准
    private int is_show_maintenance;//是否为二手车保养服务车源：1是 0否
    /**
     * Held by reference and printed by toString through the object's own toString.
     */
    private MaintenanceReport_info maintenance_report_info;
    /**
     * Read-only from the class's side: there is a getter and no setter.
     */
    private int is_to_move_in;//是否可迁入：1是 0否

    public String getCityename() {
        return cityename;
    }

    public void setCityename(String cityename) {
        this.cityename = cityename;
    }

    /**
     * Returns regist_date_text as stored, without the ten-character cut that getRegist_date
     * applies to regist_date.
     */
    public String getRegist_date_text() {
        return regist_date_text;
    }

    /**
     * Declared after its getter; field position has no effect in Java. It has no setter.
     */
    private String regist_date_text;

    public int getIs_to_move_in() {
        return is_to_move_in;
    }

    public String getDirect_purchase_price() {
        return direct_purchase_price;
    }

    public DirectPurchaseBean getDirect_purchase_message() {
        return direct_purchase_message;
    }

    public String getContrast_newcar_text() {
        return contrast_newcar_text;
    }

    public String getEngine_type() {
        return engine_type;
    }

    /**
     * Returns the PK flag, which starts false until setAddPK changes it.
     */
    public boolean isAddPK() {
        return isAddPK;
    }

    public void setAddPK(boolean addPK) {
        isAddPK = addPK;
    }

    public String getMaintenance_free_text() {
        return maintenance_free_text;
    }

    public String getJinrong_carid() {
        return jinrong_carid;
    }

    public void setJinrong_carid(String jinrong_carid) {
        this.jinrong_carid = jinrong_carid;
    }

    /**
     * Returns the raw int. Choosing what each code does is left to the caller.
     */
    public int getIs_make_appointment() {
        return is_make_appointment;
    }

    /**
     * Accepts any int without checking it against the codes noted on the field.
     */
    public void setIs_make_appointment(int is_make_appointment) {
        this.is_make_appointment = is_make_appointment;
    }

    /**
     * A field declared below its accessors still starts at 0. Under the codes in its comment, 0 is
     * the fully blocked case, so an unset value acts as the blocked case.
     */
    private int is_make_appointment;// 是否支持预约看车 0:完全屏蔽 1:支持app端跳转 2:支持H5页面

    public void setIs_show_online_chat(int is_show_online_chat) {
        this.is_show_online_chat = is_show_online_chat;
    }

    public int getIs_show_online_chat() {
        return is_show_online_chat;
    }

    public String getAd_icon() {
        return ad_icon;
    }

    public void setAd_icon(String ad_icon) {
        this.ad_icon = ad_icon;
    }

    public String getMaintenance_price() {
        return maintenance_price;
    }

    public void setMaintenance_price(String maintenance_price) {
        this.maintenance_price = maintenance_price;
    }

    public String getCar_source_title() {
        return car_source_title;
    }

    public void setCar_source_title(String car_source_title) {
        this.car_source_title = car_source_title;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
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

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }


    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getSerialid() {
        return serialid;
    }

    public void setSerialid(String serialid) {
        this.serialid = serialid;
    }

    public String getSerialname() {
        return serialname;
    }

    public void setSerialname(String serialname) {
        this.serialname = serialname;
    }

    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }

    public String getModename() {
        return modename;
    }

    public void setModename(String modename) {
        this.modename = modename;
    }

    public String getFeature_show() {
        return feature_show;
    }

    public void setFeature_show(String feature_show) {
        this.feature_show = feature_show;
    }

    public String getFeature_desc() {
        return feature_desc;
    }

    public void setFeature_desc(String feature_desc) {
        this.feature_desc = feature_desc;
    }

    public String getAdd_service() {
        return add_service;
    }

    public void setAdd_service(String add_service) {
        this.add_service = add_service;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getMortgage_url() {
        return mortgage_url;
    }

    public void setMortgage_url(String mortgage_url) {
        this.mortgage_url = mortgage_url;
    }

    public int getTransfer() {
        return transfer;
    }

    public void setTransfer(int transfer) {
        this.transfer = transfer;
    }

    public String getPrice_new() {
        return price_new;
    }

    public void setPrice_new(String price_new) {
        this.price_new = price_new;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getPrice_save() {
        return price_save;
    }

    public void setPrice_save(String price_save) {
        this.price_save = price_save;
    }

    /**
     * Returns "" when regist_date is null or empty. When it has more than ten characters, only the
     * first ten are returned; otherwise the value is returned as is. For example, a 19-character
     * value comes back as its first 10 characters, and a 7-character value comes back whole.
     */
    public String getRegist_date() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so neither reaches
        // substring.
        if (!TextUtils.isEmpty(regist_date)) {
            // The test is strictly greater than 10, so a value of exactly ten characters takes the
            // second return unchanged.
            if (regist_date.length() > 10) {
                return regist_date.substring(0, 10);
            }
            return regist_date;
        }

        // Callers get "" rather than null here, unlike almost every other getter in this class.
        return "";
    }

    public void setIm_username(String im_username) {
        this.im_username = im_username;
    }

    public String getIm_username() {
        return im_username;
    }

    public void setRegist_date(String regist_date) {
        this.regist_date = regist_date;
    }

    public String getCar_age() {
        return car_age;
    }

    public void setCar_age(String car_age) {
        this.car_age = car_age;
    }

    public String getCar_age_year() {
        return car_age_year;
    }

    public void setCar_age_year(String car_age_year) {
        this.car_age_year = car_age_year;
    }

    public String getCar_age_month() {
        return car_age_month;
    }

    public void setCar_age_month(String car_age_month) {
        this.car_age_month = car_age_month;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getExamine_expiredate() {
        return examine_expiredate;
    }

    public void setExamine_expiredate(String examine_expiredate) {
        this.examine_expiredate = examine_expiredate;
    }

    public String getCompulsory_insurance() {
        return compulsory_insurance;
    }

    public void setCompulsory_insurance(String compulsory_insurance) {
        this.compulsory_insurance = compulsory_insurance;
    }

    public String getDischarge_lever() {
        return discharge_lever;
    }

    public void setDischarge_lever(String discharge_lever) {
        this.discharge_lever = discharge_lever;
    }

    public String getDischarge_lever_show() {
        return discharge_lever_show;
    }

    public void setDischarge_lever_show(String discharge_lever_show) {
        this.discharge_lever_show = discharge_lever_show;
    }

    /**
     * color, qipao_show, qipao_interval and type are declared in the middle of the accessors but
     * act like every other field.
     */
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * qipao_show and qipao_interval are plain ints with no link between them here. A zero is both
     * their default and a value a setter can store.
     */
    private int qipao_show;

    public int getQipao_show() {
        return qipao_show;
    }

    public void setQipao_show(int qipao_show) {
        this.qipao_show = qipao_show;
    }

    private int qipao_interval;

    public int getQipao_interval() {
        return qipao_interval;
    }

    public void setQipao_interval(int qipao_interval) {
        this.qipao_interval = qipao_interval;
    }

    public String getGearbox() {
        return gearbox;
    }

    public void setGearbox(String gearbox) {
        this.gearbox = gearbox;
    }

    public String getGearbox_show() {
        return gearbox_show;
    }

    public void setGearbox_show(String gearbox_show) {
        this.gearbox_show = gearbox_show;
    }

    public String getClasslevel_show() {
        return classlevel_show;
    }

    public void setClasslevel_show(String classlevel_show) {
        this.classlevel_show = classlevel_show;
    }

    public String getDisplacement() {
        return displacement;
    }

    /**
     * Declared between the getter and setter of displacement; it is unrelated to displacement.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getTransfer_count() {
        return transfer_count;
    }

    public void setTransfer_count(String transfer_count) {
        this.transfer_count = transfer_count;
    }

    public String getTransfer_count_show() {
        return transfer_count_show;
    }

    public void setTransfer_count_show(String transfer_count_show) {
        this.transfer_count_show = transfer_count_show;
    }

    public String getTransfer_count_show_type() {
        return transfer_count_show_type;
    }

    public void setTransfer_count_show_type(String transfer_count_show_type) {
        this.transfer_count_show_type = transfer_count_show_type;
    }

    public String getMaintain_record_show() {
        return maintain_record_show;
    }

    public void setMaintain_record_show(String maintain_record_show) {
        this.maintain_record_show = maintain_record_show;
    }

    public String getCartype_show() {
        return cartype_show;
    }

    public void setCartype_show(String cartype_show) {
        this.cartype_show = cartype_show;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHalf_status() {
        return half_status;
    }

    public void setHalf_status(String half_status) {
        this.half_status = half_status;
    }

    public String getStatus_show() {
        return status_show;
    }

    public void setStatus_show(String status_show) {
        this.status_show = status_show;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it change this bean's
     * nested object.
     */
    public Quality_auth getQuality_auth() {
        return quality_auth;
    }

    public void setQuality_auth(Quality_auth quality_auth) {
        this.quality_auth = quality_auth;
    }

    public String getAccident_status() {
        return accident_status;
    }

    public void setAccident_status(String accident_status) {
        this.accident_status = accident_status;
    }

    public String getEngine_run() {
        return engine_run;
    }

    public void setEngine_run(String engine_run) {
        this.engine_run = engine_run;
    }

    public String getEngine_change() {
        return engine_change;
    }

    public void setEngine_change(String engine_change) {
        this.engine_change = engine_change;
    }

    public String getMobile_type() {
        return mobile_type;
    }

    public void setMobile_type(String mobile_type) {
        this.mobile_type = mobile_type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Tester_info getTester_info() {
        return tester_info;
    }

    public void setTester_info(Tester_info tester_info) {
        this.tester_info = tester_info;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public int getIs_latest() {
        return is_latest;
    }

    public void setIs_latest(int is_latest) {
        this.is_latest = is_latest;
    }

    public NewCarConfig getNewcar_config() {
        return newcar_config;
    }

    public void setNewcar_config(NewCarConfig newcar_config) {
        this.newcar_config = newcar_config;
    }

    public int getCar_source() {
        return car_source;
    }

    public void setCar_source(int car_source) {
        this.car_source = car_source;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Dealer_data getDealer_data() {
        return dealer_data;
    }

    public void setDealer_data(Dealer_data dealer_data) {
        this.dealer_data = dealer_data;
    }

    public Person_data getPerson_data() {
        return person_data;
    }

    public void setPerson_data(Person_data person_data) {
        this.person_data = person_data;
    }

    /**
     * Returns the list itself, or null if never set. A caller that adds or removes items changes
     * the data this bean holds.
     */
    public List<Pic_list> getPic_list() {
        return pic_list;
    }

    public void setPic_list(List<Pic_list> pic_list) {
        this.pic_list = pic_list;
    }

    public String getIs_pic48() {
        return is_pic48;
    }

    public void setIs_pic48(String is_pic48) {
        this.is_pic48 = is_pic48;
    }

    /**
     * Returns the stored map directly, with the same sharing as the list getters.
     */
    public Map<String, String> getPic48_title() {
        return pic48_title;
    }

    public void setPic48_title(Map<String, String> pic48_title) {
        this.pic48_title = pic48_title;
    }

    /**
     * Returns the custom config list itself; standard_configs has its own getter below.
     */
    public List<Custom_configs> getCustom_configs() {
        return custom_configs;
    }

    public void setCustom_configs(List<Custom_configs> custom_configs) {
        this.custom_configs = custom_configs;
    }

    public List<Custom_configs> getStandard_configs() {
        return standard_configs;
    }

    public void setStandard_configs(List<Custom_configs> standard_configs) {
        this.standard_configs = standard_configs;
    }

    public String getVehicle_license_pic() {
        return vehicle_license_pic;
    }

    public void setVehicle_license_pic(String vehicle_license_pic) {
        this.vehicle_license_pic = vehicle_license_pic;
    }

    public String getAsk_rytoken() {
        return ask_rytoken;
    }

    public void setAsk_rytoken(String ask_rytoken) {
        this.ask_rytoken = ask_rytoken;
    }

    public String getAsk_rytoken_type() {
        return ask_rytoken_type;
    }

    public void setAsk_rytoken_type(String ask_rytoken_type) {
        this.ask_rytoken_type = ask_rytoken_type;
    }

    /**
     * Stores the int as given. getIm_user_type returns it unchanged.
     */
    public void setIm_user_type(int im_user_type) {
        this.im_user_type = im_user_type;
    }

    public int getIm_user_type() {
        return im_user_type;
    }


    public String getFavorite_num() {
        return favorite_num;
    }

    public void setFavorite_num(String favorite_num) {
        this.favorite_num = favorite_num;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEngine_num() {
        return engine_num;
    }

    public void setEngine_num(String engine_num) {
        this.engine_num = engine_num;
    }

    public String getMaintenance_date() {
        return maintenance_date;
    }

    public void setMaintenance_date(String maintenance_date) {
        this.maintenance_date = maintenance_date;
    }

    public String getMaintenance_mileage() {
        return maintenance_mileage;
    }

    public void setMaintenance_mileage(String maintenance_mileage) {
        this.maintenance_mileage = maintenance_mileage;
    }

    public String getMaintenance_checked() {
        return maintenance_checked;
    }

    public void setMaintenance_checked(String maintenance_checked) {
        this.maintenance_checked = maintenance_checked;
    }

    /**
     * The one boolean flag with a Java default of false. Its getter is named is_show_dealer()
     * rather than following the get or is prefix pattern.
     */
    private boolean is_show_dealer;

    public boolean is_show_dealer() {
        return is_show_dealer;
    }

    public void setIs_show_dealer(boolean is_show_dealer) {
        this.is_show_dealer = is_show_dealer;
    }

    public NoAccidentMessage getNo_accident_message() {
        return no_accident_message;
    }

    public void setNo_accident_message(NoAccidentMessage no_accident_message) {
        this.no_accident_message = no_accident_message;
    }

    public StrongInsuranceMessage getStrong_insurance_message() {
        return strong_insurance_message;
    }

    public void setStrong_insurance_message(StrongInsuranceMessage strong_insurance_message) {
        this.strong_insurance_message = strong_insurance_message;
    }

    /**
     * Returns the stored link text unchanged, with no check on its format.
     */
    public String getLimit_move_url() {
        return limit_move_url;
    }

    public String getEmissions_standards_text() {
        return emissions_standards_text;
    }

    public void setEmissions_standards_text(String emissions_standards_text) {
        this.emissions_standards_text = emissions_standards_text;
    }

    public void setLimit_move_url(String limit_move_url) {
        this.limit_move_url = limit_move_url;
    }

    public int getIs_show_ask_price() {
        return is_show_ask_price;
    }

    public void setIs_show_ask_price(int is_show_ask_price) {
        this.is_show_ask_price = is_show_ask_price;
    }

    public int getIs_show_maintenance() {
        return is_show_maintenance;
    }

    public void setIs_show_maintenance(int is_show_maintenance) {
        this.is_show_maintenance = is_show_maintenance;
    }

    public MaintenanceReport_info getMaintenance_report_info() {
        return maintenance_report_info;
    }

    public void setMaintenance_report_info(MaintenanceReport_info maintenance_report_info) {
        this.maintenance_report_info = maintenance_report_info;
    }

    /**
     * Builds the text by string concatenation in a fixed field order. Nested objects and lists
     * print through their own toString, and null prints as "null". The field list is written by
     * hand, so fields such as engine_type, cityename, regist_date_text, color, type, im_user_type
     * and isAddPK do not appear. A newly added field shows up only if it is added to this chain.
     */
    @Override
    public String toString() {
        // Prints the raw regist_date field rather than the shortened value from getRegist_date.
        return "CarDetailView{" +
                "carid='" + carid + '\'' +
                ", carserie='" + carserie + '\'' +
                ", carname='" + carname + '\'' +
                ", brandid='" + brandid + '\'' +
                ", brandname='" + brandname + '\'' +
                ", serialid='" + serialid + '\'' +
                ", serialname='" + serialname + '\'' +
                ", modeid='" + modeid + '\'' +
                ", modename='" + modename + '\'' +
                ", feature_show='" + feature_show + '\'' +
                ", feature_desc='" + feature_desc + '\'' +
                ", add_service='" + add_service + '\'' +
                ", price='" + price + '\'' +
                ", mortgage='" + mortgage + '\'' +
                ", mortgage_price='" + mortgage_price + '\'' +
                ", mortgage_url='" + mortgage_url + '\'' +
                ", transfer=" + transfer +
                ", price_new='" + price_new + '\'' +
                ", tax='" + tax + '\'' +
                ", price_save='" + price_save + '\'' +
                ", regist_date='" + regist_date + '\'' +
                ", car_age='" + car_age + '\'' +
                ", car_age_year='" + car_age_year + '\'' +
                ", car_age_month='" + car_age_month + '\'' +
                ", mileage='" + mileage + '\'' +
                ", examine_expiredate='" + examine_expiredate + '\'' +
                ", compulsory_insurance='" + compulsory_insurance + '\'' +
                ", discharge_lever='" + discharge_lever + '\'' +
                ", discharge_lever_show='" + discharge_lever_show + '\'' +
                ", gearbox='" + gearbox + '\'' +
                ", gearbox_show='" + gearbox_show + '\'' +
                ", classlevel_show='" + classlevel_show + '\'' +
                ", displacement='" + displacement + '\'' +
                ", cityid='" + cityid + '\'' +
                ", cityname='" + cityname + '\'' +
                ", transfer_count='" + transfer_count + '\'' +
                ", transfer_count_show='" + transfer_count_show + '\'' +
                ", transfer_count_show_type='" + transfer_count_show_type + '\'' +
                ", maintain_record_show='" + maintain_record_show + '\'' +
                ", cartype_show='" + cartype_show + '\'' +
                ", status='" + status + '\'' +
                ", half_status='" + half_status + '\'' +
                ", status_show='" + status_show + '\'' +
                ", quality_auth=" + quality_auth +
                ", accident_status='" + accident_status + '\'' +
                ", engine_run='" + engine_run + '\'' +
                ", engine_change='" + engine_change + '\'' +
                ", mobile_type='" + mobile_type + '\'' +
                ", mobile='" + mobile + '\'' +
                ", tester_info=" + tester_info +
                ", publish_time='" + publish_time + '\'' +
                ", is_latest=" + is_latest +
                ", newcar_config=" + newcar_config +
                ", car_source=" + car_source +
                ", desc='" + desc + '\'' +
                ", dealer_data=" + dealer_data +
                ", person_data=" + person_data +
                ", pic_list=" + pic_list +
                ", is_pic48='" + is_pic48 + '\'' +
                ", pic48_title=" + pic48_title +
                ", custom_configs=" + custom_configs +
                ", standard_configs=" + standard_configs +
                ", vehicle_license_pic='" + vehicle_license_pic + '\'' +
                ", ask_rytoken='" + ask_rytoken + '\'' +
                ", ask_rytoken_type='" + ask_rytoken_type + '\'' +
                ", favorite_num='" + favorite_num + '\'' +
                ", vin='" + vin + '\'' +
                ", engine_num='" + engine_num + '\'' +
                ", maintenance_date='" + maintenance_date + '\'' +
                ", maintenance_mileage='" + maintenance_mileage + '\'' +
                ", maintenance_checked='" + maintenance_checked + '\'' +
                ", is_show_dealer=" + is_show_dealer +
                ", no_accident_message=" + no_accident_message +
                ", strong_insurance_message=" + strong_insurance_message +
                ", car_source_title='" + car_source_title + '\'' +
                ", is_show_maintenance='" + is_show_maintenance + '\'' +
                ", maintenance_report_info='" + maintenance_report_info + '\'' +
                '}';
    }
}
