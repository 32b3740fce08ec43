/*
 * Collects the car filter choices a user has made: click choices as ClickBean, range choices as
 * RangeBean and the remaining ones as RadioBean values read by index, each left null while unset.
 * getFilterUIBeanString flattens the set choices, in a fixed order, into one string that callers
 * use to tell which conditions were filled in. The fields are public and also reachable through
 * getters and setters, so both routes change the same state. is_mortgage is held here but takes no
 * part in that string.
 */
package com.selvovel.dbm.model.entity.filte;

import android.text.TextUtils;

public class FilteUIBean {
     /**
      * Goes first in the flattened string, and unlike the bean fields it is appended even when
      * null, which StringBuilder writes as the text null.
      */
     public String  pin_pai_param_name;
     public ClickBean city;
     public ClickBean pin_pai;
     public ClickBean che_xi;
     public RangeBean jia_ge;
     public RangeBean che_ling;
     public RangeBean li_cheng;
     public ClickBean lei_bie;
     public RadioBean bian_su_xiang;
     public RangeBean pai_liang;
     public ClickBean yan_se;
     public RadioBean guo_bie;
     public RadioBean zhi_bao;
     public RadioBean fuel_type;
     public RadioBean seat_num;
     public boolean is_mortgage;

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

    /**
     * 获取拼接后的String用来确定用户填写过滤条件
     * @return
     */
    public String getFilterUIBeanString() {
        //依次拼接品牌参数名，城市，品牌，车系，价格：右与左，车龄：右与左，里程：右与左，车型，变速箱，排量：右与左，颜色，国别、质保、燃料类型，座位数
        StringBuilder text=new StringBuilder();
        text.append(pin_pai_param_name);
        // City and colour texts go in as they are, with no empty or any-value check, so a null
        // text shows up as null.
        if (city!=null){
            text.append(city.getText());
        }
        if (pin_pai!=null){
            String piNPai=pin_pai.getText();
            // An empty brand text and the any-brand label both collapse to the same short label
            // 不限, so the two count as one choice; for example, param name p, city text X and an
            // empty brand give pX不限.
            if (TextUtils.isEmpty(piNPai)||piNPai.equals("不限品牌")){
                text.append("不限");
            }else {
                text.append(piNPai);
            }
        }
        if (che_xi!=null){
            String cheXi=che_xi.getText();
            if (TextUtils.isEmpty(cheXi)||cheXi.equals("不限车系")){
                text.append("不限");
            }else {
                text.append(cheXi);
            }
        }
        // Each range is written right value first and then left, with no separator between them or
        // between fields, so the parts cannot be told apart in the result; the string works only
        // as a whole-string fingerprint of the choices.
        if (jia_ge!=null){
            text.append(jia_ge.getRightIndex()).append(jia_ge.getLeftIndex());
        }
        if (che_ling!=null){
            text.append(che_ling.getRightIndex()).append(che_ling.getLeftIndex());
        }
        if (li_cheng!=null){
            text.append(li_cheng.getRightIndex()).append(li_cheng.getLeftIndex());
        }
        if (lei_bie!=null){
            String leiBie=lei_bie.getText();
            if (TextUtils.isEmpty(leiBie)||leiBie.equals("不限车型")){
                text.append("不限");
            }else {
                text.append(leiBie);
            }
        }
        // Radio choices add their index alone.
        if (bian_su_xiang!=null){
            text.append(bian_su_xiang.getIndex());
        }
        if (pai_liang!=null){
            text.append(pai_liang.getRightIndex()).append(pai_liang.getLeftIndex());
        }
        if (yan_se!=null){
            text.append(yan_se.getText());
        }
        if (guo_bie!=null){
            text.append(guo_bie.getIndex());
        }
        if (zhi_bao!=null){
            text.append(zhi_bao.getIndex());
        }
        if (fuel_type!=null){
            text.append(fuel_type.getIndex());
        }
        if (seat_num!=null){
            text.append(seat_num.getIndex());
        }
        // With every bean unset, the result is just the param name, or the text null when that is
        // unset too.
        return text.toString();
    }
}
