/*
 * Wraps a single list of channel strings, sampled with one entry; the getter returns the stored
 * list itself, not a copy.
 */
package com.selvovel.commonmodules.bean.resp.hw_pps_channel;

import java.util.ArrayList;

public class HWPPSListChannel {

    /**
     * ppschannels : ["digiv"]
     */

    public ArrayList<String> ppschannels;

    public ArrayList<String> getPpschannels() {
        return ppschannels;
    }

    public void setPpschannels(ArrayList<String> ppschannels) {
        this.ppschannels = ppschannels;
    }
}
