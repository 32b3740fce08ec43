/*
 * Plain holder for an int order and two strings, img_url and target_url, each with a getter and
 * setter; it has no behavior and is neither Serializable nor Parcelable.
 */
package com.selvovel.modules.dependence.bean;

public class ConductBean {
        public int order;
        public String img_url;
        public String target_url;

    public void setOrder(int order){
        this.order=order;
    }
    public int getOrder(){
        return order;
    }
    public void setImg_url(String img_url){
        this.img_url=img_url;
    }
    public String getImg_url(){
        return img_url;
    }
    public void setTarget_url(String target_url){
        this.target_url=target_url;
    }
    public String getTarget_url(){
        return target_url;
    }
}
