package com.selvovel.commonmodules.bean;

/**
 * A recommended series of the market list (SearchViewListPackingData.recommendSerieBeanList). The
 * app reads no field of it.
 */
public class RecommendSerieBean {
}
