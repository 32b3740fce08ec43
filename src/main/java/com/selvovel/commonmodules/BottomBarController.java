/*
 * Keeps the bottom bar's state in static fields shared by the whole process. Showing either page
 * also clears the hidden flag, so a page that shows after setHidden(true) brings the bar back.
 */
package com.selvovel.commonmodules;

/**
 * The state of the main page's bottom bar as the embedded (React Native) home and mine pages set
 * it: whether it is hidden, which of the two pages showed it last (0 home, 1 mine), and the
 * height the pages leave for it (px).
 */
public class BottomBarController {

    static boolean sHidden;
    static int sPage;
    static int sBottomHeight;

    public static void setHidden(boolean hidden) {
        sHidden = hidden;
    }

    public static void onHomeShow() {
        sPage = 0;
        sHidden = false;
    }

    public static void onMineShow() {
        sPage = 1;
        sHidden = false;
    }

    public static void setBottomHeight(int height) {
        sBottomHeight = height;
    }
}
