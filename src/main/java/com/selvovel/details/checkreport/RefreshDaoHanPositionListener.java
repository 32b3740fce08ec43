package com.selvovel.details.checkreport;

public interface RefreshDaoHanPositionListener {
    /**
     * Passes three positions and a show flag to whoever refreshes the position marks.
     */
    void onRefrshPosion(int position1, int position2, int position3, boolean show);
}
