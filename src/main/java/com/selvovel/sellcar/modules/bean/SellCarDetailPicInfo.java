/*
 * Tip, complete, node tip and button tip texts for the picture part of SellCarDetailCarDynamic.
 * Because complete is a String, any check on it is a text comparison.
 */
package com.selvovel.sellcar.modules.bean;

public class SellCarDetailPicInfo {
    public String tip;
    public String complete;
    public String node_tip;
    public String btn_tip;

    public String getTip() {
        return tip;
    }

    public String getComplete() {
        return complete;
    }

    public String getNode_tip() {
        return node_tip;
    }

    public String getBtn_tip() {
        return btn_tip;
    }
}
