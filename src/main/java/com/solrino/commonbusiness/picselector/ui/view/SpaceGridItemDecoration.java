/*
 * Gives every RecyclerView item the same margin on all four sides, so neighbouring items end up 2
 * × space apart; for example, space 4 leaves 8 px between two items.
 */
package com.solrino.commonbusiness.picselector.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义边距
 */
public class SpaceGridItemDecoration extends RecyclerView.ItemDecoration
{
    public int space;

    public SpaceGridItemDecoration(int mSpace)
    {
        space = mSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.left = space;
        outRect.top = space;
        outRect.right = space;
        outRect.bottom = space;
    }
}
