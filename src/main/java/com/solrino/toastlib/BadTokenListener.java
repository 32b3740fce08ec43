/*
 * Single-method callback that hands a XinToast to whoever implements onBadTokenCaught.
 */
package com.solrino.toastlib;

public interface BadTokenListener {
    void onBadTokenCaught(XinToast toast);
}
