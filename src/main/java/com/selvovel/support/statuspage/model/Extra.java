/*
 * Callback types: reload clicks get the view and a layout id, and animation updates get a view and
 * a visibility.
 */
package com.selvovel.support.statuspage.model;

import android.view.View;

public interface Extra {
    interface OnReloadListener {
        void onReload(View v,int layoutId);
    }
    interface OnValueAnimatorListener {
        void onUpdate(View v,int visibility);
    }
}
