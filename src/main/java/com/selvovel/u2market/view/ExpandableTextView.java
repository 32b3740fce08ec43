/*
 * Keeps one expanded flag in the view and maps it to the line limit, unlimited when expanded and
 * COLLAPSED_LINES otherwise; the three-argument setText loads text and state together, and each
 * tap flips the flag and reports it.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text folded to a few lines; a tap unfolds or folds it and tells the listener the new state.
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view registers itself as its own click listener, so a later setOnClickListener call
        // replaces it and taps stop toggling.
        setOnClickListener(this);
        setMaxLines(COLLAPSED_LINES);
    }

    public void setText(CharSequence text, boolean expanded, OnExpandStateChangeListener listener) {
        // The listener is replaced on every call, so only the last caller hears taps; a null
        // listener lets taps toggle silently.
        this.listener = listener;
        this.expanded = expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setText(text);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        if (listener != null) {
            listener.onExpandStateChanged(this, expanded);
        }
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
