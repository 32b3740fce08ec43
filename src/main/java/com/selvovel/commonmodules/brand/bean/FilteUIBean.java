/*
 * Collects the current selections of a car filter screen. ClickBean fields hold a picked item with
 * an id and text, RangeBean fields expose a left and right index, and RadioBean fields expose one
 * index. Most fields are public and also have getters and setters, so code may write them either
 * way, and every selection is null until it is set. getFilterUIBeanString folds a fixed subset of
 * them into one string in a fixed order. It skips null selections and turns empty or catch-all
 * brand, series and category texts into one shared placeholder.
 */
package com.selvovel.commonmodules.brand.bean;

import android.text.TextUtils;

import java.util.ArrayList;

public class FilteUIBean {
    public ClickBean city;//城市
    public ClickBean pin_pai;//品牌
    public ClickBean che_xi;//车系
    public RangeBean jia_ge;//价格
    public RangeBean che_ling;//车龄
    public RangeBean li_cheng;//里程
    /**
     * Unlike most selections, these two are private, so other code reaches them only through their
     * accessors.
     */
    private RadioBean country_type;//车源国别
    private RadioBean emission_standard;//排放标准
    public ClickBean lei_bie;//车辆类别
    public RadioBean bian_su_xiang;//变速箱
    public RangeBean pai_liang;//排量
    public ClickBean yan_se;//颜色
    public RadioBean guo_bie;//国别
    public RadioBean zhi_bao;//质保
    public RadioBean fuel_type;//燃料类型
    public RadioBean seat_num;//座位数
    public RadioBean quality_query_type;
    public RadioBean hot_car;

    public RadioBean getHot_car() {
        return hot_car;
    }

    public void setHot_car(RadioBean hot_car) {
        this.hot_car = hot_car;
    }

    public RadioBean getQuality_query_type() {
        return quality_query_type;
    }

    public void setQuality_query_type(RadioBean quality_query_type) {
        this.quality_query_type = quality_query_type;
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
    public String only_local;
    public String pin_pai_param_name;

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


    /**
     * Set like the other RadioBean fields, but getFilterUIBeanString never reads it.
     */
    public RadioBean multi_mode_word;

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

    public RadioBean getZhi_bao() {
        return zhi_bao;
    }

    public void setZhi_bao(RadioBean zhi_bao) {
        this.zhi_bao = zhi_bao;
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

    /**
     * This is a primitive boolean, so it defaults to false rather than null, and it is not part of
     * getFilterUIBeanString.
     */
    public boolean is_mortgage;

    /**
     * The getter has the same name as the field. Java keeps method and field names separate, so
     * both can be reached.
     */
    public boolean is_mortgage() {
        return is_mortgage;
    }

    public void setIs_mortgage(boolean is_mortgage) {
        this.is_mortgage = is_mortgage;
    }

    /**
     * These three fields and years, structure and drivetype below are set independently of each
     * other, and none of the six appears in getFilterUIBeanString.
     */
    public RadioBean years_name;
    public RadioBean structure_name;
    public RadioBean drivetype_name;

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

    public RadioBean years;
    public RadioBean structure;
    public RadioBean drivetype;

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

    /**
     * The setter stores the list reference as given and the getter returns it as is, so a change
     * made through either side shows in both.
     */
    public ArrayList<ClickBean> che_xi_show;

    public ArrayList<ClickBean> getChe_xi_show() {
        return che_xi_show;
    }

    public void setChe_xi_show(ArrayList<ClickBean> che_xi_show) {
        this.che_xi_show = che_xi_show;
    }

    /**
     * Appends pin_pai_param_name and then each non-null selection in the order of the checks
     * below, with no separators. hot_car, multi_mode_word, only_local, is_mortgage, che_xi_show
     * and the years, structure and drivetype fields never enter the string, so beans that differ
     * only in those give equal strings.
     */
    public String getFilterUIBeanString() {
        StringBuffer stringBuffer = new StringBuffer();
        // This is appended without a null check. StringBuffer.append writes the four letters null
        // for a null String, so when the name is unset the result starts with them.
        stringBuffer.append(pin_pai_param_name);
        if (city != null)
            stringBuffer.append(city.getText());
        if (pin_pai != null) {
            String brandName = pin_pai.getText();
            // An empty text and the catch-all brand label both become 不限, so choosing that label
            // and leaving the brand blank give the same output. Any other name is appended
            // unchanged.
            stringBuffer.append((TextUtils.isEmpty(brandName) || brandName.equals("不限品牌")) ? "不限" : brandName);
        }
        if (che_xi != null) {
            String modelName = che_xi.getText();
            stringBuffer.append((TextUtils.isEmpty(modelName) || modelName.equals("不限车系")) ? "不限" : modelName);
        }
        if (jia_ge != null)
            stringBuffer.append(jia_ge.getRightIndex()).append(jia_ge.getLeftIndex());
        if (che_ling != null)
            stringBuffer.append(che_ling.getRightIndex()).append(che_ling.getLeftIndex());
        if (li_cheng != null)
            stringBuffer.append(li_cheng.getRightIndex()).append(li_cheng.getLeftIndex());
        if (lei_bie != null) {
            String lei_bie_name = lei_bie.getText();
            // Uses the same placeholder rule as brand and series, with the catch-all category
            // label.
            stringBuffer.append((TextUtils.isEmpty(lei_bie_name) || lei_bie_name.equals("不限车型")) ? "不限" : lei_bie_name);
        }
        if (bian_su_xiang != null)
            stringBuffer.append(bian_su_xiang.getIndex());
        if (pai_liang != null)
            stringBuffer.append(pai_liang.getRightIndex()).append(pai_liang.getLeftIndex());
        if (yan_se != null)
            stringBuffer.append(yan_se.getText());
        if (guo_bie != null)
            stringBuffer.append(guo_bie.getIndex());
        if (zhi_bao != null)
            stringBuffer.append(zhi_bao.getIndex());
        if (fuel_type != null)
            stringBuffer.append(fuel_type.getIndex());
        if (seat_num != null)
            stringBuffer.append(seat_num.getIndex());
        if (country_type != null)
            stringBuffer.append(country_type.getIndex());
        if (emission_standard != null)
            stringBuffer.append(emission_standard.getIndex());
        if (quality_query_type != null)
            stringBuffer.append(quality_query_type.getIndex());
        return stringBuffer.toString();

    }

    public RadioBean getMulti_mode_word() {
        return multi_mode_word;
    }

    public void setMulti_mode_word(RadioBean multi_mode_word) {
        this.multi_mode_word = multi_mode_word;
    }
}
