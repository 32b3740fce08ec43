/*
 * Holds one picture entry's data: source URLs at several sizes, a tag list, layout-sample codes,
 * position counters, notes, flaw points and a PicMode template. It can be passed between Android
 * components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR sends Parcel unmarshalling to that constructor. itemType,
 * iscopypic, type, type_name, modeid, img_desc and flaw_on_img are not in the parcel form. A copy
 * rebuilt from a Parcel therefore has itemType CONTENT, iscopypic false and the rest null.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvovel.commonmodules.bean.resp.PicMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Pic_list implements Parcelable, Serializable {

    /**
     * TITLE and CONTENT are the two values stored in itemType, so a list can tell header rows from
     * picture rows.
     */
    public static final int TITLE = 0;  //同一条rootType,标识位
    public static final int CONTENT = 1;

    /**
     * Defaults to CONTENT, so an entry counts as a picture row unless TITLE is set explicitly.
     */
    public int itemType = CONTENT;  //区分车源标签与区域标签的标识

    /**
     * Getter for iscopypic under a differently spelled name; there is no isIscopypic.
     */
    public boolean Iscopypic() {
        return iscopypic;
    }

    public void setIscopypic(boolean iscopypic) {
        this.iscopypic = iscopypic;
    }

    public boolean iscopypic = false;
    public String type;

    public String getPic_desc() {
        return pic_desc;
    }

    public void setPic_desc(String pic_desc) {
        this.pic_desc = pic_desc;
    }

    public String pic_desc;

    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }

    public String modeid; //少儿保业务子线使用，图片部位id
    public int totolNum;
    public int position;

    public int getTotolNum() {
        return totolNum;
    }

    public void setTotolNum(int totolNum) {
        this.totolNum = totolNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String type_name;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPic_type() {
        return pic_type;
    }

    public void setPic_type(String pic_type) {
        this.pic_type = pic_type;
    }

    /**
     * This pair reads and writes the picSampleExample field despite the "Demo" in its name.
     */
    public int getPicSampleDemo() {
        return picSampleExample;
    }

    public void setPicSampleDemo(int picSampleExample) {
        this.picSampleExample = picSampleExample;
    }

    public String pic_type; //图片类型：必传，取值; "0"-普通图片; "1"-鉴定大图

    public String pic;
    public String pic_src;
    public String pic_src_big;
    public String pic_src_dbm; //大图
    public String pic_src_small;   //预览图
    public ArrayList<Pic_tag_list> getPic_tag_list() {
        return pic_tag_list;
    }

    public void setPic_tag_list(ArrayList<Pic_tag_list> pic_tag_list) {
        this.pic_tag_list = pic_tag_list;
    }

    /**
     * Starts as an empty list rather than null, which the Parcel constructor relies on when
     * readList appends into it.
     */
    public ArrayList<Pic_tag_list> pic_tag_list = new ArrayList<>(); //标签


    public String getPic_src_big() {
        return pic_src_big;
    }

    public void setPic_src_big(String pic_src_big) {
        this.pic_src_big = pic_src_big;
    }

    public String getPic_src_small() {
        return pic_src_small;
    }

    public void setPic_src_small(String pic_src_small) {
        this.pic_src_small = pic_src_small;
    }

    public String getPic_src_dbm() {
        return pic_src_dbm;
    }

    public void setPic_src_dbm(String pic_src_dbm) {
        this.pic_src_dbm = pic_src_dbm;
    }

    public String picid;
    public int picSample;// 原为样式  1标识普通拍摄文字布局 2标识定损拍摄（橙色布局）,3标识: 台架诊断。
    //或为区分普通布局  不等于0 仅作区分布局字段 为0标识普通拍摄文字布局(蓝色框)  3标识:合格证或行驶证   4:标识泊里车多图

    public int picSampleExample;//如果是定损拍摄 这字段代表照版   1标识普通拍摄文字布局 2标识定损拍摄（橙色布局）,3标识: 台架诊断。
    public String picDescribe;
    public int picLoaction;
    /**
     * Stored as a string, not an int; per the example, "3" marks the third appearance picture.
     */
    public String pic_index;//图片位置id ,代表第几张图片（流程） 少儿保3-17=3,代表第三张外观图
    public String pic_note;
    public List<String> pic_note_new;
    public String getImg_desc() {
        return img_desc;
    }

    public void setImg_desc(String img_desc) {
        this.img_desc = img_desc;
    }

    public String img_desc; //图片备注

    public List<PicListFlawPointOnImg> getFlaw_on_img() {
        return flaw_on_img;
    }

    public void setFlaw_on_img(List<PicListFlawPointOnImg> flaw_on_img) {
        this.flaw_on_img = flaw_on_img;
    }

    public List<PicListFlawPointOnImg> flaw_on_img; //图片上标记缺陷点


    public PicMode getPic_mode() {
        return pic_mode;
    }

    public void setPic_mode(PicMode pic_mode) {
        this.pic_mode = pic_mode;
    }

    public PicMode  pic_mode;//行驶证 车辆识别码图模版对象



    public String getPic_index() {
        return pic_index;
    }

    public void setPic_index(String pic_index) {
        this.pic_index = pic_index;
    }

    public String getPic_note() {
        return pic_note;
    }

    public void setPic_note(String pic_note) {
        this.pic_note = pic_note;
    }

    public List<String> getPic_note_new() {
        return pic_note_new;
    }

    public void setPic_note_new(List<String> pic_note_new) {
        this.pic_note_new = pic_note_new;
    }

    public String getPicid() {
        return picid;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic_src() {

        return pic_src;
    }

    public void setPic_src(String pic_src) {
        this.pic_src = pic_src;
    }

    public int getPicSample() {
        return picSample;
    }

    public void setPicSample(int picSample) {
        this.picSample = picSample;
    }

    public String getPicDescribe() {
        return picDescribe;
    }

    public void setPicDescribe(String picDescribe) {
        this.picDescribe = picDescribe;
    }

    public int getPicLoaction() {
        return picLoaction;
    }

    public void setPicLoaction(int picLoaction) {
        this.picLoaction = picLoaction;
    }

    /**
     * picid arrives as an int and is stored as its decimal string, so 17 becomes "17".
     * picSampleExample keeps its default of 0 with this constructor.
     */
    public Pic_list(int picid, String pic_src, int picSample, String picDescribe, String pic_src_big, int picLoaction) {
        super();
        this.picid = String.valueOf(picid);
        this.pic_src = pic_src;
        this.picSample = picSample;
        this.picDescribe = picDescribe;
        this.pic_src_big = pic_src_big;
        this.picLoaction = picLoaction;
    }

    public Pic_list() {
        super();
    }

    //picSampleExample: 如果是定损拍摄 这字段代表照版   1标识普通拍摄文字布局 2标识定损拍摄（橙色布局）,3标识: 台架诊断。
    public Pic_list(int picid, String pic_src, int picSample, String picDescribe, String pic_src_big, int picLoaction,int picSampleExample) {
        super();
        this.picid = String.valueOf(picid);
        this.pic_src = pic_src;
        this.picSample = picSample;
        this.picDescribe = picDescribe;
        this.pic_src_big = pic_src_big;
        this.picLoaction = picLoaction;
        this.picSampleExample = picSampleExample;
    }

    /**
     * Field initializers run right after super(), so pic_tag_list is already an empty ArrayList
     * before readList fills it. The sequence here must mirror writeToParcel one for one: a shifted
     * read would put one field's bytes into another.
     */
    public Pic_list(Parcel in) {
        super();
        this.picid = in.readString();
        this.pic = in.readString();
        this.pic_src = in.readString();
        this.pic_src_big = in.readString();
        this.pic_src_dbm = in.readString();
        this.pic_src_small = in.readString();
        // The Pic_tag_list class loader is used to unmarshal each list element.
        in.readList(pic_tag_list, Pic_tag_list.class.getClassLoader());
        this.picSample = in.readInt();
        this.picDescribe = in.readString();
        this.picLoaction = in.readInt();
        this.picSampleExample = in.readInt();
        this.pic_type = in.readString();
        this.totolNum = in.readInt();
        this.position = in.readInt();
        this.pic_desc = in.readString();
        this.pic_index = in.readString();
        this.pic_note = in.readString();
        // readList needs a non-null target list to add the items to
        this.pic_note_new = new ArrayList<>();
        in.readList(pic_note_new, String.class.getClassLoader());
        // Reads the nested PicMode written by writeParcelable, so PicMode must be Parcelable. A
        // null pic_mode written there comes back as null.
        this.pic_mode =in.readParcelable(PicMode.class.getClassLoader());

    }

    /**
     * Covers only the identity, source, tag and layout fields, not the notes, counters or
     * pic_mode.
     */
    @Override
    public String toString() {
        return "Pic_list [picid=" + picid + ", pic=" + pic + ", pic_src="
                + pic_src + ", pic_src_big=" + pic_src_big+ ", pic_tag_list=" + pic_tag_list +", picSample="
                + picSample +", picSampleExample="
                + picSampleExample+ ", picDescribe=" + picDescribe + ", picLoaction="
                + picLoaction + "]";
    }

    /**
     * Android finds this field by name when recreating Pic_list objects or arrays from a Parcel.
     */
    public static final Creator<Pic_list> CREATOR = new Creator<Pic_list>() {
        @Override
        public Pic_list createFromParcel(Parcel in) {
            return new Pic_list(in);
        }

        @Override
        public Pic_list[] newArray(int size) {
            return new Pic_list[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel format. Any new field must be appended at the same position in
     * both this method and the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picid);
        dest.writeString(this.pic);
        dest.writeString(this.pic_src);
        dest.writeString(this.pic_src_big);
        dest.writeString(this.pic_src_dbm);
        dest.writeString(this.pic_src_small);
        // Written with writeList, so each tag element is serialized through Parcel.writeValue.
        dest.writeList(pic_tag_list);
        dest.writeInt(this.picSample);
        dest.writeString(picDescribe);
        dest.writeInt(picLoaction);
        dest.writeInt(picSampleExample);
        dest.writeString(pic_type);
        dest.writeInt(totolNum);
        dest.writeInt(position);
        dest.writeString(pic_desc);
        dest.writeString(pic_index);
        dest.writeString(pic_note);
        dest.writeList(pic_note_new);
        // flags is passed on so the nested PicMode sees the same write context as this object.
        dest.writeParcelable(pic_mode,flags);
    }
}
