/*
 * CarTypeAdapter and FocusAdapter both report through this, passing the position of the tapped
 * cell.
 */
package com.selvovel.u2market.smart.smartselectcar;

/**
 * A tap on the item at a position of a picker grid.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
