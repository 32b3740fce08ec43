/*
 * Groups the listener through which the picker views report. The type and focus callbacks pass the
 * chosen values as strings together with the full bean list and its select flags.
 */
package com.selvovel.u2market.smart.smartselectcar;

import java.util.List;

/**
 * What the picker views (type, focus, price) report to the screen holding them.
 */
public interface SelectCarCallbacks {

    interface SelectCarListener {
        void onDismiss();

        void onCarTypesSelected(List<String> selectcarTypes, List<ConfigModuleBean> modelsBlist);

        void onFocusContentSelected(List<String> selectcarFocus, List<ConfigFocusBean> focusList);

        void onPriceConfirmed(int minPrice, int maxPrice);

        void onPriceChanged(int minPrice, int maxPrice);
    }
}
