/*
 * Holds a list of month labels as strings.
 */
package com.selvovel.dbm.model.entity;

import java.util.List;

public class HotSellMonthEntity {
    public List<String> month;
}
