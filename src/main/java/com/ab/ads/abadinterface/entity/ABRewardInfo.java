/*
 * Holds a reward ad's screen orientation, which stays zero until setOrientation is called.
 */
package com.ab.ads.abadinterface.entity;

/** What a reward video ad shows and grants; the reward activity reads its orientation (1 portrait, 2 landscape). */
public class ABRewardInfo {
    private int orientation;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
