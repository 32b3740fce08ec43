/*
 * Public fields with getters only; type is an int code from the list above, and it reads 0, which
 * matches no section, if never set.
 */
package com.selvovel.u2market.bean;

import java.util.List;

/**
 * One section of the linked advanced filter: its type (1 price, 2 category, 3 gearbox, 4 quality,
 * 5 car age, 6 mileage, 7 displacement, 8 engine, 9 emission, 10 colour, 11 fuel, 12 nation,
 * 13 seats, 14 country type, 15 brand, 16 series, 17 drive, 18 config, 19 generation, 20 down
 * payment, 21 monthly payment, 22 features), the tab name and its choices.
 */
public class AdvancedFilterLinkageItem {

    public int type;
    public String name;
    /**
     * Null when absent; the class never replaces it with an empty list.
     */
    public List<AdvancedFilterLinkageConditionItem> list;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<AdvancedFilterLinkageConditionItem> getList() {
        return list;
    }
}
