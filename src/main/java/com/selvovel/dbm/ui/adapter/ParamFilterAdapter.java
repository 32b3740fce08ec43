/*
 * Shows the class names as labels built in code instead of inflated layouts. Their text size,
 * colour, background, line limit, ellipsis, padding and margins come from fields the page sets.
 * The style is applied only when a holder is created, so setItemStyle and setEllipsize must be
 * called before the list first lays out rows.
 */
package com.selvovel.dbm.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The parameter classes of a table as tappable labels, in the style the page sets.
 */
public class ParamFilterAdapter extends BaseListAdapter<String> {
    private TextUtils.TruncateAt ellipsize;
    private int textSizeSp = 13;
    /**
     * Default text colour as an ARGB int, used until setItemStyle replaces it.
     */
    private int textColor = 0xFF3A3836;
    private int backgroundRes;
    private int maxLines = 1;
    /**
     * Padding and margin default to zero Rects; setItemStyle stores the Rects passed in rather
     * than copies.
     */
    private Rect padding = new Rect();
    private Rect margin = new Rect();

    public ParamFilterAdapter(Context context, List<String> classes) {
        super(context, classes);
    }

    public void setEllipsize(TextUtils.TruncateAt ellipsize) {
        this.ellipsize = ellipsize;
    }

    public void setItemStyle(int textSizeSp, int textColor, int backgroundRes, int maxLines, Rect padding, Rect margin) {
        this.textSizeSp = textSizeSp;
        this.textColor = textColor;
        this.backgroundRes = backgroundRes;
        this.maxLines = maxLines;
        this.padding = padding;
        this.margin = margin;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins go on the RecyclerView layout params, which hold the spacing between labels.
        params.setMargins(margin.left, margin.top, margin.right, margin.bottom);
        label.setLayoutParams(params);
        label.setGravity(Gravity.CENTER);
        // The size is given in sp so it follows the user's font scale.
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        label.setTextColor(textColor);
        // A zero resource means no background, so the view keeps its default.
        if (backgroundRes != 0) {
            label.setBackgroundResource(backgroundRes);
        }
        label.setMaxLines(maxLines);
        label.setEllipsize(ellipsize);
        label.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        final Holder holder = new Holder(label);
        // The label builds its own click handler because this method replaces the base one,
        // forwarding the adapter position as both position and id.
        label.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(null, v, position, position);
                }
            }
        });
        return holder;
    }

    @Override
    protected void bind(Holder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position));
    }
}
