/*
 * Keeps an ordered list of BubbleBean entries, each a title with its param map, with add, remove
 * and contains all matching by title and param. Matching uses Objects.equals on both fields, so a
 * null title or map matches only null.
 */
package com.selvovel.u2market.advancefilter.bean;

import com.selvovel.modules.dependence.bean.BubbleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class AdvancedFilterBubble {
    public final LinkedList<BubbleBean> bubbleBeanList = new LinkedList<>();

    public AdvancedFilterBubble() {
    }

    /**
     * Copies the entries of the given list; a null list throws NullPointerException.
     */
    public AdvancedFilterBubble(ArrayList<BubbleBean> bubbleBeans) {
        bubbleBeanList.addAll(bubbleBeans);
    }

    public List<BubbleBean> getBubbleBeanList() {
        return bubbleBeanList;
    }

    /**
     * No duplicate check: adding the same title and param twice keeps two entries.
     */
    public void add(String title, HashMap<String, String> param) {
        BubbleBean bubbleBean = new BubbleBean(title, param);
        bubbleBeanList.add(bubbleBean);
    }

    public void remove(String title, HashMap<String, String> param) {
        // Only the first matching entry is removed; nothing happens when none matches.
        for (int index = 0; index < bubbleBeanList.size(); index++) {
            if (Objects.equals(bubbleBeanList.get(index).getTitle(), title) &&
                    Objects.equals(bubbleBeanList.get(index).getParam(), param)) {
                bubbleBeanList.remove(index);
                return;
            }
        }
    }

    public boolean contains(String title, HashMap<String, String> param) {
        for (int index = 0; index < bubbleBeanList.size(); index++) {
            if (Objects.equals(bubbleBeanList.get(index).getTitle(), title) &&
                    Objects.equals(bubbleBeanList.get(index).getParam(), param)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Each entry is followed by a space, so a non-empty result ends with one.
        StringBuilder sb = new StringBuilder();
        Iterator<BubbleBean> iterator = bubbleBeanList.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next().toString()).append(" ");
        }
        return sb.toString();
    }
}
