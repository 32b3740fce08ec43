/*
 * Holds the data behind one car's detail view in a single mutable object: nearly a hundred public
 * fields, most with a plain getter and setter, some with only a getter and a few with none. Every
 * getter returns its field as stored except getRegist_date, which trims the value. No setter
 * checks or copies what it receives. Because the fields are public, any code can read or write
 * them directly and bypass the accessors, including the trimming in getRegist_date. toString
 * renders a fixed subset of the fields in a fixed order.
 */
package com.selvovel.u2market.bean;

import android.text.TextUtils;

import com.selvovel.commonmodules.bean.ChaozhiTextBean;
import com.selvovel.commonmodules.bean.Custom_configs;
import com.selvovel.commonmodules.bean.Dealer_data;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.bean.Quality_auth;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * No constructor is declared, so instances come from the default one: int fields start at 0,
 * boolean fields at false, and every reference field at null. Callers must null-check any list,
 * map or nested bean before use.
 */
public class CarDetailView {
    /**
     * A plain int flag with a getter and setter; toString leaves it out, so two objects that
     * differ only here print the same.
     */
    public int isCache;
    /**
     * Identifiers such as carid, brandid, serialid, modeid and cityid are held as String, not as
     * numbers, so compare them with equals; an absent value is null, not 0.
     */
    public String carid;
    public String carserie;
    public String carname;
    public String brandid;
    public String brandname;
    public String serialid;
    public String serialname;
    public String modeid;
    public String modename;
    public String feature_show;
    public String feature_desc;
    /**
     * transfer is an int, while transfer_count below is a String; toString prints transfer bare
     * and transfer_count in quotes.
     */
    public int transfer;
    public int is_baicheng;
    public String warehouse;
    public String regist_date_text;
    public String ad_text;//推广语
    public String mortgage_url;
    /**
     * Prices and price-related values are kept as the strings received; nothing in this class
     * parses them or relates one to another, so any arithmetic belongs to the caller and must cope
     * with null or non-numeric text.
     */
    public String price;
    public String price_new;
    public String price_save;
    public String carimg;
    public String tax;
    public String mortgage;
    public String mortgage_price;
    public String month_price;
    public String add_service;
    public String car_period;
    /**
     * is_jr_th, is_price_level and is_show_telephone are flags typed as String, unlike int flags
     * such as is_make_appointment, so they must be compared as text with equals rather than as
     * numbers.
     */
    public String is_jr_th;
    public String is_price_level;
    public String car_period_text;
    public String dyad_icon;
    /**
     * Stored untrimmed; only getRegist_date cuts it to ten characters, while direct field reads
     * and toString show the full stored text.
     */
    public String regist_date;
    public String car_age;
    /**
     * car_age, car_age_year and car_age_month are three independent strings; no code here derives
     * one from another or keeps them consistent.
     */
    public String car_age_year;
    public String car_age_month;
    public String mileage;                  //表显里程
    public String examine_expiredate;       //年检到期
    public String compulsory_insurance;     //交强险到期
    public String discharge_lever;          //排量标准
    public String discharge_lever_show;
    public String color;                    //车色
    /**
     * color and car_color are separate fields with separate accessors: setting one leaves the
     * other unchanged, and toString prints neither.
     */
    public String car_color;                    //车色
    public String color_prompt;                    //车色提示
    /**
     * qipao_show and qipao_interval are plain ints, so a value that was never set reads as 0 and
     * cannot be told apart from an explicit 0.
     */
    public int qipao_show;
    public String color_top_text;
    public int qipao_interval;
    public String gearbox;
    public String gearbox_show;
    public String is_show_telephone;                  //是否有车源电话
    public String classlevel_show;
    public String displacement;
    public String cityid;
    /**
     * type is an int whose getter and setter sit between getDisplacement and setDisplacement;
     * toString does not print it.
     */
    public int type;
    public int is_make_appointment;
    public int is_to_move_in;
    public int is_show_ask_price;//是否展示议价
    public String cityname;
    public String cityename;
    public String transfer_count;//过户次数
    public String transfer_count_show;
    public String ad_icon;
    public String transfer_count_show_type;
    public String maintain_record_show;
    public String cartype_show;//车型说明
    public String status;//状态
    public String half_status;
    /**
     * This int flag and is_show_price_analysis_text are independent. Its setter sits beside the
     * text accessors, but its getter is near the end of the class.
     */
    public int is_show_price_analysis;
    public String is_show_price_analysis_text;
    public String status_show;
    public String mobile_type;
    public String mobile;
    public String engine_type;
    public String vin;
    public String engine_num;
    public String favorite_num;
    public String price_analysis_url;
    public String maintenance_date;
    public String maintenance_mileage;
    public String maintenance_checked;
    /**
     * video_list and video_title are stored and returned by reference, so a caller's changes to
     * the returned list or map also change this object; both are null until set.
     */
    public List<Video_list> video_list;
    public Map<String, String> video_title;
    public String contrast_newcar_text;
    /**
     * direct_purchase_message and direct_purchase_price have getters but no setters, so they can
     * only be written through the public fields.
     */
    public DirectPurchaseBean direct_purchase_message;
    public String direct_purchase_price;
    /**
     * A boolean whose getter, is_show_dealer(), has the same name as the field and no get or is
     * prefix; toString prints it.
     */
    public boolean is_show_dealer;
    public String maintenance_price;//保养价格

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public int getIs_baicheng() {
        return is_baicheng;
    }

    public void setIs_baicheng(int is_baicheng) {
        this.is_baicheng = is_baicheng;
    }

    public int getIsCache() {
        return isCache;
    }

    public void setIsCache(int isCache) {
        this.isCache = isCache;
    }

    public String getIs_show_telephone() {
        return is_show_telephone;
    }

    public void setIs_show_telephone(String is_show_telephone) {
        this.is_show_telephone = is_show_telephone;
    }

    public String getIs_price_level() {
        return is_price_level;
    }

    public void setIs_price_level(String is_price_level) {
        this.is_price_level = is_price_level;
    }

    public String getDyad_icon() {
        return dyad_icon;
    }

    public void setDyad_icon(String dyad_icon) {
        this.dyad_icon = dyad_icon;
    }

    public String getCar_period_text() {
        return car_period_text;
    }

    public void setCar_period_text(String car_period_text) {
        this.car_period_text = car_period_text;
    }

    public String getCar_period() {
        return car_period;
    }

    public void setCar_period(String car_period) {
        this.car_period = car_period;
    }

    public String getAd_text() {
        return ad_text;
    }

    public void setAd_text(String ad_text) {
        this.ad_text = ad_text;
    }

    /**
     * Reads ycg_icon_url, which is declared further down beside tag_lists. Java allows an instance
     * field to be used in a method above its declaration, so the order is only layout.
     */
    public String getYcg_icon_url() {
        return ycg_icon_url;
    }

    public void setYcg_icon_url(String ycg_icon_url) {
        this.ycg_icon_url = ycg_icon_url;
    }

    public String getPrice_analysis_url() {
        return price_analysis_url;
    }

    public void setPrice_analysis_url(String price_analysis_url) {
        this.price_analysis_url = price_analysis_url;
    }
    public String getCityename() {
        return cityename;
    }

    public void setCityename(String cityename) {
        this.cityename = cityename;
    }
    public List<Video_list> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<Video_list> video_list) {
        this.video_list = video_list;
    }

    public Map<String, String> getVideo_title() {
        return video_title;
    }

    public void setVideo_title(Map<String, String> video_title) {
        this.video_title = video_title;
    }

    /**
     * Returns the tag_lists list itself, so a caller that adds or removes tags changes this
     * object; the value is null until set.
     */
    public List<String> getTag_lists() {
        return tag_lists;
    }

    public void setTag_lists(List<String> tag_lists) {
        this.tag_lists = tag_lists;
    }

    public List<String> tag_lists;
    public String ycg_icon_url;


    public String getIs_jr_th() {
        return is_jr_th;
    }

    public void setIs_jr_th(String is_jr_th) {
        this.is_jr_th = is_jr_th;
    }
    public String getColor_top_text() {
        return color_top_text;
    }

    public void setColor_top_text(String color_top_text) {
        this.color_top_text = color_top_text;
    }
    public String getCar_color() {
        return car_color;
    }

    public void setCar_color(String car_color) {
        this.car_color = car_color;
    }
    public String getColor_prompt() {
        return color_prompt;
    }

    public void setColor_prompt(String color_prompt) {
        this.color_prompt = color_prompt;
    }

    /**
     * Starts a run of getter-only properties: regist_date_text, is_to_move_in,
     * direct_purchase_price, direct_purchase_message, contrast_newcar_text and engine_type have no
     * setters, so they change only through the public field.
     */
    public String getRegist_date_text() {
        return regist_date_text;
    }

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
     * Setter for the int flag whose getter, getIs_show_price_analysis, sits near the end of the
     * class.
     */
    public void setIs_show_price_analysis(int is_show_price_analysis) {
        this.is_show_price_analysis = is_show_price_analysis;
    }

    public String getIs_show_price_analysis_text() {
        return is_show_price_analysis_text;
    }

    public void setIs_show_price_analysis_text(String is_show_price_analysis_text) {
        this.is_show_price_analysis_text = is_show_price_analysis_text;
    }

    /**
     * Returns isAddPK, which starts false and changes only through setAddPK or a direct write;
     * toString does not print it.
     */
    public boolean isAddPK() {
        return isAddPK;
    }

    public void setAddPK(boolean addPK) {
        isAddPK = addPK;
    }

    /**
     * The only field in the class with an explicit initializer. The false it sets equals Java's
     * default for boolean, so removing it would not change behaviour.
     */
    public boolean isAddPK = false;
    /**
     * showAll, like isAddPK and vr_interface_invoked, is a boolean with accessors that toString
     * leaves out.
     */
    public boolean showAll;
    public String buying_process_wap_url;
    public ArrayList<BuyProcessBean> buying_process;

    /**
     * Getter only: maintenance_free_text has no setter, so it is written through the public field.
     */
    public String getMaintenance_free_text() {
        return maintenance_free_text;
    }

    public String maintenance_free_text;
    public String master_carid;
    public String vehicle_license_pic;
    public String inte_init_img;
    /**
     * im_username and im_user_type are ordinary independent fields whose accessors are spread far
     * apart: setIm_username sits beside getRegist_date, and the im_user_type pair sits near the
     * token accessors.
     */
    public String im_username;
    public int im_user_type;
    public String jinrong_carid;
    /**
     * accident_status, engine_run and engine_change are strings with plain accessors, and all
     * three appear in toString; nothing here interprets their values.
     */
    public String accident_status;
    public String engine_run;
    public String engine_change;

    /**
     * Because the method has the field's exact name, is_show_dealer() is the method and
     * is_show_dealer the field; both yield the same value.
     */
    public boolean is_show_dealer() {
        return is_show_dealer;
    }

    public void setIs_show_dealer(boolean is_show_dealer) {
        this.is_show_dealer = is_show_dealer;
    }

    public String getJinrong_carid() {
        return jinrong_carid;
    }

    public void setJinrong_carid(String jinrong_carid) {
        this.jinrong_carid = jinrong_carid;
    }

    public int getIs_make_appointment() {
        return is_make_appointment;
    }

    public void setIs_make_appointment(int is_make_appointment) {
        this.is_make_appointment = is_make_appointment;
    }

    /**
     * The field is_show_online_chat is declared below these accessors. Its int default of 0 is
     * what the getter returns when the field was never set.
     */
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
    public int is_show_online_chat;//是否显示在线咨询

    /**
     * Stores the given ArrayList itself, not a copy, so later changes by the caller show through
     * getBuying_process.
     */
    public void setBuying_process(ArrayList<BuyProcessBean> buying_process) {
        this.buying_process = buying_process;
    }

    public ArrayList<BuyProcessBean> getBuying_process() {
        return buying_process;
    }

    public void setBuying_process_wap_url(String buying_process_wap_url) {
        this.buying_process_wap_url = buying_process_wap_url;
    }

    public String getBuying_process_wap_url() {
        return buying_process_wap_url;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public String getMaintenance_price() {
        return maintenance_price;
    }

    public void setMaintenance_price(String maintenance_price) {
        this.maintenance_price = maintenance_price;
    }

    /**
     * Returns car_source_title, which is declared just after this pair of accessors.
     */
    public String getCar_source_title() {
        return car_source_title;
    }

    /**
     * The parameter is named source_title_new, but the value goes into car_source_title; no field
     * by the parameter's name exists.
     */
    public void setCar_source_title(String source_title_new) {
        this.car_source_title = source_title_new;
    }

    public String car_source_title;

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCarimg() {
        return carimg;
    }

    public void setCarimg(String carimg) {
        this.carimg = carimg;
    }

    public String getMaster_carid() {
        return master_carid;
    }

    public void setMaster_carid(String master_carid) {
        this.master_carid = master_carid;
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

    public String getMonth_price() {
        return month_price;
    }

    public void setMonth_price(String month_price) {
        this.month_price = month_price;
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

    // Keeps only the first 10 characters (the date part)
    public String getRegist_date() {
        // TextUtils.isEmpty checks for null before length, so a null field never reaches
        // regist_date.length() below.
        if(!TextUtils.isEmpty(regist_date)){
            int length = regist_date.length();
            // A value of ten characters or fewer comes back unchanged. A longer one is cut, so a
            // 19-character value in the shape yyyy-MM-dd HH:mm:ss becomes the 10-character
            // yyyy-MM-dd.
            if(length>10){
                // substring(0,10) returns characters 0 through 9 as a new string; the stored field
                // keeps its full value, so repeated calls give the same result.
                return regist_date.substring(0,10);
            }else {
                // Any value of one to ten characters is returned as is, with no padding or format
                // check.
                return regist_date;
            }
        }else {
            // Both null and the empty string end here, so this getter never returns null even when
            // the field holds null.
            return "";
        }
    }

    public void setIm_username(String im_username) {
        this.im_username = im_username;
    }

    public String getIm_username() {
        return im_username;
    }

    /**
     * Stores the raw text without trimming; the ten-character cut happens on each read through
     * getRegist_date, not here.
     */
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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getQipao_show() {
        return qipao_show;
    }

    public void setQipao_show(int qipao_show) {
        this.qipao_show = qipao_show;
    }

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
     * Returns the shared Quality_auth bean; its field is declared in the block of nested-bean
     * fields further down.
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

    /**
     * tester_info, of type Tester_info, is distinct from tester_data, of type TesterInfoBean,
     * declared later. Each has its own getter, and only tester_info is printed by toString.
     */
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

    /**
     * car_source is an int, while car_source_title is a String; the two are stored and set
     * independently.
     */
    public int getCar_source() {
        return car_source;
    }

    public void setCar_source(int car_source) {
        this.car_source = car_source;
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
     * Returns the stored list reference; it is null until setPic_list or a direct assignment fills
     * it.
     */
    public List<Pic_list> getPic_list() {
        return pic_list;
    }

    public void setPic_list(List<Pic_list> pic_list) {
        this.pic_list = pic_list;
    }

    /**
     * The accessor names say pic48, but they read and write is_show_pic_label. No field named
     * is_pic48 exists, so code that touches the field directly must use is_show_pic_label.
     */
    public String getIs_pic48() {
        return is_show_pic_label;
    }

    public void setIs_pic48(String is_pic48) {
        this.is_show_pic_label = is_pic48;
    }

    /**
     * Likewise backed by pic_title, a String-to-String map held by reference; no field named
     * pic48_title exists.
     */
    public Map<String, String> getPic48_title() {
        return pic_title;
    }

    public void setPic48_title(Map<String, String> pic48_title) {
        this.pic_title = pic48_title;
    }



    /**
     * custom_configs and standard_configs share the element type Custom_configs but are separate
     * lists; setting one leaves the other untouched.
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

    /**
     * ask_rytoken and ask_rytoken_type are two strings set independently; nothing here checks that
     * one is present when the other is.
     */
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

    /**
     * maintenance_date, maintenance_mileage and maintenance_checked are independent strings,
     * separate from the is_show_maintenance flag and the maintenance_report_info object declared
     * below.
     */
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
     * An int flag that toString wraps in single quotes, unlike the other ints it prints.
     */
    public int is_show_maintenance;
    public String is_show_pic_label;
    /**
     * Also quoted in toString, so this object's own toString text appears between single quotes.
     */
    public MaintenanceReport_info maintenance_report_info;

    /**
     * Holds the fields behind earlier accessors such as getQuality_auth and getPic_list; declaring
     * them this late behaves the same as declaring them at the top.
     */
    public Quality_auth quality_auth;
    public Tester_info tester_info;
    public String publish_time;
    public int is_latest;
    public int car_source;
    public Dealer_data dealer_data;
    public Person_data person_data;
    public List<Pic_list> pic_list;
    /**
     * Backing field of getPic48_title and setPic48_title.
     */
    public Map<String, String> pic_title;
    public List<Custom_configs> custom_configs;
    public List<Custom_configs> standard_configs;
    public String ask_rytoken;
    public String ask_rytoken_type;
    /**
     * no_accident_message and strong_insurance_message have accessors further down, and toString
     * prints each through its own toString.
     */
    public NoAccidentMessage no_accident_message;
    public StrongInsuranceMessage strong_insurance_message;
    /**
     * A plain string with accessors that toString does not print.
     */
    public String limit_move_url;

    public String getLimit_move_url() {
        return limit_move_url;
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
     * Builds one line naming a fixed subset of fields in a fixed order. String fields are wrapped
     * in single quotes, while ints, booleans and nested objects are not, except the final
     * is_show_maintenance and maintenance_report_info, which are quoted. A null field prints as
     * null, because string concatenation turns a null reference into that text. Fields not listed
     * here, such as isCache, warehouse, color, video_list, tag_lists and the later VR and report
     * fields, never appear, so a new field shows up only if added here by hand.
     */
    @Override
    public String toString() {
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
                ", car_source=" + car_source +
                ", dealer_data=" + dealer_data +
                ", person_data=" + person_data +
                ", pic_list=" + pic_list +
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

    /**
     * emissions_standards_text is a separate string from discharge_lever and discharge_lever_show;
     * this class derives none of the three from another.
     */
    public String getEmissions_standards_text() {
        return emissions_standards_text;
    }

    public void setEmissions_standards_text(String emissions_standards_text) {
        this.emissions_standards_text = emissions_standards_text;
    }

    public String emissions_standards_text;

    /**
     * Getter only; the field is declared right after it and has no setter.
     */
    public int getIs_verify_record_show() {
        return is_verify_record_show;
    }

    /**
     * From here to is_vr, is_show_zxck_button, gouchezhushou_data, report_data, tester_data,
     * is_show_tester_data, im_is_ext, im_is_ext_queuename and preferential_text have a getter but
     * no setter, and toString prints none of the fields in this block.
     */
    public int is_verify_record_show;
    public int is_gouchezhushou;
    public PurchaseAssistantBean gouchezhushou_data;
    /**
     * is_show_fyc is a String flag among int flags, so it reads as null rather than 0 when absent.
     */
    public String is_show_fyc;
    public CheckReportBean report_data;
    public int is_show_car_detection;
    public TesterInfoBean tester_data;
    public int is_show_tester_data;
    public int is_show_zxck_button;
    public int is_take_look;
    public int is_zg_car;
    public String im_is_ext;
    public String im_is_ext_queuename;
    public ChaozhiTextBean chaozhi_text;
    public String preferential_text;
    /**
     * closed and interior are separate string lists held by reference; closed_init_img and the
     * earlier inte_init_img are separate single strings with their own accessors.
     */
    public List<String> closed;
    public List<String> interior;
    public String closed_init_img;
    public String vr_url;
    /**
     * Read through getIs_vr, a get-prefixed name, unlike the is prefix used by isAddPK and
     * isShowAll.
     */
    public boolean is_vr;
    public String getIs_show_fyc() {
        return is_show_fyc;
    }

    public void setIs_show_fyc(String is_show_fyc) {
        this.is_show_fyc = is_show_fyc;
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

    public int getIs_show_zxck_button() {
        return is_show_zxck_button;
    }

    /**
     * Starts false; only setVr_interface_invoked or a direct write changes it, and within this
     * class only getVr_interface_invoked reads it.
     */
    public boolean vr_interface_invoked;

    public int getIs_gouchezhushou() {
        return is_gouchezhushou;
    }

    public void setIs_gouchezhushou(int is_gouchezhushou) {
        this.is_gouchezhushou = is_gouchezhushou;
    }

    public PurchaseAssistantBean getGouchezhushou_data() {
        return gouchezhushou_data;
    }

    /**
     * Getter for the flag whose setter sits much earlier, beside the analysis-text accessors.
     */
    public int getIs_show_price_analysis() {
        return is_show_price_analysis;
    }

    public CheckReportBean getReport_data() {
        return report_data;
    }

    public int getIs_show_car_detection() {
        return is_show_car_detection;
    }

    public void setIs_show_car_detection(int is_show_car_detection) {
        this.is_show_car_detection = is_show_car_detection;
    }

    /**
     * Returns tester_data, not tester_info; the two have different types and separate getters.
     */
    public TesterInfoBean getTester_data() {
        return tester_data;
    }

    public int getIs_show_tester_data() {
        return is_show_tester_data;
    }

    public int getIs_take_look() {
        return is_take_look;
    }

    public void setIs_take_look(int is_take_look) {
        this.is_take_look = is_take_look;
    }

    public int getIs_zg_car() {
        return is_zg_car;
    }

    public void setIs_zg_car(int is_zg_car) {
        this.is_zg_car = is_zg_car;
    }

    /**
     * im_is_ext and im_is_ext_queuename are getter-only strings, separate from im_username and
     * im_user_type.
     */
    public String getIm_is_ext() {
        return im_is_ext;
    }

    public String getIm_is_ext_queuename() {
        return im_is_ext_queuename;
    }

    public ChaozhiTextBean getChaozhi_text() {
        return chaozhi_text;
    }

    public void setChaozhi_text(ChaozhiTextBean chaozhi_text) {
        this.chaozhi_text = chaozhi_text;
    }
    public String getPreferential_text() {
        return preferential_text;
    }

    /**
     * Returns the list itself, so edits made through it reach this object.
     */
    public List<String> getClosed() {
        return closed;
    }

    public void setClosed(List<String> closed) {
        this.closed = closed;
    }
    public List<String> getInterior() {
        return interior;
    }

    public void setInterior(List<String> interior) {
        this.interior = interior;
    }

    public String getClosed_init_img() {
        return closed_init_img;
    }

    public void setClosed_init_img(String closed_init_img) {
        this.closed_init_img = closed_init_img;
    }

    public String getInte_init_img() {
        return inte_init_img;
    }

    public void setInte_init_img(String inte_init_img) {
        this.inte_init_img = inte_init_img;
    }
    public String getVr_url() {
        return vr_url;
    }

    public void setVr_url(String vr_url) {
        this.vr_url = vr_url;
    }

    public void setIs_vr(boolean is_vr) {
        this.is_vr = is_vr;
    }

    public boolean getIs_vr() {
        return is_vr;
    }

    public void setVr_interface_invoked(boolean vr_interface_invoked) {
        this.vr_interface_invoked = vr_interface_invoked;
    }

    public boolean getVr_interface_invoked() {
        return vr_interface_invoked;
    }
}
