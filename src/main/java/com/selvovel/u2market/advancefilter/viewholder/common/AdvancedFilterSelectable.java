package com.selvovel.u2market.advancefilter.viewholder.common;

/**
 * description:多选，单选
 */
public interface AdvancedFilterSelectable {
}
