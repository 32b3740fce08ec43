/*
 * Holds two update entries, complete and patch, each a DataBean with a js md5 and a js url;
 * DataBean.isEmpty tells whether an entry carries any content at all.
 */
package com.quavivan.hotupadatelib;

import android.text.TextUtils;

public class UpdateBean {

    /**
     * complete : {"js_md5":"111","js_url":"http://222"}
     * patch : {"js_md5":"333","js_url":"http://444"}
     */

    public DataBean complete;
    public DataBean patch;

    @Override
    public String toString() {
        return "UpdateBean{" +
                "complete=" + complete +
                ", patch=" + patch +
                '}';
    }

    public static class DataBean {
        /**
         * js_md5 : 111
         * js_url : http://222
         */

        public String js_md5;
        public String js_url;

        /**
         * True only when both fields are null or empty: js_md5 "" with js_url null gives true,
         * while a set url alone gives false.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(js_md5) && TextUtils.isEmpty(js_url);
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "js_md5='" + js_md5 + '\'' +
                    ", js_url='" + js_url + '\'' +
                    '}';
        }
    }
}
