/*
 * Holds the current used-car filter selections, one field per criterion, each kept as a ClickBean
 * (id and text), a RadioBean (index and id) or a RangeBean (left and right index).
 * getFilterUIBeanString flattens most selections into one string by appending each non-null one in
 * a fixed order. resetItem returns a single criterion, chosen by a position code from 1 to 20, to
 * its unrestricted default. Ranges are reset to run from index 0 to the last index of the matching
 * array in CarParamDict. Most fields are public and also have getters and setters, so callers can
 * change them either way.
 */
package com.solrino.usedcar.bean.filte;

import android.text.TextUtils;

import com.solrino.usedcar.image.CarParamDict;

public class FilteUIBean {
    private RadioBean years;
    private RadioBean structure;
    private RadioBean drivetype;
    private RadioBean years_name;
    private RadioBean structure_name;
    private RadioBean drivetype_name;
    public boolean is_mortgage;
    public ClickBean pin_pai;
    /**
     * getFilterUIBeanString appends this value first without a null check.
     */
    public String pin_pai_param_name;
    public ClickBean city;
    public ClickBean che_xi;
    public RadioBean bian_su_xiang;
    public RangeBean pai_liang;
    public RangeBean che_ling;
    public RangeBean li_cheng;
    public ClickBean lei_bie;
    public RadioBean guo_bie;
    public ClickBean yan_se;
    public RangeBean jia_ge;
    public RadioBean zhi_bao;
    public RadioBean fuel_type;
    public RadioBean seat_num;
    public RadioBean quality_query_type;
    private RadioBean emission_standard;
    private RadioBean country_type;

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

    public String getOnly_local() {
        return only_local;
    }

    public void setOnly_local(String only_local) {
        this.only_local = only_local;
    }

    /**
     * resetItem(6) sets this to "0", and getFilterUIBeanString never includes it.
     */
    public String only_local;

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

    /**
     * 将当前的筛选条件拼接成一个字符串
     *
     * @return 由各筛选条件拼成的字符串
     */

    public String getFilterUIBeanString() {
        // Each non-null selection is appended in a fixed order with no separators, and a null
        // field is skipped. years, structure, drivetype, the three _name fields, is_mortgage and
        // only_local never appear in the result. Example: with pin_pai_param_name "" and city text
        // "上海", brand text "", price left 2 right 5 and every other field null, the result is
        // "上海不限52".
        StringBuffer sb = new StringBuffer();
        // StringBuffer.append turns a null String into the four characters "null", so an unset
        // parameter name still adds text.
        sb.append(pin_pai_param_name);
        if (city != null) {
            sb.append(city.getText());

        }
        if (pin_pai != null) {
            String brandSelected = pin_pai.getText();
            // An empty brand text and the placeholder "不限品牌" both become "不限", so either way of
            // showing "no brand limit" yields the same string; series and body type below follow
            // the same rule.
            if (TextUtils.isEmpty(brandSelected) || brandSelected.equals("不限品牌")) {
                brandSelected = "不限";
            }
            sb.append(brandSelected);
        }
        if (che_xi != null) {
            String carSeries = che_xi.getText();
            if (TextUtils.isEmpty(carSeries) || carSeries.equals("不限车系")) {
                carSeries = "不限";
            }
            sb.append(carSeries);
        }
        if (jia_ge != null) {
            // Ranges add their right index before their left index, as bare numbers with nothing
            // between them, so left 0 and right 7 add "70".
            sb.append(jia_ge.getRightIndex()).append(jia_ge.getLeftIndex());
        }
        if (che_ling != null) {
            sb.append(che_ling.getRightIndex()).append
                    (che_ling.getLeftIndex());
        }
        if (li_cheng != null) {
            sb.append(li_cheng.getRightIndex()).append(
                    li_cheng.getLeftIndex());
        }
        if (lei_bie != null) {
            String partTypeSelected = lei_bie.getText();
            if (TextUtils.isEmpty(partTypeSelected) || partTypeSelected.equals("不限车型")) {
                partTypeSelected = "不限";
            }
            sb.append(partTypeSelected);
        }
        if (bian_su_xiang != null) {
            // Radio selections add only their index, never their id, so resetting only the id
            // leaves this part of the string unchanged.
            sb.append(bian_su_xiang.getIndex());
        }
        if (pai_liang != null) {
            sb.append(pai_liang.getRightIndex()).append(
                    pai_liang.getLeftIndex());
        }
        if (yan_se != null) {
            // Colour text is appended as it is, with no placeholder mapping, so after
            // resetItem(14) it adds "不限".
            sb.append(yan_se.getText());
        }
        if (guo_bie != null) {
            sb.append(guo_bie.getIndex());
        }
        if (zhi_bao != null) {
            sb.append(zhi_bao.getIndex());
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
        if (quality_query_type != null) {
            sb.append(quality_query_type.getIndex());
        }
        return sb.toString();
    }

    /**
     * Every case except 6, 10 and 12 calls a method on an existing field, so that field must be
     * non-null first or a NullPointerException is thrown. Any position outside 1 to 20 changes
     * nothing.
     */
    public void resetItem(int position) {
        switch (position) {
            case 1:
                //品牌
                pin_pai.setId("0");
                pin_pai.setText("品牌");
                che_xi.setId("0");
                che_xi.setText("");
                break;
            case 2:
                //车系
                che_xi.setId("0");
                che_xi.setText("");
                break;
            case 3:
                //价格
                jia_ge.setLeftIndex(0);
                // Sets the range to span the whole price array. For example, with 8 entries in
                // priceRanges the right index becomes 7, and getFilterUIBeanString then adds "70".
                jia_ge.setRightIndex(CarParamDict.priceRanges.length - 1);
                break;
            case 4:
                //质保
                zhi_bao.setIndex(0);
                break;
            case 5:
                //车型
                lei_bie.setId("0");
                break;
            case 6:
                //只看本地
                only_local = "0";
                break;
            case 7:
                //车龄

                che_ling.setLeftIndex(0);
                che_ling.setRightIndex(CarParamDict.carAgeRanges.length - 1);
                break;
            case 8:
                //里程

                li_cheng.setLeftIndex(0);
                li_cheng.setRightIndex(CarParamDict.mileageRanges.length - 1);
                break;

            case 9:
                //排量
                pai_liang.setLeftIndex(0);
                pai_liang.setRightIndex(CarParamDict.displacementRanges.length - 1);
                break;

            case 10:
                //排放标准
                setEmission_standard(new RadioBean("0", 0));
                break;

            case 11:
                //变速箱
                bian_su_xiang.setIndex(0);
                break;

            case 12:
                //国别
                setCountry_type(new RadioBean("0", 0));
                break;

            case 13:
                // Resets the guo_bie radio index to 0; its id is left unchanged.
                guo_bie.setIndex(0);
                break;

            case 14:
                //颜色
                yan_se.setId("0");
                yan_se.setText("不限");
                break;

            case 15:
                //座位数
                seat_num.setIndex(0);
                break;
            case 16:
                //燃料类型
                fuel_type.setIndex(0);
                break;
            case 17:
                //年份
                years.setId("");
                break;

            case 18:
                //车身结构
                structure.setId("");
                break;
            case 19:
                //驱动类型
                drivetype.setId("");
                break;

            case 20:
                //检车类型
                quality_query_type.setId("0");
                quality_query_type.setIndex(0);
                break;

            // Unknown position codes leave every field unchanged.
            default:
                break;
        }
    }
}
