/*
 * Static list of IMuteStatus listeners. notifyAllMuteStatus calls notifyMuteChanged on each one in
 * list order, and listeners are added or removed by editing the public list directly.
 */
package com.solrino.usedcar.videoplaylib;

import java.util.ArrayList;
import java.util.List;

public class XinMuteManager {

    public static List<IMuteStatus> muteStatusList = new ArrayList<>();

    public static void notifyAllMuteStatus() {
        for (IMuteStatus muteStatus : muteStatusList) {
            muteStatus.notifyMuteChanged();
        }
    }
}
