/*
 * Describes one sale model entry with an id, a name, two price strings and a mode id, exposed
 * through plain getters and setters that store values unchanged.
 */
package com.solrino.usedcar.bean.resp.new_car_detail_view;

public  class SaleModelsList{
    private String newcarid;
    private String carname;
    /**
     * price_new and price are separate strings; nothing here derives one from the other or
     * compares them.
     */
    private String price_new;
    private String price;
    private String modeid;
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
    public String getPrice_new()
    {
        return price_new;
    }
    public void setPrice_new(String price_new)
    {
        this.price_new = price_new;
    }
    public String getPrice()
    {
        return price;
    }
    public void setPrice(String price)
    {
        this.price = price;
    }
    public String getModeid()
    {
        return modeid;
    }
    public void setModeid(String modeid)
    {
        this.modeid = modeid;
    }
    @Override
    public String toString() {
        // All five fields appear in declaration order, and null ones print as "null".
        return "SaleModelsList [newcarid=" + newcarid + ", carname=" + carname
                + ", price_new=" + price_new + ", price=" + price + ", modeid="
                + modeid + "]";
    }


}
