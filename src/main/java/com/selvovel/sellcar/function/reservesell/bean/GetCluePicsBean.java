/*
 * Plain data holder for one clue's picture reply: a collect id, a sale status number, an id string
 * and a list of image entries, all exposed as public fields with matching getters and setters.
 */
package com.selvovel.sellcar.function.reservesell.bean;

import java.util.List;

public class GetCluePicsBean {

    public String data_collect_id;
    public int sale_status;
    public String dataid;
    /**
     * The image entries in the order they were set; null until a list is assigned.
     */
    public List<CluePicsImageBean> image;

    public String getData_collect_id() {
        return data_collect_id;
    }

    public void setData_collect_id(String data_collect_id) {
        this.data_collect_id = data_collect_id;
    }

    public int getSale_status() {
        return sale_status;
    }

    public String getDataid() {
        return dataid;
    }

    public void setDataid(String dataid) {
        this.dataid = dataid;
    }

    public void setSale_status(int sale_status) {
        this.sale_status = sale_status;
    }

    public List<CluePicsImageBean> getImage() {
        return image;
    }

    public void setImage(List<CluePicsImageBean> image) {
        this.image = image;
    }

}
