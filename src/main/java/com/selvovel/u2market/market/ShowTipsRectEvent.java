package com.selvovel.u2market.market;

/**
 * Posted when a list row with a tip area is bound; the market page then shows its tip.
 */
public class ShowTipsRectEvent {
}
