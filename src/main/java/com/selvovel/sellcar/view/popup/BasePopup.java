/*
 * Contract for popups: one view to animate and one container view for the popup.
 */
package com.selvovel.sellcar.view.popup;

import android.view.View;

public interface BasePopup {
    /**
     * 获取弹窗本身
     */
    View getAnimaView();

    /**
     * 获取 PopupWindow 的容器
     */
    View getPopupView();


}
