/*
 * Lets a bean supply its own wheel label instead of String.valueOf.
 */
package com.selvovel.sellcar.view.pickerview;

/**
 * An item of the options picker: the text its wheel shows.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
