/*
 * Holds process-wide share-board state in two static fields: a weak reference to the board on
 * screen and a one-shot listener for the next board. showShareCutomBoard uses up the pending
 * listener, closes any earlier board, then builds and shows a new one whose WeChat tap may be
 * redirected. dismissShareBoardByFreeBuyCar closes whatever board is recorded.
 */
package com.selvovel.commonmodules.share;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.solrino.lib.bean.ShareBean;
import com.solrino.lib.share.UxinShareListener;
import com.solrino.lib.share.widget.CustomShareBoard;

import java.lang.ref.WeakReference;

/**
 * Shows the app's share board at the bottom of a page, or shares straight to WeChat (type 0 a
 * chat, other types Moments). One board is open at a time. A page may take over the board's
 * WeChat button with an IShareBoradClickListener: passed to showShareCutomBoard, or set just
 * before it with setShareBoradClickListener.
 */
public class ShowShareBoardUtils {

    /**
     * Weak, so this static field does not keep a closed board or its page alive.
     */
    private static WeakReference<CustomShareBoard> sShareBoard;
    /**
     * Set by setShareBoradClickListener and cleared on the next show, whether or not that show
     * succeeds.
     */
    private static IShareBoradClickListener sNextClickListener;

    public static void setShareBoradClickListener(IShareBoradClickListener listener) {
        sNextClickListener = listener;
    }

    public static void showShareCutomBoard(View parent, Activity activity, ShareBean bean, IShareBoradClickListener listener) {
        // A listener passed in directly wins over the pending one.
        final IShareBoradClickListener clickListener = listener != null ? listener : sNextClickListener;
        // Cleared before the early return below, so a pending listener never carries over to a
        // later, unrelated board.
        sNextClickListener = null;
        // Closes the earlier board first, so two boards never show together even when this call
        // then returns without showing.
        dismissShareBoardByFreeBuyCar();
        // A finishing page or missing anchor view shows nothing.
        if (activity == null || activity.isFinishing() || parent == null) {
            return;
        }
        CustomShareBoard board = new CustomShareBoard(activity, bean) {
            @Override
            public void onClick(View v) {
                // wechat is the board's own WeChat view. Other views, and every view when no
                // listener is set, keep the board's normal sharing.
                if (clickListener != null && v == wechat) {
                    // The board closes before the listener runs, so the page's own share flow
                    // starts with the board gone.
                    dismissCustomShareBoard();
                    clickListener.onShareClickWeChat();
                } else {
                    super.onClick(v);
                }
            }
        };
        // Recorded before showing, so a later dismiss call can find this board.
        sShareBoard = new WeakReference<>(board);
        board.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public static void showShareByType(int type, Activity activity, ShareBean bean, UxinShareListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Shares directly without showing a board and without recording one in sShareBoard.
        new CustomShareBoard(activity, bean).fastShareWX(type, listener);
    }

    /**
     * Closes the open share board, if any (when the page that opened it goes away).
     */
    public static void dismissShareBoardByFreeBuyCar() {
        CustomShareBoard board = sShareBoard == null ? null : sShareBoard.get();
        if (board != null && board.isShowing()) {
            board.dismissCustomShareBoard();
        }
        // Cleared even when the board was already gone, so the next show starts with no stale
        // reference.
        sShareBoard = null;
    }
}
