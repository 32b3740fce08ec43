/*
 * Filled by reflection, as no class here has setters or constructors. isShow is an int, so a
 * missing key yields 0 and the block stays hidden; rateCount is text, and prompt, its list and
 * each text may be null, so callers check each level before reading.
 */
package com.selvovel.commonmodules.bean.resp.car_detail_view;

import java.util.List;

/**
 * The VIP block of the detail page from online config: shown when isShow is 1; title, rate text,
 * image and the page it opens, and the prompt that explains the rate.
 */
public class DetailVipShowData {
    private int isShow;
    private String title;
    private String rateCount;
    private String imgUrl;
    private String h5_url;
    private Prompt prompt;

    public int getIsShow() {
        return isShow;
    }

    public String getTitle() {
        return title;
    }

    public String getRateCount() {
        return rateCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getH5_url() {
        return h5_url;
    }

    public Prompt getPrompt() {
        return prompt;
    }

    /**
     * The dialog that explains the rate: a title, its rows and a closing note.
     */
    public static class Prompt {
        private String title;
        private List<ListItem> list;
        private String desc_info;

        public String getTitle() {
            return title;
        }

        public List<ListItem> getList() {
            return list;
        }

        public String getDesc_info() {
            return desc_info;
        }
    }

    /**
     * A static nested class, so instances exist without an outer DetailVipShowData; each row of
     * Prompt.list is one title with its content.
     */
    public static class ListItem {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
