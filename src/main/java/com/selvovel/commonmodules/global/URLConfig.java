/*
 * Holds the base hosts and endpoint addresses the app calls, kept as one shared instance that
 * instance() creates on first use and update() replaces. Construction first picks a host set:
 * debug builds always go through setUrlTestEnvironment(true), while release builds assign
 * production hosts inline, some of them read from mHttpUrlBean. initAllUrl() then joins those root
 * strings with paths into UrlBean fields, so the roots must be assigned before it runs. Many
 * accessors first check FingerPrintConfig.getWapOnlineConfigUrl() and prefer its non-empty values
 * over the built-in addresses. Changing a root through a setter leaves the UrlBeans stale until
 * updateAllUrl() runs.
 */
package com.selvovel.commonmodules.global;

import android.content.Context;
import android.text.TextUtils;

import com.selvovel.commonmodules.bean.HttpUrlBean;
import com.selvovel.commonmodules.bean.resp.wap_online_config.WapOnlineConfigUrl;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.support.coreutils.system.Utils;

/**
 * Every field is public and mutable, and several accessors overwrite their own field with a
 * remotely supplied address. A caller that reads a field directly can therefore see a different
 * value than a caller that goes through the accessor, depending on which accessors have already
 * run.
 */
public class URLConfig {
    /**
     * Mobile-site root. Some UrlBeans are joined to it once, inside initAllUrl. Several String
     * accessors instead read it on every call (the sell intro, half-price detail, common question
     * and question share pages), so a change to mRoot reaches those accessors at once but reaches
     * the UrlBeans only after a rebuild.
     */
    public String mRoot;
    /**
     * Public static singleton reference. instance(Context) fills it lazily and update(Context)
     * overwrites it, so code that kept an older reference keeps that object's addresses.
     */
    public static URLConfig instance;

    /**
     * Prefix for the older API paths, written by the constructor, setUrlTestEnvironment or
     * setApiRoot. The joined addresses are fixed when initAllUrl runs, so a later change here is
     * not seen by existing UrlBeans.
     */
    public String apiRoot;
    /**
     * Prefix for the newer endpoints. In both test host choices of setUrlTestEnvironment it
     * receives the same literal, and only apiRoot differs between those choices.
     */
    public String apisRoot;
    public String wxchatRoot;
    public String openapixRoot;
    /**
     * Within this class it is read only when initAllUrl builds url_direct_half_desc, and that
     * field can later be replaced by a remote address.
     */
    public String h5Root;
    /**
     * Used as a complete address, not as a prefix: initAllUrl wraps it directly in
     * url_car_source_compare_detail. In production it comes from mHttpUrlBean.getCompare(); in
     * test mode it is a literal.
     */
    public String compareRoot;
    /**
     * Complete page address, not a prefix; wrapped as-is into url_car_paramter_configuration.
     */
    public String paramterRoot;
    /**
     * Complete privacy-policy address. Production takes it from mHttpUrlBean.getPrivacy_policy(),
     * and initAllUrl wraps it unchanged into url_uxinPolicy_configuration.
     */
    public String uxinPolicyRoot;
    /**
     * Complete address wrapped unchanged into url_my_answer_configuration. That accessor may later
     * overwrite the field with a remote list address.
     */
    public String myAnswerRoot;
    /**
     * Prefix for the payment, refund, pay-status and maintenance WeChat-pay UrlBeans built in
     * initAllUrl.
     */
    public String payRoot;
    /**
     * No UrlBean is built from this root; callers get it raw through shareRoot().
     */
    public String shareRoot;
    /**
     * Like shareRoot, read only through its same-named accessor and never joined into a UrlBean
     * here.
     */
    public String imItemUrl;
    //金融接口地址
    public String financeRoot;
    //金融H5地址
    public String financeMRoot;

    /**
     * Payment host read and written through getJinRongRoot and setJinRongRoot. Setting it does not
     * rebuild the UrlBeans that were built from it.
     */
    public String newPayRoot;
    /**
     * Prefix for the finance cash-loading and e-sign list addresses. Both can be replaced at call
     * time by wap_jinrong remote values.
     */
    public String financeCashMRoot;
    /**
     * Default returned by getLoginAgreement when the remote wap_m section lacks a non-empty
     * m_agreement.
     */
    public String loginAgreement;
    /**
     * Prefix for the user_direct endpoints, including url_user_direct_issubmitdirectrent.
     */
    public String directFinancial;
    /**
     * Prefix for the push registration and push-click report addresses built in initAllUrl.
     */
    public String registUploadRoot;

    /**
     * Returns the remote wap_m m_logout value when the config object, its wap_m section and the
     * string are all present and non-empty; otherwise it returns the default for the current host
     * set. Nothing is cached: the remote config is fetched again on each check and on the return.
     */
    public String getH5AppLogout() {
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_m()!=null
                && !TextUtils.isEmpty(FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_logout())) {
            return FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_logout();
        }
        return h5AppLogout;
    }

    /**
     * Default logout page, assigned by whichever host set the constructor or setUrlTestEnvironment
     * chose.
     */
    public String h5AppLogout;

    /**
     * Same override rule as getH5AppLogout, using m_corporate from the wap_m section.
     */
    public String getH5AppCorporate() {
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_m()!=null
                && !TextUtils.isEmpty(FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_corporate())) {
            return FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_corporate();
        }
        return h5AppCorporate;
    }

    public String h5AppCorporate;

    /**
     * Reads the wap_api section rather than wap_m. When no non-empty w_uxinCMService is present,
     * it falls back to a fixed agreement page that is identical in test and production.
     */
    public String getH5CMServicel(){
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_api()!=null
                && !TextUtils.isEmpty(FingerPrintConfig.getWapOnlineConfigUrl().getWap_api().getW_uxinCMService())) {
            return FingerPrintConfig.getWapOnlineConfigUrl().getWap_api().getW_uxinCMService();
        }
        return h5CMService;
    }

    public String h5CMService;//移动协议

    /**
     * Same lookup as getH5CMServicel, using w_uxinCUService from wap_api, with its own fixed
     * fallback.
     */
    public String getH5CUServicel() {
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_api()!=null
                && !TextUtils.isEmpty(FingerPrintConfig.getWapOnlineConfigUrl().getWap_api().getW_uxinCUService())) {
            return FingerPrintConfig.getWapOnlineConfigUrl().getWap_api().getW_uxinCUService();
        }
        return h5CUService;
    }

    public String h5CUService;//联通协议

    /**
     * Same lookup, using w_uxinCTService. The fallback literal ends with an empty appKey parameter
     * and is returned exactly as written.
     */
    public String getH5CTServicel() {
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_api()!=null
                && !TextUtils.isEmpty(FingerPrintConfig.getWapOnlineConfigUrl().getWap_api().getW_uxinCTService())) {
            return FingerPrintConfig.getWapOnlineConfigUrl().getWap_api().getW_uxinCTService();
        }
        return h5CTService;
    }

    public String h5CTService;//电信协议

    /**
     * The field initializer runs before the constructor body, so this captures Global.mHttpUrlBean
     * as it is at construction time. The constructor then replaces a null here with
     * HttpUrlBean.getDefault(), because the production branch calls getters on it.
     */
    public HttpUrlBean mHttpUrlBean = Global.mHttpUrlBean;

    /**
     * This getter and the other plain UrlBean getters return the field exactly as initAllUrl or an
     * overriding accessor last set it. After setApiRoot and the other root setters they still
     * point at the old host until updateAllUrl runs.
     */
    public UrlBean getUrl_detail_car_attention() {
        return url_detail_car_attention;
    }

    /**
     * Built on apisRoot under the worldcup share path; no remote override applies.
     */
    public UrlBean getUrl_worldcup_share_k() {
        return url_worldcup_share_k;
    }

    public UrlBean url_worldcup_share_k;

    /**
     * Built on apisRoot under the worldcup vote path; no remote override applies.
     */
    public UrlBean getUrl_worldcup_activate_vote() {
        return url_worldcup_activate_vote;
    }

    public UrlBean url_worldcup_activate_vote;

    /**
     * Record-count endpoint of the focus-consulting list, on apisRoot.
     */
    public UrlBean getUrl_focus_consulting_count() {
        return url_focus_consulting_count;
    }

    public UrlBean url_focus_consulting_count;

    /**
     * Consulting record endpoint on apisRoot; initAllUrl builds it next to the coupon and
     * user-behavior addresses.
     */
    public UrlBean getUrl_consulting_add_record() {
        return url_consulting_add_record;
    }

    public UrlBean url_consulting_add_record;

    /**
     * User behavior tag endpoint on apisRoot; returned without any remote override.
     */
    public UrlBean getUrl_user_behavior_tag() {
        return url_user_behavior_tag;
    }

    public UrlBean url_user_behavior_tag;

    /**
     * The getter name drops the url_ prefix, following the field name shoppingcart_lists. The
     * address is the carid_lists path of the focus-consulting list.
     */
    public UrlBean getShoppingcart_lists() {
        return shoppingcart_lists;
    }

    public UrlBean shoppingcart_lists;

    /**
     * Same sale_car_detail path as url_c2b_car_sale_car_detail, but under the v1.3.3 API segment
     * instead of v1.3.2.
     */
    public UrlBean getUrl_c2b_car_sale_car_detail_a_plan() {
        return url_c2b_car_sale_car_detail_a_plan;
    }

    public UrlBean url_c2b_car_sale_car_detail_a_plan;
    /**
     * The v1.3.2 sale_car_detail address on openapixRoot; its query string ?source=app is already
     * part of the path literal.
     */
    public UrlBean url_c2b_car_sale_car_detail;

    public UrlBean getUrl_c2b_car_sale_car_detail() {
        return url_c2b_car_sale_car_detail;
    }

    /**
     * Address on apiRoot under customer/submit_c2b_plan.
     */
    public UrlBean getUrl_c2b_sellcar_plan() {
        return url_c2b_sellcar_plan;
    }

    public UrlBean url_c2b_sellcar_plan;

    /**
     * The getter uses a capitalised name, while the field it returns is lower-case
     * url_newcar_directrental, built on apiRoot.
     */
    public UrlBean getUrl_Newcar_Directrental() {
        return url_newcar_directrental;
    }

    public UrlBean url_newcar_directrental;

    /**
     * Returns url_c2b_material, the v1.3.3 get_sale_home address on openapixRoot.
     */
    public UrlBean getUrlC2bMaterial() {
        return url_c2b_material;
    }

    /**
     * First-start data endpoint, joined to apiRoot.
     */
    public UrlBean getUrl_data_user_idx_first_start() {
        return url_data_user_idx_first_start;
    }

    /**
     * The only stored UrlBean here built on directFinancial rather than apiRoot or apisRoot.
     */
    public UrlBean getUrl_user_direct_issubmitdirectrent() {
        return url_user_direct_issubmitdirectrent;
    }

    public UrlBean url_data_user_idx_first_start;
    public UrlBean url_user_direct_issubmitdirectrent;

    /**
     * From here on, many accessors share their field's exact name. Java keeps methods and fields
     * apart, so url_c2b_slide_data() and url_c2b_slide_data refer to different members.
     */
    public UrlBean url_c2b_slide_data() {
        return url_c2b_slide_data;
    }
    public UrlBean url_c2b_submit_new() {
        return url_c2b_submit_new;
    }
    /**
     * The v2 appointment-time address uses the v1.3.2 API segment on openapixRoot.
     */
    public UrlBean url_get_appoint_time_v2() {
        return url_get_appoint_time_v2;
    }
    public UrlBean url_get_edit_appointment() {
        return url_get_edit_appointment;
    }

    /**
     * Returns the customer/c2b_car_new address on apiRoot; callers use it for selling progress.
     */
    public UrlBean url_sell_progress() {
        return url_sell_progress;
    }

    /**
     * Dealer list under the v1.3.2 API segment on openapixRoot, with ?source=app in the path.
     */
    public UrlBean url_dealer_list() {
        return url_dealer_list;
    }

    /**
     * One-line getters with the same behaviour as the longer ones: they return the field as
     * stored.
     */
    public UrlBean url_report_errorlog() {return url_report_errorlog;}
    public UrlBean url_violation_query() {return url_violation_query;}
    public UrlBean url_violation_city() {return url_violation_city;}
    public UrlBean url_violation_province() {return url_violation_province;}

    /**
     * The bible share, focus, collection and chase-ask addresses are all built on apiRoot under
     * /bible/.
     */
    public UrlBean url_bible_information_share_collection() {
        return url_bible_information_share_collection;
    }

    public UrlBean url_bible_qa_share_focus() {
        return url_bible_qa_share_focus;
    }

    public UrlBean url_bible_information_collection() {
        return url_bible_information_collection;
    }

    public UrlBean url_bible_qa_focus() {
        return url_bible_qa_focus;
    }

    public UrlBean url_bible_qa_chase_ask() {
        return url_bible_qa_chase_ask;
    }

    /**
     * Similar-series address on apiRoot.
     */
    public UrlBean url_serie_similar_series(){return url_serie_similar_series;}

    /**
     * Tabbar view on apisRoot under /homes/, not /home/.
     */
    public UrlBean url_homes_tabbar() {
        return url_homes_tabbar;
    }

    /**
     * Small-video detail address on apisRoot under /report/.
     */
    public UrlBean url_small_video() {
        return url_small_video;
    }

    /**
     * Assigned in initAllUrl. Its accessor of the same name is defined above.
     */
    public UrlBean url_sell_progress;

    /**
     * Crash-log upload endpoint on apiRoot.
     */
    public UrlBean url_report_errorlog;
    public UrlBean url_dealer_list;
    //违章查询：查询、城市列表、车牌省份简称
    public UrlBean url_violation_query;
    public UrlBean url_violation_city;
    public UrlBean url_violation_province;

    /**
     * Assigned from apiRoot + "/serie/similar_series".
     */
    public UrlBean url_serie_similar_series;

    /**
     * Built on openapixRoot with the v1.3.3 collect_info path.
     */
    public UrlBean url_c2b_submit_new;
    public UrlBean url_c2b_slide_data;
    public UrlBean url_get_appoint_time_v2;
    public UrlBean url_get_edit_appointment;


    public UrlBean url_bible_information_share_collection;
    public UrlBean url_bible_qa_share_focus;
    public UrlBean url_bible_information_collection;
    public UrlBean url_bible_qa_focus;
    public UrlBean url_bible_qa_chase_ask;

    /**
     * These four wrap compareRoot, paramterRoot, uxinPolicyRoot and myAnswerRoot whole, with no
     * path appended. Their accessors may return a remote address instead.
     */
    public UrlBean url_car_source_compare_detail;
    public UrlBean url_car_paramter_configuration;
    public UrlBean url_uxinPolicy_configuration;
    public UrlBean url_my_answer_configuration;

    /**
     * The fields below are assigned in initAllUrl and read through accessor methods further down,
     * several of which have the same name as the field.
     */
    public UrlBean url_home_cartotal;
    public UrlBean url_city_get_districts;
    public UrlBean url_sellcar_cityview;
    public UrlBean url_sellcar_labels;
    public UrlBean url_sellcar_city;
    public UrlBean url_brand_view;
    public UrlBean url_brand_hot;
    public UrlBean url_series_sminfo;
    public UrlBean url_serie_view;
    public UrlBean url_tpg_serie_view;
    public UrlBean url_search_tip;
    public UrlBean url_feedback_get_label;
    public UrlBean url_feedback_add;
    public UrlBean url_wish_order;
    public UrlBean url_get_captcha_code;
    public UrlBean url_user_sms_code;
    public UrlBean url_asking_price_sms_code;
    public UrlBean url_user_nums_asking_prece;
    public UrlBean url_asking_price;
    /**
     * Mobile login and registration on apiRoot under user_center.
     */
    public UrlBean url_user_mobilelogin;
    public UrlBean url_user_verify_captcha_new;
    public UrlBean url_user_captcha_new;
    public UrlBean url_user_rsa_public_key;
    public UrlBean url_user_pwd_login;
    public UrlBean url_user_sms_code_voice_call;
    public UrlBean url_user_reset_code_voice_call;
    public UrlBean url_user_reset_code;
    public UrlBean url_user_reset_pwd;
    /**
     * Unlike the other login addresses on apiRoot, one-key login is built on apisRoot.
     */
    public UrlBean url_user_one_key_login;
    public UrlBean url_homes_tabbar;
    public UrlBean url_user_uploadavatar;
    public UrlBean url_user_loginout;
    public UrlBean url_telephone_log;
    public UrlBean url_out_call;
    public UrlBean url_user_reserve;
    public UrlBean url_add_evalution_comment;
    public UrlBean url_evalution_get_comment_info;
    /**
     * Its accessor is named url_IMInfo, not url_iminfo().
     */
    public UrlBean url_iminfo;
    public UrlBean url_activity_view;
    /**
     * Also reassigned by url_car_condition() whenever remote config supplies m_carintro. The
     * override then stays in the field until initAllUrl rebuilds it.
     */
    public UrlBean url_car_condition;
    public UrlBean url_no_accident_activate_project;
    /**
     * Reassigned by url_direct_half_desc() when the remote m_halfpeice_intro value is non-empty.
     */
    public UrlBean url_direct_half_desc;
    /**
     * Alipay and WeChat pay addresses are built on payRoot, not apiRoot.
     */
    public UrlBean url_pay_ali;
    public UrlBean url_pay_wx;
    public UrlBean url_refund_pay;
    public UrlBean url_query_pay_info;
    public UrlBean url_wap_maintenancewx_pay;
    public UrlBean url_maintenance_g_pay;
    public UrlBean url_maintenance_get_result;
    public UrlBean url_bible_qa_ask_category;
    public UrlBean url_bible_qa_ask;
    /**
     * Built on financeRoot and replaced by url_qa_lists() when the remote jinrong_wenjuan value is
     * non-empty.
     */
    public UrlBean url_qa_lists;
    public UrlBean url_user_credit_sms_code;
    /**
     * Replaced by url_user_credit_report_wb() when the remote jinrong_creditreport value is
     * non-empty.
     */
    public UrlBean url_user_credit_report_wb;
    public UrlBean url_get_user_credit_info;
    public UrlBean url_get_user_credit;
    public UrlBean url_sub_status;
    public UrlBean url_sub_list;
    public UrlBean url_sub_del;
    public UrlBean url_car_detail_view;
    public UrlBean url_car_detail_samecar;
    public UrlBean url_car_mine_samecar;
    public UrlBean url_car_detail_get_price;
    public UrlBean url_search_car_list;
    public UrlBean url_customer_service_info;
    public UrlBean url_questionnaire;
    public UrlBean url_commit_questionnaire;
    public UrlBean url_vehicle_detection;
    public UrlBean url_vehicle_maintenance;
    public UrlBean url_vehicle_picture;
    public UrlBean url_detail_qa_view;
    public UrlBean url_detail_car_advantage;
    public UrlBean url_detail_protect_service;
    /**
     * Returned by getUrlC2bMaterial().
     */
    public UrlBean url_c2b_material;
    public UrlBean url_c2b_visiting_city;
    public UrlBean url_c2b_city_latitude;
    public UrlBean url_car_plate;
    public UrlBean url_c2b_car_is_open_city;
    public UrlBean url_online_pay_order_detail;
    public UrlBean url_small_video;
    public UrlBean url_advanced_filter_linkage_condition;
    /**
     * Returned by getUrl_detail_car_attention(), which is declared near the top of the class.
     */
    public UrlBean url_detail_car_attention;

    /**
     * In initAllUrl this is the only address built on wxchatRoot.
     */
    public UrlBean getUrl_wx_imagemerge() {
        return url_wx_imagemerge;
    }

    public UrlBean url_wx_imagemerge;

    /**
     * Public data endpoint on apisRoot, exposed as the server-time address.
     */
    public UrlBean getUrl_server_time() {
        return url_server_time;
    }

    public UrlBean url_server_time;

    /**
     * 实例化
     */
    public static URLConfig instance(Context context) {
        // The context is handed to the constructor only on the first call. Later calls ignore it
        // and return the existing object.
        if (instance == null) {
            instance = new URLConfig(context);
        }
        return instance;
    }

    /**
     * 更新URL地址
     */
    public static URLConfig update(Context context) {
        // Always constructs a new object, which re-reads Global.mHttpUrlBean and the build flag,
        // and replaces the shared reference. Objects returned earlier keep their old addresses.
        instance = new URLConfig(context);
        return instance;
    }

    /**
     * Order inside: mHttpUrlBean is made non-null first, then a host set is chosen, and initAllUrl
     * runs last on either path, so every endpoint field is assigned when construction returns.
     */
    public URLConfig(Context mContext) {
        // Guarantees a non-null source before the production branch calls getCompare,
        // getPrivacy_policy and getYouxinjinrong on it.
        if (mHttpUrlBean == null) {
            mHttpUrlBean = HttpUrlBean.getDefault();
        }

        // The test-host choice does not depend on the stored flag: debug builds always call
        // setUrlTestEnvironment(true). That call writes true back into SPUtils and runs initAllUrl
        // itself.
        if (CommonGlobal.BUILDCONFIG_DEBUG) {
            String environmentInfo = "testEnvironmentUrl = " + SPUtils.isTestEnvironmentUrl(Utils.getApp().getApplicationContext());
            setUrlTestEnvironment(true);
        } else {
            // This production branch assigns the same values as the false branch of
            // setUrlTestEnvironment, but does not write the SPUtils flag. Edits to one list of
            // hosts need the same edit in the other.
            apiRoot = "https://api.carmarket.example";
            apisRoot = "https://apis.carmarket.example";
            wxchatRoot = "https://wechat.carmarket.example";
            openapixRoot = "https://openapix.carmarket.example";
            h5Root = "http://h5.carmarket.example";
            // compareRoot, uxinPolicyRoot and financeMRoot come from mHttpUrlBean rather than
            // literals, so they follow Global.mHttpUrlBean or the default bean.
            compareRoot = mHttpUrlBean.getCompare();
            paramterRoot = "https://h5.carmarket.example/app/car_config";
            uxinPolicyRoot = mHttpUrlBean.getPrivacy_policy();  //获取隐私政策url
            myAnswerRoot = "https://h5.carmarket.example/app/my_answer"; //我的回答
            mRoot = "https://m.carmarket.example";
            payRoot = "https://api.carmarket.example";
            shareRoot = "https://m.carmarket.example";
            imItemUrl = "https://www-o.carmarket.example";
            financeRoot = "https://api.carfinance.example";
            financeMRoot = mHttpUrlBean.getYouxinjinrong();
            newPayRoot = "https://pay.carfinance.example";
            financeCashMRoot = "https://m.carfinance.example";
            loginAgreement = "https://h5.carmarket.example/app/agreement";
            directFinancial = "https://api.carfinance.example";
            registUploadRoot = "http://open.carmarket.example";
            h5AppLogout = "https://h5.carmarket.example/app/logout";
            h5AppCorporate = "https://h5.carmarket.example/app/corporate";
            h5CMService = "https://wap.cmpassport.com/resources/html/contract.html";
            h5CUService = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
            h5CTService = "https://ctaccount.21cn.com/agreementList.html?hidetop=true&appKey=";
            // Must come after every root is assigned, because initAllUrl only joins the current
            // strings. A root still null here would produce addresses that begin with the text
            // "null", for example "null/home/total".
            initAllUrl();
        }

    }

    /**
     * Rebuilds every endpoint from the current roots. Call it after setApiRoot, setApisRoot,
     * setJinRongRoot or setfinanceRoot, which change only the root string. The rebuild also
     * discards remote overrides that accessors had written into fields, until those accessors run
     * again.
     */
    public void updateAllUrl() {
         initAllUrl();
    }

    /**
     * Assigns each endpoint field a new UrlBean made from root plus path. The boolean, the
     * optional UrlBean.VEHICLECACHE argument and the trailing 0 are passed to UrlBean unchanged.
     * Each run creates fresh objects, so references to the old beans held elsewhere are not
     * updated.
     */
    public final void initAllUrl(){
        url_home_cartotal = new UrlBean(false, apisRoot + "/home/total", 0);
        new UrlBean(false, apisRoot + "/home/get_carnums", 0);

        //城市列表相关
        url_city_get_districts = new UrlBean(false, apisRoot + "/city/get_districts", 0);
        new UrlBean(true, apiRoot + "/city/view/", 0);
        // Four-argument form: UrlBean.VEHICLECACHE is placed second, before the address. The same
        // form is used for the car detail view, questionnaire and vehicle detection, maintenance
        // and picture addresses.
        url_city_lists = new UrlBean(true, UrlBean.VEHICLECACHE, apisRoot + "/city/lists", 0);
        new UrlBean(true, apiRoot + "/city/viewall", 0);
        // City search goes to apisRoot, while district lookup and the city list also use apisRoot,
        // so all three stored city addresses share one host.
        url_city_search = new UrlBean(false, apisRoot + "/city/search", 0);

        // The openapixRoot addresses carry ?source=app inside the path literal, so the query
        // string is part of the stored address.
        url_sellcar_cityview = new UrlBean(true, openapixRoot + "/c2b_car/get_city_list?source=app", 0);
        // The API version segment (v1.3.3 here, v1.3.2 elsewhere) is part of each literal. Moving
        // an endpoint to another version means editing that line alone.
        url_sellcar_labels = new UrlBean(true, openapixRoot + "/api/v1.3.3/c2b_car/get_mcapi_car_mark_list?source=app", 0);
        url_sellcar_city = new UrlBean(true, openapixRoot + "/api/v1.3.3/c2b_car/get_mcapi_city_list?source=app", 0);


        new UrlBean(true, apiRoot + "/newcar/city/view/", 0);
        //品牌关联车系列表
        url_brand_view = new UrlBean(true, apiRoot + "/brand/view", 0);
        new UrlBean(true, apiRoot + "/newcar/kinds_list/brand/", 0);
        //热门品牌
        url_brand_hot = new UrlBean(true, apiRoot + "/brand/hot", 0);
        url_series_sminfo = new UrlBean(false,  openapixRoot + "/series/get_sminfo?source=app", 0);

        new UrlBean(true, apiRoot + "/newcar/kinds_list/brand_hot/", 0);
        //车系列表关联 车型
        url_serie_view = new UrlBean(true, apiRoot + "/serie/view", 0);
        // Same /serie/view path as url_serie_view, but joined to apisRoot instead of apiRoot.
        url_tpg_serie_view = new UrlBean(true, apisRoot + "/serie/view", 0);
        new UrlBean(true, apiRoot + "/newcar/kinds_list/series/", 0);
        //搜索接口
        url_search_tip = new UrlBean(false, apiRoot + "/search/tip/", 0);

        new UrlBean(false, apiRoot + "/search/dealertip/", 0);
        new UrlBean(false, apiRoot + "/serie/photo_recognise/", 0);
        new UrlBean(false, apiRoot + "/dealer/carlist/", 0);
        new UrlBean(true, apiRoot + "/search/view/", 0);
        // Trailing slash kept as written; the caller's additions follow it directly.
        url_info_get_ids_detail = new UrlBean(true, apiRoot + "/info/get_ids_detail/", 0);
        // Despite the ids naming, this joins apiRoot with the compare old_car list_cmp path.
        url_info_get_ids_compare_detail = new UrlBean(true, apiRoot + "/compare/old_car/list_cmp", 0);
        url_search_hot = new UrlBean(false, apiRoot + "/search/hot_search/", 0);
        // Hot keywords come from apisRoot, while hot search above uses apiRoot.
        url_search_hot_keyword = new UrlBean(false, apisRoot + "/search/hot_keyword_search", 0);
        // Recommendation list built with the VEHICLECACHE form on apisRoot.
        url_search_recommend_hobby = new UrlBean(true, UrlBean.VEHICLECACHE, apisRoot + "/search/recommend", 0);
        new UrlBean(false, apiRoot + "/dealer/view/", 0);

        new UrlBean(false, apiRoot + "/search/select/", 0);
        //搜索举报
        new UrlBean(false, apiRoot + "/report/report_car", 0);
        new UrlBean(false, apiRoot + "/dealer_detail/view", 0);
        new UrlBean(false, apiRoot + "/report/report_dealer", 0);
        //我要吐槽数据接口
        url_feedback_get_label = new UrlBean(false, apisRoot + "/feedback/get_label", 0);
        url_feedback_add = new UrlBean(false, apisRoot + "/feedback/add", 0);
        url_wish_order = new UrlBean(false, apisRoot + "/getcaptcha/wish_order", 0);
        url_get_captcha_code = new UrlBean(false, apisRoot + "/getcaptcha/get_captcha_code", 0);
        new UrlBean(false, apiRoot + "/car_detail/samecar_source", 0);
        // 车源状态跟踪（检测记录）; no file names this path, it is a guess
        url_car_detail_verify_record = new UrlBean(false, apiRoot + "/car_detail/verify_record", 0);
        new UrlBean(false, apiRoot + "/search/recommend/", 0);

        //个人中心
        //加入到车辆夹
        new UrlBean(true, apiRoot + "/user/favcar", 0);
        new UrlBean(true, apiRoot + "/user/favdealer", 0);
        // Reserve endpoint on apiRoot; the boolean argument is true here, unlike most stored user
        // endpoints.
        url_user_reserve = new UrlBean(true, apiRoot + "/user/reserve", 0);

        //获取手机验证码, 列表询价用
        new UrlBean(true, apiRoot + "/user/sendcode", 0);

        //获取手机验证码, 环信询价用
        url_user_sms_code = new UrlBean(true, apiRoot + "/user_center/sms_code", 0);

        //获取手机验证码, 列表询价用
        url_asking_price_sms_code = new UrlBean(true, apiRoot + "/user/sendcode", 0);
        // Built on apiRoot under b2c_enquiry next to the enquiry-times and save endpoints.
        new UrlBean(true, apiRoot + "/b2c_enquiry/captcha", 0);
        //判断用户是否有询价机会
        url_user_nums_asking_prece = new UrlBean(true, apiRoot + "/b2c_enquiry/get_enquiry_times", 0);

        //提交询价
        url_asking_price = new UrlBean(true, apiRoot + "/b2c_enquiry/save", 0);
        //手机登录,注册
        url_user_mobilelogin = new UrlBean(false, apiRoot + "/user_center/login", 0);

        //判断图片验证码是否正确
        url_user_verify_captcha_new = new UrlBean(false, apiRoot + "/user_center/verify_captcha_new", 0);
        //获取图片验证码
        url_user_captcha_new = new UrlBean(false, apiRoot + "/user_center/captcha_new", 0);

        //获取rsa公钥
        url_user_rsa_public_key = new UrlBean(false, apiRoot + "/user_center/rsa_public_key", 0);
        //密码登录
        url_user_pwd_login = new UrlBean(false, apiRoot + "/user_center/pwd_login", 0);
        //发送短信语音验证码
        url_user_sms_code_voice_call = new UrlBean(false, apiRoot + "/user_center/sms_code_voice_call", 0);
        //重置密码语音验证码
        url_user_reset_code_voice_call = new UrlBean(false, apiRoot + "/user_center/reset_code_voice_call", 0);
        //重置密码验证码
        url_user_reset_code = new UrlBean(false, apiRoot + "/user_center/reset_code", 0);
        //重置密码
        url_user_reset_pwd = new UrlBean(false, apiRoot + "/user_center/reset_pwd", 0);
        //一键登陆
        url_user_one_key_login = new UrlBean(false, apisRoot + "/user/one_key_login", 0);
        //获取图形验证码
        new UrlBean(true, apiRoot + "/user_center/captcha", 0);

        //获取Tabbar的配置信息
        new UrlBean(true, apisRoot + "/skin/tabbar", 0);
        // The homes tabbar view is the stored address; the skin tabbar bean just above is built
        // alongside it.
        url_homes_tabbar = new UrlBean(true, apisRoot + "/homes/tabbar/view", 0);
        //获取流量卡信息
        new UrlBean(true, apisRoot + "/activitys/free_flow/activation_flow", 0);

        //我的收藏
        new UrlBean(true, apiRoot + "/user/favcarlist", 0);
        new UrlBean(true, apiRoot + "/user/favdealerlist", 0);
        new UrlBean(true, apiRoot + "/user/reservelist", 0);

        new UrlBean(true, apiRoot + "/user/policy", 0);

        //修改头像
        url_user_uploadavatar = new UrlBean(true, apiRoot + "/user/uploadavatar", 0);

        //获取配置信息
        new UrlBean(true, apiRoot + "/car_detail/latest_car_config", 0);
        new UrlBean(true, apiRoot + "/user/upgrade_user", 0);
        new UrlBean(true, apiRoot + "/user/vip_info", 0);
        new UrlBean(true, apiRoot + "/newcar/tel_dynamic/get_tel_400", 0);
        //注销session
        url_user_loginout = new UrlBean(true, apiRoot + "/user_center/logout", 0);
        new UrlBean(false, apiRoot + "/user/get_login_info", 0);
        //订阅
        new UrlBean(false, apiRoot + "/subcars/add_sub/", 0);
        // Telephone logging and out_call both use apiRoot; out_call keeps its own /api segment
        // after the root.
        url_telephone_log = new UrlBean(false, apiRoot + "/telephone/tele_log", 0);
        url_out_call = new UrlBean(false, apiRoot + "/api/out_call", 0);
        //评论提交
        url_add_evalution_comment = new UrlBean(false, apiRoot + "/message/add_comment/", 0);
        //评论信息列表
        new UrlBean(false, apiRoot + "/message/get_comment_list/", 0);

        new UrlBean(false, apiRoot + "/user/activation_common", 0);
        // Comment info is fetched from apiRoot without a trailing slash, unlike add_comment, which
        // keeps one.
        url_evalution_get_comment_info = new UrlBean(false, apiRoot + "/message/get_comment_info", 0);
        //环信客服接口
        url_iminfo = new UrlBean(false, apiRoot + "/user/get_iminfo", 0);
        // Stored in real_fav, which lacks the url_ prefix. Callers read it through url_real_fav().
        real_fav = new UrlBean(false, apisRoot + "/home/real_fav", 0);
        //车辆定价
        new UrlBean(false, apiRoot + "/model/get_suggest_price", 0);
        //检测vincode是否存在接口
        new UrlBean(false, apiRoot + "/car_personal/no_vin_exist", 0);
        new UrlBean(false, apiRoot + "/home/rent_or_half/", 0);

        //获取自定义车型配置
        new UrlBean(true, apiRoot + "/model/get_custom_configs/", 0);
        new UrlBean(true, apiRoot + "/user/activationlist", 0);

        new UrlBean(false, apiRoot + "/user/get_wbgh_status", 0);
        new UrlBean(false, apiRoot + "/evaluate_new/detail/", 0);
        new UrlBean(false, apiRoot + "/evaluate_new/detail/", 0);
        new UrlBean(false, apiRoot + "/abtest/evaluate_group", 0);
        new UrlBean(false, apiRoot + "/evaluate/same_mode/", 0);
        new UrlBean(false, apiRoot + "/evaluate/evaluate_sale_car", 0);
        new UrlBean(false, apiRoot + "/small_ads/bubble_car_detail", 0);

        //我的车辆信息

        new UrlBean(false, apiRoot + "/car_personal/man_cars/", 0);
        new UrlBean(false, apiRoot + "/car_personal/edit_save", 0);
        new UrlBean(false, apiRoot + "/car_personal/edit", 0);
        new UrlBean(false, apiRoot + "/car_personal/add", 0);


        // Discover view page, exposed through url_activity_view().
        url_activity_view = new UrlBean(true, apiRoot + "/discover/view", 0);
        new UrlBean(true, apiRoot + "/article/view", 0);
        new UrlBean(true, apiRoot + "/ad/ad/get_list_ad", 0);
        new UrlBean(false, apiRoot + "/home/guess_your_like", 0);
        new UrlBean(false, apisRoot + "/worldcup/activity/switch_show", 0);
        new UrlBean(false, apiRoot + "/search/guide_word", 0);
        // Assigned to url_serie_similar_series, whose accessor is declared near the top of the
        // class.
        url_serie_similar_series = new UrlBean(false, apiRoot + "/serie/similar_series", 0);
        new UrlBean(false, apiRoot + "/newcar/new_car_detail/get_newcar_enter", 0);
        new UrlBean(false, apiRoot + "/brand/brand_recommend", 0);

        //C2B
        new UrlBean(false, apiRoot + "/customer/c2b_submit_new", 0);
        //C2B新接口
        url_c2b_submit_new = new UrlBean(false, openapixRoot + "/api/v1.3.3/c2b_car/collect_info?source=app", 0);
        //新接口 滑块
        url_c2b_slide_data = new UrlBean(false, openapixRoot + "/c2b_car/get_c2b_slide_data?source=app", 0);
        //改期
        new UrlBean(false, apiRoot + "/customer/change_date", 0);
        //获取预约时间（免费上门预约）
        new UrlBean(false, apiRoot + "/customer/get_appoint_date", 0);
        // Stored dealer list under the v1.3.2 segment, next to the appointment-time endpoints.
        url_dealer_list= new UrlBean(false,openapixRoot+ "/api/v1.3.2/c2b_car/get_need_dealer_list?source=app", 0);
        //新接口获取预约时间（免费上门预约）
        new UrlBean(false, openapixRoot + "/c2b_car/get_appoint_time?source=app", 0);
        //新新接口获取预约时间（免费上门预约）
        url_get_appoint_time_v2 = new UrlBean(false, openapixRoot + "/api/v1.3.2/c2b_car/get_appoint_time?source=app", 0);
        //新接口修改预约时间（免费上门预约）
        url_get_edit_appointment = new UrlBean(false, openapixRoot + "/c2b_car/edit_appointment?source=app", 0);
        //修改预约时间（免费上门预约）
        new UrlBean(false, apiRoot + "/customer/edit_appointment", 0);
        //c2b卖车进度
        url_sell_progress = new UrlBean(false, apiRoot + "/customer/c2b_car_new", 0);
        // 车型车况
        url_car_condition = new UrlBean(false, mRoot + "/common/car_intro" + "?from=app&os=android", 0);

        //车系参数
        new UrlBean(false, mRoot + "/c/config_", 0);
        //车系参数实际配色
        new UrlBean(false, mRoot + "/c/compare_new_config_", 0);
        //Q&A
        new UrlBean(true, mRoot + "/qa", 0);
        // Q&A pages are joined to mRoot, so they follow the mobile-site host of the chosen
        // environment.
        new UrlBean(true, mRoot + "/qa/plan", 0);
        new UrlBean(false, mRoot + "/bookstudio/index/", 0);
        //无事故保障
        url_no_accident_activate_project = new UrlBean(false, mRoot + "/common/activate/?from=app", 0);
        //半价贷介绍
        url_direct_half_desc = new UrlBean(true, h5Root + "/app/my_stages", 0);

        // 首页
        new UrlBean(false, apiRoot + "/home/get_home_top", 0);
        // 保险介绍
        new UrlBean(true, apiRoot + "/wap/insurance/desc", 0);
        //个人车辆
        new UrlBean(false, mRoot + "/personal_car/index", 0);

        //支付
        //支付宝支付
        url_pay_ali = new UrlBean(false, payRoot + "/pay/pay_online/alipay_app_pay", 0);
        //微信支付
        url_pay_wx = new UrlBean(false, payRoot + "/pay/pay_online/wx_app", 0);
        // Built on payRoot between the Alipay and refund addresses.
        new UrlBean(false, payRoot + "/pay/pay_online/bfb_app_pay_params", 0);

        //退款记录
        url_refund_pay = new UrlBean(false, payRoot + "/pay/pay_online/create_refund_record", 0);
        //查询支付状态
        url_query_pay_info = new UrlBean(false, payRoot + "/pay/pay_online/query_pay_by_paysn", 0);
        //新支付
        new UrlBean(false, newPayRoot + "/pay_online/create_pay", 0);

        //车辆保养
        //车辆保养微信支付
        url_wap_maintenancewx_pay = new UrlBean(false, payRoot + "/wap/maintenance/wx_pay", 0);
        // The car_check_maintenance endpoints from here are on apiRoot, while the maintenance
        // WeChat pay above uses payRoot.
        new UrlBean(false, apiRoot + "/car_check_maintenance/get_free_message", 0);
        //历史检测信息列表
        url_maintenance_history = new UrlBean(false, apiRoot + "/car_check_maintenance/get_check_list", 0);
        new UrlBean(false, apiRoot + "/car_check_maintenance/get_price", 0);
        new UrlBean(false, apiRoot + "/car_check_maintenance/check_submit", 0);
        //保养支付
        url_maintenance_g_pay = new UrlBean(false, apiRoot + "/car_check_maintenance/g_pay", 0);
        //检测结果
        url_maintenance_get_result = new UrlBean(false, apiRoot + "/car_check_maintenance/get_result", 0);

        //二次验证
        new UrlBean(false, apiRoot + "/user_setting/get_smscode", 0);
        new UrlBean(false, apiRoot + "/user_setting/check_step_one_smscode", 0);
        new UrlBean(false, apiRoot + "/user_setting/change_mobile", 0);

        new UrlBean(false, apiRoot + "/car_check_maintenance/hot_brands", 0);
        new UrlBean(false, apiRoot + "/car_check_maintenance/brand_view", 0);
        new UrlBean(false, apiRoot + "/car_check_maintenance/series_view", 0);
        //service
        new UrlBean(false, mRoot + "/common/maintenance_service", 0);
        new UrlBean(false, mRoot + "/common/dealer_4s_upgrade", 0);
        new UrlBean(false, "http://tj.carmarket.example/t.gif?", 0);
        //帮忙找车
        url_car_search_intelligent = new UrlBean(false, apisRoot + "/car_search/intelligent", 0);
        //推送注册与点击上报
        url_regitid_upload = new UrlBean(false, registUploadRoot + "/app/deviceReg", 0);
        // The three push addresses all come from registUploadRoot.
        url_push_click = new UrlBean(false, registUploadRoot + "/app/pushClick", 0);
        url_hw_pps_upload = new UrlBean(false, registUploadRoot + "/App/ppsReg", 0);

        // 个人充值
        new UrlBean(false, apiRoot + "/car_personal/get_top_product", 0);
        new UrlBean(false, apiRoot + "/car_personal/top_price", 0);
        new UrlBean(false, apiRoot + "/car_personal/create_top_order", 0);
        // 现金券
        new UrlBean(false, apiRoot + "/car_personal/get_coupon", 0);
        new UrlBean(false, apiRoot + "/car_personal/get_pay_status", 0);
        // 取消订单
        new UrlBean(false, apiRoot + "/car_personal/cancel_order", 0);

        new UrlBean(false, apiRoot + "/car_personal/get_person_upno", 0);
        //个人卖车记录
        new UrlBean(true, apiRoot + "/car_personal/get_user_cars", 0);
        //提问类别
        new UrlBean(false, apiRoot + "/category_label/get_category_lists", 0);
        //我要提问
        url_bible_qa_ask_category = new UrlBean(false, apiRoot + "/bible/qa/ask_category", 0);
        // Ask-question endpoint; its category lookup is stored just above under the same
        // /bible/qa/ prefix.
        url_bible_qa_ask = new UrlBean(false, apiRoot + "/bible/qa/ask", 0);
        new UrlBean(false, apiRoot + "/question/my_question_result", 0);
        //提交最佳答案
        new UrlBean(false, apiRoot + "/answer/answer_is_best", 0);
        new UrlBean(false, apiRoot + "/answer/answer_vote_hate", 0);


        // Entry data for personal cash, read through url_convert_cash_enter().
        url_convert_cash_enter = new UrlBean(false, apiRoot + "/personal_cash/get_cashing_data", 0);

        //申请评估
        url_convert_cash = new UrlBean(false, apiRoot + "/personal_cash/add", 0);
        //同意价格
        url_convert_cash_agree = new UrlBean(false, apiRoot + "/personal_cash/agreen_price", 0);
        //获取评估结果
        url_convert_cash_result = new UrlBean(false, apiRoot + "/personal_cash/get_car_appraisal_result", 0);
        //重新申请评估
        new UrlBean(false, apiRoot + "/personal_cash/review_apply", 0);
        //重新提交申请评估
        Url_resubmit_convert_cash = new UrlBean(false, apiRoot + "/personal_cash/update_data", 0);
        //获取top广告
        new UrlBean(true, apiRoot + "/ad/ad/get_top_ad", 0);
        //获取启动页信息
        url_app_splash_updateidfa = new UrlBean(true, apiRoot + "/user_idfa_imei/index", 0);
        //增加搜索次数
        new UrlBean(false, apiRoot + "/search/viewcount", 0);
        // City property lookup built on apiRoot.
        new UrlBean(false, apiRoot + "/city/cityproperty", 0);
        //智能提问
        url_search_questiontip = new UrlBean(false, apiRoot + "/bible/qa/search_tips", 0);
        new UrlBean(false, apiRoot + "/bible/qa/hot_qa_search", 0);
        new UrlBean(false, apiRoot + "/car_new/car_new_detail", 0);
        new UrlBean(false, apiRoot + "/car_new/series_detail_view", 0);
        //提交表单
        new UrlBean(false, apiRoot + "/free_call/submit_info", 0);
        //车源竞拍
        url_c2b_carinfo_submit = new UrlBean(false, apiRoot + "/car_c2b/car_cash_submit", 0);
       //跳转电话
        url_c2b_carinfo_callcenter = new UrlBean(false, apiRoot + "/car_c2b/get_c2b_tel", 0);
        // Question tab list joined to apiRoot with a trailing slash.
        new UrlBean(true, apiRoot + "/question/question_tab_list/", 0);
        //车源竞拍结果
        url_c2b_car_cash_result = new UrlBean(false, apiRoot + "/car_c2b/car_cash_result", 0);
        //获取车源竞价状态
        url_c2b_sell_car_status = new UrlBean(false, apiRoot + "/car_c2b/get_sale_car_status", 0);
        //同意竞价金额
        url_c2b_agree_price = new UrlBean(false, apiRoot + "/car_c2b/agreen_price", 0);
        new UrlBean(true, apiRoot + "/user/token_del", 0);
        //获取客服电话crm
        url_telephone_get_crm_tele = new UrlBean(false, apisRoot + "/telephone/get_crm_tele", 0);
        //客服咨询接口
        url_customer_get_tel = new UrlBean(false, apiRoot + "/customer/get_tel", 0);
        new UrlBean(false, apiRoot + "/customer/list_banner", 0);
        new UrlBean(false, apiRoot + "/newcar/new_car_detail/series_detail_new", 0);
        // The bible share, focus, collection and chase-ask fields are assigned here, in one block
        // on apiRoot.
        url_bible_information_share_collection = new UrlBean(false, apiRoot + "/bible/information/share_collection", 0);
        url_bible_qa_share_focus = new UrlBean(false, apiRoot + "/bible/qa/share_focus", 0);
        url_bible_information_collection = new UrlBean(false, apiRoot + "/bible/information/collection", 0);
        url_bible_qa_focus = new UrlBean(false, apiRoot + "/bible/qa/focus", 0);
        url_bible_qa_chase_ask = new UrlBean(false, apiRoot + "/bible/qa/chase_ask", 0);
        new UrlBean(false, apiRoot + "/newcar/new_car_detail/mode_detail", 0);
        new UrlBean(false, apiRoot + "/newcar/new_car_detail/get_dealer_sort", 0);
        new UrlBean(false, apiRoot + "/newcar/new_car_detail/get_dealer_sort_new", 0);
        new UrlBean(false, apiRoot + "/newcar/enquiry/enquiry_lists", 0);
        new UrlBean(false, apiRoot + "/newcar/cx_pic/get_newcar_pic_list", 0);

        new UrlBean(false, apiRoot + "/newcar/new_cx_pic/get_pic_header", 0);
        new UrlBean(false, apiRoot + "/newcar/new_cx_pic/get_category_pic", 0);
        new UrlBean(false, apiRoot + "/newcar/new_cx_pic/get_pic_car_info", 0);

        new UrlBean(false, apiRoot + "/newcar/cx_pic/get_color_list", 0);
        new UrlBean(false, apiRoot + "/newcar/cx_pic/get_color_list_new", 0);
        new UrlBean(false, apiRoot + "/newcar/cx_pic/get_mode_list", 0);
        new UrlBean(false, apiRoot + "/newcar/enquiry/enquiry_submit", 0);

        new UrlBean(false, apiRoot + "/newcar/new_car_list/get_series_list", 0);



        new UrlBean(false, financeRoot + "/user/get_user_half_type/", 0);
        // Built on financeRoot. url_qa_lists() may replace it with a remote address.
        url_qa_lists = new UrlBean(false, financeRoot + "/wap/qa/lists/", 0);
        new UrlBean(false, financeRoot + "/wap/qa/result/", 0);
        //通道维护地址
        new UrlBean(false, financeMRoot + "/terminal/terminal/info", 0);
        // Default for getUrl_card_wap(), which overwrites it when wap_jinrong supplies
        // jinrong_wbank.
        url_sp_bank_card = new UrlBean(false, financeRoot + "/common/sp_bankcard", 0);
        url_user_credit_sms_code = new UrlBean(false, financeRoot + "/user/sendcheck_code", 0);
        url_user_credit_report_wb = new UrlBean(false, financeRoot + "/user/user_credit_report_wb/", 0);
        // Credit info is read from the webank path on financeRoot, with the boolean set to true.
        url_get_user_credit_info = new UrlBean(true, financeRoot + "/webank/get_user_webank_info", 0);
        url_get_user_credit_wb = new UrlBean(false, financeRoot + "/user/get_user_credit_wb/", 0);
        //获取金融征信授权状态
        url_get_user_credit = new UrlBean(false, financeRoot + "/user/get_user_credit_webank", 0);
        new UrlBean(false, financeRoot + "/user/user_financial_plan", 0);
        // IOU info on financeRoot, read through url_user_iou_info().
        url_user_iou_info = new UrlBean(false, financeRoot + "/user/iou_info", 0);

        new UrlBean(true, financeRoot + "/apis/apis_credit/apis_credit_auth/", 0);
        new UrlBean(false, financeRoot + "/webank/credit_auth", 0);
        new UrlBean(false, financeRoot + "/webank/info_auth", 0);
        new UrlBean(false, financeRoot + "/webank/person_eaccount_contract", 0);
        new UrlBean(false, financeRoot + "/webank/loan_contract", 0);
        new UrlBean(false, financeRoot + "/common/hire_purchase_agreement", 0);
        new UrlBean(false, financeRoot + "/wap/half/fq", 0);

        //电子签约相关
        url_user_sign_contract = new UrlBean(false, financeRoot + "/user/sign_contract", 0);
        // The confirm and confirm_pre addresses differ only by the _pre suffix; both keep a
        // trailing slash.
        url_user_sign_contract_confirm = new UrlBean(false, financeRoot + "/user/sign_contract_confirm/", 0);
        url_user_sign_contract_confirm_pre = new UrlBean(false, financeRoot + "/user/sign_contract_confirm_pre/", 0);
        // Read through getUrl_user_e_sms(); the path sits under webank on financeRoot.
        url_user_e_sms = new UrlBean(false, financeRoot + "/webank/sendcode", 0);

        //银行卡
        new UrlBean(false, financeRoot + "/replacement_cards/get_card_list", 0);
        //获取银行卡姓名
        new UrlBean(false, financeRoot + "/replacement_cards/get_username", 0);
        //用户获取修改银行卡短信验证码
        new UrlBean(false, financeRoot + "/replacement_cards/get_smscode", 0);
        //用户修改银行卡
        new UrlBean(false, financeRoot + "/replacement_cards/bank_update", 0);
        //用更换银行卡记录
        new UrlBean(false, financeRoot + "/replacement_cards/get_record_list", 0);

        new UrlBean(false, financeRoot + "/webank/half_car_debt", 0);
        // Half-order and contract-list endpoints are both on financeRoot.
        url_user_half_order = new UrlBean(false, financeRoot + "/user/half_order", 0);
        url_common_contract_list = new UrlBean(false, financeRoot + "/common/contract_list/", 0);
        new UrlBean(false, financeRoot + "/wap/signatrue/entry", 0);
        //金融h5跳转
        new UrlBean(false, financeCashMRoot + "/uxin/cash/route", 0);
        // Default cash-loading page, replaced by url_jinrong_cash_loading() when remote config
        // provides one.
        url_jinrong_cash_loading = new UrlBean(false, financeCashMRoot + "/uxin/cash/loading", 0);
        // 电子签约
        url_esign_contract_list = new UrlBean(false, financeCashMRoot + "/uxin/esign/contract-list?", 0);
        // Default debt page on financeRoot, overridden by url_wap_newdebt().
        url_wap_newdebt = new UrlBean(false, financeRoot + "/wap/my_newdebt/", 0);
        // Signature contract endpoint keeps a trailing slash; the all-contracts endpoint below
        // does not.
        url_get_electronic_signature_contract = new UrlBean(false, financeRoot + "/common/get_electronic_signature_contract/", 0);
        //获取全部历史加签合同
        url_get_all_electronic_contract = new UrlBean(false, financeRoot + "/common/get_all_electronic_contract", 0);
        new UrlBean(false, financeRoot + "/wap/insurance/get_car_insurance", 0);

        // Read through url_customer_get_mycar().
        url_customer_get_mycar = new UrlBean(false, apiRoot + "/customer/get_mycar", 0);
        new UrlBean(false, apiRoot + "/car_detail/down_price_inform", 0);
        new UrlBean(false, apiRoot + "/evaluate/get_carstatus_choose", 0);

        // Device log endpoint on apiRoot under user_center.
        url_user_device_log = new UrlBean(false, apiRoot + "/user_center/device_log", 0);
        new UrlBean(false, apiRoot + "/car_personal/is_departure_fee", 0);
        //获取用户消息
        url_get_user_message = new UrlBean(false, apisRoot + "/user_message/get_user_message", 0);
        //获取消息详情
        url_get_user_msg_detail = new UrlBean(false, apisRoot + "/user_message/get_message_detail", 0);
        //更新当前用户的所有消息
        url_update_user_message = new UrlBean(false, apisRoot + "/user_message/update_user_message", 0);
        //删除用户消息
        url_delete_user_message = new UrlBean(false, apiRoot + "/user_message/delete_user_message", 0);
        //获取未读消息数量
        get_unread_message_count = new UrlBean(false, apisRoot + "/user_message/get_unread_message_count", 0);
        //将消息更新为已读
        update_message_status = new UrlBean(false, apiRoot + "/user_message/update_message_status", 0);
        // Car detail icon-content address, built with the boolean true.
        url_car_detail_reportitem = new UrlBean(true, apiRoot + "/car_detail/get_car_detail_icon_content", 0);
        new UrlBean(false, apiRoot + "/ad/ad/buycar_top_ads", 0);
        //公共的订阅
        new UrlBean(false, apiRoot + "/user_center/sub_add", 0);
        // Subscription list, delete and status endpoints share the user_center prefix on apiRoot.
        url_sub_list = new UrlBean(false, apiRoot + "/user_center/sub_list", 0);
        url_sub_del = new UrlBean(false, apiRoot + "/user_center/sub_del", 0);
        url_sub_status = new UrlBean(false, apiRoot + "/user_center/sub_status", 0);
        new UrlBean(false, apiRoot + "/car_personal/refund", 0);
        // Car detail view uses the VEHICLECACHE form on apisRoot.
        url_car_detail_view = new UrlBean(true, UrlBean.VEHICLECACHE, apisRoot + "/detail/car/view", 0);
        // The similar-car recommendations on the detail page and the scheme list of my cars are
        // separate apisRoot endpoints.
        url_car_detail_samecar = new UrlBean(false, apisRoot + "/vehicle_list/similar_recommend", 0);
        url_car_mine_samecar = new UrlBean(false, apisRoot + "/home/scheme_show", 0);
        url_car_detail_get_price = new UrlBean(false, apisRoot + "/car_detail_new/get_price_data", 0);
        // Car list search on apisRoot, read through url_search_car_list().
        url_search_car_list = new UrlBean(false, apisRoot + "/car_search/search", 0);
        new UrlBean(false, apiRoot + "/newcar/car_list/search", 0);
        new UrlBean(true, apiRoot + "/newcar/kinds_list/classlevel", 0);
        new UrlBean(true, apiRoot + "/newcar/kinds_list/country", 0);
        //客服联系我们接口
        url_customer_service_info = new UrlBean(false, apisRoot + "/customer_enquiry/customer_page", 0);
        //问卷调查中用户获取问卷调查问题
        url_questionnaire = new UrlBean(true, UrlBean.VEHICLECACHE, apisRoot + "/suggest/collect/config", 0);
        //用户提交调查结果
        url_commit_questionnaire = new UrlBean(true, UrlBean.VEHICLECACHE, apisRoot + "/suggest/collect/commit_data", 0);
        //车辆报告
        new UrlBean(true, UrlBean.VEHICLECACHE, apisRoot + "/report/view", 0);
        //车辆检测
        url_vehicle_detection = new UrlBean(true, UrlBean.VEHICLECACHE, apisRoot + "/detail/detection/chake", 0);
        //车辆保养
        url_vehicle_maintenance = new UrlBean(true, UrlBean.VEHICLECACHE, apisRoot + "/detail/maintenance/view", 0);
        //车辆图片
        url_vehicle_picture = new UrlBean(true, UrlBean.VEHICLECACHE, apisRoot + "/detail/pic/lists", 0);
        // Detail Q&A, car-advantage and protect-service endpoints are all joined to apisRoot under
        // /detail/.
        url_detail_qa_view = new UrlBean(false, apisRoot + "/detail/qa/view", 0);
        //车源优势
        url_detail_car_advantage = new UrlBean(false, apisRoot + "/detail/car/car_advantage", 0);
        url_detail_protect_service = new UrlBean(false, apisRoot + "/detail/car/protect_service", 0);
        new UrlBean(false, apiRoot + "/customer/maintenance_service", 0);
        // 违章查询: no file names these paths, they are guesses next to the other tool URLs.
        url_violation_query = new UrlBean(false, apiRoot + "/violation/query", 0);
        // The violation city and province lists sit next to the violation query on apiRoot.
        url_violation_city = new UrlBean(false, apiRoot + "/violation/city_list", 0);
        url_violation_province = new UrlBean(false, apiRoot + "/violation/province_list", 0);
        new UrlBean(false, apiRoot + "/bible/bible/view", 0);
        new UrlBean(false, apiRoot + "/serie/bname_sname", 0);
        new UrlBean(false, apiRoot + "/bible/bible/get_question_prompt", 0);
        new UrlBean(false, apiRoot + "/sub_list/search", 0);
        //app 闪退日志收集
        url_report_errorlog = new UrlBean(false, apiRoot + "/client_log/log/add", 0);
        new UrlBean(false, apiRoot + "/im_huanxin/register_user", 0);
        // These four pass the root strings themselves, with no path appended. If mHttpUrlBean
        // supplied null for compare or privacy policy, the UrlBean receives null as its address.
        url_car_source_compare_detail = new UrlBean(false, compareRoot, 0);
        url_car_paramter_configuration = new UrlBean(false, paramterRoot, 0);
        // Privacy-policy default; url_uxinPolicy_configuration() may return a different, freshly
        // built bean without changing this field.
        url_uxinPolicy_configuration = new UrlBean(false, uxinPolicyRoot, 0); //获取隐私政策wap
        url_my_answer_configuration = new UrlBean(false, myAnswerRoot, 0);//获取我的回答
        new UrlBean(false, apiRoot + "/home/get_top_banner", 0);
        new UrlBean(false, apiRoot + "/button/show/get_button", 0);
        new UrlBean(false, apiRoot + "/home/get_best_choice_car", 0);
        new UrlBean(false, apiRoot + "/home/hot_recommend", 0);
        // The hot and brand home endpoints are joined to apisRoot.
        new UrlBean(false, apisRoot + "/home/hot", 0);
        new UrlBean(false, apisRoot + "/home/brand", 0);
        //首页分组配置
        url_homepage_config = new UrlBean(false, apisRoot + "/home/config", 0);
        // Uses directFinancial; the accredit-data upload beside it uses the same root.
        url_user_direct_issubmitdirectrent = new UrlBean(false, directFinancial + "/user_direct/issubmitdirectrent", 0);
        new UrlBean(false, directFinancial + "/user_direct/uploadaccreditdata", 0);
        // Despite the directrental name, this is joined to apiRoot under /zhizu/.
        url_newcar_directrental = new UrlBean(false, apiRoot + "/zhizu/order_list", 0);
        new UrlBean(false, apiRoot + "/customer/entry_prize", 0);
        new UrlBean(false, apiRoot + "/customer/c2b_car", 0);
        // Sale-home address under the v1.3.3 segment, returned by getUrlC2bMaterial().
        url_c2b_material = new UrlBean(false, openapixRoot + "/api/v1.3.3/c2b_car/get_sale_home?source=app", 0);
        new UrlBean(false, apiRoot + "/customer/appointment_create", 0);

        new UrlBean(false, apiRoot + "/home/tenth/", 0);
        new UrlBean(false, apiRoot + "/home/tenth_891/", 0);
        new UrlBean(false, apiRoot + "/customer/submit_appointment", 0);
        new UrlBean(false, apiRoot + "/customer/appointment_succ", 0);
        // C2B plan submission endpoint, read through getUrl_c2b_sellcar_plan().
        url_c2b_sellcar_plan = new UrlBean(false, apiRoot + "/customer/submit_c2b_plan", 0);
        // Exception log endpoint on apiRoot, read through getUrl_apilog_monitor_exception_log().
        url_apilog_monitor_exception_log = new UrlBean(false, apiRoot + "/apilog_monitor/exception_log", 0);
        // The older contract endpoint is on apiRoot; the newer one that follows is on apisRoot.
        url_user_contract = new UrlBean(false, apiRoot + "/customer/signature", 0);
        //新签约，获取初始化参数userToken
        url_user_contract_new = new UrlBean(false, apisRoot + "/signature/my_contract", 0);
        new UrlBean(false, apiRoot + "/car_reservation/plan_list_total", 0);
        //数据服务：用户首次启动
        url_data_user_idx_first_start = new UrlBean(false, apiRoot + "/data/user_idx/first_start", 0);
        //获取ab测试
        new UrlBean(false, apiRoot + "/special_config/ab_test", 0);
        new UrlBean(false, apiRoot + "/user_center/verify_captcha", 0);
        new UrlBean(false, apisRoot + "/home/feedback_choose", 0);
        new UrlBean(false, apisRoot + "/home/submit_feedback", 0);
        new UrlBean(false, apisRoot + "/home/shop_special", 0);
        new UrlBean(false, apiRoot + "/customer/submit_visiting_data", 0);
        url_c2b_visiting_city = new UrlBean(false, apiRoot + "/customer/c2b_visiting_city ", 0);
        // City latitude, car plate and open-city checks are on openapixRoot with ?source=app.
        url_c2b_city_latitude = new UrlBean(false, openapixRoot + "/c2b_car/get_city_latitude?source=app", 0);
        //手机号获取车牌号接口
        url_car_plate = new UrlBean(false, openapixRoot + "/c2b_car/get_car_plate?source=app", 0);
        url_c2b_car_is_open_city = new UrlBean(false, openapixRoot + "/c2b_car/is_open_city?source=app", 0);
        // Order detail endpoint on apisRoot under /shop/.
        url_online_pay_order_detail = new UrlBean(false, apisRoot + "/shop/shop_order/order_details", 0);
        // Price analysis uses apiRoot, while the similar-car list uses apisRoot.
        url_price_analysis_detail = new UrlBean(false, apiRoot + "/price_analysis/detail", 0);
        url_similar_car_list = new UrlBean(false, apisRoot + "/list/similar/get_list", 0);
        // Time report endpoint under apilog_monitor, like the exception log.
        url_time_report = new UrlBean(false, apiRoot + "/apilog_monitor/time_report", 0);
        //获取检查师信息
        new UrlBean(false, apiRoot + "/inspector/info", 0);
        //请求添加预约车辆
        url_add_car = new UrlBean(false, apiRoot + "/car_view_list/add_car", 0);
        new UrlBean(false, apiRoot + "/car_view_list/total_car", 0);
        // Car-is-added check and wishlist count are both on apiRoot.
        url_car_is_added = new UrlBean(false, apiRoot + "/car_view_list/car_is_added", 0);
        url_wishlist_nums = new UrlBean(false, apiRoot + "/getcaptcha/wishlist_nums", 0);
        new UrlBean(false, apiRoot + "/car_view_list/list_car", 0);
        // IM info for the uxin path on apisRoot.
        url_im_info_uxin = new UrlBean(false, apisRoot + "/im_info/uxin", 0);
        // The new focus-consulting list and delete endpoints on apisRoot sit next to the older
        // car_view_list paths on apiRoot.
        url_car_view_list_car_new = new UrlBean(false, apisRoot + "/list/focus_consulting/lists", 0);
        new UrlBean(false, apiRoot + "/car_view_list/del_car", 0);
        url_car_view_list_del_car_new = new UrlBean(false, apisRoot + "/list/focus_consulting/del_record", 0);

        // Reservation submit, near car list, plan list and likes car are all on apiRoot under
        // car_reservation.
        url_car_reservation_submit = new UrlBean(false, apiRoot + "/car_reservation/submit", 0);
        new UrlBean(false, apiRoot + "/evaluate_new/detail/", 0);
        url_car_reservation_near_carlist = new UrlBean(false, apiRoot + "/car_reservation/near_carlist", 0);
        url_car_reservation_plan_list = new UrlBean(false, apiRoot + "/car_reservation/plan_list", 0);
        url_car_reservation_likes_car = new UrlBean(false, apiRoot + "/car_reservation/likes_car", 0);
        url_b2c_enquiry_edit_phone = new UrlBean(false, apiRoot + "/b2c_enquiry/edit_phone", 0);
        // Bargain and edit-phone endpoints under b2c_enquiry.
        url_b2c_enquiry_car_bargain = new UrlBean(false, apiRoot + "/b2c_enquiry/car_bargain", 0);
        // Same address as url_asking_price, held in a separate UrlBean object.
        url_b2c_enquiry_save = new UrlBean(false, apiRoot + "/b2c_enquiry/save", 0);
        new UrlBean(true, apiRoot + "/b2c_enquiry/edit_phone", 0);
        // My sold-car list under the v1.3.3 segment on openapixRoot.
        url_user_c2b_list = new UrlBean(false, openapixRoot + "/api/v1.3.3/c2b_car/get_mcapi_mysell_carlist/?source=app", 0);

        new UrlBean(false, apisRoot+"/finance/car_maintenance/is_show", 0);
        new UrlBean(false, apisRoot + "/mode_params/view", 0);
        //小视频接入
        url_small_video = new UrlBean(false,apisRoot+"/report/videoDetail", 0);
        new UrlBean(false,apisRoot+"/home/shop_b", 0);
        //车系高级筛选联动接口
        url_advanced_filter_linkage_condition = new UrlBean(false, apisRoot + "/list/condition/get_condition", 0);
        //分享世界杯接口
        url_worldcup_share_k = new UrlBean(false,apisRoot + "/worldcup/share/k", 0);
        // World Cup vote activation on apisRoot.
        url_worldcup_activate_vote = new UrlBean(false,apisRoot + "/worldcup/activate_vote/active", 0);
        new UrlBean(false,openapixRoot + "/c2b_car/is_home_popup?source=app", 0);
        // The v1.3.2 and v1.3.3 sale_car_detail beans are assigned a few statements apart.
        url_c2b_car_sale_car_detail = new UrlBean(false,openapixRoot + "/api/v1.3.2/c2b_car/sale_car_detail?source=app", 0);
        //高级筛选品牌列表
        url_list_condition_get_brand = new UrlBean(false, apisRoot + "/list/condition/get_brand", 0);
        url_c2b_car_sale_car_detail_a_plan = new UrlBean(false,openapixRoot + "/api/v1.3.3/c2b_car/sale_car_detail?source=app", 0);
        //高级筛选车系列表
        url_list_condition_get_series_for_brand = new UrlBean(false, apisRoot + "/list/condition/get_series_for_brand", 0);
        //获取im沟通记录
        url_im_info_record = new UrlBean(false,apisRoot + "/im_info/record", 0);
        // City IM login and the IM record both live under /im_info/ on apisRoot.
        url_im_info_city_login = new UrlBean(false,apisRoot + "/im_info/city_im_login", 0);
        // VR batch endpoint on apisRoot under /list/vr/.
        url_vr_batch = new UrlBean(false,apisRoot+"/list/vr/get_vr_batch", 0);
        //获取砍价活动入口
        new UrlBean(false,apisRoot + "/activitys/bargain/entrance", 0);
        //开摊信息列表
        url_bargain_boothes = new UrlBean(false,apisRoot + "/activitys/bargain/boothes", 0);
        //开摊信息详情
        new UrlBean(false,apisRoot + "/activitys/bargain/boothes_cardetail", 0);

        // Image merge on wxchatRoot, exposed through getUrl_wx_imagemerge().
        url_wx_imagemerge = new UrlBean(false,wxchatRoot + "/api_image/image_merge", 0);
        new UrlBean(false,apisRoot + "/detail/car/zg_desc", 0);
        //获取服务器时间
        url_server_time = new UrlBean(false,apisRoot+"/apis_public/public_data", 0);
        new UrlBean(false,apisRoot+"/detail/coupons/takes", 0);
        // Consulting add-record endpoint, exposed through getUrl_consulting_add_record().
        url_consulting_add_record = new UrlBean(false,apisRoot+"/consulting/add_record", 0);
        //用户数据跟踪接口
        url_user_behavior_tag = new UrlBean(false,apisRoot+"/user_behavior_tag/handle", 0);
        // Assigned to shoppingcart_lists, which has no url_ prefix.
        shoppingcart_lists = new UrlBean(false,apisRoot+"/list/focus_consulting/carid_lists", 0);
        url_focus_consulting_count = new UrlBean(false,apisRoot+"/list/focus_consulting/record_count", 0);
        // The get and edit clue-pics endpoints both use the v1.3.2 segment on openapixRoot.
        url_get_clue_pics = new UrlBean(false,openapixRoot+"/api/v1.3.2/c2b_car/get_clue_pics?source=app", 0);
        url_edit_clue_pics = new UrlBean(false,openapixRoot+"/api/v1.3.2/c2b_car/edit_clue_pics?source=app", 0);
        new UrlBean(false,apisRoot + "/finance/mall/is_show", 0);
        //对比列表页
        url_compare_list = new UrlBean(false,apisRoot + "/compare/lists", 0);
        new UrlBean(false,apisRoot + "/order/order_list", 0);
        // Order detail on apisRoot, exposed through getUrl_order_detail().
        url_order_detail = new UrlBean(false,apisRoot + "/order/order_detail", 0);
        //获取用户购车分期列表
        new UrlBean(false,apisRoot + "/order/my_staging", 0);
        //获取评价标签
        url_order_apprise_label = new UrlBean(false,apisRoot + "/order_evaluate/get_label", 0);

        //获取评价标签(新)
        url_new_order_apprise_label = new UrlBean(false,apisRoot + "/orders/comment/get_tags", 0);
        //提交评论信息(新)
        url_new_order_apprise_submit = new UrlBean(false,apisRoot + "/orders/comment/add_comment", 0);
        //获取评论详情
        url_new_order_apprise_details = new UrlBean(false,apisRoot + "/orders/comment/view", 0);
        //保存评价信息
        url_submit_apprise = new UrlBean(false,apisRoot + "/order_evaluate/save_order_evaluate", 0);
        new UrlBean(false,apisRoot + "/Scenes/guide", 0);
        new UrlBean(false,apisRoot + "/site/lists", 0);
        new UrlBean(false,apisRoot + "/site/detail", 0);
        // 弹窗文案接口
        popup_text = new UrlBean(false, apisRoot + "/detail/service_data/popup_text_c1010", 0);
        new UrlBean(false,financeCashMRoot+ "/terminal/terminal/prevent-copy-info", 0);
        // Field name lacks the url_ prefix; the accessor is getOrders_comment_is_write_comment().
        orders_comment_is_write_comment = new UrlBean(false,apisRoot + "/orders/comment/is_write_comment", 0);

        // Condition config and series selector list are apisRoot endpoints under /car_search/.
        url_car_search_condition_config = new UrlBean(false,apisRoot + "/car_search/get_condition_config", 0);
        car_search_series_selector_list = new UrlBean(false,apisRoot + "/car_search/series_selector_list", 0);
        // Stored in get_user_level, read through getUser_level().
        get_user_level = new UrlBean(false, apisRoot + "/home/get_user_level", 0);
        // 获取评论列表
        get_comments_list = new UrlBean(false , apisRoot + "/orders/comment/get_comments_list", 0);
        // Buyers-show entrance, read through getAppraise_show_entrance().
        appraise_show_entrance = new UrlBean(false , apisRoot + "/buyers_show/buyers_show_entrance", 0);
        url_detail_car_attention = new UrlBean(false, apisRoot + "/detail/car/car_attention", 0);

        // Account-safety entrance, close, check, SMS and cancellation wording all live under
        // /user/ on apisRoot.
        url_user_account_safe_entrance = new UrlBean(false, apisRoot + "/user/account_safe_entrance", 0);
        url_user_account_close = new UrlBean(false, apisRoot + "/user/account_close", 0);  //个人中心--账户安全--注销账户流程
        url_user_account_check = new UrlBean(false, apisRoot + "/user/account_check", 0);
        url_user_account_sms = new UrlBean(false, apisRoot + "/user/account_sms", 0);  //个人中心--账户安全--注销账户流程--短信验证
        url_user_cancellation_word = new UrlBean(false, apisRoot + "/user/cancellation_word", 0);
        // Same /order/my_staging path that is also built, without being stored, in an earlier
        // statement.
        url_order_my_staging = new UrlBean(false, apisRoot + "/order/my_staging", 0);
        url_order_new_order_list = new UrlBean(false, apisRoot + "/order_new/order_list", 0);//个人中心新订单列表接口

        // Refund address under /order_new/ on apisRoot.
        url_order_new_refund = new UrlBean(false, apisRoot + "/order_new/refund", 0);//个人中心新订单退款接口
        new UrlBean(false, apisRoot + "/worldcup/activity/switch_show", 0);
        new UrlBean(false, apiRoot + "/customer/maintenance_service", 0);
        new UrlBean(false, apisRoot + "/finance/mall/is_show", 0);
        new UrlBean(false, apisRoot + "/finance/car_maintenance/entrance_is_show", 0);
        new UrlBean(false, apisRoot + "/user/get_letter_trial", 0);
        new UrlBean(false, apisRoot + "/shop/shop_order/quotation_list/", 0);
        // Home order entry under /order_new/, read through getUrl_order_new_home_order().
        url_order_new_home_order = new UrlBean(false, apisRoot + "/order_new/home_order", 0);//个人中心首页订单入口
        // Hot search list on apisRoot under /home/, with a suffixed brand path.
        url_home_hot_search_list = new UrlBean(false, apisRoot + "/home/brand_c109", 0);
        url_home_search_config = new UrlBean(false, apisRoot + "/search/config", 0);
        url_home_citymap_info = new UrlBean(false, apisRoot + "/homes/citymap/info", 0);
        // Series generation list, stored as url_major_period_style.
        url_major_period_style = new UrlBean(false, apisRoot + "/car_search/series_gen_list", 0);
        //对比页面 车型选择列表
        url_compare_model_list = new UrlBean(false, apisRoot + "/compare/mode_list", 0);
        // Mode selector list on apisRoot under /car_search/.
        url_model_selector_list = new UrlBean(false, apisRoot + "/car_search/mode_selector_list", 0);
        // Assigned to url_car_search_qipao, whose accessor is declared just after this method.
        url_car_search_qipao = new UrlBean(false, apisRoot + "/car_search/qipao", 0);
        url_detail_praise_step = new UrlBean(false, apisRoot + "/detail/desc/praise_step", 0);
        url_detail_get_praise_type = new UrlBean(false, apisRoot + "/detail/desc/get_praise_type", 0);
        // Last assignment in initAllUrl: the user-center state endpoint on apisRoot.
        url_center_state = new UrlBean(false, apisRoot + "/user/ucenter_state", 0);
    }


    /**
     * Plain getter declared apart from its field, which appears near the end of the class.
     */
    public UrlBean getUrl_car_search_qipao() {
        return url_car_search_qipao;
    }


    /**
     * Switches this object between the test and production host sets, records the choice in
     * SPUtils and rebuilds every endpoint. Any remote overrides that accessors had stored are
     * reset by the rebuild.
     */
    public void setUrlTestEnvironment(boolean isTest) {
        if (Global.mHttpUrlBean == null)
            HttpUrlBean.getDefault();
        if (isTest) {
            // Persists the test flag first. A second stored flag, read through
            // isTestEnvironmentFatUrl, then decides which apiRoot to use.
            SPUtils.setTestEnvironmentUrl(Utils.getApp().getApplicationContext(), true);
            // Only apiRoot differs between the two choices; apisRoot receives the same literal in
            // both.
            if (SPUtils.isTestEnvironmentFatUrl(Utils.getApp().getApplicationContext())) {
                apiRoot = "http://api.fat.carmarket.example";
                apisRoot = "http://apis.fat.carmarket.example";
            } else {
                apiRoot = "http://api.ceshi.carmarket.example";
                apisRoot = "http://apis.fat.carmarket.example";
            }
            // Every root from here to the initAllUrl call is fixed, whichever value the second
            // flag holds.
            openapixRoot = "http://openapix.fat.carmarket.example";
            h5Root = "http://h5.fat.carmarket.example";
            // In test mode the privacy, compare and answer pages and financeMRoot are literals
            // rather than values taken from mHttpUrlBean.
            uxinPolicyRoot = "http://h5.ceshi.carmarket.example/app/privacy_policy";
            compareRoot = "http://h5.ceshi.carmarket.example/compare";
            paramterRoot = "http://h5.ceshi.carmarket.example/app/car_config";
            myAnswerRoot = "http://h5.ceshi.carmarket.example/app/my_answer";
            financeRoot = "http://new_source.api.ceshi.carfinance.example";
            // The finance H5 roots in test mode carry explicit ports and differ from each other
            // only by port.
            financeMRoot = "http://fe.test.carfinance.example:5006";
            payRoot = "http://api.ceshi.carmarket.example";
            newPayRoot = "pay.ceshi.carfinance.example";
            mRoot = "http://m.ceshi.carmarket.example";
            loginAgreement = "http://h5.ceshi.carmarket.example/app/agreement";
            shareRoot = "http://m.ceshi.carmarket.example";
            imItemUrl = "http://www-o.fat.carmarket.example";
            financeCashMRoot = "http://fe.test.carfinance.example:5009";
            directFinancial = "http://direct_rent.api.ceshi.carfinance.example";
            wxchatRoot = "http://wechat.ceshi.carmarket.example";
            registUploadRoot = "http://open.fat.carmarket.example";
            h5AppLogout = "http://h5.ceshi.carmarket.example/app/logout";
            h5AppCorporate = "http://h5.ceshi.carmarket.example/app/corporate";
            // The three agreement pages are the same literals as in production.
            h5CMService = "https://wap.cmpassport.com/resources/html/contract.html";
            h5CUService = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
            h5CTService = "https://ctaccount.21cn.com/agreementList.html?hidetop=true&appKey=";
            // Rebuilds every endpoint only after all test roots are assigned.
            initAllUrl();
        } else {
            // Writes false before assigning production hosts, unlike the constructor's release
            // path, which never writes this flag.
            SPUtils.setTestEnvironmentUrl(Utils.getApp().getApplicationContext(), false);

            apiRoot = "https://api.carmarket.example";
            apisRoot = "https://apis.carmarket.example";
            openapixRoot = "https://openapix.carmarket.example";
            h5Root = "http://h5.carmarket.example";

            // These three values come from mHttpUrlBean, so they depend on what
            // Global.mHttpUrlBean held when this object was built.
            compareRoot = mHttpUrlBean.getCompare();
            paramterRoot = "https://h5.carmarket.example/app/car_config";
            myAnswerRoot = "https://h5.carmarket.example/app/my_answer";
            loginAgreement = "https://h5.carmarket.example/app/agreement";
            // 隐私政策协议
            uxinPolicyRoot = mHttpUrlBean.getPrivacy_policy();

            mRoot = "https://m.carmarket.example";
            payRoot = "https://api.carmarket.example";
            shareRoot = "https://m.carmarket.example";
            imItemUrl = "https://www-o.carmarket.example";
            financeRoot = "https://api.carfinance.example";
            newPayRoot = "https://pay.carfinance.example";
            financeMRoot = mHttpUrlBean.getYouxinjinrong();
            financeCashMRoot = "https://m.carfinance.example";
            directFinancial = "https://api.carfinance.example";
            wxchatRoot = "https://wechat.carmarket.example";
            registUploadRoot = "http://open.carmarket.example";
            h5AppLogout = "https://h5.carmarket.example/app/logout";
            h5AppCorporate = "https://h5.carmarket.example/app/corporate";
            h5CMService = "https://wap.cmpassport.com/resources/html/contract.html";
            h5CUService = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
            h5CTService = "https://ctaccount.21cn.com/agreementList.html?hidetop=true&appKey=";
            // Rebuilds the endpoints from the production roots just assigned.
            initAllUrl();

        }
    }

    /**
     * Prefers a non-empty remote m_agreement and otherwise returns loginAgreement for the current
     * host set. The result is not cached.
     */
    public String getLoginAgreement() {
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null &&
                FingerPrintConfig.getWapOnlineConfigUrl().getWap_m()!=null &&
                (!TextUtils.isEmpty(FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_agreement()))) {
            return FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_agreement();
        }
        return loginAgreement;
    }

    /**
     * Returns the current root string, even if setfinanceRoot changed it after the UrlBeans were
     * built.
     */
    public String getFinanceRoot() {
        return financeRoot;
    }


    /**
     * 客户签约
     */
    public UrlBean url_user_contract;

    /**
     * 新客户签约地址,获取初始化参数userToken
     */
    public UrlBean url_user_contract_new;

    /**
     * Assigned in initAllUrl from apiRoot under customer/get_mycar.
     */
    public UrlBean url_customer_get_mycar;

    /**
     * The method shares the field's name; it returns the field as stored.
     */
    public UrlBean url_customer_get_mycar() {
        return url_customer_get_mycar;
    }

    /**
     * Assigned in initAllUrl from apiRoot under customer/get_tel.
     */
    public UrlBean url_customer_get_tel;

    /**
     * 客户咨询获取主页接口
     */
    public UrlBean url_customer_get_tel() {
        return url_customer_get_tel;
    }

    /**
     * Built on apisRoot, unlike the other telephone endpoint, which is on apiRoot.
     */
    public UrlBean url_telephone_get_crm_tele;

    /**
     * 获取c2b客服电话
     */
    public UrlBean url_telephone_get_crm_tele() {
        return url_telephone_get_crm_tele;
    }

    /**
     * C2B bid agreement endpoint on apiRoot under /car_c2b/.
     */
    public UrlBean url_c2b_agree_price;

    /**
     * 同意价格
     */
    public UrlBean url_c2b_agree_price() {
        return url_c2b_agree_price;
    }

    /**
     * Sale-car status endpoint under /car_c2b/.
     */
    public UrlBean url_c2b_sell_car_status;

    /**
     * 获取车源状态
     */
    public UrlBean url_c2b_sell_car_status() {
        return url_c2b_sell_car_status;
    }

    /**
     * Cash result endpoint under /car_c2b/.
     */
    public UrlBean url_c2b_car_cash_result;

    /**
     * 获取车源拍卖结果
     */
    public UrlBean url_c2b_car_cash_result() {
        return url_c2b_car_cash_result;
    }

    /**
     * C2B telephone lookup endpoint.
     */
    public UrlBean url_c2b_carinfo_callcenter;

    /**
     * 跳转电话
     */
    public UrlBean url_c2b_carinfo_callcenter() {
        return url_c2b_carinfo_callcenter;
    }

    /**
     * C2B cash submit endpoint.
     */
    public UrlBean url_c2b_carinfo_submit;

    /**
     * 车源竞拍
     */
    public UrlBean url_c2b_carinfo_submit() {
        return url_c2b_carinfo_submit;
    }

    /**
     * Search-tips endpoint under /bible/qa/.
     */
    public UrlBean url_search_questiontip;

    /**
     * 提问搜索
     */
    public UrlBean url_search_questiontip() {
        return url_search_questiontip;
    }

    /**
     * Hot search endpoint on apiRoot.
     */
    public UrlBean url_search_hot;

    /**
     * 热门搜索
     */
    public UrlBean url_search_hot() {
        return url_search_hot;
    }

    /**
     * Hot keyword endpoint on apisRoot.
     */
    public UrlBean url_search_hot_keyword;

    /**
     * 热门标签
     */
    public UrlBean url_search_hot_keyword() {
        return url_search_hot_keyword;
    }

    /**
     * VEHICLECACHE recommendation endpoint on apisRoot.
     */
    public UrlBean url_search_recommend_hobby;

    public UrlBean url_search_recommend_hobby() {
        return url_search_recommend_hobby;
    }

    /**
     * user_idfa_imei index endpoint, with the boolean set to true.
     */
    public UrlBean url_app_splash_updateidfa;

    public UrlBean url_app_splash_updateidfa() {
        return url_app_splash_updateidfa;
    }

    /**
     * Trailing-slash info address on apiRoot.
     */
    public UrlBean url_info_get_ids_detail;

    public UrlBean url_info_get_ids_detail() {
        return url_info_get_ids_detail;
    }

    /**
     * Device registration on registUploadRoot.
     */
    public UrlBean url_regitid_upload;

    /**
     * 推送注册
     */
    public UrlBean url_regitid_upload() {
        return url_regitid_upload;
    }

    /**
     * ppsReg path on registUploadRoot.
     */
    public UrlBean url_hw_pps_upload;

    /**
     * 华为推送注册
     */
    public UrlBean url_hw_pps_upload() {
        return url_hw_pps_upload;
    }

    /**
     * Push-click report on registUploadRoot.
     */
    public UrlBean url_push_click;

    /**
     * 点击推送
     */
    public UrlBean url_push_click() {
        return url_push_click;
    }


    /**
     * Compare list_cmp address on apiRoot.
     */
    public UrlBean url_info_get_ids_compare_detail;

    public UrlBean url_info_get_ids_compare_detail() {
        return url_info_get_ids_compare_detail;
    }

    /**
     * 车源对比 web页链接
     */
    public UrlBean url_car_source_compare_detail() {
        // With a non-empty remote m_carcompare, returns a new UrlBean on every call and leaves the
        // field untouched. Without one, it returns the compareRoot-based field.
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_m()!=null
                && (!TextUtils.isEmpty(FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_carcompare()))) {
            String url = FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_carcompare();
            return new UrlBean(false, url, 0);
        }
        return url_car_source_compare_detail;
    }

    /**
     * 车型参数配置 web页链接
     */
    public UrlBean url_car_paramter_configuration() {
        // Same pattern with m_carConfig: the remote address is wrapped in a fresh UrlBean that is
        // not stored, so the field keeps the paramterRoot default.
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_m()!=null
                && (!TextUtils.isEmpty(FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_carConfig()))) {
            String url = FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_carConfig();
            return new UrlBean(false, url, 0);
        }

        return url_car_paramter_configuration;
    }

    /**
     * 我的回答
     */
    public UrlBean url_my_answer_configuration(){
        // The config is read once into a local here, unlike the neighbouring accessors, which call
        // getWapOnlineConfigUrl() repeatedly.
        WapOnlineConfigUrl wapOnlineConfigUrl = FingerPrintConfig.getWapOnlineConfigUrl();
        if (wapOnlineConfigUrl != null
                && wapOnlineConfigUrl.getWap_m()!=null) {
            // questionType is 1001 when ABGlobal.DETAIL_ANSWERS_VERSION equals "a" and 1006
            // otherwise. The literal is the receiver of equals, so a null version also gives 1006.
            int questionType = "a".equals(ABGlobal.DETAIL_ANSWERS_VERSION) ? 1001 : 1006;

                String questionsList = wapOnlineConfigUrl.getWap_m().getM_myQuestionsList();
                // The address is joined before the emptiness check. For example, list address L
                // with version "a" gives L + "?type=1001". A null list gives "null?type=1006",
                // which the check below then discards.
                String url = questionsList + "?type=" + questionType;
                if(!TextUtils.isEmpty(questionsList)){
                    // Overwrites the field, so the remote list address persists for direct field
                    // readers until initAllUrl runs again.
                    url_my_answer_configuration = new UrlBean(false, url, 0);
                }
        }
        // Without config or a wap_m section, this is the myAnswerRoot default or the last stored
        // override.
        return url_my_answer_configuration;
    }

    /**
     * 隐私政策
     */
    public UrlBean url_uxinPolicy_configuration(){
        // A non-empty remote m_uxinPolicy yields a fresh, unstored UrlBean. Both fall-through
        // paths return the same uxinPolicyRoot-based field.
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_m()!=null) {
            String url = FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_uxinPolicy();
            if(!TextUtils.isEmpty(url)){
                return new UrlBean(false, url, 0);
            }
            return url_uxinPolicy_configuration;
        }
        return url_uxinPolicy_configuration;
    }


    /**
     * 车况 web页链接
     */
    public UrlBean url_car_condition() {
        // Unlike the compare and parameter accessors, this one writes the remote m_carintro
        // address into the field, replacing the mRoot-based default built with
        // ?from=app&os=android.
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_m()!=null) {
            String url = FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_carintro();
            if(!TextUtils.isEmpty(url)){
                url_car_condition = new UrlBean(false, url, 0);
            }
        }
        return url_car_condition;
    }

    /**
     * 我要提问
     */
    public UrlBean url_bible_qa_ask() {
        // Plain getter. The two /bible/qa/ ask endpoints that follow have no remote override.
        return url_bible_qa_ask;
    }

    /**
     * 提问获取分类
     */
    public UrlBean url_bible_qa_ask_category() {
        return url_bible_qa_ask_category;
    }

    /**
     * 查询支付的信息接口-查询最终的支付情况
     */
    public UrlBean url_query_pay_info() {
        // Plain getter for the pay-status query built on payRoot.
        return url_query_pay_info;
    }

    /**
     * 车辆检测获取结果
     */
    public UrlBean url_maintenance_get_result() {
        // Plain getter for the maintenance result endpoint on apiRoot.
        return url_maintenance_get_result;
    }

    /**
     * 车辆保养支付
     */
    public UrlBean url_maintenance_g_pay() {
        return url_maintenance_g_pay;
    }

    /**
     * 支付宝支付获取信息
     */
    public UrlBean url_pay_ali() {
        // Returns the payRoot-based Alipay address.
        return url_pay_ali;
    }

    /**
     * 车辆保养支付微信wap
     */
    public UrlBean url_wap_maintenancewx_pay() {
        // Maintenance WeChat pay on payRoot.
        return url_wap_maintenancewx_pay;
    }


    /**
     * 微信支付获取信息
     */
    public UrlBean url_pay_wx() {
        // Returns the payRoot-based WeChat address.
        return url_pay_wx;
    }

    /**
     * 退款记录
     */
    public UrlBean url_refund_pay() {
        // Refund record endpoint on payRoot.
        return url_refund_pay;
    }


    /**
     * 半价贷介绍 web页链接
     */
    public UrlBean url_direct_half_desc() {
        // Writes a non-empty remote m_halfpeice_intro into the field. Otherwise it returns the
        // h5Root default built in initAllUrl, or the last stored override.
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_m()!=null) {
            String url = FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_halfpeice_intro();
            if(!TextUtils.isEmpty(url)){
                url_direct_half_desc = new UrlBean(false, url, 0);
            }
        }
        return url_direct_half_desc;
    }

    /**
     * Home total endpoint built on apisRoot.
     */
    public UrlBean url_home_cartotal() {
        return url_home_cartotal;
    }

    /**
     * 获取行政区列表数据
     */
    public UrlBean url_city_get_districts() {
        // District list on apisRoot.
        return url_city_get_districts;
    }


    /**
     * The accessor name has an extra underscore (url_sellcar_city_view) compared with the field
     * url_sellcar_cityview.
     */
    public UrlBean url_sellcar_city_view() {
        return url_sellcar_cityview;
    }


    /**
     * Mark-list address under v1.3.3 on openapixRoot.
     */
    public UrlBean url_sellcar_labels() {
        return url_sellcar_labels;
    }

    /**
     * City list under v1.3.3 on openapixRoot.
     */
    public UrlBean url_sellcar_city() {
        return url_sellcar_city;
    }

    /**
     * Brand view on apiRoot.
     */
    public UrlBean url_brand_view() {
        return url_brand_view;
    }



    /**
     * 获取热门品牌接口
     */
    public UrlBean url_brand_hot() {
        // Hot brands on apiRoot.
        return url_brand_hot;
    }

    /**
     * 获取车系信息
     */
    public UrlBean url_series_sminfo() {
        // Series info on openapixRoot with ?source=app.
        return url_series_sminfo;
    }

    /**
     * Serie view built on apiRoot.
     */
    public UrlBean url_serie_view() {
        return url_serie_view;
    }


    /**
     * Same path as url_serie_view() but on apisRoot.
     */
    public UrlBean url_tpg_serie_view() {
        return url_tpg_serie_view;
    }

    /**
     * 根据用户输入内容,给出提示
     */
    public UrlBean url_search_tip() {
        // Search tip on apiRoot, with a trailing slash.
        return url_search_tip;
    }

    /**
     * 获取车源列表
     */
    public UrlBean url_search_car_list() {
        // Car search on apisRoot.
        return url_search_car_list;
    }

    /**
     * 联系我们接接口
     */
    public UrlBean url_customer_service_info() {
        // Customer page endpoint on apisRoot.
        return url_customer_service_info;
    }


    /**
     * 车源详情
     */
    public UrlBean url_car_detail_view() {
        // VEHICLECACHE-form detail view.
        return url_car_detail_view;
    }

    /**
     * 问卷调查用户获取问卷调查的题目
     */
    public UrlBean url_questionnaire() {
        // The questionnaire config and commit both use the VEHICLECACHE form.
        return url_questionnaire;
    }

    /**
     * 用户提交调查结果
     */
    public UrlBean url_commit_questionnaire() {
        return url_commit_questionnaire;
    }


    /**
     * 车辆检测
     */
    public UrlBean url_vehicle_detection() {
        // The detection, maintenance and picture accessors return VEHICLECACHE-form beans on
        // apisRoot.
        return url_vehicle_detection;
    }

    /**
     * 车辆保养
     */
    public UrlBean url_vehicle_maintenance() {
        return url_vehicle_maintenance;
    }


    /**
     * 车辆图片
     */
    public UrlBean url_vehicle_picture() {
        return url_vehicle_picture;

    }

    /**
     * 车辆问答
     */
    public UrlBean url_detail_qa_view() {
        // Detail Q&A endpoint, built without VEHICLECACHE.
        return url_detail_qa_view;

    }


    /**
     * 车源优势
     */
    public UrlBean url_detail_car_advantage() {
        // Car advantage endpoint under /detail/car/.
        return url_detail_car_advantage;

    }

    /**
     * Protect service endpoint under /detail/car/.
     */
    public UrlBean url_detail_protect_service() {
        return url_detail_protect_service;

    }


    /**
     * 高级筛选联动条件
     */
    public UrlBean url_advanced_filter_linkage_condition() {
        // Condition linkage endpoint on apisRoot.
        return url_advanced_filter_linkage_condition;
    }

    /**
     * Discover view on apiRoot.
     */
    public UrlBean url_activity_view() {
        return url_activity_view;

    }

    /**
     * 我要吐槽
     */
    public UrlBean url_feedback_get_label() {
        // Feedback labels and feedback add are both on apisRoot.
        return url_feedback_get_label;
    }

    /**
     * 我要吐槽
     */
    public UrlBean url_feedback_add() {
        return url_feedback_add;
    }

    /**
     * Wish order endpoint under /getcaptcha/ on apisRoot.
     */
    public UrlBean url_wish_order() {
        return url_wish_order;
    }

    /**
     * 获取验证码
     */
    public UrlBean url_get_captcha_code() {
        // Captcha code endpoint under /getcaptcha/.
        return url_get_captcha_code;
    }

    /**
     * Price data on apisRoot under /car_detail_new/.
     */
    public UrlBean url_car_detail_get_price() {
        return url_car_detail_get_price;
    }


    /**
     * 车源详情 相似车源
     */
    public UrlBean url_car_detail_samecar() {
        // Similar recommendations on apisRoot.
        return url_car_detail_samecar;
    }

    /**
     * Scheme-show list on apisRoot.
     */
    public UrlBean url_car_mine_samecar() {
        return url_car_mine_samecar;
    }


    /**
     * 获取发送短信验证码, 环信询价用
     */
    public UrlBean url_user_sms_code() {
        // The SMS code here and the asking-price SMS code below use different paths on apiRoot.
        return url_user_sms_code;
    }

    /**
     * 获取发送短信验证码, 列表询价用
     */
    public UrlBean url_asking_price_sms_code() {
        return url_asking_price_sms_code;
    }


    /**
     * 判断用户是否有询价次数剩余接口
     */
    public UrlBean url_user_nums_asking_prece() {
        // Enquiry-times endpoint under b2c_enquiry.
        return url_user_nums_asking_prece;
    }

    /**
     * 询价接口
     */
    public UrlBean url_asking_price() {
        // Uses the same address as url_b2c_enquiry_save, in a separate object.
        return url_asking_price;
    }

    /**
     * Credit SMS code on financeRoot.
     */
    public UrlBean url_user_credit_sms_code() {
        return url_user_credit_sms_code;
    }

    /**
     * 手机登录,注册
     */
    public UrlBean url_user_mobilelogin() {
        // Login endpoint on apiRoot under user_center.
        return url_user_mobilelogin;
    }


    /**
     * 判断图片验证码是否正确
     */
    public UrlBean url_user_verify_captcha_new() {
        // Captcha verify endpoint under user_center.
        return url_user_verify_captcha_new;
    }

    /**
     * 获取图片验证码
     */
    public UrlBean url_user_captcha_new() {
        // Captcha fetch endpoint under user_center.
        return url_user_captcha_new;
    }

    /**
     * 获取rsa公钥
     */
    public UrlBean url_user_rsa_public_key() {
        // RSA public key endpoint under user_center.
        return url_user_rsa_public_key;
    }


    /**
     * 密码登录
     */
    public UrlBean url_user_pwd_login() {
        // Password login endpoint under user_center.
        return url_user_pwd_login;
    }


    /**
     * 获取重置密码验证码
     */
    public UrlBean url_user_reset_code() {
        // Reset code and reset password share the user_center prefix.
        return url_user_reset_code;
    }

    /**
     * 重置密码
     */
    public UrlBean url_user_reset_pwd() {
        return url_user_reset_pwd;
    }

    /**
     * 语音短信
     */
    public UrlBean url_user_sms_code_voice_call() {
        // Voice-call SMS code endpoint.
        return url_user_sms_code_voice_call;
    }

    /**
     * 语音短信
     */
    public UrlBean url_user_reset_code_voice_call() {
        // Voice-call reset code endpoint.
        return url_user_reset_code_voice_call;
    }


    /**
     * 一键登录
     */
    public UrlBean url_user_one_key_login() {
        // One-key login endpoint, the only login address here on apisRoot.
        return url_user_one_key_login;
    }

    /**
     * 用户上传头像
     */
    public UrlBean url_user_uploadavatar() {
        // Avatar upload endpoint, with the boolean set to true.
        return url_user_uploadavatar;
    }

    /**
     * Webank credit status endpoint on financeRoot.
     */
    public UrlBean url_get_user_credit() {
        return url_get_user_credit;
    }

    /**
     * Webank user info endpoint on financeRoot.
     */
    public UrlBean url_get_user_credit_info() {
        return url_get_user_credit_info;
    }

    /**
     * Telephone log endpoint on apiRoot.
     */
    public UrlBean url_telephone_log() {
        return url_telephone_log;
    }

    /**
     * out_call endpoint on apiRoot.
     */
    public UrlBean url_out_call() {
        return url_out_call;
    }

    /**
     * User reserve endpoint.
     */
    public UrlBean url_user_reserve() {
        return url_user_reserve;
    }

    /**
     * 发布评论
     */
    public UrlBean url_add_evalution_comment() {
        // Add-comment endpoint, with a trailing slash.
        return url_add_evalution_comment;
    }


    /**
     * 获取评论详情
     */
    public UrlBean url_evalution_get_comment_info() {
        // Comment-info endpoint, without a trailing slash.
        return url_evalution_get_comment_info;
    }

    /**
     * 环信登陆接口
     */
    public UrlBean url_IMInfo() {
        // The accessor's capitalisation (url_IMInfo) differs from its field, url_iminfo.
        return url_iminfo;
    }

    /**
     * Assigned from apisRoot + "/home/real_fav" in initAllUrl.
     */
    public UrlBean real_fav;

    public UrlBean url_real_fav() {
        return real_fav;
    }

    /**
     * Assigned from financeRoot under /user/, with a trailing slash.
     */
    public UrlBean url_get_user_credit_wb;


    public UrlBean url_get_user_credit_wb() {
        return url_get_user_credit_wb;
    }

    /**
     * Reads the wap_jinrong section and tests emptiness with StringUtils.isEmpty rather than
     * TextUtils. A non-empty jinrong_creditreport overwrites the field for later reads.
     */
    public UrlBean url_user_credit_report_wb() {
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_jinrong()!=null) {
            String url = FingerPrintConfig.getWapOnlineConfigUrl().getWap_jinrong().getJinrong_creditreport();
            if (!StringUtils.isEmpty(url)) {
                url_user_credit_report_wb = new UrlBean(false, url, 0);
            }
        }
        return url_user_credit_report_wb;
    }


    //发布电子签约
    public UrlBean url_user_sign_contract;

    /**
     * Sign-contract endpoint on financeRoot.
     */
    public UrlBean url_user_sign_contract() {
        return url_user_sign_contract;
    }

    //确认电子签约
    public UrlBean url_user_sign_contract_confirm;

    /**
     * Confirm endpoint on financeRoot, with a trailing slash.
     */
    public UrlBean url_user_sign_contract_confirm() {
        return url_user_sign_contract_confirm;
    }

    public UrlBean url_user_sign_contract_confirm_pre;

    /**
     * Pre-confirm endpoint on financeRoot, with a trailing slash.
     */
    public UrlBean url_user_sign_contract_confirm_pre() {
        return url_user_sign_contract_confirm_pre;
    }


    public UrlBean url_user_half_order;

    /**
     * Half-order endpoint on financeRoot.
     */
    public UrlBean url_user_half_order() {
        return url_user_half_order;
    }

    public UrlBean url_common_contract_list;

    /**
     * Contract list on financeRoot, with a trailing slash.
     */
    public UrlBean url_common_contract_list() {
        return url_common_contract_list;
    }

    public UrlBean url_jinrong_cash_loading;

    /**
     * A non-empty remote jinrong_cashloading replaces the financeCashMRoot default in the field
     * and persists until the next rebuild.
     */
    public UrlBean url_jinrong_cash_loading() {

        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_jinrong()!=null) {
            String url = FingerPrintConfig.getWapOnlineConfigUrl().getWap_jinrong().getJinrong_cashloading();
            if (!StringUtils.isEmpty(url)) {
                url_jinrong_cash_loading = new UrlBean(false, url, 0);
            }
        }
        return url_jinrong_cash_loading;
    }


    //电子签约统一入口地址
    public UrlBean url_esign_contract_list;

    /**
     * Same overwrite pattern with jinrong_esign. The default address ends with "?", so the stored
     * default already carries an empty query string.
     */
    public UrlBean url_esign_contract_list() {
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_jinrong()!=null) {
            String url = FingerPrintConfig.getWapOnlineConfigUrl().getWap_jinrong().getJinrong_esign();
            if (!StringUtils.isEmpty(url)) {
                url_esign_contract_list = new UrlBean(false, url, 0);
            }
        }
        return url_esign_contract_list;
    }

    public UrlBean url_wap_newdebt;

    /**
     * Same overwrite pattern with jinrong_newdebt, replacing the financeRoot default.
     */
    public UrlBean url_wap_newdebt() {
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_jinrong()!=null) {
            String url = FingerPrintConfig.getWapOnlineConfigUrl().getWap_jinrong().getJinrong_newdebt();
            if (!StringUtils.isEmpty(url)) {
                url_wap_newdebt = new UrlBean(false, url, 0);
            }
        }
        return url_wap_newdebt;
    }

    public UrlBean url_get_electronic_signature_contract;

    /**
     * Plain getter for the signature contract address.
     */
    public UrlBean url_get_electronic_signature_contract() {
        return url_get_electronic_signature_contract;
    }

    //获取全部历史加签合同
    public UrlBean url_get_all_electronic_contract;

    /**
     * Plain getter for the full contract history address.
     */
    public UrlBean url_get_all_electronic_contract() {
        return url_get_all_electronic_contract;
    }

    //获取初步定价信息
    public String getUrl_help_sell_car_intro() {
        // Builds the address on every call. The mRoot prosell_intro page is the default, and a
        // non-empty remote sell_intro replaces it. In both cases URLUtils.contactFromApp is
        // applied first, and contactPhoneAndToken is added only when UserUtils.isLogin() is true.
        String sell_car_intro;
        if (UserUtils.isLogin()) {
            sell_car_intro = URLUtils.contactPhoneAndToken(URLUtils.contactFromApp(mRoot + "/common/prosell_intro/"));
        } else {
            sell_car_intro = URLUtils.contactFromApp(mRoot + "/common/prosell_intro/");
        }
        // The default above is computed even when the remote value then replaces it. The login
        // state is checked again for the remote address.
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_m()!=null) {
            String url = FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getSell_intro();
            if (!TextUtils.isEmpty(url)) {
                if (UserUtils.isLogin()) {
                    sell_car_intro = URLUtils.contactPhoneAndToken(URLUtils.contactFromApp(url));
                } else {
                    sell_car_intro = URLUtils.contactFromApp(url);
                }
            }
        }

        return sell_car_intro;
    }

//半价贷定价介绍
    public String getUrl_half_jinrong_intro(){
        // The default is joined from mRoot on each call. A non-empty remote m_uxinHalfprice is
        // returned raw, without the URLUtils additions that the sell-intro address receives.
        String defaultUrl = mRoot+"/halfprice/detail/";
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_m() != null
                && (!TextUtils.isEmpty(FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_uxinHalfprice()))) {
            return FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_uxinHalfprice();
        }
        return defaultUrl ;
    }

    /**
     * 注销session
     */
    public UrlBean url_user_loginout() {
        // Logout endpoint on apiRoot, with the boolean set to true.
        return url_user_loginout;
    }

    /**
     * 无事故保障计划页面
     */
    public UrlBean url_no_accident_activate_project() {
        // Activation page on mRoot, with ?from=app.
        return url_no_accident_activate_project;
    }

    public UrlBean url_user_iou_info;

    /**
     * IOU info getter.
     */
    public UrlBean url_user_iou_info() {
        return url_user_iou_info;
    }

    public UrlBean url_maintenance_history;

    /**
     * Check list address on apiRoot under car_check_maintenance.
     */
    public UrlBean getUrl_maintenance_history() {
        return url_maintenance_history;
    }


    public UrlBean url_convert_cash;

    /**
     * Personal cash add endpoint.
     */
    public UrlBean getUrl_convert_cash() {
        return url_convert_cash;
    }

    /**
     * The field begins with a capital U, unlike its siblings; its getter is
     * getUrl_resubmit_convert_cash().
     */
    public UrlBean Url_resubmit_convert_cash;

    public UrlBean getUrl_resubmit_convert_cash() {
        return Url_resubmit_convert_cash;
    }

    public UrlBean url_convert_cash_result;

    /**
     * Appraisal result endpoint.
     */
    public UrlBean url_convert_cash_result() {
        return url_convert_cash_result;
    }

    public UrlBean url_convert_cash_enter;

    /**
     * Cashing data entry endpoint.
     */
    public UrlBean url_convert_cash_enter() {
        return url_convert_cash_enter;
    }

    public UrlBean url_convert_cash_agree;

    /**
     * Agree-price endpoint under personal_cash.
     */
    public UrlBean url_convert_cash_agree() {
        return url_convert_cash_agree;
    }


    public UrlBean url_user_e_sms;

    /**
     * Webank send-code endpoint on financeRoot.
     */
    public UrlBean getUrl_user_e_sms() {
        return url_user_e_sms;
    }


    public UrlBean url_sp_bank_card;

    /**
     * The getter name does not match the field: it returns url_sp_bank_card and first overwrites
     * it with a non-empty remote jinrong_wbank value.
     */
    public UrlBean getUrl_card_wap() {

        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_jinrong()!=null) {
            String url = FingerPrintConfig.getWapOnlineConfigUrl().getWap_jinrong().getJinrong_wbank();
            if (!StringUtils.isEmpty(url)) {
                url_sp_bank_card = new UrlBean(false, url, 0);
            }
        }
        return url_sp_bank_card;
    }

    /**
     * Joins mRoot with the common question path on each call. A non-empty remote m_questioncommon
     * replaces it; nothing is stored.
     */
    public String getUrl_personal_cash_question_wap() {
        String defaultUrl = mRoot.concat("/common/common_question");
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_m()!=null) {
            String url = FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_questioncommon();
            if (!TextUtils.isEmpty(url)) {
                defaultUrl = url;
            }
        }
        return defaultUrl;
    }

    /**
     * Returns a non-empty remote m_buycar_process, or else a fixed literal that does not follow
     * the chosen host set.
     */
    public String getUrl_buy_car_process_wap() {
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_m()!=null) {
            String url = FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_buycar_process();
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return "http://coop.carmarket.example/buycarprocess" ;
    }


    //金融h5跳转

    public String getUrl_financeMRoot() {
        // Returns the finance H5 root string, from mHttpUrlBean in production or a literal in test
        // mode.
        return financeMRoot;
    }

    /**
     * Raw mobile-site root, read without any remote override.
     */
    public String mRoot() {
        return  mRoot;
    }

    /**
     * Current apiRoot string, which setApiRoot may have changed without a rebuild.
     */
    public String getApiRoot() {
        return apiRoot;
    }

    /**
     * Current apisRoot string.
     */
    public String getApisRoot() {
        return apisRoot;
    }

    /**
     * Returns newPayRoot.
     */
    public String getJinRongRoot() {
        return newPayRoot;
    }

    /**
     * Changes only the root string; already built UrlBeans keep the old host until updateAllUrl
     * runs.
     */
    public void setApiRoot(String apiRoot) {
        this.apiRoot = apiRoot;
    }

    /**
     * Same rule as setApiRoot: call updateAllUrl afterwards for the endpoints to follow.
     */
    public void setApisRoot(String apisRoot) {
        this.apisRoot = apisRoot;
    }

    /**
     * Writes newPayRoot, the payment host read back by getJinRongRoot.
     */
    public void setJinRongRoot(String newPayRoot) {
        this.newPayRoot = newPayRoot;
    }

    /**
     * Changes financeRoot without rebuilding the finance UrlBeans.
     */
    public void setfinanceRoot(String financeRoot) {
        this.financeRoot = financeRoot;
    }

    /**
     * Raw share root; no UrlBean depends on it.
     */
    public String shareRoot() {
        return shareRoot;
    }

    /**
     * Raw IM item root; no UrlBean depends on it.
     */
    public String imItemUrl() {
        return imItemUrl;
    }

    /**
     * A non-empty remote jinrong_wenjuan overwrites the financeRoot QA default, and the override
     * persists until the next rebuild.
     */
    public UrlBean url_qa_lists(){
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_jinrong()!=null) {
            String url = FingerPrintConfig.getWapOnlineConfigUrl().getWap_jinrong().getJinrong_wenjuan();
            if (!StringUtils.isEmpty(url)) {
                url_qa_lists = new UrlBean(false, url, 0);
            }
        }
        return url_qa_lists;
    }
    public UrlBean url_user_device_log;
    /**
     * Device log getter.
     */
    public UrlBean url_user_device_log() {
        return url_user_device_log;
    }

    public UrlBean url_get_user_message;

    /**
     * The message list, detail and update endpoints are on apisRoot.
     */
    public UrlBean url_get_user_message(){
        return url_get_user_message;
    }

    public UrlBean url_get_user_msg_detail;

    public UrlBean url_get_user_msg_detail(){
        return url_get_user_msg_detail;
    }

    public UrlBean url_update_user_message;

    public UrlBean url_update_user_message(){
        return url_update_user_message;
    }

    /**
     * Message delete endpoint on apiRoot, while list and detail are on apisRoot.
     */
    public UrlBean url_delete_user_message;
    public UrlBean url_delete_user_message(){
        return url_delete_user_message;
    }
    /**
     * The field name starts with get_, and the method of the same name returns it.
     */
    public UrlBean get_unread_message_count;
    public UrlBean get_unread_message_count(){
        return get_unread_message_count;
    }

    public UrlBean update_message_status;

    /**
     * The accessor spelling ends in "statust"; it returns update_message_status, built on apiRoot.
     */
    public UrlBean get_update_message_statust(){
        return update_message_status;
    }

    /**
     * Example: questionId "42" gives mRoot + "/qa/detail/42". A non-empty remote m_questiondetail
     * prefix P gives P + "42" with no separator added, so the configured prefix supplies its own
     * trailing slash.
     */
    public String getUrl_question_details_shareurl(String questionId){
        String defaultUrl =  mRoot + "/qa/detail/" + questionId;
        if (FingerPrintConfig.getWapOnlineConfigUrl() != null
                && FingerPrintConfig.getWapOnlineConfigUrl().getWap_m()!=null
                && (!TextUtils.isEmpty(FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_questiondetail()))) {
            return FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_questiondetail()+questionId;
        }
        return defaultUrl;
    }

    public UrlBean url_car_detail_reportitem;

    /**
     * Icon-content getter.
     */
    public UrlBean url_car_detail_reportitem(){
        return url_car_detail_reportitem;
    }


    /**
     * Subscription status getter; the list and delete getters are reached through the fields
     * themselves.
     */
    public UrlBean url_sub_status(){
        return url_sub_status;
    }
    //首页分区接口

    public UrlBean url_homepage_config;

    /**
     * Home config endpoint on apisRoot.
     */
    public UrlBean getUrl_homepage_config() {
        return url_homepage_config;
    }

    public UrlBean url_apilog_monitor_exception_log;

    /**
     * Exception log getter.
     */
    public UrlBean getUrl_apilog_monitor_exception_log() {
        return url_apilog_monitor_exception_log;
    }

    /**
     * Older contract endpoint on apiRoot.
     */
    public UrlBean getUrl_user_contract(){

        return url_user_contract;
    }

    /**
     * Newer contract endpoint on apisRoot under /signature/.
     */
    public UrlBean getUrl_user_contract_new(){

        return url_user_contract_new;
    }

    /**
     * The visiting-city address is joined exactly as written in initAllUrl.
     */
    public UrlBean getUrl_c2b_visiting_city() {
        return url_c2b_visiting_city;
    }

    /**
     * City latitude on openapixRoot.
     */
    public UrlBean getUrl_c2b_city_latitude() {
        return url_c2b_city_latitude;
    }

    /**
     * The getter drops the url_ prefix and returns url_car_plate.
     */
    public UrlBean get_car_plate() {
        return url_car_plate;
    }


    /**
     * Open-city check getter.
     */
    public UrlBean get_c2b_car_is_open_city(){return url_c2b_car_is_open_city;}


    /**
     * Shop order detail getter.
     */
    public UrlBean get_online_pay_order_detail(){ return url_online_pay_order_detail; }

    public UrlBean url_similar_car_list;
    /**
     * Similar list endpoint on apisRoot.
     */
    public UrlBean getUrl_similar_car_list() {
        return url_similar_car_list;
    }

    public UrlBean url_time_report;
    /**
     * Time report getter.
     */
    public UrlBean getUrl_time_report() {
        return url_time_report;
    }

    public UrlBean url_add_car;
    /**
     * Add-car endpoint under car_view_list on apiRoot.
     */
    public UrlBean getUrl_add_car() {
        return url_add_car;
    }

    public UrlBean url_car_is_added;
    /**
     * Car-is-added check getter.
     */
    public UrlBean getUrl_car_is_added() {
        return url_car_is_added;
    }

    public UrlBean url_wishlist_nums;
    /**
     * Wishlist count under /getcaptcha/ on apiRoot.
     */
    public UrlBean getUrl_wishlist_nums() {
        return url_wishlist_nums;
    }

    public UrlBean url_im_info_uxin;
    /**
     * IM uxin info getter.
     */
    public UrlBean getUrl_im_info_uxin() {
        return url_im_info_uxin;
    }

    public UrlBean url_car_view_list_car_new;
    /**
     * The new focus-consulting list on apisRoot.
     */
    public UrlBean getUrl_car_view_list_car_new() {
        return url_car_view_list_car_new;
    }

    public UrlBean url_car_view_list_del_car_new;
    /**
     * The new focus-consulting delete on apisRoot.
     */
    public UrlBean getUrl_car_view_list_del_car_new() {
        return url_car_view_list_del_car_new;
    }

    public UrlBean url_user_c2b_list;
    /**
     * My sold-car list under v1.3.3.
     */
    public UrlBean getUrl_user_c2b_list() {
        return url_user_c2b_list;
    }

    public UrlBean url_list_condition_get_brand;
    /**
     * Brand list for the advanced filter.
     */
    public UrlBean getUrl_list_condition_get_brand() {
        return url_list_condition_get_brand;
    }

    public UrlBean url_list_condition_get_series_for_brand;
    /**
     * Series-for-brand list for the advanced filter.
     */
    public UrlBean getUrl_list_condition_get_series_for_brand() {
        return url_list_condition_get_series_for_brand;
    }
    public UrlBean url_im_info_record;
    /**
     * IM record getter.
     */
    public UrlBean getUrl_im_info_record() {
        return url_im_info_record;
    }

    public UrlBean url_im_info_city_login;
    /**
     * City IM login getter.
     */
    public UrlBean getUrl_im_info_city_login() {
        return url_im_info_city_login;
    }
    public UrlBean url_vr_batch;
    /**
     * VR batch getter.
     */
    public UrlBean getUrl_vr_batch() {
        return url_vr_batch;
    }

    public UrlBean url_bargain_boothes;
    /**
     * Bargain booths endpoint on apisRoot.
     */
    public UrlBean getUrl_bargain_boothes() {
        return url_bargain_boothes;
    }

    public UrlBean url_get_clue_pics;
    /**
     * Get-clue-pics getter.
     */
    public UrlBean getUrl_get_clue_pics() {
        return url_get_clue_pics;
    }
    public UrlBean url_edit_clue_pics;
    /**
     * The getter name drops url_ and returns url_edit_clue_pics.
     */
    public UrlBean getEdit_clue_pics() {
        return url_edit_clue_pics;
    }

    public UrlBean url_city_lists;
    /**
     * Despite its spelling, this returns url_city_lists, the VEHICLECACHE-form city list on
     * apisRoot.
     */
    public UrlBean getUrl_ity_listCs() {return url_city_lists;}


    public UrlBean url_compare_list;
    /**
     * Compare list getter.
     */
    public UrlBean getUrl_compare_list() {
        return url_compare_list;
    }

    public UrlBean url_order_detail;
    /**
     * Order detail getter.
     */
    public UrlBean getUrl_order_detail() {
        return url_order_detail;
    }

    public UrlBean url_city_search;
    /**
     * City search getter.
     */
    public UrlBean getUrl_city_search() {
        return url_city_search;
    }

    public UrlBean url_order_apprise_label;
    /**
     * Older evaluation label endpoint under /order_evaluate/.
     */
    public UrlBean getUrl_order_apprise_label() {
        return url_order_apprise_label;
    }
    public UrlBean url_submit_apprise;
    /**
     * Saves evaluations under /order_evaluate/.
     */
    public UrlBean getUrl_submit_apprise() {
        return url_submit_apprise;
    }

    public UrlBean popup_text;
    /**
     * Returns popup_text, the service-data popup text endpoint.
     */
    public UrlBean getPopTextUrl() {
        return popup_text;
    }

    public UrlBean orders_comment_is_write_comment;
    /**
     * Is-write-comment check getter.
     */
    public UrlBean getOrders_comment_is_write_comment() {
        return orders_comment_is_write_comment;
    }


    public UrlBean car_search_series_selector_list;
    /**
     * Series selector getter.
     */
    public UrlBean getCar_search_series_selector_list(){
        return car_search_series_selector_list;
    }


    public UrlBean get_user_level;
    /**
     * Returns the get_user_level field.
     */
    public UrlBean getUser_level(){
        return get_user_level;
    }

    public UrlBean get_comments_list;
    /**
     * Returns get_comments_list, built under /orders/comment/.
     */
    public UrlBean getComments_list(){
        return get_comments_list;
    }


    public UrlBean url_new_order_apprise_label;
    /**
     * Newer tag endpoint under /orders/comment/.
     */
    public UrlBean getUrl_new_order_apprise_label() {
        return url_new_order_apprise_label;
    }

    public UrlBean url_new_order_apprise_submit;
    /**
     * Newer add-comment endpoint.
     */
    public UrlBean getUrl_new_order_apprise_submit() {
        return url_new_order_apprise_submit;
    }

    public UrlBean appraise_show_entrance;
    /**
     * Buyers-show entrance getter.
     */
    public UrlBean getAppraise_show_entrance() {
        return appraise_show_entrance;
    }

    public UrlBean url_new_order_apprise_details;
    /**
     * Comment view getter.
     */
    public UrlBean getUrl_new_order_apprise_details() {
        return url_new_order_apprise_details;
    }


    public UrlBean url_user_account_safe_entrance;
    /**
     * The account-safety getters return their fields unchanged.
     */
    public UrlBean getUrl_user_account_safe_entrance(){
        return url_user_account_safe_entrance;
    }

    public UrlBean url_user_account_close;
    /**
     * Account close getter.
     */
    public UrlBean getUrl_user_account_close(){
        return url_user_account_close;
    }

    public UrlBean url_user_account_check;
    /**
     * Account check getter.
     */
    public UrlBean getUrl_user_account_check(){
        return url_user_account_check;
    }

    public UrlBean url_user_account_sms;
    /**
     * Account SMS getter.
     */
    public UrlBean getUrl_user_account_sms(){
        return url_user_account_sms;
    }


    public UrlBean url_user_cancellation_word;
    /**
     * Cancellation wording getter.
     */
    public UrlBean getUrl_user_cancellation_word(){
        return url_user_cancellation_word;
    }


    /**
     * 账单-分期列表
     */
    public UrlBean url_order_my_staging;
    /**
     * Returns the my_staging address on apisRoot.
     */
    public UrlBean getUrl_order_my_staging(){
        return url_order_my_staging;
    }

    public UrlBean url_order_new_order_list;
    /**
     * New order list getter.
     */
    public UrlBean getUrl_order_new_order_list(){
        return url_order_new_order_list;
    }

    public UrlBean url_order_new_refund;
    /**
     * New order refund getter.
     */
    public UrlBean getUrl_order_new_refund(){
        return url_order_new_refund;
    }

    public UrlBean url_order_new_home_order;
    /**
     * Home order entry getter.
     */
    public UrlBean getUrl_order_new_home_order(){
        return url_order_new_home_order;
    }

    public UrlBean url_home_hot_search_list;
    /**
     * Hot search list getter.
     */
    public UrlBean getUrl_home_hot_search_list(){
        return url_home_hot_search_list;
    }


    public UrlBean url_home_search_config;

    /**
     * Search config getter.
     */
    public UrlBean getUrl_home_search_config() {
        return url_home_search_config;
    }

    public UrlBean url_home_citymap_info;
    /**
     * City map info getter.
     */
    public UrlBean getUrl_home_citymap_info() {
        return url_home_citymap_info;
    }
    public UrlBean url_major_period_style;
    /**
     * Series generation list getter.
     */
    public UrlBean getUrl_major_period_style(){
        return url_major_period_style;
    }

    public UrlBean url_compare_model_list;
    /**
     * Compare mode list getter.
     */
    public UrlBean getUrl_compare_model_list(){
        return url_compare_model_list;
    }

    public UrlBean url_model_selector_list;
    /**
     * Mode selector getter.
     */
    public UrlBean getUrl_model_selector_list(){
        return url_model_selector_list;
    }

    /**
     * Assigned in initAllUrl; its getter getUrl_car_search_qipao() is declared right after that
     * method.
     */
    public UrlBean url_car_search_qipao;

    //点赞
    public UrlBean url_detail_praise_step;
    /**
     * Praise step getter.
     */
    public UrlBean getUrl_detail_praise_step() {
        return url_detail_praise_step;
    }
    public UrlBean url_detail_get_praise_type;
    /**
     * Praise type getter.
     */
    public UrlBean getUrl_detail_get_praise_type() {
        return url_detail_get_praise_type;
    }


    public UrlBean url_center_state;
    /**
     * User-center state getter.
     */
    public UrlBean getUrl_center_state() {
        return url_center_state;
    }

    //智能选车：选项与推荐车系
    public UrlBean url_car_search_condition_config;
    /**
     * Condition config getter.
     */
    public UrlBean getUrl_car_search_condition_config() {
        return url_car_search_condition_config;
    }
    public UrlBean url_car_search_intelligent;
    /**
     * Intelligent car search endpoint, built on apisRoot.
     */
    public UrlBean getUrl_car_search_intelligent() {
        return url_car_search_intelligent;
    }
    //砍价：砍价信息、提交、修改手机号
    public UrlBean url_b2c_enquiry_car_bargain;
    /**
     * Bargain endpoint under b2c_enquiry.
     */
    public UrlBean getUrl_b2c_enquiry_car_bargain() {
        return url_b2c_enquiry_car_bargain;
    }
    public UrlBean url_b2c_enquiry_save;
    /**
     * Same address as url_asking_price.
     */
    public UrlBean getUrl_b2c_enquiry_save() {
        return url_b2c_enquiry_save;
    }
    public UrlBean url_b2c_enquiry_edit_phone;
    /**
     * Stored edit-phone address; its boolean is false.
     */
    public UrlBean getUrl_b2c_enquiry_edit_phone() {
        return url_b2c_enquiry_edit_phone;
    }
    //我的预约：二手车预约列表
    public UrlBean url_car_reservation_plan_list;
    /**
     * Reservation plan list getter.
     */
    public UrlBean getUrl_car_reservation_plan_list() {
        return url_car_reservation_plan_list;
    }
    //车价分析报告、车源状态跟踪
    public UrlBean url_price_analysis_detail;
    /**
     * Price analysis getter.
     */
    public UrlBean getUrl_price_analysis_detail() {
        return url_price_analysis_detail;
    }
    public UrlBean url_car_detail_verify_record;
    /**
     * Verify record endpoint on apiRoot under /car_detail/.
     */
    public UrlBean getUrl_car_detail_verify_record() {
        return url_car_detail_verify_record;
    }
    //预约看车：提交预约、行程车源、喜欢车源
    public UrlBean url_car_reservation_submit;
    /**
     * Reservation submit getter.
     */
    public UrlBean getUrl_car_reservation_submit() {
        return url_car_reservation_submit;
    }
    public UrlBean url_car_reservation_near_carlist;
    /**
     * Near car list getter.
     */
    public UrlBean getUrl_car_reservation_near_carlist() {
        return url_car_reservation_near_carlist;
    }
    public UrlBean url_car_reservation_likes_car;
    /**
     * Likes car getter.
     */
    public UrlBean getUrl_car_reservation_likes_car() {
        return url_car_reservation_likes_car;
    }
}
