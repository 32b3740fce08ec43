// Stand-in for xUtils 2's RequestParams: the form fields of a request, in the order added; the
// HttpUtils stand-in sends them as a form body (POST) or as the query (GET).
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String[]> bodyParams = new ArrayList<String[]>();

    /**
     * Unlike xUtils 2, this takes no files, headers or query-string parameters.
     */
    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    /** Each field as {name, value}. */
    public List<String[]> getBodyParams() {
        return bodyParams;
    }
}
