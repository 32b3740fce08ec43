/*
 * Read-only wrapper for the recommended sections. list stays null when the answer has none.
 */
package com.selvovel.u2market.search.bean;

import java.util.List;

/**
 * Data of the search recommendation answer: the sections shown under the history.
 */
public class SearchListBean {
    private List<SearchBean> list;

    public List<SearchBean> getList() {
        return list;
    }
}
