/*
 * Holds the state of the used-car filter screen in public fields, most of which also have a getter
 * and setter. City, brand, series, type and colour are ClickBean choices, price, age, mileage and
 * displacement are RangeBean ranges, and the single-choice options are RadioBean values.
 * getFilterUIBeanString folds a subset of these fields into one string with no separators between
 * pieces. The fields are public and the accessors add no checks, so code that goes through a field
 * and code that goes through its accessor see the same value.
 */
package com.selvovel.modules.dependence.bean;

import android.text.TextUtils;

/**
 * 二手车筛选界面的属性
 */
public class FilteUIBean {

    /**
     * Has no accessor, so it is only used directly, and getFilterUIBeanString ignores it.
     */
    public String equal_newcar;
    public String only_local;

    public String analysis_word;
    public RangeBean installment;
    public RangeBean downpayment;

    /**
     * The first piece of getFilterUIBeanString, which is appended even when it is null.
     */
    public String pin_pai_param_name;
    public ClickBean city;     // 城市
    public ClickBean pin_pai;    // 品牌
    public ClickBean che_xi;      // 车系
    public RangeBean jia_ge;   // 购车预算 范围
    public RangeBean che_ling;    // 车龄 范围
    public RangeBean li_cheng;    //  里程 范围
    public ClickBean lei_bie;     //  车型
    public RadioBean bian_su_xiang;     //  变速箱
    public RangeBean pai_liang;         //  排量 范围
    public ClickBean yan_se;           // 颜色 点击

    public RadioBean guo_bie;              // 国别
    public RadioBean fuel_type;              // 燃油类型
    public RadioBean seat_num;              // 座位数
    /**
     * Primitive, so it defaults to false rather than null, and its getter is named is_mortgage().
     */
    public boolean is_mortgage;
    public RadioBean drivetype_name;    // 驱动方式
    public RadioBean structure_name;   // 车身结构
    public RadioBean years_name;    // 车龄
    public RadioBean country_type;    // 车牌
    public RadioBean emission_standard;    // 排放标准
    /**
     * Has no accessor and plays no part in getFilterUIBeanString.
     */
    public RadioBean viewPattern;    // 查看模式
    public String search_bsms;
    public RadioBean fenqi;
    public String scenes_guide_id;
    public String outward_new;// 外观新车化

    public String month_pay_all;   // 低月供
    public RadioBean quality_query_type;//品质限定类车源
    public String high_preservate; // 高保值
    public String modeid; // 车源type
    public RadioBean video_check; // 质检车源
    public RadioBean super_value; // 超值车源

    public RadioBean multi_mode_word;   // 车源类型

    public RadioBean generation; // 代数

    public RadioBean config;  // 车辆配置
    public RadioBean drive; // 蓝牙。巡航 。。。
    public RadioBean engine;  //每缸多气门、可变气门正时等

    public RadioBean years;    // 车龄
    public RadioBean structure;    // 车身结构
    public RadioBean drivetype;    // 驱动方式

    public RadioBean santian;

    public RadioBean vr;

    public RadioBean car_source_type;

    public RadioBean today_discount;// 每日特惠
    public RadioBean hot_car;// 热门车型
    public RadioBean uxin_auth;// 认证

    /**
     * Unlike uxin_auth, this option does not feed getFilterUIBeanString.
     */
    public RadioBean uxin_auth_silver;

    public RadioBean getUxin_auth_silver() {
        return uxin_auth_silver;
    }

    public void setUxin_auth_silver(RadioBean uxin_auth_silver) {
        this.uxin_auth_silver = uxin_auth_silver;
    }

    public RadioBean getSantian() {
        return santian;
    }

    public void setSantian(RadioBean santian) {
        this.santian = santian;
    }

    public RadioBean getFenqi() {
        return fenqi;
    }

    public void setFenqi(RadioBean fenqi) {
        this.fenqi = fenqi;
    }

    public RadioBean getGeneration() {
        return generation;
    }

    public void setGeneration(RadioBean generation) {
        this.generation = generation;
    }

    public String getSearch_bsms() {
        return search_bsms;
    }

    public void setSearch_bsms(String search_bsms) {
        this.search_bsms = search_bsms;
    }

    public void setCountry_type(RadioBean country_type) {
        this.country_type = country_type;
    }

    public void setEmission_standard(RadioBean emission_standard) {
        this.emission_standard = emission_standard;
    }

    public RadioBean getCountry_type() {
        return country_type;
    }

    public RadioBean getEmission_standard() {
        return emission_standard;
    }

    public void setVideo_check(RadioBean video_check) {
        this.video_check = video_check;
    }

    public void setSuper_value(RadioBean super_value) {
        this.super_value = super_value;
    }

    public RadioBean getVideo_check() {
        return video_check;
    }

    public RadioBean getSuper_value() {
        return super_value;
    }

    public RadioBean getQuality_query_type() {
        return quality_query_type;
    }

    public void setQuality_query_type(RadioBean quality_query_type) {
        this.quality_query_type = quality_query_type;
    }

    public String getHot_mode_groupname() {
        return hot_mode_groupname;
    }

    public void setHot_mode_groupname(String hot_mode_groupname) {
        this.hot_mode_groupname = hot_mode_groupname;
    }

    /**
     * Declared after its accessors. Java accepts members in any order, so the getter and setter
     * above still refer to it.
     */
    public String hot_mode_groupname;
    public String hot_mode_groupid;

    public String getHot_mode_groupid() {
        return hot_mode_groupid;
    }

    public void setHot_mode_groupid(String hot_mode_groupid) {
        this.hot_mode_groupid = hot_mode_groupid;
    }

    public void setUxin_auth(RadioBean uxin_auth) {
        this.uxin_auth = uxin_auth;
    }

    public RadioBean getUxin_auth() {
        return uxin_auth;
    }

    public RadioBean getHot_car() {
        return hot_car;
    }

    public void setHot_car(RadioBean hot_car) {
        this.hot_car = hot_car;
    }

    public RadioBean getToday_discount() {
        return today_discount;
    }

    public void setToday_discount(RadioBean today_discount) {
        this.today_discount = today_discount;
    }

    public String getOnly_local() {
        return only_local;
    }

    public void setOnly_local(String only_local) {
        this.only_local = only_local;
    }

    public String getPin_pai_param_name() {
        return pin_pai_param_name;
    }

    public void setPin_pai_param_name(String pin_pai_param_name) {
        this.pin_pai_param_name = pin_pai_param_name;
    }

    public ClickBean getCity() {
        return city;
    }

    public void setCity(ClickBean city) {
        this.city = city;
    }

    public ClickBean getPin_pai() {
        return pin_pai;
    }

    public void setPin_pai(ClickBean pin_pai) {
        this.pin_pai = pin_pai;
    }

    public ClickBean getChe_xi() {
        return che_xi;
    }

    public void setChe_xi(ClickBean che_xi) {
        this.che_xi = che_xi;
    }

    public RangeBean getJia_ge() {
        return jia_ge;
    }

    public void setJia_ge(RangeBean jia_ge) {
        this.jia_ge = jia_ge;
    }

    public RangeBean getChe_ling() {
        return che_ling;
    }

    public void setChe_ling(RangeBean che_ling) {
        this.che_ling = che_ling;
    }

    public RangeBean getLi_cheng() {
        return li_cheng;
    }

    public void setLi_cheng(RangeBean li_cheng) {
        this.li_cheng = li_cheng;
    }

    public ClickBean getLei_bie() {
        return lei_bie;
    }

    public void setLei_bie(ClickBean lei_bie) {
        this.lei_bie = lei_bie;
    }

    public RadioBean getBian_su_xiang() {
        return bian_su_xiang;
    }

    public void setBian_su_xiang(RadioBean bian_su_xiang) {
        this.bian_su_xiang = bian_su_xiang;
    }

    public RangeBean getPai_liang() {
        return pai_liang;
    }

    public void setPai_liang(RangeBean pai_liang) {
        this.pai_liang = pai_liang;
    }

    public ClickBean getYan_se() {
        return yan_se;
    }

    public void setYan_se(ClickBean yan_se) {
        this.yan_se = yan_se;
    }

    public RadioBean getGuo_bie() {
        return guo_bie;
    }

    public void setGuo_bie(RadioBean guo_bie) {
        this.guo_bie = guo_bie;
    }

    public RadioBean getFuel_type() {
        return fuel_type;
    }

    public void setFuel_type(RadioBean fuel_type) {
        this.fuel_type = fuel_type;
    }

    public RadioBean getSeat_num() {
        return seat_num;
    }

    public void setSeat_num(RadioBean seat_num) {
        this.seat_num = seat_num;
    }

    public boolean is_mortgage() {
        return is_mortgage;
    }

    public void setIs_mortgage(boolean is_mortgage) {
        this.is_mortgage = is_mortgage;
    }

    public RadioBean getYears_name() {
        return years_name;
    }

    public void setYears_name(RadioBean years_name) {
        this.years_name = years_name;
    }

    public RadioBean getStructure_name() {
        return structure_name;
    }

    public void setStructure_name(RadioBean structure_name) {
        this.structure_name = structure_name;
    }

    public RadioBean getDrivetype_name() {
        return drivetype_name;
    }

    public void setDrivetype_name(RadioBean drivetype_name) {
        this.drivetype_name = drivetype_name;
    }

    public RadioBean getYears() {
        return years;
    }

    public void setYears(RadioBean years) {
        this.years = years;
    }

    public RadioBean getStructure() {
        return structure;
    }

    public void setStructure(RadioBean structure) {
        this.structure = structure;
    }

    public RadioBean getDrivetype() {
        return drivetype;
    }

    public void setDrivetype(RadioBean drivetype) {
        this.drivetype = drivetype;
    }

    public String getAnalysis_word() {
        return analysis_word;
    }

    public void setAnalysis_word(String analysis_word) {
        this.analysis_word = analysis_word;
    }

    public RangeBean getDownpayment() {
        return downpayment;
    }

    public void setDownpayment(RangeBean downpayment) {
        this.downpayment = downpayment;
    }

    public RangeBean getInstallment() {
        return installment;
    }

    public void setInstallment(RangeBean installment) {
        this.installment = installment;
    }

    /**
     * Builds one string from the filters in a fixed order: the brand parameter name first, then
     * each non-null field, with null fields skipped. StringBuffer.append turns a null String into
     * the text "null", so a null pin_pai_param_name or a null city text still adds those four
     * letters.
     */
    public String getFilterUIBeanString() {
        StringBuffer sb = new StringBuffer();
        sb.append(pin_pai_param_name);
        if (city != null) {
            sb.append(city.getText());
        }
        if (pin_pai != null) {
            // Empty brand text and the explicit 不限品牌 text both become 不限, so they give the same
            // result. A null pin_pai adds nothing at all, which differs from both.
            String tempText = pin_pai.getText();
            sb.append(TextUtils.isEmpty(tempText) || ("不限品牌").equals(tempText) ? "不限" : tempText);
        }
        if (che_xi != null) {
            String tempText = che_xi.getText();
            sb.append(TextUtils.isEmpty(tempText) || ("不限车系").equals(tempText) ? "不限" : tempText);
        }
        if (jia_ge != null) {
            // Each range adds its right index before its left. If getRightIndex gives 3 and
            // getLeftIndex gives 1, the pair adds "31", and since nothing separates the pieces,
            // neighbouring values run together.
            sb.append(jia_ge.getRightIndex());
            sb.append(jia_ge.getLeftIndex());
        }
        if (che_ling != null) {
            sb.append(che_ling.getRightIndex());
            sb.append(che_ling.getLeftIndex());
        }
        if (li_cheng != null) {
            sb.append(li_cheng.getRightIndex());
            sb.append(li_cheng.getLeftIndex());
        }
        if (lei_bie != null) {
            String tempText = lei_bie.getText();
            sb.append(TextUtils.isEmpty(tempText) || ("不限车型").equals(tempText) ? "不限" : tempText);
        }
        if (bian_su_xiang != null) {
            // Single-choice values add only their index, with no label before it.
            sb.append(bian_su_xiang.getIndex());
        }
        if (pai_liang != null) {
            sb.append(pai_liang.getRightIndex());
            sb.append(pai_liang.getLeftIndex());
        }
        if (yan_se != null) {
            // Colour adds its raw text without the 不限 mapping that brand, series and type get.
            sb.append(yan_se.getText());
        }
        if (guo_bie != null) {
            sb.append(guo_bie.getIndex());
        }
        if (fuel_type != null) {
            sb.append(fuel_type.getIndex());
        }
        if (seat_num != null) {
            sb.append(seat_num.getIndex());
        }
        if (country_type != null) {
            sb.append(country_type.getIndex());
        }
        if (emission_standard != null) {
            sb.append(emission_standard.getIndex());
        }
        // Only index 6 is recorded, as a bare number. Any other index adds nothing, so it reads
        // the same as a null field.
        if (quality_query_type != null && quality_query_type.getIndex() == 6) {
            sb.append(quality_query_type.getIndex());
        }
        // From here on, each option gets a label and is added only when its index is 1, so an
        // index of 0 and a null field give the same result. For example, video_check with index 1
        // adds "video_check:1".
        if (video_check != null && video_check.getIndex() == 1) {
            sb.append("video_check:" + video_check.getIndex());
        }
        if (super_value != null && super_value.getIndex() == 1) {
            sb.append("super_value:" + super_value.getIndex());
        }
        // Structure is keyed by its id rather than its index, and is skipped when the id is null
        // or empty.
        if (structure != null && !TextUtils.isEmpty(structure.getId())) {
            sb.append("strcture:" + structure.getId());
        }
        if (santian != null && santian.getIndex() == 1) {
            sb.append("santian:" + santian.getIndex());
        }
        if (fenqi != null && fenqi.getIndex() == 1) {
            sb.append("fenqi:" + fenqi.getIndex());
        }
        if (uxin_auth != null && uxin_auth.getIndex() == 1) {
            sb.append("uxin_auth:" + uxin_auth.getIndex());
        }
        // Fields not handled above, such as config, drive, engine, vr, years, drivetype,
        // generation, multi_mode_word, hot_car, today_discount, uxin_auth_silver and every String
        // field except pin_pai_param_name, have no effect on the result.
        return sb.toString();
    }

    /**
     * Outside getFilterUIBeanString, so changing only this option leaves that string unchanged.
     */
    public RadioBean getMulti_mode_word() {
        return multi_mode_word;
    }

    public void setMulti_mode_word(RadioBean multi_mode_word) {
        this.multi_mode_word = multi_mode_word;
    }

    public RadioBean getConfig() {
        return config;
    }

    public void setConfig(RadioBean config) {
        this.config = config;
    }

    public RadioBean getDrive() {
        return drive;
    }

    public void setDrive(RadioBean drive) {
        this.drive = drive;
    }

    public RadioBean getEngine() {
        return engine;
    }

    public void setEngine(RadioBean engine) {
        this.engine = engine;
    }

    public RadioBean getVr() {
        return vr;
    }

    public void setVr(RadioBean vr) {
        this.vr = vr;
    }

    /**
     * A plain String, unlike the RadioBean options around it, and also outside
     * getFilterUIBeanString.
     */
    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }
}
