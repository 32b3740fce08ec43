package com.selvovel.details.checkreport;

public interface RefreshDaoHanPositionListener {
    /**
     * Tells whoever keeps the nav positions that a group's rows were removed (from 0) or inserted
     * (from 1): the group's id, how many rows moved, and whether it is the group selected in the nav.
     */
    void onRefrshPosion(int from, int groupId, int moveCount, boolean isSelectedGroup);
}
