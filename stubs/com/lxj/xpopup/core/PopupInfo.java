// Stand-in for XPopup's PopupInfo: the settings an XPopup.Builder hands to its popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    /** The view the popup is attached to, or null to show it in the middle of the screen. */
    public View atView;
    public boolean hasShadowBg = true;
    public boolean isDestroyOnDismiss;
}
