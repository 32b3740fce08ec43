/*
 * Holds one record of string-valued fields plus a list of Custom_configs items, each behind a
 * getter and setter that store and return the value unchanged. Nothing is computed, checked or
 * converted: every field starts null, numeric-looking data such as price stays text, and the list
 * is shared by reference with whoever sets or reads it. Several fields come as a base name and a
 * _show twin that are kept apart with no syncing. toString joins every field into one bracketed
 * line, with price first.
 */
package com.selvovel.u2market.bean;

import com.selvovel.commonmodules.bean.Custom_configs;

import java.util.List;

public class CarLastestConfig {

    /**
     * No setter trims, checks or rejects its argument, so empty strings and null are stored
     * exactly as passed.
     */
    private String fld_seriesname;
    private String fld_carname;
    private String fld_modelname;
    private String fld_trimname;
    /**
     * fld_country_show has no base field beside it, unlike the five base/_show pairs declared
     * further down.
     */
    private String fld_country_show;
    private String fld_yxrj;
    private String fld_yhzh;
    private String fld_rllxbh;
    private String fld_zws;
    private String fld_zbzl;
    private String fld_zgcs;
    private String fld_jssj;
    private String fld_zdjl;
    private String fld_zdgl;
    private String fld_zdnj;
    private String fld_qdfs;
    private String fld_zxzl;
    private String fld_fdjcj;
    private String fld_qgsl;
    private String fld_abs;
    private String fld_aqqn;
    /**
     * In each base/_show pair (cscd, cskd, csgd, qlj, hlj) the two values are stored separately; a
     * caller filling both must call both setters, and reading one never derives it from the other.
     */
    private String fld_cscd;
    private String fld_cscd_show;
    private String fld_cskd;
    private String fld_cskd_show;
    private String fld_csgd;
    private String fld_csgd_show;
    private String fld_zj;
    private String fld_qlj;
    private String fld_qlj_show;
    private String fld_hlj;
    private String fld_hlj_show;
    /**
     * fld_qltgg and fld_hltgg share a suffix but, like every field here, are independent strings
     * with their own accessors.
     */
    private String fld_qltgg;
    private String fld_hltgg;
    /**
     * fld_btsl and fld_btgg are likewise separate; no code ties one value to the other.
     */
    private String fld_btsl;
    private String fld_btgg;
    private String fld_xlxrj;
    private String fld_zxldjj;
    /**
     * fld_zy, fld_dtzy, fld_jrzy and fld_jyzy share the zy ending yet are four unrelated slots
     * with no shared state.
     */
    private String fld_zy;
    private String fld_dtzy;
    private String fld_jrzy;
    private String fld_jyzy;
    private String fld_dcfzxt;
    private String fld_dh;
    private String fld_kt;
    private String fld_tc;
    private String fld_pql;
    private String fld_bsx;
    private String fld_pfsp;
    /**
     * fld_classlevel and fld_makename are declared after the main block, and toString also renders
     * them near the end.
     */
    private String fld_classlevel;
    private String fld_makename;
    /**
     * Price is text, so any arithmetic needs the caller to parse it; a null or non-numeric value
     * would fail in that caller, not here.
     */
    private String price;
    /**
     * Held by reference: the setter keeps the list object it receives, and the getter returns that
     * same object, so edits through either side are visible here. The field may be null, since no
     * setter is called from inside this class.
     */
    private List<Custom_configs> config_item_list;

    /**
     * The accessor pairs follow declaration order, except the list and price pairs, which come
     * last, with the list pair before price.
     */
    public String getFld_seriesname() {
        return fld_seriesname;
    }

    public void setFld_seriesname(String fld_seriesname) {
        this.fld_seriesname = fld_seriesname;
    }

    public String getFld_carname() {
        return fld_carname;
    }

    public void setFld_carname(String fld_carname) {
        this.fld_carname = fld_carname;
    }

    public String getFld_modelname() {
        return fld_modelname;
    }

    public void setFld_modelname(String fld_modelname) {
        this.fld_modelname = fld_modelname;
    }

    public String getFld_trimname() {
        return fld_trimname;
    }

    public void setFld_trimname(String fld_trimname) {
        this.fld_trimname = fld_trimname;
    }

    /**
     * Returns whatever was last passed to setFld_country_show, or null if that setter never ran.
     */
    public String getFld_country_show() {
        return fld_country_show;
    }

    public void setFld_country_show(String fld_country_show) {
        this.fld_country_show = fld_country_show;
    }

    public String getFld_yxrj() {
        return fld_yxrj;
    }

    public void setFld_yxrj(String fld_yxrj) {
        this.fld_yxrj = fld_yxrj;
    }

    public String getFld_yhzh() {
        return fld_yhzh;
    }

    public void setFld_yhzh(String fld_yhzh) {
        this.fld_yhzh = fld_yhzh;
    }

    public String getFld_rllxbh() {
        return fld_rllxbh;
    }

    public void setFld_rllxbh(String fld_rllxbh) {
        this.fld_rllxbh = fld_rllxbh;
    }

    public String getFld_zws() {
        return fld_zws;
    }

    public void setFld_zws(String fld_zws) {
        this.fld_zws = fld_zws;
    }

    public String getFld_zbzl() {
        return fld_zbzl;
    }

    public void setFld_zbzl(String fld_zbzl) {
        this.fld_zbzl = fld_zbzl;
    }

    public String getFld_zgcs() {
        return fld_zgcs;
    }

    public void setFld_zgcs(String fld_zgcs) {
        this.fld_zgcs = fld_zgcs;
    }

    public String getFld_jssj() {
        return fld_jssj;
    }

    public void setFld_jssj(String fld_jssj) {
        this.fld_jssj = fld_jssj;
    }

    public String getFld_zdjl() {
        return fld_zdjl;
    }

    public void setFld_zdjl(String fld_zdjl) {
        this.fld_zdjl = fld_zdjl;
    }

    public String getFld_zdgl() {
        return fld_zdgl;
    }

    public void setFld_zdgl(String fld_zdgl) {
        this.fld_zdgl = fld_zdgl;
    }

    public String getFld_zdnj() {
        return fld_zdnj;
    }

    public void setFld_zdnj(String fld_zdnj) {
        this.fld_zdnj = fld_zdnj;
    }

    public String getFld_qdfs() {
        return fld_qdfs;
    }

    public void setFld_qdfs(String fld_qdfs) {
        this.fld_qdfs = fld_qdfs;
    }

    public String getFld_zxzl() {
        return fld_zxzl;
    }

    public void setFld_zxzl(String fld_zxzl) {
        this.fld_zxzl = fld_zxzl;
    }

    public String getFld_fdjcj() {
        return fld_fdjcj;
    }

    public void setFld_fdjcj(String fld_fdjcj) {
        this.fld_fdjcj = fld_fdjcj;
    }

    public String getFld_qgsl() {
        return fld_qgsl;
    }

    public void setFld_qgsl(String fld_qgsl) {
        this.fld_qgsl = fld_qgsl;
    }

    public String getFld_abs() {
        return fld_abs;
    }

    public void setFld_abs(String fld_abs) {
        this.fld_abs = fld_abs;
    }

    public String getFld_aqqn() {
        return fld_aqqn;
    }

    public void setFld_aqqn(String fld_aqqn) {
        this.fld_aqqn = fld_aqqn;
    }

    /**
     * The getters in each base/_show pair return their own field only; a null base value does not
     * fall back to the _show value or the reverse.
     */
    public String getFld_cscd() {
        return fld_cscd;
    }

    public void setFld_cscd(String fld_cscd) {
        this.fld_cscd = fld_cscd;
    }

    /**
     * Like every _show getter, this has no fallback, so a view showing it gets null if only the
     * base value was set.
     */
    public String getFld_cscd_show() {
        return fld_cscd_show;
    }

    public void setFld_cscd_show(String fld_cscd_show) {
        this.fld_cscd_show = fld_cscd_show;
    }

    public String getFld_cskd() {
        return fld_cskd;
    }

    public void setFld_cskd(String fld_cskd) {
        this.fld_cskd = fld_cskd;
    }

    public String getFld_cskd_show() {
        return fld_cskd_show;
    }

    public void setFld_cskd_show(String fld_cskd_show) {
        this.fld_cskd_show = fld_cskd_show;
    }

    public String getFld_csgd() {
        return fld_csgd;
    }

    public void setFld_csgd(String fld_csgd) {
        this.fld_csgd = fld_csgd;
    }

    public String getFld_csgd_show() {
        return fld_csgd_show;
    }

    public void setFld_csgd_show(String fld_csgd_show) {
        this.fld_csgd_show = fld_csgd_show;
    }

    public String getFld_zj() {
        return fld_zj;
    }

    public void setFld_zj(String fld_zj) {
        this.fld_zj = fld_zj;
    }

    public String getFld_qlj() {
        return fld_qlj;
    }

    public void setFld_qlj(String fld_qlj) {
        this.fld_qlj = fld_qlj;
    }

    public String getFld_qlj_show() {
        return fld_qlj_show;
    }

    public void setFld_qlj_show(String fld_qlj_show) {
        this.fld_qlj_show = fld_qlj_show;
    }

    public String getFld_hlj() {
        return fld_hlj;
    }

    public void setFld_hlj(String fld_hlj) {
        this.fld_hlj = fld_hlj;
    }

    public String getFld_hlj_show() {
        return fld_hlj_show;
    }

    public void setFld_hlj_show(String fld_hlj_show) {
        this.fld_hlj_show = fld_hlj_show;
    }

    public String getFld_qltgg() {
        return fld_qltgg;
    }

    public void setFld_qltgg(String fld_qltgg) {
        this.fld_qltgg = fld_qltgg;
    }

    public String getFld_hltgg() {
        return fld_hltgg;
    }

    public void setFld_hltgg(String fld_hltgg) {
        this.fld_hltgg = fld_hltgg;
    }

    public String getFld_btsl() {
        return fld_btsl;
    }

    public void setFld_btsl(String fld_btsl) {
        this.fld_btsl = fld_btsl;
    }

    public String getFld_btgg() {
        return fld_btgg;
    }

    public void setFld_btgg(String fld_btgg) {
        this.fld_btgg = fld_btgg;
    }

    public String getFld_xlxrj() {
        return fld_xlxrj;
    }

    public void setFld_xlxrj(String fld_xlxrj) {
        this.fld_xlxrj = fld_xlxrj;
    }

    public String getFld_zxldjj() {
        return fld_zxldjj;
    }

    public void setFld_zxldjj(String fld_zxldjj) {
        this.fld_zxldjj = fld_zxldjj;
    }

    public String getFld_zy() {
        return fld_zy;
    }

    public void setFld_zy(String fld_zy) {
        this.fld_zy = fld_zy;
    }

    public String getFld_dtzy() {
        return fld_dtzy;
    }

    public void setFld_dtzy(String fld_dtzy) {
        this.fld_dtzy = fld_dtzy;
    }

    public String getFld_jrzy() {
        return fld_jrzy;
    }

    public void setFld_jrzy(String fld_jrzy) {
        this.fld_jrzy = fld_jrzy;
    }

    public String getFld_jyzy() {
        return fld_jyzy;
    }

    public void setFld_jyzy(String fld_jyzy) {
        this.fld_jyzy = fld_jyzy;
    }

    public String getFld_dcfzxt() {
        return fld_dcfzxt;
    }

    public void setFld_dcfzxt(String fld_dcfzxt) {
        this.fld_dcfzxt = fld_dcfzxt;
    }

    public String getFld_dh() {
        return fld_dh;
    }

    public void setFld_dh(String fld_dh) {
        this.fld_dh = fld_dh;
    }

    public String getFld_kt() {
        return fld_kt;
    }

    public void setFld_kt(String fld_kt) {
        this.fld_kt = fld_kt;
    }

    public String getFld_tc() {
        return fld_tc;
    }

    public void setFld_tc(String fld_tc) {
        this.fld_tc = fld_tc;
    }

    public String getFld_pql() {
        return fld_pql;
    }

    public void setFld_pql(String fld_pql) {
        this.fld_pql = fld_pql;
    }

    public String getFld_bsx() {
        return fld_bsx;
    }

    public void setFld_bsx(String fld_bsx) {
        this.fld_bsx = fld_bsx;
    }

    public String getFld_pfsp() {
        return fld_pfsp;
    }

    public void setFld_pfsp(String fld_pfsp) {
        this.fld_pfsp = fld_pfsp;
    }

    public String getFld_classlevel() {
        return fld_classlevel;
    }

    public void setFld_classlevel(String fld_classlevel) {
        this.fld_classlevel = fld_classlevel;
    }

    public String getFld_makename() {
        return fld_makename;
    }

    public void setFld_makename(String fld_makename) {
        this.fld_makename = fld_makename;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this bean's
     * contents too.
     */
    public List<Custom_configs> getConfig_item_list() {
        return config_item_list;
    }

    /**
     * Accepts null or an empty list unchanged; toString then prints null or [] for it.
     */
    public void setConfig_item_list(List<Custom_configs> config_item_list) {
        this.config_item_list = config_item_list;
    }

    /**
     * Returns the raw text unchanged, with no formatting or rounding.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The order differs from the declarations: price first, then fld_modelname ahead of
     * fld_seriesname, then the rest in declared order, ending with the list. A bean with only
     * price set to 9.8 yields CarLastestConfig [price=9.8, fld_modelname=null, ... ,
     * config_item_list=null].
     */
    @Override
    public String toString() {
        // The list renders through its own toString, which calls toString on each Custom_configs
        // element. The closing ']' is a char, appended as the bracket character because the left
        // operand is already a String.
        return "CarLastestConfig [" +
                "price=" + price +
                ", fld_modelname=" + fld_modelname +
                ", fld_seriesname=" + fld_seriesname +
                ", fld_carname=" + fld_carname +
                ", fld_trimname=" + fld_trimname +
                ", fld_country_show=" + fld_country_show +
                ", fld_yxrj=" + fld_yxrj +
                ", fld_yhzh=" + fld_yhzh +
                ", fld_rllxbh=" + fld_rllxbh +
                ", fld_zws=" + fld_zws +
                ", fld_zbzl=" + fld_zbzl +
                ", fld_zgcs=" + fld_zgcs +
                ", fld_jssj=" + fld_jssj +
                ", fld_zdjl=" + fld_zdjl +
                ", fld_zdgl=" + fld_zdgl +
                ", fld_zdnj=" + fld_zdnj +
                ", fld_qdfs=" + fld_qdfs +
                ", fld_zxzl=" + fld_zxzl +
                ", fld_fdjcj=" + fld_fdjcj +
                ", fld_qgsl=" + fld_qgsl +
                ", fld_abs=" + fld_abs +
                ", fld_aqqn=" + fld_aqqn +
                ", fld_cscd=" + fld_cscd +
                ", fld_cscd_show=" + fld_cscd_show +
                ", fld_cskd=" + fld_cskd +
                ", fld_cskd_show=" + fld_cskd_show +
                ", fld_csgd=" + fld_csgd +
                ", fld_csgd_show=" + fld_csgd_show +
                ", fld_zj=" + fld_zj +
                ", fld_qlj=" + fld_qlj +
                ", fld_qlj_show=" + fld_qlj_show +
                ", fld_hlj=" + fld_hlj +
                ", fld_hlj_show=" + fld_hlj_show +
                ", fld_qltgg=" + fld_qltgg +
                ", fld_hltgg=" + fld_hltgg +
                ", fld_btsl=" + fld_btsl +
                ", fld_btgg=" + fld_btgg +
                ", fld_xlxrj=" + fld_xlxrj +
                ", fld_zxldjj=" + fld_zxldjj +
                ", fld_zy=" + fld_zy +
                ", fld_dtzy=" + fld_dtzy +
                ", fld_jrzy=" + fld_jrzy +
                ", fld_jyzy=" + fld_jyzy +
                ", fld_dcfzxt=" + fld_dcfzxt +
                ", fld_dh=" + fld_dh +
                ", fld_kt=" + fld_kt +
                ", fld_tc=" + fld_tc +
                ", fld_pql=" + fld_pql +
                ", fld_bsx=" + fld_bsx +
                ", fld_pfsp=" + fld_pfsp +
                ", fld_classlevel=" + fld_classlevel +
                ", fld_makename=" + fld_makename +
                ", config_item_list=" + config_item_list +
                ']';
    }
}
