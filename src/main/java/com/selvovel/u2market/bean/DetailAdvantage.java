/*
 * Nests two static holders under the advantage bean so each can be built without an outer
 * instance; every level has getters and may be null, including both lists.
 */
package com.selvovel.u2market.bean;

import java.util.List;

/**
 * The car source's advantages on the detail page: the tag words shown in a row and the labelled
 * advantages shown in a grid (sort 1 certified dealer, 2 nearly new, 3 no accident).
 */
public class DetailAdvantage {
    public Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content {
        public List<String> tag;
        public List<CarLabel> car_Label;

        public List<String> getTag() {
            return tag;
        }

        public List<CarLabel> getCar_Label() {
            return car_Label;
        }
    }

    public static class CarLabel {
        public String title;
        public String desc;
        /**
         * An int, so a label with no sort reads 0, which is none of the three listed kinds.
         */
        public int sort;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public int getSort() {
            return sort;
        }
    }
}
