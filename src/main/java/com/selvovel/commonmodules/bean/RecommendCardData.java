/*
 * Describes one recommendation card: a name, an image, a second name, a position, an int type and
 * a nested Param with filter values. The int constants name the recommendation kinds and cover the
 * values 1 through 8, though they are not declared in numeric order. Every Param value, including
 * ids, prices and monthly payment bounds, is stored as a String.
 */
package com.selvovel.commonmodules.bean;

public class RecommendCardData {

    /** 根据月供相关推荐 */
    public static final int TYPE_RECOMMEND_INSTALLMENT = 7;
    /** 从车系入口进入的推荐 */
    public static final int TYPE_RECOMMEND_SERIES_ENTRANCE = 8;
    /** 根据价格区间相关推荐 */
    public static final int TYPE_RECOMMEND_PRICE = 1;
    /** 根据车身推荐 */
    public static final int TYPE_RECOMMEND_CATEGORY = 2;
    /** 根据车系相关推荐 */
    public static final int TYPE_RECOMMEND_SERIES = 4;
    /** 根据年代推荐 */
    public static final int TYPE_RECOMMEND_YEAR = 6;
    /** 根据车型相关推荐 */
    public static final int TYPE_RECOMMEND_MODEL = 5;
    /** 根据车款相关推荐 */
    public static final int TYPE_RECOMMEND_GENERATION = 3;


    public String name;
    public String img;
    public Param param;
    public String second_name;
    public int position;
    public int type;

    /**
     * A non-static inner class, so each Param holds an implicit reference to a RecommendCardData,
     * and outside code can only create one through an instance, as in card.new Param().
     */
    public class Param {
        public String brandname;
        public String brandid;
        public String pricemin;
        public String pricemax;

        public String category;
        public String serieid;
        public String seriename;
        public String generation;
        public String structure;

        /**
         * Stored as Strings like the other Param values, so any numeric use requires parsing
         * first.
         */
        public String tpg_serieid;
        public String hot_mode_groupid;

        public String month_pay_max;
        public String month_pay_min;
        public String month_pay_all;

        public String years;
    }

}
