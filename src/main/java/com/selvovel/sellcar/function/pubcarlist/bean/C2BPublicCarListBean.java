/*
 * Holds one car entry from a public car list as plain public String fields. Values such as
 * mileage, registration date and the display flags are kept as text, and nothing here parses or
 * checks them. Fields can be written directly or through setters, and the class has no logic
 * beyond get and set.
 */
package com.selvovel.sellcar.function.pubcarlist.bean;

public class C2BPublicCarListBean
{
    //销售城市id
    public String sale_cityid;
    //车辆id
    public String carid;
    //车型名称
    public String carname;
    //车图片
    public String img;
    /**
     * Comes back through getNo_cityname and setNo_cityname unchanged, with no check against
     * cityname.
     */
    public String no_cityname;
    //上牌时间
    public String regist_date;
    //行驶里程
    public String mileage;
    //描述
    public String desc;
    //描述
    public String main_desc;
    //车源标志
    public String flag;
    public String show_time;
    //是否展示
    public String is_show;
    public String mode_type;
    //车源是否可以预约卖车
    public String is_show_appointment;
    public String cityname;
    //线索id
    public String clue_id;

    public String getSale_cityid()
    {
        return sale_cityid;
    }

    public void setSale_cityid(String sale_cityid)
    {
        this.sale_cityid = sale_cityid;
    }

    public String getCarid()
    {
        return carid;
    }

    public void setCarid(String carid)
    {
        this.carid = carid;
    }

    public String getCarname()
    {
        return carname;
    }

    public void setCarname(String carname)
    {
        this.carname = carname;
    }

    public String getImg()
    {
        return img;
    }

    public void setImg(String img)
    {
        this.img = img;
    }

    public String getNo_cityname()
    {
        return no_cityname;
    }

    public void setNo_cityname(String no_cityname)
    {
        this.no_cityname = no_cityname;
    }

    public String getRegist_date()
    {
        return regist_date;
    }

    public void setRegist_date(String regist_date)
    {
        this.regist_date = regist_date;
    }

    public String getMileage()
    {
        return mileage;
    }

    public void setMileage(String mileage)
    {
        this.mileage = mileage;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public String getShow_time()
    {
        return show_time;
    }

    public void setShow_time(String show_time)
    {
        this.show_time = show_time;
    }

    public String getIs_show()
    {
        return is_show;
    }

    public void setIs_show(String is_show)
    {
        this.is_show = is_show;
    }

    /**
     * From here on the six getters have no matching setter, so mode_type, main_desc, flag,
     * is_show_appointment, cityname and clue_id are set only by writing the public field directly.
     */
    public String getMode_type()
    {
        return mode_type;
    }

    public String getMain_desc()
    {
        return main_desc;
    }

    public String getFlag()
    {
        return flag;
    }

    public String getIs_show_appointment()
    {
        return is_show_appointment;
    }

    public String getCityname()
    {
        return cityname;
    }

    public String getClue_id()
    {
        return clue_id;
    }
}
