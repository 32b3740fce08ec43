/*
 * Click-listening UI contract whose getThis returns the implementer typed as T.
 */
package com.selvovel.commonmodules.base;

import android.view.View;

public interface BaseUI<T> extends View.OnClickListener {
    T getThis();
}
