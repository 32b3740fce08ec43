/*
 * Callback through which a hot-keyword tap passes its bubble list, the keyword text and one more
 * string to the listener.
 */
package com.selvovel.u2market.search.listener;

import com.selvovel.modules.dependence.bean.BubbleBean;

import java.util.ArrayList;

public interface OnHotKeyWordClickListener {

    void OnHotKeyWordClick(ArrayList<BubbleBean> hot_bubbleBeans,String hot_key_word, String truestring);

}
