/*
 * Holds a car's listing data (ids, display names, dates, price, pictures) as a mutable bean that
 * Android can pass between components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle fields in the same order, because a Parcel is read back purely by position; CREATOR
 * connects that constructor to the framework. equals and hashCode use the same 23 fields and leave
 * out u, x, usermobile, the display names, custom_configs and a few others, so two beans that
 * differ only in those fields are equal. Getters and setters hand over the stored references and
 * do not copy lists.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvovel.commonmodules.bean.resp.car_detail_view.SellCarPicList;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：车辆的基本信息
 */
public class PublishCarBean implements Parcelable {
    /**
     * 车辆编号
     */
    public String carid;
    /**
     * These three fields are not part of equals or hashCode. They do travel in the parcel:
     * usermobile is the very first value written and read, followed by u and then x.
     */
    public String u, x, usermobile;


    /**
     * 品牌id
     */
    public int brandid = -1, seriesid = -1, modeid = -1, cityid = -1;
    /**
     * A fresh bean starts with "" in most of these strings, so their getters return "" rather than
     * null until a setter or the all-args constructor stores null. The exceptions are
     * maintain_record and transfer_count, which start as "-1", and cartype, which starts as "1".
     */
    public String color = "", mileage = "", username = "", regist_date = "", no = "", vin = "", maintain_record = "-1", transfer_count = "-1", cartype = "1";
    /**
     * Written last in the parcel, after transfer, and compared in equals and hashCode.
     */
    public String vehicle_license_pic="";
    /**
     * Starts as an empty list so that the Parcel constructor has a list to append into through
     * readList. It is ignored by equals and hashCode, so changing its contents never changes
     * equality.
     */
    public List<CustomConfig> custom_configs = new ArrayList<>();

    /**
     * 位置
     */
    public String address = "";
    /**
     * 价格
     */
    public String price = "";

    /**
     * These fields start as null. None of them take part in equals or hashCode. The display names
     * are parcelled right after pic_list, in the order brandname, seriesname, modename, carname,
     * cityname, colorname.
     */
    public String custom_configs_ids, brandname, modename, carname, cityname, colorname, seriesname;

    // 年审有效期
    public String examine_expiredate = "";
    /**
     * Like examine_expiredate and desc, this field is compared in equals, hashed in hashCode and
     * parcelled just before transfer.
     */
    public String compulsory_insurance = "";
    // 车况做说明
    public String desc = "";
    /**
     * An int that starts at -1 and is separate from the string transfer_count. It is parcelled
     * with writeInt and readInt.
     */
    public int transfer = -1;
    /**
     * tvplatesPtV and etChePaiTV are touched only by their own accessors. They are not parcelled,
     * compared, hashed or printed, so a copy rebuilt from a Parcel has "" for both.
     */
    public String tvplatesPtV="" ;
    public String etChePaiTV="";
    /**
     * 自定义配置
     */
    public String customConfigNames;

    /**
     * 图片文件
     */
    public SellCarPicList pics;

    /**
     * Filled in place by readList in the Parcel constructor. equals compares it with List.equals,
     * which checks the elements pairwise and in order.
     */
    public List<Pic_list> pic_list = new ArrayList<>();

    public String getTvplatesPtV() {
        return tvplatesPtV;
    }

    public void setTvplatesPtV(String tvplatesPtV) {
        this.tvplatesPtV = tvplatesPtV;
    }

    public String getEtChePaiTV() {
        return etChePaiTV;
    }

    public void setEtChePaiTV(String etChePaiTV) {
        this.etChePaiTV = etChePaiTV;
    }



    public String getVehicle_license_pic() {
        return vehicle_license_pic;
    }

    public void setVehicle_license_pic(String vehicle_license_pic) {
        this.vehicle_license_pic = vehicle_license_pic;
    }



    /**
     * Leaves every field at its declared default: ids at -1, most strings at "", both lists empty,
     * and pics, carid and the display names null.
     */
    public PublishCarBean() {
    }

    public String getCustom_configs_ids() {
        return custom_configs_ids;
    }

    public void setCustom_configs_ids(String custom_configs_ids) {
        this.custom_configs_ids = custom_configs_ids;
    }


    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * one value out of place misreads every value after it. carid, tvplatesPtV and etChePaiTV are
     * never read, so a rebuilt bean has null, "" and "" for them whatever the sender held.
     */
    public PublishCarBean(Parcel in) {
        usermobile = in.readString();
        u = in.readString();
        x = in.readString();
        username = in.readString();
        brandid = in.readInt();
        seriesid = in.readInt();
        modeid = in.readInt();
        cityid = in.readInt();
        color = in.readString();
        mileage = in.readString();
        regist_date = in.readString();
        no = in.readString();
        vin = in.readString();
        maintain_record = in.readString();
        transfer_count = in.readString();
        cartype = in.readString();
        // Field initializers run before this constructor body, so custom_configs already holds an
        // empty list and readList appends into it. The CustomConfig class loader is used to
        // resolve the element classes.
        in.readList(custom_configs, CustomConfig.class.getClassLoader());
        address = in.readString();
        price = in.readString();
        // readParcelable returns null when writeParcelable was given null, so pics can come back
        // null.
        pics = in.readParcelable(SellCarPicList.class.getClassLoader());
        // Appends into the empty list made by the field initializer. The element classes are
        // resolved through Pic_list's class loader.
        in.readList(pic_list, Pic_list.class.getClassLoader());
        brandname = in.readString();
        seriesname = in.readString();
        modename = in.readString();
        carname = in.readString();
        cityname = in.readString();
        colorname = in.readString();
        customConfigNames = in.readString();
        custom_configs_ids = in.readString();
        examine_expiredate = in.readString();
        compulsory_insurance = in.readString();
        desc = in.readString();
        // Read as an int because writeToParcel writes it with writeInt. Reading it as a string
        // would shift the last value.
        transfer = in.readInt();
        vehicle_license_pic=in.readString();

    }


    /**
     * The framework finds this static field by reflection when it rebuilds a PublishCarBean from a
     * Parcel, for example from Intent extras. createFromParcel hands the Parcel to the Parcel
     * constructor.
     */
    public static final Creator<PublishCarBean> CREATOR = new Creator<PublishCarBean>() {
        @Override
        public PublishCarBean createFromParcel(Parcel in) {
            return new PublishCarBean(in);
        }

        @Override
        public PublishCarBean[] newArray(int size) {
            // Returns an array of the requested size in which every slot is null; the framework
            // fills it.
            return new PublishCarBean[size];
        }
    };

    public String getSeriesname() {
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public String getModename() {
        return modename;
    }

    public void setModename(String modename) {
        this.modename = modename;
    }

    public String getColorname() {
        return colorname;
    }

    public void setColorname(String colorname) {
        this.colorname = colorname;
    }

    public SellCarPicList getPics() {
        return pics;
    }

    public void setPics(SellCarPicList pics) {
        this.pics = pics;
    }

    /**
     * 图片文件
     */
    public List<Pic_list> getPic_list() {
        // Returns the live list, not a copy. Adding to it changes this bean's equals and hashCode
        // results.
        return pic_list;
    }

    public void setPic_list(List<Pic_list> pic_list) {
        // Stores the given reference as is, and null is accepted. equals and hashCode both treat a
        // null list as a plain value.
        this.pic_list = pic_list;
    }

    /**
     * 车辆编号
     */
    public String getCarId() {
        // Reads the field carid, whose accessor name differs in case. The value is not written to
        // the parcel, so it is lost when the bean crosses a Parcel.
        return carid;
    }

    public void setCarId(String carid) {
        this.carid = carid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    /**
     * Reads the usermobile field; the accessor name differs only in case.
     */
    public String getUserMobile() {
        return usermobile;
    }

    public void setUserMobile(String usermobile) {
        this.usermobile = usermobile;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    /**
     * 价格
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 自定义配置
     */
    public String getCustomConfigNames() {
        return customConfigNames;
    }

    public void setCustomConfigNames(String customConfigNames) {
        this.customConfigNames = customConfigNames;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public int getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(int seriesid) {
        this.seriesid = seriesid;
    }

    public int getModeid() {
        return modeid;
    }

    public void setModeid(int modeid) {
        this.modeid = modeid;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRegist_date() {
        return regist_date;
    }

    public void setRegist_date(String regist_date) {
        this.regist_date = regist_date;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getMaintain_record() {
        return maintain_record;
    }

    public void setMaintain_record(String maintain_record) {
        this.maintain_record = maintain_record;
    }

    public String getTransfer_count() {
        return transfer_count;
    }

    public void setTransfer_count(String transfer_count) {
        this.transfer_count = transfer_count;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public List<CustomConfig> getCustom_configs() {
        return custom_configs;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * in this bean.
     */
    public void setCustom_configs(List<CustomConfig> custom_configs) {
        this.custom_configs = custom_configs;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Sets 26 fields from its arguments and leaves the rest at their declared defaults. price
     * stays "", pic_list stays an empty list, transfer stays -1, and carname, customConfigNames,
     * examine_expiredate, compulsory_insurance, desc and vehicle_license_pic keep their defaults.
     * A null argument replaces the field's default with null.
     */
    public PublishCarBean(String carid, String brandname, String seriesname, String modename, String cityname, String usermobile,
                          String u, String x, int brandid, int seriesid, int modeid, int cityid, String color,
                          String colorname, String mileage, String username, String regist_date, String no, String vin,
                          String maintain_record, String transfer_count, String cartype, List<CustomConfig> custom_configs,
                          String custom_configs_ids, String address, SellCarPicList pics) {
        this.carid = carid;
        this.modename = modename;
        this.brandname = brandname;
        this.seriesname = seriesname;
        this.cityname = cityname;
        this.usermobile = usermobile;
        this.u = u;
        this.x = x;
        this.brandid = brandid;
        this.seriesid = seriesid;
        this.modeid = modeid;
        this.cityid = cityid;
        this.color = color;
        this.colorname = colorname;
        this.mileage = mileage;
        this.username = username;
        this.regist_date = regist_date;
        this.no = no;
        this.vin = vin;
        this.maintain_record = maintain_record;
        this.transfer_count = transfer_count;
        this.cartype = cartype;
        this.custom_configs = custom_configs;
        this.custom_configs_ids = custom_configs_ids;
        this.address = address;
        this.pics = pics;

    }

    public String getExamine_expiredate() {
        return examine_expiredate;
    }

    public void setExamine_expiredate(String examine_expiredate) {
        this.examine_expiredate = examine_expiredate;
    }

    public String getCompulsory_insurance() {
        return compulsory_insurance;
    }

    public void setCompulsory_insurance(String compulsory_insurance) {
        this.compulsory_insurance = compulsory_insurance;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTransfer() {
        return transfer;
    }

    public void setTransfer(int transfer) {
        this.transfer = transfer;
    }

    @Override
    public int hashCode() {
        // Mixes the same 23 fields that equals compares, so equal beans always get equal hashes. A
        // field added to one method has to be added to the other.
        final int prime = 31;
        int result = 1;
        // Each step multiplies by 31 and adds the next field's hash, with 0 for null. For a fresh
        // bean, address is "" and hashes to 0, giving 31*1+0 = 31; then brandid -1 gives 31*31-1 =
        // 960.
        result = prime * result + ((address == null) ? 0 : address.hashCode());
        result = prime * result + brandid;
        result = prime * result + ((carid == null) ? 0 : carid.hashCode());
        result = prime * result + ((cartype == null) ? 0 : cartype.hashCode());
        result = prime * result + cityid;
        result = prime * result + ((color == null) ? 0 : color.hashCode());
        result = prime * result + ((maintain_record == null) ? 0 : maintain_record.hashCode());
        result = prime * result + ((mileage == null) ? 0 : mileage.hashCode());
        result = prime * result + modeid;
        result = prime * result + ((no == null) ? 0 : no.hashCode());
        // List.hashCode depends on each element's hashCode and on their order, so reordering
        // pictures changes the hash.
        result = prime * result + ((pic_list == null) ? 0 : pic_list.hashCode());
        result = prime * result + ((pics == null) ? 0 : pics.hashCode());
        result = prime * result + ((price == null) ? 0 : price.hashCode());
        result = prime * result + ((regist_date == null) ? 0 : regist_date.hashCode());
        result = prime * result + seriesid;
        result = prime * result + ((transfer_count == null) ? 0 : transfer_count.hashCode());
        result = prime * result + ((username == null) ? 0 : username.hashCode());
        result = prime * result + ((vin == null) ? 0 : vin.hashCode());
        result = prime * result + ((examine_expiredate == null) ? 0 : examine_expiredate.hashCode());
        result = prime * result + ((compulsory_insurance == null) ? 0 : compulsory_insurance.hashCode());
        result = prime * result + ((desc == null) ? 0 : desc.hashCode());
        result = prime * result + transfer;
        result = prime * result + ((vehicle_license_pic == null) ? 0 : vehicle_license_pic.hashCode());

        // int arithmetic silently wraps around on overflow, so the result can be any int,
        // including negative values.
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Returns early when both references point to the same object, skipping the field-by-field
        // checks.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares exact classes rather than using instanceof, so an instance of a subclass never
        // equals a PublishCarBean, and the result is the same whichever side equals is called on.
        if (PublishCarBean.class != obj.getClass())
            return false;
        PublishCarBean other = (PublishCarBean) obj;
        // Each reference field follows this pattern: two nulls count as equal, null never equals a
        // value, and "" is different from null.
        if (address == null) {
            if (other.address != null)
                return false;
        } else if (!address.equals(other.address))
            return false;
        if (brandid != other.brandid)
            return false;
        if (carid == null) {
            if (other.carid != null)
                return false;
        } else if (!carid.equals(other.carid))
            return false;
        if (cartype == null) {
            if (other.cartype != null)
                return false;
        } else if (!cartype.equals(other.cartype))
            return false;
        if (cityid != other.cityid)
            return false;
        if (color == null) {
            if (other.color != null)
                return false;
        } else if (!color.equals(other.color))
            return false;
        if (maintain_record == null) {
            if (other.maintain_record != null)
                return false;
        } else if (!maintain_record.equals(other.maintain_record))
            return false;
        if (mileage == null) {
            if (other.mileage != null)
                return false;
        } else if (!mileage.equals(other.mileage))
            return false;
        if (modeid != other.modeid)
            return false;
        // no is compared as stored, the same value that hashCode uses.
        if (no == null) {
            if (other.no != null)
                return false;
        } else if (!no.equals(other.no))
            return false;
        if (pic_list == null) {
            if (other.pic_list != null)
                return false;
        } else if (!pic_list.equals(other.pic_list))
            return false;
        // Uses SellCarPicList.equals. If that class does not override equals, this is an identity
        // check and two separately built picture objects will not match.
        if (pics == null) {
            if (other.pics != null)
                return false;
        } else if (!pics.equals(other.pics))
            return false;
        if (price == null) {
            if (other.price != null)
                return false;
        } else if (!price.equals(other.price))
            return false;
        if (regist_date == null) {
            if (other.regist_date != null)
                return false;
        } else if (!regist_date.equals(other.regist_date))
            return false;
        if (seriesid != other.seriesid)
            return false;
        if (transfer_count == null) {
            if (other.transfer_count != null)
                return false;
        } else if (!transfer_count.equals(other.transfer_count))
            return false;
        if (username == null) {
            if (other.username != null)
                return false;
        } else if (!username.equals(other.username))
            return false;
        if (vin == null) {
            if (other.vin != null)
                return false;
        } else if (!vin.equals(other.vin))
            return false;

        if (examine_expiredate == null) {
            if (other.examine_expiredate != null)
                return false;
        } else if (!examine_expiredate.equals(other.examine_expiredate))
            return false;

        if (compulsory_insurance == null) {
            if (other.compulsory_insurance != null)
                return false;
        } else if (!compulsory_insurance.equals(other.compulsory_insurance))
            return false;

        if (desc == null) {
            if (other.desc != null)
                return false;
        } else if (!desc.equals(other.desc))
            return false;
        // Compared as a plain int, matching the way hashCode adds it directly.
        if (transfer != other.transfer)
            return false;
        if (vehicle_license_pic == null) {
            if (other.vehicle_license_pic != null)
                return false;
        } else if (!vehicle_license_pic.equals(other.vehicle_license_pic))
            return false;
        // All 23 compared fields matched. Fields outside that set, such as usermobile or
        // brandname, play no part in the result.
        return true;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean declares no file descriptors among its contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format that the Parcel constructor follows. A new field has to be
        // written and read at the same position in both places, or later values are misread.
        parcel.writeString(usermobile);
        parcel.writeString(u);
        parcel.writeString(x);
        parcel.writeString(username);
        parcel.writeInt(brandid);
        parcel.writeInt(seriesid);
        parcel.writeInt(modeid);
        parcel.writeInt(cityid);
        parcel.writeString(color);
        parcel.writeString(mileage);
        parcel.writeString(regist_date);
        parcel.writeString(no);
        parcel.writeString(vin);
        parcel.writeString(maintain_record);
        parcel.writeString(transfer_count);
        parcel.writeString(cartype);
        // writeList writes each element with Parcel's generic value writer, so elements must be of
        // a type Parcel can write, such as a Parcelable or Serializable.
        parcel.writeList(custom_configs);
        parcel.writeString(address);
        parcel.writeString(price);
        // Passes the caller's flags through to the nested Parcelable. A null pics is written as a
        // null marker, which readParcelable turns back into null.
        parcel.writeParcelable(pics, i);
        parcel.writeList(pic_list);
        parcel.writeString(brandname);
        parcel.writeString(seriesname);
        parcel.writeString(modename);
        parcel.writeString(carname);
        parcel.writeString(cityname);
        parcel.writeString(colorname);
        parcel.writeString(customConfigNames);
        parcel.writeString(custom_configs_ids);
        parcel.writeString(examine_expiredate);
        parcel.writeString(compulsory_insurance);
        parcel.writeString(desc);
        parcel.writeInt(transfer);
        // The last value written; the Parcel constructor reads it last as well.
        parcel.writeString(vehicle_license_pic);
    }

    @Override
    public String toString() {
        // Prints only some of the fields; x, colorname, desc, transfer and the date fields are
        // left out. brandname, seriesname and modename appear under the labels carbrand, carserie
        // and carMode.
        return "PublishCarBean [carId=" + carid + ", usermobile=" + usermobile + ", u=" + u
                + ", brandid=" + brandid + ", seriesid=" + seriesid + ", modeid=" + modeid
                + ", cityid=" + cityid + ", color=" + color + ", mileage=" + mileage + ", username="
                + username + ", regist_date=" + regist_date + ", no=" + no + ", vin=" + vin + ", maintain_record="
                + maintain_record + ", transfer_count=" + transfer_count + ", cartype=" + cartype
                + ", custom_configs=" + custom_configs + ", address=" + address + ", price=" + price + ", pics=" + pics
                + ", pic_list=" + pic_list + ", carbrand=" + brandname + ", carserie=" + seriesname + ", carMode="
                + modename + ", carname=" + carname + ", cityname=" + cityname +",vehicle_license_pic"+vehicle_license_pic+ "]";

    }

}
