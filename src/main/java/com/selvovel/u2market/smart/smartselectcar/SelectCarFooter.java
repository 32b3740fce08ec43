/*
 * Holds the single text view of the footer row. SmartSelectCarAdapter creates it for row type 13
 * and sets its text and tap handler when binding.
 */
package com.selvovel.u2market.smart.smartselectcar;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.usedcar.R;

/**
 * The footer row under the recommended series, leading to all the series found; isAdded is set
 * once a footer has been put in the list.
 */
public class SelectCarFooter extends RecyclerView.ViewHolder {
    /**
     * Because it is static, one flag is shared by every list in the process and lasts beyond any
     * single list.
     */
    public static boolean isAdded = false;
    public final TextView text;

    public SelectCarFooter(View itemView) {
        super(itemView);
        text = (TextView) itemView.findViewById(R.id.smart_text_item);
    }
}
