/*
 * Adapts the permission-denied dialog to an older listener shape. The constructor wraps a
 * PermissionDeniedListener in the parent's OnClickListener. Every text setter funnels into
 * setPermissionText and returns this, so calls can be chained.
 */
package com.selvovel.modules.dialog;

import android.content.Context;

import com.selvovel.modules.view.EnterPermissionDeniedDialog;

/**
 * The permission-denied dialog ({@link EnterPermissionDeniedDialog}) as the older screens call it:
 * the text names the permission, and the listener hears cancel (refuse) or confirm (settings).
 */
public class MessageDialog extends EnterPermissionDeniedDialog {

    public interface PermissionDeniedListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * A null listener passes a null click listener to the parent. Otherwise onRefuse is forwarded
     * to onCancel and onSetting to onConfirm.
     */
    public MessageDialog(Context context, final PermissionDeniedListener listener) {
        super(context, listener == null ? null : new OnClickListener() {
            @Override
            public void onRefuse() {
                listener.onCancel();
            }

            @Override
            public void onSetting() {
                listener.onConfirm();
            }
        });
    }

    public MessageDialog setMessage(String permission) {
        setPermissionText(permission);
        return this;
    }

    /**
     * This is the same as setMessage. setPermissionName and createDialog below are further aliases
     * of it.
     */
    public MessageDialog setContent(String permission) {
        return setMessage(permission);
    }

    public MessageDialog setPermissionName(String permission) {
        return setMessage(permission);
    }

    public MessageDialog createDialog(String permission) {
        return setMessage(permission);
    }
}
