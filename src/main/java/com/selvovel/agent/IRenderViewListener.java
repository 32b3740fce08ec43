/*
 * Callbacks before and after a view's measure, layout and draw passes, each given the view
 * concerned.
 */
package com.selvovel.agent;

import android.view.View;

public interface IRenderViewListener {
    void viewMeasureBefore(View view);
    void viewMeasureAfter(View view);
    void viewLayoutBefore(View view);
    void viewLayoutAfter(View view);
    void viewDrawBefore(View view);
    void viewDrawAfter(View view);
}
