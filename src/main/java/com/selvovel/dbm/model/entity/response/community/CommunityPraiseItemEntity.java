/*
 * One praise entry: brand and series ids and names, a picture, price and score as strings, a
 * titled purpose, and detail_items that pair each score with its text.
 */
package com.selvovel.dbm.model.entity.response.community;

import java.util.ArrayList;

public class CommunityPraiseItemEntity {

    public static class PraisePurposeEntity {
        public String title;
        public String text;
    }

    public static class PraiseDetailEntity {
        public String score;
        public String text;
    }

    public String show_title;

    public String car_pic;

    public String brand_name;

    public String brand_id;

    public String series_name;

    public String series_id;

    public String price;

    public PraisePurposeEntity purpose;

    public String score;

    public String article_text;

    public String article_count;

    public ArrayList<PraiseDetailEntity> detail_items;
}
