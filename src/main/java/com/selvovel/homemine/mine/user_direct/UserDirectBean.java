/*
 * Gson model for two titled entries, verify and while_list, each with content and an integer
 * status.
 */
package com.selvovel.homemine.mine.user_direct;

import com.google.gson.annotations.SerializedName;

public class UserDirectBean {

    public Entity verify;
    public Entity while_list;

    public static class Entity {
        public String title;
        public String content;
        /**
         * status is filled from whichever of these three JSON keys is present.
         */
        @SerializedName(value = "is_while_list", alternate = {"is_upload_data", "is_verify_status"})
        public int status; // 是否开启通关

    }

}
