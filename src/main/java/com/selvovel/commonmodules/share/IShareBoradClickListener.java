/*
 * Single callback that ShowShareBoardUtils calls after closing the board when WeChat is tapped.
 */
package com.selvovel.commonmodules.share;

/**
 * Takes over the share board's WeChat button, for a page that prepares something (such as a
 * merged picture) before it shares to WeChat itself.
 */
public interface IShareBoradClickListener {
    void onShareClickWeChat();
}
