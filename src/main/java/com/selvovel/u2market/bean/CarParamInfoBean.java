/*
 * Carries one car listing's details as strings, such as ids, names, mileage, price, chat settings,
 * city, owner, registration date and status, plus a VR flag. It passes them between Android
 * components as a Parcelable. writeToParcel and the protected Parcel constructor share one fixed
 * field order, and CREATOR is how the platform rebuilds instances from a parcel. The no-argument
 * constructor leaves every string null and isVr false until the setters run.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarParamInfoBean implements Parcelable {
	private String carid;
	private String modeid;
	private String brandname;

	private String serialname;
	private String modename;
	private String mileage;
	private String price;
	private String im_username;
	private String im_url;
	/**
	 * Flag-like values such as is_zg_car, im_is_ext and is_show_online_chat are stored as strings,
	 * so callers compare text rather than booleans.
	 */
	private String is_zg_car;
	private String im_is_ext;
	private String im_is_ext_queuename;
    private String cityname;
    private String username;

    /**
     * isVr has a setter and getter and travels as the last item of the parcel.
     */
    public void setVr(boolean vr) {
        isVr = vr;
    }

    /**
     * A primitive, so unlike the string fields it is never null; it defaults to false and reads
     * back false from a zero byte.
     */
    private boolean isVr;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getRegist_date() {
        return regist_date;
    }

    public void setRegist_date(String regist_date) {
        this.regist_date = regist_date;
    }

    public String getMortgage_price() {
        return mortgage_price;
    }

    public void setMortgage_price(String mortgage_price) {
        this.mortgage_price = mortgage_price;
    }

    /**
     * These fields are declared among the accessors. Where a field is declared in the class has no
     * effect on the parcel format, which writeToParcel alone sets.
     */
    private String userType;
    private String carname;
    private String regist_date;//上牌时间
    private String mortgage_price;

    private String toppic;

    public boolean isVr() {
        return isVr;
    }

    public String getToppic() {
        return toppic;
    }

    public void setToppic(String toppic) {
        this.toppic = toppic;
    }

    public String getIs_show_online_chat() {
        return is_show_online_chat;
    }

    public void setIs_show_online_chat(String is_show_online_chat) {
        this.is_show_online_chat = is_show_online_chat;
    }

    private String is_show_online_chat;


    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIm_is_ext() {
        return im_is_ext;
    }

    public void setIm_is_ext(String im_is_ext) {
        this.im_is_ext = im_is_ext;
    }

    public String getIm_is_ext_queuename() {
        return im_is_ext_queuename;
    }

    public void setIm_is_ext_queuename(String im_is_ext_queuename) {
        this.im_is_ext_queuename = im_is_ext_queuename;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getIs_zg_car() {
		return is_zg_car;
	}

	public void setIs_zg_car(String is_zg_car) {
		this.is_zg_car = is_zg_car;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getModeid() {
		return modeid;
	}

	public void setModeid(String modeid) {
		this.modeid = modeid;
	}

	public String getBrandname() {
		return brandname;
	}

	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}

	public String getSerialname() {
		return serialname;
	}

	public void setSerialname(String serialname) {
		this.serialname = serialname;
	}

	public String getModename() {
		return modename;
	}

	public void setModename(String modename) {
		this.modename = modename;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getIm_username() {
		return im_username;
	}

	public void setIm_username(String im_username) {
		this.im_username = im_username;
	}

	public String getIm_url() {
		return im_url;
	}

	public void setIm_url(String im_url) {
		this.im_url = im_url;
	}


	/**
	 * Leaves every string null. writeString accepts null and readString returns it, so a partly
	 * filled bean survives a parcel round trip with its nulls intact.
	 */
	public CarParamInfoBean() {
		super();
	}

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The write order is the parcel format: 21 strings, carid first and status last, then isVr as
     * one byte. The Parcel constructor must read in exactly this order, and any field added here
     * must also be added there at the same position, or every later field will read the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carid);
        dest.writeString(this.modeid);
        dest.writeString(this.brandname);
        dest.writeString(this.serialname);
        dest.writeString(this.modename);
        dest.writeString(this.mileage);
        dest.writeString(this.price);
        dest.writeString(this.im_username);
        dest.writeString(this.im_url);
        dest.writeString(this.is_zg_car);
        dest.writeString(this.im_is_ext);
        dest.writeString(this.im_is_ext_queuename);
        dest.writeString(this.cityname);
        dest.writeString(this.username);
        dest.writeString(this.userType);
        dest.writeString(this.carname);
        dest.writeString(this.regist_date);
        dest.writeString(this.mortgage_price);
        dest.writeString(this.toppic);
        dest.writeString(this.is_show_online_chat);
        dest.writeString(this.status);
        dest.writeByte((byte) (this.isVr ? 1 : 0));
    }

    /**
     * Reads each value in the same position writeToParcel wrote it. For example, the 17th
     * readString fills regist_date because regist_date is the 17th string written. isVr becomes
     * true for any nonzero byte, and writeToParcel writes 1 for true. The constructor is
     * protected, so outside code builds instances through CREATOR or the public constructor.
     */
    protected CarParamInfoBean(Parcel in) {
        this.carid = in.readString();
        this.modeid = in.readString();
        this.brandname = in.readString();
        this.serialname = in.readString();
        this.modename = in.readString();
        this.mileage = in.readString();
        this.price = in.readString();
        this.im_username = in.readString();
        this.im_url = in.readString();
        this.is_zg_car = in.readString();
        this.im_is_ext = in.readString();
        this.im_is_ext_queuename = in.readString();
        this.cityname = in.readString();
        this.username = in.readString();
        this.userType = in.readString();
        this.carname = in.readString();
        this.regist_date = in.readString();
        this.mortgage_price = in.readString();
        this.toppic = in.readString();
        this.is_show_online_chat = in.readString();
        this.status = in.readString();
        this.isVr = in.readByte() != 0;
    }

    /**
     * Parcel readers and Intent extras use this to rebuild beans. newArray only allocates, so
     * every slot in the returned array starts as null.
     */
    public static final Creator<CarParamInfoBean> CREATOR = new Creator<CarParamInfoBean>() {
        public CarParamInfoBean createFromParcel(Parcel source) {
            return new CarParamInfoBean(source);
        }

        public CarParamInfoBean[] newArray(int size) {
            return new CarParamInfoBean[size];
        }
    };
}
