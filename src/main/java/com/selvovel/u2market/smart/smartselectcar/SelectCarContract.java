/*
 * Declares only the presenter side. loadRecommandSeries takes the type and focus ids as single
 * strings, the price bounds as ints, and the isFocus and isClick flags.
 */
package com.selvovel.u2market.smart.smartselectcar;

/**
 * Smart car picker: the presenter loads the picker's options and the series recommended for the
 * chosen types, focus and price.
 */
public interface SelectCarContract {

    interface Presenter {
        void loadSelectCarData();

        void loadRecommandSeries(boolean isFocus, boolean isClick, String modelIds, String focusIds, int minPrice, int maxPrice);
    }
}
