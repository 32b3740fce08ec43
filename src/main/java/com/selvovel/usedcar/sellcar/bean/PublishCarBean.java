/*
 * Holds the details of one car being listed for sale: ids and names for brand, series, model and
 * city, seller contact and credential strings, price, mileage, dates, document pictures and custom
 * configurations. It can be filled in step by step through setters and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move the fields in one
 * fixed sequence, and CREATOR calls that constructor to rebuild a copy on the receiving side.
 * equals and hashCode use the same 23 fields, so beans that differ only in display names, contact
 * or credential strings, or custom configurations count as equal.
 */
package com.selvovel.usedcar.sellcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrino.usedcar.bean.resp.car_detail_view.SellCarPicList;
import com.selvovel.commonmodules.bean.Pic_list;

import java.util.ArrayList;
import java.util.List;

public class PublishCarBean implements Parcelable {

    private String carid;
    private String usermobile;
    private String brandname;
    private String modename;
    private String cityname;
    private String carname;
    /**
     * The four ids and transfer start at -1 rather than 0, and that value goes into hashCode and
     * equals like any other, so a bean whose ids were never set differs from one whose ids were
     * set to 0.
     */
    private int brandid = -1;
    private int seriesid = -1;
    private int modeid = -1;
    private int cityid = -1;
    private int transfer = -1;    //是否过户车
    private String seriesname;
    /**
     * Two strings declared on one line; outside this class they are reached only through setU/getU
     * and setX/getX, and in the parcel they come right after usermobile.
     */
    private String userAuthCode, userSecret;
    private String colorname;
    private String color = "";  //颜色
    private String price = "";
    private String mileage = "";
    private String username = "";
    private String regist_date = "";
    private String no = "";
    private String tvplatesPtV = "";
    private String etChePaiTV = "";
    private String vin = "";
    /**
     * maintain_record and transfer_count are strings that start as "-1", and cartype starts as
     * "1"; callers that need numbers must parse them.
     */
    private String maintain_record = "-1";
    private String transfer_count = "-1";
    private String cartype = "1";
    /**
     * Initialized here rather than left null because the Parcel constructor calls readList on this
     * list, which adds into an existing list; field initializers run before that constructor body.
     */
    private List<CustomConfig> custom_configs = new ArrayList<>();
    private String address = "";
    /**
     * customConfigNames and custom_configs_ids stay null until set and are parceled as plain
     * strings, apart from the custom_configs list itself.
     */
    private String customConfigNames, custom_configs_ids;
    private String examine_expiredate = "";//车检到期日期
    private String compulsory_insurance = "";//交强险到期日期
    private String desc = "";//个人留言


    /**
     * May be null; it is parceled with writeParcelable and read back with the SellCarPicList class
     * loader, and equals and hashCode both handle the null case.
     */
    private SellCarPicList pics;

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

    /**
     * Returns the field declared just below its setter, which defaults to an empty string and is
     * the last value written to and read from the parcel.
     */
    public String getVehicle_license_pic() {
        return vehicle_license_pic;
    }

    public void setVehicle_license_pic(String vehicle_license_pic) {
        this.vehicle_license_pic = vehicle_license_pic;
    }

    //车辆证件图片
    private String vehicle_license_pic = "";


    public String getCustom_configs_ids() {
        return custom_configs_ids;
    }

    public void setCustom_configs_ids(String custom_configs_ids) {
        this.custom_configs_ids = custom_configs_ids;
    }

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

    /**
     * Returns the stored SellCarPicList reference itself, so changes made through it show up in
     * this bean and in its hashCode.
     */
    public SellCarPicList getPics() {
        return pics;
    }

    public void setPics(SellCarPicList pics) {
        this.pics = pics;
    }

    /**
     * Returns the live list, so adding pictures to it changes this bean's hashCode and equals
     * result.
     */
    public List<Pic_list> getPic_list() {
        return pic_list;
    }

    public void setPic_list(List<Pic_list> pic_list) {
        this.pic_list = pic_list;
    }

    /**
     * Declared after its accessors; like custom_configs it must be non-null before the Parcel
     * constructor calls readList into it.
     */
    private List<Pic_list> pic_list = new ArrayList<>();

    /**
     * Leaves every field at its declared default, ready for the setters.
     */
    public PublishCarBean() {
    }

    public String getCarId() {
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCustomConfigNames() {
        return customConfigNames;
    }

    public void setCustomConfigNames(String customConfigNames) {
        this.customConfigNames = customConfigNames;
    }

    /**
     * getU and setU read and write userAuthCode.
     */
    public String getU() {
        return userAuthCode;
    }

    public void setU(String userAuthCode) {
        this.userAuthCode = userAuthCode;
    }

    /**
     * getX and setX read and write userSecret.
     */
    public String getX() {
        return userSecret;
    }

    public void setX(String userSecret) {
        this.userSecret = userSecret;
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

    public void setCustom_configs(List<CustomConfig> custom_configs) {
        this.custom_configs = custom_configs;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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


    /**
     * Android looks up this static CREATOR field to rebuild a PublishCarBean from a Parcel;
     * newArray only allocates an array of the given size whose slots are null.
     */
    public static final Creator<PublishCarBean> CREATOR = new Creator<PublishCarBean>() {
        @Override
        public PublishCarBean createFromParcel(Parcel source) {
            return new PublishCarBean(source);
        }

        @Override
        public PublishCarBean[] newArray(int size) {
            return new PublishCarBean[size];
        }
    };
    //生成实体，代表一部车
    public PublishCarBean(String carid, String brandname, String seriesname, String modeid, String cityname, String usermobile,
                          String useauthcode, String usersecret, int brandid, int seriesid, int modeid1, int cityid,
                          String color, String colorname, String mileage, String username, String regist_date, String no,
                          String vin, String maintain_record, String transfer_count, String cartype,
                          List<CustomConfig> custom_configs, String custom_configs_ids,
                          String address, SellCarPicList pics) {
        // The String parameter modeid is stored in modename and the int modeid1 in modeid, so
        // callers pass the model name and the model id in those two positions. price, carname, the
        // two dates, desc, transfer and the picture fields are not parameters and keep their
        // defaults. Lists and pics are stored as the passed references, so a null argument leaves
        // that field null.
        this.carid = carid;
        this.modename = modeid;
        this.brandname = brandname;
        this.seriesname = seriesname;
        this.cityname = cityname;
        this.usermobile = usermobile;
        this.userAuthCode = useauthcode;
        this.userSecret = usersecret;
        this.brandid = brandid;
        this.seriesid = seriesid;
        this.modeid = modeid1;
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

    /**
     * Reads values in exactly the sequence writeToParcel writes them: strings, four ints, more
     * strings, the custom_configs list, address, price, pics, pic_list, the name strings, the
     * dates, desc, transfer and vehicle_license_pic. Adding or moving a field means changing both
     * methods the same way, or every later read takes bytes meant for another field.
     */
    public PublishCarBean(Parcel source) {
        usermobile = source.readString();
        userAuthCode = source.readString();
        userSecret = source.readString();
        username = source.readString();
        brandid = source.readInt();
        seriesid = source.readInt();
        modeid = source.readInt();
        cityid = source.readInt();
        color = source.readString();
        mileage = source.readString();
        regist_date = source.readString();
        no = source.readString();
        vin = source.readString();
        maintain_record = source.readString();
        transfer_count = source.readString();
        cartype = source.readString();
        // readList appends into the list made by the field initializer, so that list must exist
        // when this line runs.
        source.readList(custom_configs, CustomConfig.class
                .getClassLoader());
        address = source.readString();
        price = source.readString();
        // The SellCarPicList class loader is passed so the parcel can load and rebuild that type.
        pics = source.readParcelable(SellCarPicList.class
                .getClassLoader());

        source.readList(pic_list, Pic_list.class
                .getClassLoader());
        brandname = source.readString();
        seriesname = source.readString();
        modename = source.readString();
        carname = source.readString();
        cityname = source.readString();
        colorname = source.readString();
        customConfigNames = source.readString();
        custom_configs_ids = source.readString();
        examine_expiredate = source.readString();
        compulsory_insurance = source.readString();
        desc = source.readString();
        // transfer is the only int after the four ids; it is read in the same slot it was written,
        // between desc and vehicle_license_pic.
        transfer = source.readInt();
        vehicle_license_pic = source.readString();
    }


    @Override
    public int describeContents() {
        // Returning 0 reports that no special content flags are set for this bean.
        return 0;
    }

    @Override
    public int hashCode() {
        // Combines the same 23 fields that equals compares, folding each in with a factor of 31
        // and counting null as 0. For example, with address null and brandid -1, the first two
        // steps give 31*1+0 = 31 and 31*31-1 = 960. Overflow simply wraps around, which is
        // acceptable for a hash code.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((address == null) ? 0 : address.hashCode());
        result = prime * result + brandid;
        result = prime * result + ((carid == null) ? 0 : carid.hashCode());
        result = prime * result + ((cartype == null) ? 0 : cartype.hashCode());
        result = prime * result + cityid;
        result = prime * result + ((color == null) ? 0 : color.hashCode());
        result = prime
                * result
                + ((maintain_record == null) ? 0 : maintain_record.hashCode());
        result = prime * result
                + ((mileage == null) ? 0 : mileage.hashCode());
        result = prime * result + modeid;
        result = prime * result + ((no == null) ? 0 : no.hashCode());
        // pic_list and pics contribute through their own hashCode methods, so the element classes
        // decide whether equal contents hash alike.
        result = prime * result
                + ((pic_list == null) ? 0 : pic_list.hashCode());
        result = prime * result + ((pics == null) ? 0 : pics.hashCode());
        result = prime * result + ((price == null) ? 0 : price.hashCode());
        result = prime * result
                + ((regist_date == null) ? 0 : regist_date.hashCode());
        result = prime * result + seriesid;
        result = prime
                * result
                + ((transfer_count == null) ? 0 : transfer_count.hashCode());
        result = prime * result
                + ((username == null) ? 0 : username.hashCode());
        result = prime * result + ((vin == null) ? 0 : vin.hashCode());
        result = prime * result
                + ((examine_expiredate == null) ? 0 : examine_expiredate.hashCode());
        result = prime * result
                + ((compulsory_insurance == null) ? 0 : compulsory_insurance.hashCode());
        result = prime * result
                + ((desc == null) ? 0 : desc.hashCode());
        result = prime * result
                + transfer;
        result = prime * result
                + ((vehicle_license_pic == null) ? 0 : vehicle_license_pic.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares classes with getClass rather than instanceof, so a subclass instance is never
        // equal to a plain PublishCarBean.
        if (getClass() != obj.getClass())
            return false;
        PublishCarBean other = (PublishCarBean) obj;
        // Each reference field follows the same pattern. Both null counts as equal and one null
        // does not; otherwise the field's own equals decides, and the first mismatch returns
        // false.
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
        // List equality compares elements in order, so the same pictures in a different order make
        // two beans unequal.
        if (pic_list == null) {
            if (other.pic_list != null)
                return false;
        } else if (!pic_list.equals(other.pic_list))
            return false;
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
        if (transfer != other.transfer)
            return false;
        if (vehicle_license_pic == null) {
            if (other.vehicle_license_pic != null)
                return false;
        } else if (!vehicle_license_pic.equals(other.vehicle_license_pic))
            return false;
        // Reached only when all 23 compared fields match. usermobile, userAuthCode, userSecret,
        // the name fields, carname, tvplatesPtV, etChePaiTV and the custom configuration fields
        // play no part.
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the fixed sequence the Parcel constructor reads them. No field
        // names are stored, so this sequence is the whole format.
        dest.writeString(usermobile);
        dest.writeString(userAuthCode);
        dest.writeString(userSecret);
        dest.writeString(username);
        dest.writeInt(brandid);
        dest.writeInt(seriesid);
        dest.writeInt(modeid);
        dest.writeInt(cityid);
        dest.writeString(color);
        dest.writeString(mileage);
        dest.writeString(regist_date);
        dest.writeString(no);
        dest.writeString(vin);
        dest.writeString(maintain_record);
        dest.writeString(transfer_count);
        dest.writeString(cartype);
        // writeList stores each element together with its type, so the CustomConfig objects must
        // be of a kind a Parcel can write.
        dest.writeList(custom_configs);
        dest.writeString(address);
        dest.writeString(price);
        // flags is passed on so that pics is written under the same flags as this bean.
        dest.writeParcelable(pics, flags);
        dest.writeList(pic_list);
        dest.writeString(brandname);
        dest.writeString(seriesname);
        dest.writeString(modename);
        dest.writeString(carname);
        dest.writeString(cityname);
        dest.writeString(colorname);
        dest.writeString(customConfigNames);
        dest.writeString(custom_configs_ids);
        dest.writeString(examine_expiredate);
        dest.writeString(compulsory_insurance);
        dest.writeString(desc);
        // The int transfer sits between two strings; writing or reading it as a string instead
        // would shift every later field.
        dest.writeInt(transfer);
        dest.writeString(vehicle_license_pic);
    }

    @Override
    public String toString() {
        // Builds a debug string from most fields, with some labels that differ from the field
        // names: carid shows as carId, userAuthCode as u, brandname as carbrand, seriesname as
        // carserie and modename as carMode. The lists and pics print through their own toString
        // methods.
        return "PublishCarBean [carId=" + carid + ", usermobile="
                + usermobile + ", u=" + userAuthCode + ", brandid="
                + brandid + ", seriesid=" + seriesid + ", modeid="
                + modeid + ", cityid=" + cityid + ", color=" + color
                + ", mileage=" + mileage + ", username=" + username
                + ", regist_date=" + regist_date + ", no=" + no + ", vin="
                + vin + ", maintain_record=" + maintain_record
                + ", transfer_count=" + transfer_count + ", cartype="
                + cartype + ", custom_configs=" + custom_configs
                + ", address=" + address + ", price=" + price + ", pics="
                + pics + ", pic_list=" + pic_list + ", carbrand="
                + brandname + ", carserie=" + seriesname + ", carMode="
                + modename + ", carname=" + carname + ", cityname="
                + cityname + ",vehicle_license_pic" + vehicle_license_pic
                +"]";
    }
}
