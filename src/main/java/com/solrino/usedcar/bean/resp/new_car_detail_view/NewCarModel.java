/*
 * Carries the data for one new-car model offer: identifiers and names for the car, brand, series
 * and mode, a price string, city, half_status, a mortgage_url string, and lists of pictures,
 * configuration items and dealers. The accessors only read and replace fields with no validation
 * or copying. Values stay null until set, and list arguments are kept by reference. toString joins
 * every field, lists included, into one line.
 */
package com.solrino.usedcar.bean.resp.new_car_detail_view;

import com.selvovel.u2market.bean.Custom_configs;
import com.selvovel.u2market.bean.Pic_list;

import java.util.ArrayList;
import java.util.List;

public class NewCarModel
{
    private String newcarid;
    private String carname;
    private String brandname;
    private String seriesname;
    private String modename;
    /**
     * The price is held as text, unlike Displacement's float, so any arithmetic or comparison
     * needs parsing by the caller.
     */
    private String price;
    private String cityid;
    private String cityname;
    private String half_status;
    private String mortgage_url;
    /**
     * Uses the Pic_list type from the u2market package. It is a different class from the
     * commonmodules Pic_list held by NewCarDetailView, despite the shared simple name.
     */
    private List<Pic_list> pic_list;
    private List<Custom_configs> config_item_list;
    /**
     * Declared as ArrayList rather than List, so setDealerid_list accepts only an ArrayList or a
     * subclass, while the other two lists accept any List implementation.
     */
    private ArrayList<NewCarDealer> dealerid_list;

    public String getBrandname()
    {
        return brandname;
    }
    public void setBrandname(String brandname)
    {
        this.brandname = brandname;
    }
    public String getSeriesname()
    {
        return seriesname;
    }
    public void setSeriesname(String seriesname)
    {
        this.seriesname = seriesname;
    }
    public String getModename()
    {
        return modename;
    }
    public void setModename(String modename)
    {
        this.modename = modename;
    }
    public String getHalf_status()
    {
        return half_status;
    }
    public void setHalf_status(String half_status)
    {
        this.half_status = half_status;
    }
    public String getMortgage_url()
    {
        return mortgage_url;
    }
    public void setMortgage_url(String mortgage_url)
    {
        this.mortgage_url = mortgage_url;
    }
    public String getCityid()
    {
        return cityid;
    }
    public void setCityid(String cityid)
    {
        this.cityid = cityid;
    }
    public String getCityname()
    {
        return cityname;
    }
    public void setCityname(String cityname)
    {
        this.cityname = cityname;
    }
    public String getNewcarid()
    {
        return newcarid;
    }
    public void setNewcarid(String newcarid)
    {
        this.newcarid = newcarid;
    }
    public String getCarname()
    {
        return carname;
    }
    public void setCarname(String carname)
    {
        this.carname = carname;
    }
    public String getPrice()
    {
        return price;
    }
    public void setPrice(String price)
    {
        this.price = price;
    }
    public List<Pic_list> getPic_list()
    {
        return pic_list;
    }
    public void setPic_list(List<Pic_list> pic_list)
    {
        this.pic_list = pic_list;
    }
    public List<Custom_configs> getConfig_item_list()
    {
        return config_item_list;
    }
    public void setConfig_item_list(List<Custom_configs> config_item_list)
    {
        this.config_item_list = config_item_list;
    }
    public ArrayList<NewCarDealer> getDealerid_list()
    {
        return dealerid_list;
    }
    public void setDealerid_list(ArrayList<NewCarDealer> dealerid_list)
    {
        this.dealerid_list = dealerid_list;
    }
    @Override
    public String toString() {
        // Unlike NewCarDetailView, this text includes every declared field. Each list contributes
        // its own toString, so long picture or dealer lists make the line long.
        return "NewCarModel [newcarid=" + newcarid + ", carname=" + carname
                + ", brandname=" + brandname + ", seriesname=" + seriesname
                + ", modename=" + modename + ", price=" + price + ", cityid="
                + cityid + ", cityname=" + cityname + ", half_status="
                + half_status + ", mortgage_url=" + mortgage_url
                + ", pic_list=" + pic_list + ", config_item_list="
                + config_item_list + ", dealerid_list=" + dealerid_list + "]";
    }

}
