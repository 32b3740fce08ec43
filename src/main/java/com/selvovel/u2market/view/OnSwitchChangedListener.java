/*
 * Has a single callback, and implementers get the changed view itself, so one listener can serve
 * several switches.
 */
package com.selvovel.u2market.view;

import android.view.View;

/**
 * Told when a market switch (UISwitchForLocalCar) changes its value: the switch, the new value
 * (0 off, 1 on) and whether the value changed.
 */
public interface OnSwitchChangedListener {
    void onSwitchChanged(View view, int value, boolean change);
}
