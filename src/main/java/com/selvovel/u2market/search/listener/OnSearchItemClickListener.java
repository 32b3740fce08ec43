/*
 * Callback reporting a tapped search result by its position, its content entry and an integer type
 * code.
 */
package com.selvovel.u2market.search.listener;

import com.selvovel.u2market.search.bean.SearchBean;

public interface OnSearchItemClickListener {
    void onItemClick(int position, SearchBean.ContentListBean contentListBean, int type);
}
