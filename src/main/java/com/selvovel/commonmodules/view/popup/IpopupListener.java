/*
 * Single-method callback that UpdateTouXiangBoardView invokes when its btn_pop_pic button is
 * clicked.
 */
package com.selvovel.commonmodules.view.popup;

public interface IpopupListener {
    public void openPic();
}
