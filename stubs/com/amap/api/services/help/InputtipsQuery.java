// Stand-in for AMap search's InputtipsQuery: the text and city of an input-suggestion request.
package com.amap.api.services.help;

public class InputtipsQuery {

    /**
     * The keyword and city are dropped, as is the city limit.
     */
    public InputtipsQuery(String keyword, String city) {
    }

    public void setCityLimit(boolean cityLimit) {
    }
}
