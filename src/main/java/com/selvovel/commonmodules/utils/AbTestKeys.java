/*
 * String constants naming A/B experiments, with no behaviour. The stored value is what matters, so
 * changing a string breaks the match with beans saved under the old key.
 */
package com.selvovel.commonmodules.utils;

/**
 * Keys of the experiments listed on the AB test setting screen; the saved list matches beans by
 * these keys, so each must stay unique.
 */
public class AbTestKeys {
    public static final String CAR_MARKET_LIST = "car_market_list";
    public static final String HOME_GUESS_YOU_LIKE = "home_guess_you_like";
    public static final String DETAIL_SIMILAR_RECOMMEND = "detail_similar_recommend";
    public static final String LIST_SMART_RECOMMEND = "list_smart_recommend";
}
