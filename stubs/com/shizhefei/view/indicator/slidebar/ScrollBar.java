// Stand-in for ViewPagerIndicator's ScrollBar: the mark drawn under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.view.View;

public interface ScrollBar {
    View getSlideView();

    int getWidth(int tabWidth);

    int getHeight(int tabHeight);
}
