/*
 * Holds one inspection item with its counts, descriptions, images and video timing, plus an
 * optional tree of sub_data children of the same type. Video time, end time and size live in a
 * video_times map keyed by code. getTime, getEnd_time and getSize copy the map's entry into the
 * local field when one exists. getSub_data hands that same map to every child, so each child looks
 * up its own code in it. Only part of the fields travel through a Parcel, in a fixed order that
 * writeToParcel and the Parcel constructor must share.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * 检测项明细所需Bean
 */
public class KeyItemDetailBean implements Parcelable {
    public String name;//分类名称
    public int cat_type;//分类类别
    public String total_item;//总共检测了多少个
    public String flaw_item;//总共瑕疵多少个
    public String total_item_num;//总共检测了多少个
    public String normal_item_num;//无瑕疵多少
    public String flaw_item_num;//总共瑕疵多少个
    public String item_type;
    public ArrayList<FlawImageBean> update_img;//上传图片数组
    public String check_info;
    public List<String> item_name;


    public long time;//总时间
    public long end_time;//结束时间
    public String normal_item_90;//正常项
    public String flaw_item_90;//瑕疵项
    public String desc;//新版瑕疵描述
    public String desc_n;//无瑕疵描述
    public int status;
    public String key;
    public int expand;//展开切换
    public int groupid;//父向对应itemId
    public int parentType;
    public int itemid;
    public int videoid;
    public int playstatus;//是否已经加载
    /**
     * Also the key into video_times for the time, end time and size getters; until it and
     * video_times are set, those getters return the local fields.
     */
    public String code;//数据的标识
    public String percent;//车况占比文字描述
    public String percent_img;//车况占比图片地址
    public PercentInfoBean percent_info;//车架号描述信息
    /**
     * Shared by reference between a parent and its children through getSub_data, so a change to
     * one entry is seen by every bean holding this map. It is not parceled, so a restored bean
     * falls back to its own time, end_time and size fields.
     */
    public HashMap<String, VideoTimeItemBean> video_times;
    public List<KeyItemDetailBean> sub_data;
    public List<TabVideoSize> size;//视频文件类型比较数组model

    public ArrayList<FlawImageBean> img_lists;
    public List<FlawItemBean> flaw_point;//汇总于详细检测项瑕疵
    public List<XiaCiDescBean> desc_list;//道路测试下的道路描述："desc_list" : [{"name" :"启动","desc":"启动成功，启动时无抖动亦无杂音"

    public void setVideo_times(HashMap<String, VideoTimeItemBean> video_times) {
        this.video_times = video_times;
    }

    public String getTotal_item_num() {
        return total_item_num;
    }

    public void setTotal_item_num(String total_item_num) {
        this.total_item_num = total_item_num;
    }

    public String getNormal_item_num() {
        return normal_item_num;
    }

    public void setNormal_item_num(String normal_item_num) {
        this.normal_item_num = normal_item_num;
    }

    public String getFlaw_item_num() {
        return flaw_item_num;
    }

    public void setFlaw_item_num(String flaw_item_num) {
        this.flaw_item_num = flaw_item_num;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getPercent_img() {
        return percent_img;
    }

    public void setPercent_img(String percent_img) {
        this.percent_img = percent_img;
    }

    public PercentInfoBean getPercent_info() {
        return percent_info;
    }

    public void setPercent_info(PercentInfoBean percent_info) {
        this.percent_info = percent_info;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public ArrayList<FlawImageBean> getUpdate_img() {
        return update_img;
    }

    public void setUpdate_img(ArrayList<FlawImageBean> update_img) {
        this.update_img = update_img;
    }

    public String getCheck_info() {
        return check_info;
    }

    public void setCheck_info(String check_info) {
        this.check_info = check_info;
    }

    public List<String> getItem_name() {
        return item_name;
    }

    public void setItem_name(List<String> item_name) {
        this.item_name = item_name;
    }

    /**
     * time arrives as an int and is widened to long. Fields not listed here start null or 0, so
     * the video getters return this time until code and video_times are set.
     */
    public  KeyItemDetailBean(String name, int cat_type, String total_item, String flaw_item, int time, int status, String key) {
        this.name = name;
        this.cat_type = cat_type;
        this.total_item = total_item;
        this.flaw_item = flaw_item;
        this.time = time;
        this.status = status;
        this.key = key;
    }
    public String getCode() {
        return code;
    }
    public String getName() {
        return name;
    }

    public int getType() {
        return cat_type;
    }


    public String getTotal_item() {
        return total_item;
    }

    public String getFlaw_item() {
        return flaw_item;
    }

    /**
     * When video_times has an entry for code, that entry's time overwrites the local field before
     * it is returned; otherwise the stored field comes back. Example: the field holds 0 and the
     * entry for code holds 120, so the call returns 120 and the field is now 120.
     */
    public long getTime() {
        if(video_times!=null&&video_times.get(code)!= null){
            time = video_times.get(code).getTime();
        }
        return time;
    }
    /**
     * Writes to the map entry for code as well as to the field, so other beans sharing the map see
     * the new time; with no entry, only the field changes.
     */
    public void setTime(long time) {
        if(video_times!=null&&video_times.get(code)!= null){
            video_times.get(code).setTime(time);
        }
        this.time = time;
    }
    /**
     * Same sync as getTime, but using the entry's end time.
     */
    public long getEnd_time() {
        if(video_times!=null&&video_times.get(code)!= null){
            end_time =  video_times.get(code).getEnd_time();
        }
        return end_time;
    }
    /**
     * Unlike setTime, this sets only the local field; if the map has an entry for code, the next
     * getEnd_time replaces this value with the entry's.
     */
    public void setEnd_time(int time) {
        this.end_time = time;
    }

    /**
     * Before returning, pushes this bean's video_times into every child, so each child's time
     * getters look up its own code in the parent's map. A null or empty sub_data is returned
     * unchanged.
     */
    public List<KeyItemDetailBean> getSub_data() {
        if(sub_data!=null&&sub_data.size()>0){
            for(KeyItemDetailBean bean:sub_data){
                bean.setVideo_times(video_times);
            }
        }
        return sub_data;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getExpand() {
        return expand;
    }

    public void setExpand(int expand) {
        this.expand = expand;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    public  void setParentType(int parentType){
        this.parentType=parentType;
    }
    public int getParentType(){
        return  parentType;
    }
    public void setDesc_list(List<XiaCiDescBean> desc_list){
        this.desc_list=desc_list;
    }
    public List<XiaCiDescBean> getDesc_list(){
        return desc_list;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Same sync as getTime: a map entry for code replaces the local size list before it is
     * returned.
     */
    public List<TabVideoSize> getSize() {
        if(video_times!=null&&video_times.get(code)!= null){
            size =  video_times.get(code).getSize();
        }
        return size;
    }
      public int getPlaystatus() {
        return playstatus;
    }

    public void setPlaystatus(int playstatus) {
        this.playstatus = playstatus;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(cat_type);
        dest.writeString(total_item);
        dest.writeString(flaw_item);
        dest.writeLong(time);
        dest.writeLong(end_time);
        dest.writeString(normal_item_90);
        dest.writeString(flaw_item_90);
        dest.writeString(desc);
        dest.writeString(desc_n);
        dest.writeInt(status);
        dest.writeString(key);
        dest.writeInt(expand);
        dest.writeInt(groupid);
        // sub_data is written as a list of these Parcelables, so each child is written through
        // this same method, again without its video_times.
        dest.writeList(sub_data);
        dest.writeList(desc_list);
        dest.writeString(code);
        dest.writeList(size);
        dest.writeList(flaw_point);


    }
    public KeyItemDetailBean (Parcel in){
        name = in.readString();
        cat_type = in.readInt();
        total_item = in.readString();
        flaw_item = in.readString();
        time = in.readLong();
        end_time = in.readLong();
        normal_item_90 = in.readString();
        flaw_item_90 = in.readString();
        desc = in.readString();
        desc_n = in.readString();
        status = in.readInt();
        key = in.readString();
        expand = in.readInt();
        groupid = in.readInt();
        // readList adds into an existing list, so each list is created empty first. This class's
        // own loader rebuilds the children, so nested sub_data is restored recursively through
        // CREATOR.
        sub_data = new ArrayList<>();
        in.readList(sub_data,KeyItemDetailBean.class.getClassLoader());
        desc_list = new ArrayList<>();
        in.readList(desc_list,XiaCiDescBean.class.getClassLoader());
        code = in.readString();
        size = new ArrayList<>();
        in.readList(size,TabVideoSize.class.getClassLoader());
        flaw_point= new ArrayList<>();
        in.readList(flaw_point, FlawItemBean.class.getClassLoader());
    }
    public static final Parcelable.Creator<KeyItemDetailBean> CREATOR = new Parcelable.Creator<KeyItemDetailBean>() {
        public KeyItemDetailBean createFromParcel(Parcel in) {
            return new KeyItemDetailBean(in);
        }

        public KeyItemDetailBean[] newArray(int size) {
            return new KeyItemDetailBean[size];
        }
    };

    public String getFlaw_item_90() {
        return flaw_item_90;
    }

    public void setFlaw_item_90(String flaw_item_90) {
        this.flaw_item_90 = flaw_item_90;
    }

    public String getNormal_item_90() {
        return normal_item_90;
    }

    public void setNormal_item_90(String normal_item_90) {
        this.normal_item_90 = normal_item_90;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc_n() {
        return desc_n;
    }

    public void setDesc_n(String desc_n) {
        this.desc_n = desc_n;
    }

    public ArrayList<FlawImageBean> getImg_lists() {
        return img_lists;
    }

    public void setImg_lists(ArrayList<FlawImageBean> img_lists) {
        this.img_lists = img_lists;
    }

    public List<FlawItemBean> getFlaw_point() {
        return flaw_point;
    }

    public void setFlaw_point(List<FlawItemBean> flaw_point) {
        this.flaw_point = flaw_point;
    }
}
