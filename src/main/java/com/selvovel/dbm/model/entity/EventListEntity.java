/*
 * Holds a news page: the type tabs with ids and names, and the list of news or ad items. Each item
 * has a title, a first picture, a time, a count and a detail url.
 */
package com.selvovel.dbm.model.entity;

import java.util.List;

public class EventListEntity {
    public List<NewsTypeEntity> news_type_list;
    public List<NewsListEntity> news_list;

    public static class NewsTypeEntity {
        public String news_type_id;
        public String news_type_name;
    }


    public static class NewsListEntity {
        public String news_id;
        public String title;
        public String first_pic;
        public String create_time;
        public String news_type_name;
        public int news_count;
        public int news_type;//ad = 1,news = 0;
        public String detail_url;
    }
}
