/*
 * Data holder for one banner entry. All fields are public and also have getters and setters, so
 * either path may be used. No method here validates or converts a value, so unset fields stay
 * null, 0 or false.
 */
package com.selvovel.homemine.home.bean;

public class HomeBannerBean {

    public String img_url;
    public String background_color;
    /**
     * Stored as a plain int and never read or interpreted in this class.
     */
    public int is_need_jump;
    public String link_to_url;
    public String param;
    public Pot pot;

    /**
     * The accessors isAd() and setAd() follow the boolean getter pattern for a property called ad,
     * while the public field keeps the name isAd.
     */
    public boolean isAd;

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public int getIs_need_jump() {
        return is_need_jump;
    }

    public void setIs_need_jump(int is_need_jump) {
        this.is_need_jump = is_need_jump;
    }

    public String getLink_to_url() {
        return link_to_url;
    }

    public void setLink_to_url(String link_to_url) {
        this.link_to_url = link_to_url;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public Pot getPot() {
        return pot;
    }

    public void setPot(Pot pot) {
        this.pot = pot;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing HomeBannerBean and is
     * created as banner.new Pot().
     */
    public class Pot {
        public String title;
        public String boothid;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBoothid() {
            return boothid;
        }

        public void setBoothid(String boothid) {
            this.boothid = boothid;
        }
    }

}
