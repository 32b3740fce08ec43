/*
 * Bean tree for one landing section. A section holds content items, each with display text and a
 * ParamBean of search parameters. SearchAdapter reads only id, using it to pick a holder.
 * ParamBean's brand, series, category and structure fields have getters but no setters, so only
 * reflection-based filling, such as JSON parsing, can set them.
 */
package com.selvovel.u2market.search.bean;

import java.util.List;

/**
 * One section of the search landing page: id 0 is the local history, 1 the brands, 2 the common
 * models. Each item carries its display text and the parameters a click turns into a search.
 */
public class SearchBean {
    /**
     * Also serves as the RecyclerView view type: 0 history, 1 brands, and any other value is shown
     * with the model holder.
     */
    private int id;
    private String title;
    /**
     * The field name matches its JSON key. It stays null when the answer omits the key.
     */
    private List<ContentListBean> content_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ContentListBean> getContent_list() {
        return content_list;
    }

    public void setContent_list(List<ContentListBean> content_list) {
        this.content_list = content_list;
    }

    public static class ContentListBean {
        private String text;
        private ParamBean param;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public ParamBean getParam() {
            return param;
        }

        public void setParam(ParamBean param) {
            this.param = param;
        }

        public static class ParamBean {
            /**
             * Boxed, so an item with no id stays null rather than becoming 0.
             */
            private Integer id;
            private String word;
            private String query;
            private String type;
            /**
             * Kept as a raw string and not turned into an object here.
             */
            private String filteUIBean;
            private String brandid;
            private String brandname;
            private String serieid;
            private String seriename;
            private String category;
            private String structure;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public String getQuery() {
                return query;
            }

            public void setQuery(String query) {
                this.query = query;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getFilteUIBean() {
                return filteUIBean;
            }

            public void setFilteUIBean(String filteUIBean) {
                this.filteUIBean = filteUIBean;
            }

            public String getBrandid() {
                return brandid;
            }

            public String getBrandname() {
                return brandname;
            }

            public String getSerieid() {
                return serieid;
            }

            public String getSeriename() {
                return seriename;
            }

            public String getCategory() {
                return category;
            }

            public String getStructure() {
                return structure;
            }
        }
    }
}
