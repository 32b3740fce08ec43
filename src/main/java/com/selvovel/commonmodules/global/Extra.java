/*
 * Mutable static defaults for a market search result style and pop data.
 */
package com.selvovel.commonmodules.global;

public final class Extra {
    public static String MARKET_SEARCH_RESULT_STYLE="0";
    public static String POP_DATAS = "";
}
