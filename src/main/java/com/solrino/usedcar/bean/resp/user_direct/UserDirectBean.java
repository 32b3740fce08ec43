/*
 * Holds two independent status entries, verify and while_list, each an Entity with a title, a
 * content text and an int status, exposed as public fields with no accessors.
 */
package com.solrino.usedcar.bean.resp.user_direct;

import com.google.b.a.c_2;

public class UserDirectBean {
    public Entity verify;
    public Entity while_list;

    public static class Entity {
        public String content;
        @c_2(a = "is_while_list", b = {"is_upload_data", "is_verify_status"})
        public int status;
        public String title;
    }
}
