package com.selvovel.commonmodules.view.statusbar;

/**
 * A page that may keep its content under a transparent status bar.
 */
public interface ITransparentStatusBar {

    /**
     * @return true to keep the content under the transparent status bar, false to give the bar
     * its own height and colour
     */
    boolean openStatusBar();
}
