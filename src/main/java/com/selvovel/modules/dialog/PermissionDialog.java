/*
 * A subclass of MessageDialog that adds nothing and passes its context and listener straight to
 * it.
 */
package com.selvovel.modules.dialog;

import android.content.Context;

/**
 * The permission-denied dialog under the name two older pages use.
 */
public class PermissionDialog extends MessageDialog {

    public PermissionDialog(Context context, PermissionDeniedListener listener) {
        super(context, listener);
    }
}
