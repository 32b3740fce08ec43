// Stand-in for SmartRefreshLayout 1.x's OnMultiPurposeListener: follows the header's moves and the
// layout's states.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Only onHeaderMoving is declared here, while the library's interface also has released, animator,
 * finish and footer callbacks.
 */
public interface OnMultiPurposeListener extends OnStateChangedListener {
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight,
                        int maxDragHeight);
}
