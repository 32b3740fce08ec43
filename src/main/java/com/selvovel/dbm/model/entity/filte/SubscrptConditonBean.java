/*
 * Stores one saved subscription to a set of car filter conditions. For each filter it keeps an id
 * or index, or the left and right texts of a range, plus display texts, along with a record id, a
 * time, a total car count and a newest count. equals and hashCode decide when two subscriptions
 * describe the same conditions, and they look only at the ids, indexes and range texts, so display
 * texts, id, time and counts never affect equality. A new filter field has to be added to equals,
 * hashCode and toString by hand, or it is ignored there.
 */
package com.selvovel.dbm.model.entity.filte;

import java.util.Objects;

public class SubscrptConditonBean {
    /**
     * A boxed Integer, so it stays null until setId is called; it is not part of equals.
     */
    private Integer id;
    /**
     * A free string set by callers; nothing here parses it or orders by it.
     */
    private String time;
    /**
     * Held as a string, like the newest count below; neither count is compared in equals, so
     * refreshing the counts does not change which subscription a bean matches.
     */
    private String car_source_num;//车源总数
    /**
     * Starts at the string 0 rather than null, so getNew_add_car_num on a fresh bean returns 0.
     */
    private String new_add_car_num ="0";//最新数

    /**
     * Click filters keep an id for matching and a text for display; only the id takes part in
     * equals and hashCode.
     */
    private String city_id;
    private String city_Text;
    private String pin_pai_Id;
    private String pin_pai_Text;
    private String che_xi_Id;
    private String che_xi_Text;
    /**
     * Range filters keep both ends as texts, and both ends are compared as strings, so the same
     * bound written differently, such as 5 and 5.0, counts as a different condition.
     */
    private String jia_ge_LeftText;
    private String jia_ge_RightText;
    private String che_ling_LeftText;
    private String che_ling_RightText;
    private String li_cheng_LeftText;
    private String li_cheng_RightText;
    private String lei_bie_Id;
    private String lei_bie_Text;
    /**
     * Radio filters keep only an index string, with no text beside it.
     */
    private String bian_su_xiang_Index;
    private String pai_liang_LeftText;
    private String pai_liang_RightText;
    private String yan_se_Id;
    private String yan_se_Text;
    private String guo_bie_Index;
    private String fuel_type_Index;
    private String seat_num_Index;
    private String zhi_bao_Index;
    /**
     * Compared in equals but not hashed, which still gives equal beans equal hashes; beans that
     * differ only here share a hash but stay distinct.
     */
    private boolean is_mortgage;//是否显示抵押车

    public boolean isIs_mortgage() {
        return is_mortgage;
    }

    public void setIs_mortgage(boolean is_mortgage) {
        this.is_mortgage = is_mortgage;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNew_add_car_num() {
        return this.new_add_car_num;
    }

    public void setNew_add_car_num(String new_add_car_num) {
        this.new_add_car_num = new_add_car_num;
    }

    public String getCar_source_num() {
        return this.car_source_num;
    }

    public void setCar_source_num(String car_source_num) {
        this.car_source_num = car_source_num;
    }

    public String getCity_id() {
        return this.city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_Text() {
        return this.city_Text;
    }

    public void setCity_Text(String city_Text) {
        this.city_Text = city_Text;
    }

    public String getPin_pai_Id() {
        return this.pin_pai_Id;
    }

    public void setPin_pai_Id(String pin_pai_Id) {
        this.pin_pai_Id = pin_pai_Id;
    }

    public String getPin_pai_Text() {
        return this.pin_pai_Text;
    }

    public void setPin_pai_Text(String pin_pai_Text) {
        this.pin_pai_Text = pin_pai_Text;
    }

    public String getChe_xi_Id() {
        return this.che_xi_Id;
    }

    public void setChe_xi_Id(String che_xi_Id) {
        this.che_xi_Id = che_xi_Id;
    }

    public String getChe_xi_Text() {
        return this.che_xi_Text;
    }

    public void setChe_xi_Text(String che_xi_Text) {
        this.che_xi_Text = che_xi_Text;
    }

    public String getJia_ge_LeftText() {
        return this.jia_ge_LeftText;
    }

    public void setJia_ge_LeftText(String jia_ge_LeftText) {
        this.jia_ge_LeftText = jia_ge_LeftText;
    }

    public String getJia_ge_RightText() {
        return this.jia_ge_RightText;
    }

    public void setJia_ge_RightText(String jia_ge_RightText) {
        this.jia_ge_RightText = jia_ge_RightText;
    }

    public String getChe_ling_LeftText() {
        return this.che_ling_LeftText;
    }

    public void setChe_ling_LeftText(String che_ling_LeftText) {
        this.che_ling_LeftText = che_ling_LeftText;
    }

    public String getChe_ling_RightText() {
        return this.che_ling_RightText;
    }

    public void setChe_ling_RightText(String che_ling_RightText) {
        this.che_ling_RightText = che_ling_RightText;
    }

    public String getLi_cheng_LeftText() {
        return this.li_cheng_LeftText;
    }

    public void setLi_cheng_LeftText(String li_cheng_LeftText) {
        this.li_cheng_LeftText = li_cheng_LeftText;
    }

    public String getLi_cheng_RightText() {
        return this.li_cheng_RightText;
    }

    public void setLi_cheng_RightText(String li_cheng_RightText) {
        this.li_cheng_RightText = li_cheng_RightText;
    }

    public String getLei_bie_Id() {
        return this.lei_bie_Id;
    }

    public void setLei_bie_Id(String lei_bie_Id) {
        this.lei_bie_Id = lei_bie_Id;
    }

    public String getLei_bie_Text() {
        return this.lei_bie_Text;
    }

    public void setLei_bie_Text(String lei_bie_Text) {
        this.lei_bie_Text = lei_bie_Text;
    }

    public String getPai_liang_LeftText() {
        return this.pai_liang_LeftText;
    }

    public void setPai_liang_LeftText(String pai_liang_LeftText) {
        this.pai_liang_LeftText = pai_liang_LeftText;
    }

    public String getPai_liang_RightText() {
        return this.pai_liang_RightText;
    }

    public void setPai_liang_RightText(String pai_liang_RightText) {
        this.pai_liang_RightText = pai_liang_RightText;
    }

    public String getYan_se_Id() {
        return this.yan_se_Id;
    }

    public void setYan_se_Id(String yan_se_Id) {
        this.yan_se_Id = yan_se_Id;
    }

    public String getYan_se_Text() {
        return this.yan_se_Text;
    }

    public void setYan_se_Text(String yan_se_Text) {
        this.yan_se_Text = yan_se_Text;
    }

    public String getBian_su_xiang_Index() {
        return this.bian_su_xiang_Index;
    }

    public void setBian_su_xiang_Index(String bian_su_xiang_Index) {
        this.bian_su_xiang_Index = bian_su_xiang_Index;
    }

    public String getGuo_bie_Index() {
        return this.guo_bie_Index;
    }

    public void setGuo_bie_Index(String guo_bie_Index) {
        this.guo_bie_Index = guo_bie_Index;
    }

    public String getFuel_type_Index() {
        return this.fuel_type_Index;
    }

    public void setFuel_type_Index(String fuel_type_Index) {
        this.fuel_type_Index = fuel_type_Index;
    }

    public String getSeat_num_Index() {
        return this.seat_num_Index;
    }

    public void setSeat_num_Index(String seat_num_Index) {
        this.seat_num_Index = seat_num_Index;
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, in the 17/37 style. is_mortgage and
        // zhi_bao_Index are left out. An unset (null) field hashes as 0.
        int result = 17;
        // With city_id set to "1" (hash 49) and every other field null, this first step gives 37 *
        // 17 + 49 = 678, and each later null field multiplies the running value by 37; int
        // overflow wraps around, which hashing tolerates.
        result = 37 * result + Objects.hashCode(city_id);
        result = 37 * result + Objects.hashCode(pin_pai_Id);
        result = 37 * result + Objects.hashCode(che_xi_Id);
        result = 37 * result + Objects.hashCode(jia_ge_LeftText);
        result = 37 * result + Objects.hashCode(jia_ge_RightText);
        result = 37 * result + Objects.hashCode(che_ling_LeftText);
        result = 37 * result + Objects.hashCode(che_ling_RightText);
        result = 37 * result + Objects.hashCode(li_cheng_LeftText);
        result = 37 * result + Objects.hashCode(li_cheng_RightText);
        result = 37 * result + Objects.hashCode(lei_bie_Id);
        result = 37 * result + Objects.hashCode(bian_su_xiang_Index);
        result = 37 * result + Objects.hashCode(pai_liang_LeftText);
        result = 37 * result + Objects.hashCode(pai_liang_RightText);
        result = 37 * result + Objects.hashCode(yan_se_Id);
        result = 37 * result + Objects.hashCode(guo_bie_Index);
        result = 37 * result + Objects.hashCode(fuel_type_Index);
        // Every field hashed here is also compared in equals, which is what gives equal beans
        // equal hashes; a field hashed here but not compared in equals would break HashMap and
        // HashSet lookups.
        result = 37 * result + Objects.hashCode(seat_num_Index);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Two conditions are equal only when all the listed ids, indexes and range texts match and
        // is_mortgage matches. An unset (null) field equals only an unset one. A
        // non-SubscrptConditonBean argument, including null, gives false.
        boolean flag = false;
        // The cast below is reached only for SubscrptConditonBean instances and subclasses.
        if (obj instanceof SubscrptConditonBean) {
            SubscrptConditonBean conditionBean = (SubscrptConditonBean) obj;
            if (conditionBean != null) {
                // Because && short-circuits, matching stops at the first field that differs, so
                // the order of the checks changes only speed. is_mortgage is compared through its
                // text, true or false, which gives the same result as a plain boolean comparison.
                if (Objects.equals(conditionBean.city_id, city_id)//地址
                        && Objects.equals(conditionBean.pin_pai_Id, pin_pai_Id)//品牌
                        && Objects.equals(conditionBean.che_xi_Id, che_xi_Id)//车系
                        && Objects.equals(conditionBean.jia_ge_LeftText, jia_ge_LeftText)//价格
                        && Objects.equals(conditionBean.jia_ge_RightText, jia_ge_RightText)//价格
                        && Objects.equals(conditionBean.che_ling_LeftText, che_ling_LeftText)//车龄
                        && Objects.equals(conditionBean.che_ling_RightText, che_ling_RightText)//车龄
                        && Objects.equals(conditionBean.li_cheng_LeftText, li_cheng_LeftText)//里程
                        && Objects.equals(conditionBean.li_cheng_RightText, li_cheng_RightText)//里程
                        && Objects.equals(conditionBean.lei_bie_Id, lei_bie_Id)//类别
                        && Objects.equals(conditionBean.bian_su_xiang_Index, bian_su_xiang_Index)//变速箱
                        && Objects.equals(conditionBean.pai_liang_LeftText, pai_liang_LeftText)//排量
                        && Objects.equals(conditionBean.pai_liang_RightText, pai_liang_RightText)//排量
                        && Objects.equals(conditionBean.yan_se_Id, yan_se_Id)//颜色
                        && Objects.equals(conditionBean.guo_bie_Index, guo_bie_Index)//国别
                        && Objects.equals(conditionBean.fuel_type_Index, fuel_type_Index)//燃料类型
                        && Objects.equals(conditionBean.seat_num_Index, seat_num_Index)//座位数
                        && String.valueOf(conditionBean.is_mortgage).equals(String.valueOf(is_mortgage))//抵押车
                        ) {
                    // flag stays false on any mismatch, so the single return below covers every
                    // case.
                    flag = true;
                }
            }
        }
        return flag;
    }

    @Override
    public String toString() {
        // Leaves out new_add_car_num, zhi_bao_Index and is_mortgage, so two beans that print the
        // same can still differ in those fields; id and time print as null while unset.
        return "SubscrptConditonBean [" +
                "id=" + id +
                ", time="+time+
                ", car_source_num=" + car_source_num +
                ", city_id=" + city_id +
                ", city_Text=" + city_Text +
                ", pin_pai_Id=" + pin_pai_Id +
                ", pin_pai_Text=" + pin_pai_Text +
                ", che_xi_Id=" + che_xi_Id +
                ", che_xi_Text=" + che_xi_Text +
                ", jia_ge_LeftText=" + jia_ge_LeftText +
                ", jia_ge_RightText=" + jia_ge_RightText +
                ", che_ling_LeftText=" + che_ling_LeftText +
                ", che_ling_RightText=" + che_ling_RightText +
                ", li_cheng_LeftText=" + li_cheng_LeftText +
                ", li_cheng_RightText=" + li_cheng_RightText +
                ", lei_bie_Id=" + lei_bie_Id +
                ", lei_bie_Text=" + lei_bie_Text +
                ", bian_su_xiang_Index=" + bian_su_xiang_Index +
                ", pai_liang_LeftText=" + pai_liang_LeftText +
                ", pai_liang_RightText=" + pai_liang_RightText +
                ", yan_se_Id=" + yan_se_Id +
                ", yan_se_Text=" + yan_se_Text +
                ", guo_bie_Index=" + guo_bie_Index +
                ", fuel_type_Index=" + fuel_type_Index +
                ", seat_num_Index=" + seat_num_Index +
                "]";
    }

    /**
     * zhi_bao_Index can be stored and read back, but it is left out of equals, hashCode and
     * toString, so a change to it alone does not make a different condition.
     */
    public String getZhi_bao_Index() {
        return this.zhi_bao_Index;
    }

    public void setZhi_bao_Index(String zhi_bao_Index) {
        this.zhi_bao_Index = zhi_bao_Index;
    }
}
