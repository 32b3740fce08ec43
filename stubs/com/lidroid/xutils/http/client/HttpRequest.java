// Stand-in for xUtils 2's HttpRequest: only its HttpMethod names are used, by HttpUtils.send.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        /**
         * Only GET and POST here.
         */
        GET, POST
    }
}
