/*
 * Serializable record of a car-sale submission. It holds location, contact mobile, brand, series
 * and model ids, car name, licence details, mileage, condition descriptions, pricing objects and
 * status strings. Most fields have a public getter and setter, but clue_id has only a getter. The
 * *_show fields are separate display descriptions that nothing here derives from the plain
 * description fields.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;
import java.util.List;

public class C2BSubmitNewBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
     * changes. The id is per class, so sharing the value with CarConditionContentData has no
     * effect.
     */
    public static final long serialVersionUID = -7060210544600464481L;

    public String cluetype;
    public String clue_id;
    public String opsource;
    public String cityid;
    public String cityname;
    public String mobile;
    public String brandid;
    public String seriesid;
    public String modeid;
    public String carname;
    /**
     * price_status is an int, unlike the string status fields in this class, and it is 0 when
     * never set.
     */
    public int price_status;

    /**
     * 上牌日期
     */
    public String license_date;
    /**
     * 里程
     */
    public String mileage;
    /**
     * 事故描述
     */
    public String collision_desc;
    /**
     * 外观描述
     */
    public String appearance_desc;

    public String getOther_desc() {
        return other_desc;
    }

    public void setOther_desc(String other_desc) {
        this.other_desc = other_desc;
    }

    public String other_desc;
    /**
     * 上牌地
     */
    public String license_locate;
    public String source_type;
    public String condition_back;
    /**
     * price_ave and price_info are not transient, so Price_ave and Price_info must themselves be
     * Serializable for this object to serialize.
     */
    public Price_ave price_ave;

    public String getO_collect_info_id() {
        return o_collect_info_id;
    }

    public void setO_collect_info_id(String o_collect_info_id) {
        this.o_collect_info_id = o_collect_info_id;
    }

    /**
     * type is an int that defaults to 0 when unset.
     */
    public int type;

    public Price_info price_info;

    public String o_collect_info_id;

    public String jump_address;

    public String img_url;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice_default() {
        return price_default;
    }

    public void setPrice_default(String price_default) {
        this.price_default = price_default;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSuc_status() {
        return suc_status;
    }

    public void setSuc_status(String suc_status) {
        this.suc_status = suc_status;
    }

    /**
     * Four string fields declared on one line; each has its own getter and setter above.
     */
    public String id,price_default,create_time,suc_status;

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes to it affect this
     * bean.
     */
    public List<CarConditionContentData> getCarConditionContentDatas() {
        return carConditionContentDatas;
    }

    public void setCarConditionContentDatas(List<CarConditionContentData> carConditionContentDatas) {
        this.carConditionContentDatas = carConditionContentDatas;
    }

    /**
     * CarConditionContentData is Serializable, so this list serializes whenever the list
     * implementation itself does.
     */
    public List<CarConditionContentData> carConditionContentDatas;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCityid(String cityid){
        this.cityid = cityid;
    }

    public String getCityid(){
        return this.cityid;
    }

    public void setBrandid(String brandid){
        this.brandid = brandid;
    }

    public String getBrandid(){
        return this.brandid;
    }

    public void setSeriesid(String seriesid){
        this.seriesid = seriesid;
    }

    public String getSeriesid(){
        return seriesid;
    }

    public void setModeid(String modeid){
        this.modeid = modeid;
    }

    public String getModeid(){
        return this.modeid;
    }

    public void setCarname(String carname){
        this.carname = carname;
    }

    public String getCarname(){
        return this.carname;
    }

    public void setLicense_date(String license_date){
        this.license_date = license_date;
    }

    public String getLicense_date(){
        return this.license_date;
    }

    public void setMileage(String mileage){
        this.mileage = mileage;
    }

    public String getMileage(){
        return this.mileage;
    }

    public void setCollision_desc(String collision_desc){
        this.collision_desc = collision_desc;
    }

    public String getCollision_desc(){
        return this.collision_desc;
    }

    public void setAppearance_desc(String appearance_desc){
        this.appearance_desc = appearance_desc;
    }

    public String getAppearance_desc(){
        return this.appearance_desc;
    }

    public void setLicense_locate(String license_locate){
        this.license_locate = license_locate;
    }

    public String getLicense_locate(){
        return this.license_locate;
    }

    public void setSource_type(String source_type){
        this.source_type = source_type;
    }

    public String getSource_type(){
        return this.source_type;
    }

    public void setCondition_back(String condition_back){
        this.condition_back = condition_back;
    }

    public String getCondition_back(){
        return this.condition_back;
    }

    public void setPrice_ave(Price_ave price_ave){
        this.price_ave = price_ave;
    }

    public Price_ave getPrice_ave(){
        return this.price_ave;
    }

    public void setType(int type){
        this.type = type;
    }

    public int getType(){
        return this.type;
    }

    public void setPrice_info(Price_info price_info){
        this.price_info = price_info;
    }

    public Price_info getPrice_info(){
        return this.price_info;
    }

    public void setJump_address(String jump_address){
        this.jump_address = jump_address;
    }

    public String getJump_address(){
        return this.jump_address;
    }

    public void setImg_url(String img_url){
        this.img_url = img_url;
    }

    public String getImg_url(){
        return this.img_url;
    }

    public void setCluetype(String cluetype){
        this.cluetype = cluetype;
    }

    public String getCluetype(){
        return this.cluetype;
    }

    /**
     * clue_id has no setter; it can be assigned only through the public field.
     */
    public String getClue_id() {
        return clue_id;
    }
    public void setOpsource(String opsource) {
        this.opsource = opsource;
    }

    public String getOpsource() {
        return opsource;
    }

    public void setPrice_status(int price_status) {
        this.price_status = price_status;
    }

    public int getPrice_status() {
        return price_status;
    }

    /**
     * 自定义字段 详情页展示专用 描述 start
     */
    public String collision_desc_show;

    /**
     * No code here copies collision_desc, appearance_desc or other_desc into their *_show
     * counterparts, so callers must set both forms.
     */
    public String getCollision_desc_show() {
        return collision_desc_show;
    }

    public void setCollision_desc_show(String collision_desc_show) {
        this.collision_desc_show = collision_desc_show;
    }

    public String appearance_desc_show;

    public String getAppearance_desc_show() {
        return appearance_desc_show;
    }

    public void setAppearance_desc_show(String appearance_desc_show) {
        this.appearance_desc_show = appearance_desc_show;
    }

    public String other_desc_show;

    public String getOther_desc_show() {
        return other_desc_show;
    }

    public void setOther_desc_show(String other_desc_show) {
        this.other_desc_show = other_desc_show;
    }

    public String getSave_time() {
        return save_time;
    }

    public void setSave_time(String save_time) {
        this.save_time = save_time;
    }

    /**
     * Stored as a plain string like create_time; no date format is parsed or checked here.
     */
    public String save_time;
    /**
     * 描述 end
     */
}
