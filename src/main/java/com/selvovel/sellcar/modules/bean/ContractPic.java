/*
 * Holds two string lists, big_img and default_img, for contract images; NewSellProgressOrder
 * reaches it through contract_pic.
 */
package com.selvovel.sellcar.modules.bean;

import java.util.ArrayList;

public class ContractPic {
    public ArrayList<String> getBig_img() {
        return big_img;
    }

    public ArrayList<String> big_img;
    public ArrayList<String> default_img;

    public ArrayList<String> getDefault_img() {
        return default_img;
    }
}
