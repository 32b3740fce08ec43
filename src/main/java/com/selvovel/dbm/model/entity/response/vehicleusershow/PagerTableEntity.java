/*
 * Carries one result page: a use_pos marker, a list of SearchRecommendEntity items, a list of
 * BrandCardEntity cards, a BrandInfoEntity header, share info, a page_type code and the search
 * keyword. Nested Switches wraps a Dianping block of opinion counts and percentages, and Dianping
 * also defines three shared string codes. The classes hold only fields and accessors, with no
 * logic and no required call order. The outer class and its nested classes implement Serializable,
 * so Java serialization of a page also needs the referenced ShareInfo, card and recommend types to
 * be serializable.
 */
package com.selvovel.dbm.model.entity.response.vehicleusershow;

import com.google.gson.annotations.SerializedName;
import com.selvovel.dbm.model.entity.ShareInfo;
import com.selvovel.dbm.model.entity.response.search.BrandCardEntity;
import com.selvovel.dbm.model.entity.response.search.SearchRecommendEntity;

import java.io.Serializable;
import java.util.List;

public class PagerTableEntity implements Serializable {

    /**
     * Header data for the page: brand details, tag, model and series ids, and a follow flag, with
     * every id and logo size kept as a string.
     */
    public static class BrandInfoEntity implements Serializable {

        private String brand_id;
        private String brand_name;
        private String brand_logo;
        /**
         * Width and height arrive as text, so parse both before using them as pixel sizes, and
         * expect null when the server omits them.
         */
        private String logo_width;//手机app上brand_logo的宽度,单位px
        private String logo_height;//手机app上brand_logo的高度,单位px
        private String brand_description;
        private String tag_id; //车标签id
        private String name;//车标签名字
        private String type;//类型
        /**
         * Kept as a String, so compare it against "1", "2" or "3" as text, not as numbers.
         */
        private String type_id;//1大车系2车系3车型
        private String model_id; //车型id
        private String series_id;//车系id
        /**
         * Gson fills this field from either the is_followed_tag key or the is_followed_car key,
         * and writes it back out only as is_followed_tag; as an int it stays 0 when neither key is
         * present.
         */
        @SerializedName(value = "is_followed_tag", alternate = {"is_followed_car"})
        private int is_followed_tag;
        private String text;//右侧文字
        private String carlevel_type;//车级类型

        public String getCarlevel_type() {
            return carlevel_type;
        }

        public void setCarlevel_type(String carlevel_type) {
            this.carlevel_type = carlevel_type;
        }

        public String getLogo_width() {
            return logo_width;
        }

        public void setLogo_width(String logo_width) {
            this.logo_width = logo_width;
        }

        public String getLogo_height() {
            return logo_height;
        }

        public void setLogo_height(String logo_height) {
            this.logo_height = logo_height;
        }

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getSeries_id() {
            return series_id;
        }

        public void setSeries_id(String series_id) {
            this.series_id = series_id;
        }

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public int getIs_followed_tag() {
            return is_followed_tag;
        }

        public void setIs_followed_tag(int is_followed_tag) {
            this.is_followed_tag = is_followed_tag;
        }

        public String getBrand_description() {
            return brand_description;
        }

        public void setBrand_description(String brand_description) {
            this.brand_description = brand_description;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public void setBrand_logo(String brand_logo) {
            this.brand_logo = brand_logo;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }


    private String use_pos;
    private List<SearchRecommendEntity> data;
    private List<BrandCardEntity> cards;
    /**
     * Unlike the other fields, this one is public with no accessors, so code reads page.switches
     * directly; it stays null when the page carries no switches.
     */
    public Switches  switches;
    private BrandInfoEntity brand_info;

    /**
     * 页面类型 1 是品牌 2 是车型 6 是最终购车列表 3 综述页 4 排行榜 5求推荐车型
     */
    private int page_type;

    /**
     * 搜索词
     */
    private String mKeyword;
    private ShareInfo share_info;

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }

    public List<BrandCardEntity> getCards() {
        return cards;
    }

    public void setCards(List<BrandCardEntity> cards) {
        this.cards = cards;
    }

    public String getUse_pos() {
        return use_pos;
    }

    public void setUse_pos(String use_pos) {
        this.use_pos = use_pos;
    }

    public List<SearchRecommendEntity> getData() {
        return data;
    }

    public void setData(List<SearchRecommendEntity> data) {
        this.data = data;
    }

    public BrandInfoEntity getBrand_info() {
        return brand_info;
    }

    public void setBrand_info(BrandInfoEntity brand_info) {
        this.brand_info = brand_info;
    }

    public int getPage_type() {
        return page_type;
    }

    public void setPage_type(int page_type) {
        this.page_type = page_type;
    }


    /**
     * These accessors drop the m prefix of the field they wrap; under Gson's default naming the
     * JSON key is still mKeyword, not keyword.
     */
    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
    }


    /**
     * Wrapper whose only member, opinion, holds the Dianping block, reached as switches.opinion
     * once switches is known to be non-null.
     */
    public static class Switches implements Serializable{
        public PagerTableEntity.Dianping opinion;
    }

    /**
     * Opinion summary whose counts and percentages are all strings, so any sum or ratio needs
     * parsing first: for example, good_trend_count "3" and bad_trend_count "1" must become numbers
     * before they add to 4.
     */
    public static class Dianping implements Serializable{
        /**
         * 车友点评开关
         */

        public String trend_history;
        public String pic;
        public String content;
        public String good_trend_count;
        public String bad_trend_count;
        public String count;
        public String good_trend_percent;
        public String bad_trend_percent;
        public String display;
        public String count_text;
        public String opinion_id;

        /**
         * Three string codes, "0", "1" and "2". They are static but not final, so they belong to
         * the class rather than to each Dianping, and assigning one changes the value seen
         * everywhere.
         */
        public static String NONE = "0";
        public static String ZAN = "1";
        public static String CAI = "2";

    }


}
