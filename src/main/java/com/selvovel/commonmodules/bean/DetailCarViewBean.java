/*
 * Carries the data of one used-car detail page: the listing itself (names, ids, price, mileage,
 * registration), display switches, dealer and chat settings, and a set of page modules held in
 * nested types. The class has no logic beyond accessors, and every getter returns its field
 * exactly as stored, so the lists and arrays it hands out are the bean's own objects. Most flags
 * and numbers are kept as String, so callers compare text and parse numbers themselves. Several
 * fields have a getter but no setter, so no method of this class assigns them and they stay null
 * until the field is written directly.
 */
package com.selvovel.commonmodules.bean;


import com.selvovel.modules.dependence.bean.TagSortBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Objects of the inner classes DangAnInfo and TextList can only be created through an instance of
 * this class (for example bean.new DangAnInfo()), while the static nested classes further down can
 * be created on their own.
 */
public class DetailCarViewBean {

    private String carname;
    private String modename; // 车款名称
    /**
     * carid, cityid and brandid are ids held as text, not numbers.
     */
    private String carid;
    private String cityid; // 城市id
    private String brandid;
    private String is_zg_car;
    /**
     * Price and mileage are kept as the text received; nothing in this class parses, formats or
     * checks them.
     */
    private String price; // 车价
    private String mileage; // 里程

    private ChaozhiTextBean chaozhi_text;
    /**
     * The setter keeps the list it is given and the getter hands back that same list, so changes
     * made by a caller show up in the bean.
     */
    private ArrayList<TagSortBean> tag_lists; // 标签列表
    private ArrayList<DangAnInfo> dangan_list; // 车辆档案信息
    /**
     * Typed as the inner TextList, so a value can only be made from an existing bean instance.
     */
    private TextList text_list;
    private String dyad_icon;
    /**
     * Both timing values are text; a caller has to parse them before using them as durations, and
     * an unset value is null, not zero.
     */
    private String qipao_show; // 气泡展示时间
    private String qipao_interval; // 每个气泡的时间间隔
    private String visit_text;
    private String is_price_level; // 是否展示价格等级
    /**
     * regist_date and regist_date_text are separate fields; setting one leaves the other
     * unchanged.
     */
    private String regist_date;
    private String regist_date_text;
    /**
     * An int, so it reads 0 until setIsCache is called.
     */
    private int isCache;
    /**
     * An ArrayList of Custom_configs kept by reference, like the other lists in the bean.
     */
    private ArrayList<Custom_configs> custom_configs; // 精彩配置

    //其他数据
    private String mortgage_price;
    private String price_analysis_text; // 价格分析文案
    private String is_jr_th; // 是否金融提报
    private String is_show_report; // 是否展示 检测报告按钮
    private String is_show_history; // 是否展示 车辆史
    private String have_check_report; // 车辆是否有检测报告
    private String price_analysis_url; // 价格分析url
    private String is_show_ask_price; // 是否展示询价
    /**
     * Held as text; it is a separate field from saling_status further down, and nothing here keeps
     * the two in step.
     */
    private String status; // 车源状态
    private String is_show_fyc; // 是否展示返佣出
    private String is_show_online_chat; // 在线咨询开关
    private String warehouse; // 仓库位置
    /**
     * Starts false; setShowAll, further down, is the only method that changes it.
     */
    private boolean showAll = false;
    private String cityname;
    private String serialname;
    private String brandname;
    private String is_take_look;
    private String is_baicheng;
    private String contrast_newcar_text; //对比新车文案
    /**
     * mortgage and mortgage_price are separate text fields; neither accessor touches the other.
     */
    private String mortgage;
    /**
     * An int, so it reads 0 when never set.
     */
    private int im_user_type;
    /**
     * A single phone string, stored and returned unchanged.
     */
    private String mobile;
    private Dealer_data dealer_data;
    private String im_username;//聊天用户名
    private String im_is_ext_queuename;
    private String im_text;//打开聊天默认文案

    private Quality_auth quality_auth;
    /**
     * detailCarVRBean, isVR and vr_pic are set independently; nothing here derives isVR from the
     * other two.
     */
    private DetailCarVRBean detailCarVRBean;
    private boolean isVR;
    private String vr_pic;
    private Pic_list pic;
    private String video_status;

    /**
     * Stored by reference; the bean neither copies it nor fills it in.
     */
    private ImTrackMessage im_track_message;
    private CouponData coupon_data;  // 车辆优惠券信息

    private String special_desc; // 特卖车源提示信息

    /**
     * The accessor pair is isVR()/setVR(boolean), so under bean naming rules the property is
     * called VR, not isVR.
     */
    public boolean isVR() {
        return isVR;
    }

    public void setVR(boolean VR) {
        isVR = VR;
    }

    public String getVr_pic() {
        return vr_pic;
    }

    public void setVr_pic(String vr_pic) {
        this.vr_pic = vr_pic;
    }

    public String getIs_price_level() {
        return is_price_level;
    }

    public void setIs_price_level(String is_price_level) {
        this.is_price_level = is_price_level;
    }

    /**
     * Declared among the methods; starts false and changes only through setAddPK.
     */
    private boolean isAddPK = false;

    public boolean isAddPK() {
        return isAddPK;
    }

    public void setAddPK(boolean addPK) {
        isAddPK = addPK;
    }

    public int getIm_user_type() {
        return im_user_type;
    }

    public void setIm_user_type(int im_user_type) {
        this.im_user_type = im_user_type;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public Dealer_data getDealer_data() {
        return dealer_data;
    }

    public void setDealer_data(Dealer_data dealer_data) {
        this.dealer_data = dealer_data;
    }

    public String getRegist_date() {
        return regist_date;
    }

    public ChaozhiTextBean getChaozhi_text() {
        return chaozhi_text;
    }

    public void setChaozhi_text(ChaozhiTextBean chaozhi_text) {
        this.chaozhi_text = chaozhi_text;
    }

    public void setRegist_date(String regist_date) {
        this.regist_date = regist_date;
    }

    public String getPrice_analysis_url() {
        return price_analysis_url;
    }

    public void setPrice_analysis_url(String price_analysis_url) {
        this.price_analysis_url = price_analysis_url;
    }

    public Pic_list getPic() {
        return pic;
    }

    public void setPic(Pic_list pic) {
        this.pic = pic;
    }

    public String getVideo_status() {
        return video_status;
    }

    public void setVideo_status(String video_status) {
        this.video_status = video_status;
    }

    public int getIsCache() {
        return isCache;
    }

    public void setIsCache(int isCache) {
        this.isCache = isCache;
    }

    public DetailCarVRBean getDetailCarVRBean() {
        return detailCarVRBean;
    }

    public void setDetailCarVRBean(DetailCarVRBean detailCarVRBean) {
        this.detailCarVRBean = detailCarVRBean;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMortgage_price() {
        return mortgage_price;
    }

    public void setMortgage_price(String mortgage_price) {
        this.mortgage_price = mortgage_price;
    }

    /**
     * Reads month_price, which is declared after this method; Java allows a method to use a field
     * declared later in the class.
     */
    public String getMonth_price() {
        return month_price;
    }

    public void setMonth_price(String month_price) {
        this.month_price = month_price;
    }

    private String month_price;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContrast_newcar_text() {
        return contrast_newcar_text;
    }

    public void setContrast_newcar_text(String contrast_newcar_text) {
        this.contrast_newcar_text = contrast_newcar_text;
    }

    public ArrayList<TagSortBean> getTag_lists() {
        return tag_lists;
    }

    public void setTag_lists(ArrayList<TagSortBean> tag_lists) {
        this.tag_lists = tag_lists;
    }

    public String getIs_jr_th() {
        return is_jr_th;
    }

    public void setIs_jr_th(String is_jr_th) {
        this.is_jr_th = is_jr_th;
    }

    /**
     * Returns the list itself; each entry is an inner-class object tied to whichever bean created
     * it, not necessarily this one.
     */
    public ArrayList<DangAnInfo> getDangan_list() {
        return dangan_list;
    }

    public void setDangan_list(ArrayList<DangAnInfo> dangan_list) {
        this.dangan_list = dangan_list;
    }

    /**
     * finanal_url, switch_show_400 and down_info have getters but no setters, so no method of this
     * class assigns them and they stay null unless the field is written directly.
     */
    private String finanal_url; // 金融方案页
    private String switch_show_400; // "1": 底部左侧展示在线咨询入口
    private DownInfo down_info; // 车源下架时的提示

    public String getFinanal_url() {
        return finanal_url;
    }

    public String getSwitch_show_400() {
        return switch_show_400;
    }

    public DownInfo getDown_info() {
        return down_info;
    }

    public String getIs_show_report() {
        return is_show_report;
    }

    public void setIs_show_report(String is_show_report) {
        this.is_show_report = is_show_report;
    }

    public String getIs_show_history() {
        return is_show_history;
    }

    public void setIs_show_history(String is_show_history) {
        this.is_show_history = is_show_history;
    }

    public String getPrice_analysis_text() {
        return price_analysis_text;
    }

    public void setPrice_analysis_text(String price_analysis_text) {
        this.price_analysis_text = price_analysis_text;
    }

    public String getIs_show_ask_price() {
        return is_show_ask_price;
    }

    public void setIs_show_ask_price(String is_show_ask_price) {
        this.is_show_ask_price = is_show_ask_price;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * An inner (non-static) class, so every instance keeps a reference to the bean that created
     * it. It serves both as an entry of dangan_list and as the single car_mark value.
     */
    public class DangAnInfo {
        private String top;
        private String bottom;
        private String text;
        /**
         * url has a getter but no setter, unlike top, bottom and text.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public String getBottom() {
            return bottom;
        }

        public void setBottom(String bottom) {
            this.bottom = bottom;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public Quality_auth getQuality_auth() {
        return quality_auth;
    }

    public void setQuality_auth(Quality_auth quality_auth) {
        this.quality_auth = quality_auth;
    }

    public String getIm_username() {
        return im_username;
    }

    public void setIm_username(String im_username) {
        this.im_username = im_username;
    }

    /**
     * Also an inner class bound to an enclosing bean; its two fields have no accessors, so code
     * outside DetailCarViewBean cannot reach them.
     */
    public class TextList {
        private String cztc_text; // 车主推荐文案
        private String qgg_text; // 轻松过户文案
    }

    public String getIm_is_ext_queuename() {
        return im_is_ext_queuename;
    }

    public void setIm_is_ext_queuename(String im_is_ext_queuename) {
        this.im_is_ext_queuename = im_is_ext_queuename;
    }

    public ArrayList<Custom_configs> getCustom_configs() {
        return custom_configs;
    }

    public void setCustom_configs(ArrayList<Custom_configs> custom_configs) {
        this.custom_configs = custom_configs;
    }

    public String getIs_baicheng() {
        return is_baicheng;
    }

    public void setIs_baicheng(String is_baicheng) {
        this.is_baicheng = is_baicheng;
    }

    public String getIs_take_look() {
        return is_take_look;
    }

    public void setIs_take_look(String is_take_look) {
        this.is_take_look = is_take_look;
    }

    public TextList getText_list() {
        return text_list;
    }

    public void setText_list(TextList text_list) {
        this.text_list = text_list;
    }

    public String getIs_show_online_chat() {
        return is_show_online_chat;
    }

    public void setIs_show_online_chat(String is_show_online_chat) {
        this.is_show_online_chat = is_show_online_chat;
    }

    public String getDyad_icon() {
        return dyad_icon;
    }

    public void setDyad_icon(String dyad_icon) {
        this.dyad_icon = dyad_icon;
    }

    public String getQipao_interval() {
        return qipao_interval;
    }

    public void setQipao_interval(String qipao_interval) {
        this.qipao_interval = qipao_interval;
    }

    public String getQipao_show() {
        return qipao_show;
    }

    public void setQipao_show(String qipao_show) {
        this.qipao_show = qipao_show;
    }

    public String getRegist_date_text() {
        return regist_date_text;
    }

    public void setRegist_date_text(String regist_date_text) {
        this.regist_date_text = regist_date_text;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getModename() {
        return modename;
    }

    public void setModename(String modename) {
        this.modename = modename;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getSerialname() {
        return serialname;
    }

    public void setSerialname(String serialname) {
        this.serialname = serialname;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getIs_show_fyc() {
        return is_show_fyc;
    }

    public void setIs_show_fyc(String is_show_fyc) {
        this.is_show_fyc = is_show_fyc;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getIs_zg_car() {
        return is_zg_car;
    }

    public void setIs_zg_car(String is_zg_car) {
        this.is_zg_car = is_zg_car;
    }

    public String getHave_check_report() {
        return have_check_report;
    }

    public void setHave_check_report(String have_check_report) {
        this.have_check_report = have_check_report;
    }

    /**
     * The only writer of showAll; the matching reader is isShowAll above.
     */
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public String getIm_text() {
        return im_text;
    }

    public void setIm_text(String im_text) {
        this.im_text = im_text;
    }

    public String getVisit_text() {
        return visit_text;
    }

    public void setVisit_text(String visit_text) {
        this.visit_text = visit_text;
    }

    public ImTrackMessage getIm_track_message() {
        return im_track_message;
    }

    public void setIm_track_message(ImTrackMessage im_track_message) {
        this.im_track_message = im_track_message;
    }

    public CouponData getCoupon_data() {
        return coupon_data;
    }

    public void setCoupon_data(CouponData coupon_data) {
        this.coupon_data = coupon_data;
    }

    public String getSpecial_desc() {
        return special_desc;
    }

    /**
     * Sets only the outer special_desc; the BuyCarService field of the same name is untouched.
     */
    public void setSpecial_desc(String special_desc) {
        this.special_desc = special_desc;
    }

    // Detail-page modules that the page fills from the same response.
    private ActivityInfo activity_info; // 活动信息
    /**
     * This field and each other field in this block except cardetail_sort has a getter but no
     * setter, so no method here assigns them and each stays null until written directly.
     */
    private AllowancePrice activity_113; // 补贴价
    private FinancialPrice activity_114; // 金融价
    private BuyCarService buycar_service_c1015; // 购车服务
    /**
     * model_trait holds a single BuyCarDes while supports holds a list of the same type, so one
     * class describes both blocks.
     */
    private BuyCarService.BuyCarDes model_trait; // 车型特点
    private List<BuyCarService.BuyCarDes> supports; // 服务保障
    private QualityScore quality_score; // 车况评分
    /**
     * Reuses DangAnInfo, so creating a value needs an enclosing bean, as with the dangan_list
     * entries.
     */
    private DangAnInfo car_mark; // 车辆编号
    /**
     * recommend_reason and its image URL are separate strings; either can be present without the
     * other.
     */
    private String recommend_reason; // 推荐理由
    private String recommend_reason_img_url;
    /**
     * Each entry pairs an id with its text, both kept as strings.
     */
    private List<RecommendStepOnText> recommend_step_on_text; // 推荐"没用"的理由
    private String saling_status; // "1" 在售
    private String is_strikethrough; // "1" 原价显示删除线
    private String is_show_buycar; // "1" 显示购车按钮
    private String im_img; // 咨询按钮动画地址
    /**
     * Kept as one string; splitting it into module names is left to callers, and a value with two
     * commas splits into three parts.
     */
    private String cardetail_sort; // 详情页模块顺序, 逗号分隔

    public ActivityInfo getActivity_info() {
        return activity_info;
    }

    public AllowancePrice getActivity_113() {
        return activity_113;
    }

    public FinancialPrice getActivity_114() {
        return activity_114;
    }

    public BuyCarService getBuycar_service_c1015() {
        return buycar_service_c1015;
    }

    public BuyCarService.BuyCarDes getModel_trait() {
        return model_trait;
    }

    /**
     * Returns the supports list itself, which is null until the field is written, since no setter
     * exists.
     */
    public List<BuyCarService.BuyCarDes> getSupports() {
        return supports;
    }

    public QualityScore getQuality_score() {
        return quality_score;
    }

    public DangAnInfo getCar_mark() {
        return car_mark;
    }

    public String getRecommend_reason() {
        return recommend_reason;
    }

    public String getRecommend_reason_img_url() {
        return recommend_reason_img_url;
    }

    public List<RecommendStepOnText> getRecommend_step_on_text() {
        return recommend_step_on_text;
    }

    public String getSaling_status() {
        return saling_status;
    }

    public String getIs_strikethrough() {
        return is_strikethrough;
    }

    public String getIs_show_buycar() {
        return is_show_buycar;
    }

    public String getIm_img() {
        return im_img;
    }

    public String getCardetail_sort() {
        return cardetail_sort;
    }

    /**
     * The only setter in this block, so the module order can be replaced after the other module
     * fields are filled.
     */
    public void setCardetail_sort(String cardetail_sort) {
        this.cardetail_sort = cardetail_sort;
    }

    /**
     * The purchase service block: a fee line and the service descriptions.
     */
    public static class BuyCarService {
        /**
         * Shares its name with the outer special_desc but is a separate field of this block.
         */
        public String special_desc;
        /**
         * Fields here are public with no accessors, and the class is static, so it can be built
         * and filled without an enclosing bean.
         */
        public List<BuyCarDes> list_desc;

        /**
         * One service entry. url opens a web page; without one, type and label go to the
         * page's dialog. format is the pattern the content lines are shown with.
         */
        public static class BuyCarDes {
            public String label;
            public String title;
            public String img_url;
            public String show_icon;
            /**
             * null until assigned; nothing here replaces a missing list with an empty one.
             */
            public List<String> content;
            public String format;
            public String url;
            public String type;
            public String content_tag;
        }
    }

    /**
     * The subsidy price module (activity_113).
     */
    public static class AllowancePrice {
        /**
         * Fields are private with getters only, so no method here sets them.
         */
        private String allowance_notice;
        private String allowance_price;
        /**
         * getPrice_list returns this array itself, not a copy, so writing into it changes the
         * bean.
         */
        private String[] price_list; // [原价, 补贴后价格]
        private FinancialModule financial_module;

        public String getAllowance_notice() {
            return allowance_notice;
        }

        public String getAllowance_price() {
            return allowance_price;
        }

        public String[] getPrice_list() {
            return price_list;
        }

        public FinancialModule getFinancial_module() {
            return financial_module;
        }
    }

    /**
     * The banner under the subsidy price: an image (with its size) or an icon and a text.
     */
    public static class FinancialModule {
        /**
         * All eight fields are independent; the class itself requires neither the image set nor
         * the icon-and-text set to be present.
         */
        private String img_bg;
        /**
         * Width and height come as text; a caller must parse them to numbers before sizing the
         * image.
         */
        private String img_w;
        private String img_h;
        private String icon_url;
        private String text;
        private String h5_url;
        private String type;
        private String content_tag;

        public String getImg_bg() {
            return img_bg;
        }

        public String getImg_w() {
            return img_w;
        }

        public String getImg_h() {
            return img_h;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getText() {
            return text;
        }

        public String getH5_url() {
            return h5_url;
        }

        public String getType() {
            return type;
        }

        public String getContent_tag() {
            return content_tag;
        }
    }

    /**
     * The finance price module (activity_114): down payment, full price and the cut amount.
     */
    public static class FinancialPrice {
        /**
         * Each of the three amounts arrives as its own value, text and unit fields; nothing here
         * combines them into one display string.
         */
        private String finance_price;
        private String finance_price_text;
        private String finance_price_unit;
        private String full_pay_price;
        private String full_pay_price_text;
        private String full_pay_price_unit;
        private String finance_cut_amount;
        private String finance_cut_amount_text;
        private String finance_cut_amount_unit;
        /**
         * h5_url, type and content_tag repeat the fields of the same names in FinancialModule.
         */
        private String h5_url;
        private String type;
        private String content_tag;

        public String getFinance_price() {
            return finance_price;
        }

        public String getFinance_price_text() {
            return finance_price_text;
        }

        public String getFinance_price_unit() {
            return finance_price_unit;
        }

        public String getFull_pay_price() {
            return full_pay_price;
        }

        public String getFull_pay_price_text() {
            return full_pay_price_text;
        }

        public String getFull_pay_price_unit() {
            return full_pay_price_unit;
        }

        public String getFinance_cut_amount() {
            return finance_cut_amount;
        }

        public String getFinance_cut_amount_text() {
            return finance_cut_amount_text;
        }

        public String getFinance_cut_amount_unit() {
            return finance_cut_amount_unit;
        }

        public String getH5_url() {
            return h5_url;
        }

        public String getType() {
            return type;
        }

        public String getContent_tag() {
            return content_tag;
        }
    }

    /**
     * The quality rating: an overall score and the interior, exterior and performance scores.
     */
    public static class QualityScore {
        /**
         * A single link for the whole rating, next to the four score objects.
         */
        private String link_url;
        /**
         * The four scores are separate Score objects, each with its own title, score, description,
         * star value and image.
         */
        private Score synthetical_score;
        private Score inner_score;
        private Score outer_score;
        private Score gk_score;

        public String getLink_url() {
            return link_url;
        }

        public Score getSynthetical_score() {
            return synthetical_score;
        }

        public Score getInner_score() {
            return inner_score;
        }

        public Score getOuter_score() {
            return outer_score;
        }

        public Score getGk_score() {
            return gk_score;
        }

        public static class Score {
            private String title;
            /**
             * score and star_score are both text; this class does not convert one into the other.
             */
            private String score;
            private String desc;
            private String star_score;
            private String img_url;

            public String getTitle() {
                return title;
            }

            public String getScore() {
                return score;
            }

            public String getDesc() {
                return desc;
            }

            public String getStar_score() {
                return star_score;
            }

            public String getImg_url() {
                return img_url;
            }
        }
    }

    /**
     * A reason the user can give for "not useful" on the recommendation.
     */
    public static class RecommendStepOnText {
        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * The dialog the details page shows when the car was taken off sale.
     */
    public static class DownInfo {
        /**
         * Both texts are read-only here: getters only, no setters.
         */
        private String text_tips;
        private String text_button;

        public String getText_tips() {
            return text_tips;
        }

        public String getText_button() {
            return text_button;
        }
    }
}
