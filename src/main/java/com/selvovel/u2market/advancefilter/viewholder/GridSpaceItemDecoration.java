/*
 * Adds spacing between grid items in a RecyclerView with a fixed number of columns.
 */
package com.selvovel.u2market.advancefilter.viewholder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    //每个项目之间的行间距
    public int mRowSpacing;
    //每个项目之间的列间距
    public int mColumnSpacing;
    //每行的子项目数
    public int mSpanCount;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        mSpanCount = spanCount;
        mRowSpacing = rowSpacing;
        mColumnSpacing = columnSpacing;
    }

    /**
     *
     * @param outRect      item  left,top,right,bottom 的偏移量
     * @param view         当前子 view
     * @param parent       父 view
     * @param state        当前状态
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);  //当前子项目的索引
        int column = itemPosition % mSpanCount;                   //列索引（从0开始）

        //重新计算左右间距
        //把列间距平均分摊到每列的左右两侧
        outRect.left    = column * mColumnSpacing / mSpanCount;
        // Each column's left plus the previous column's right equals the column spacing. For
        // example, 3 columns and spacing 30 give left/right of 0/20, 10/10 and 20/0, so every gap
        // is 30; integer division can drop remainders.
        outRect.right   = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;
        //第2排以后的项目顶部要加入行间距
        if (itemPosition >= mSpanCount) {
            outRect.top = mRowSpacing; // item top
        }

    }

}
