/*
 * Builds a table that scrolls both ways from three RecyclerViews: a horizontal title row offset by
 * the left column width, a vertical left column and a vertical content list. Vertical scrolls in
 * the column or the content are copied to both by syncScroll. Horizontal scrolls in the title row,
 * or in any view added through linkRecyclerView, are copied to every linked view and reported to
 * the adapter by scrollLinkedViews. setAdapter gives the adapter its settings and this panel, then
 * attaches its title, row and content adapters.
 */
package com.selvovel.dbm.ui.view.excelpanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.selvovel.dbm.ui.view.recyclerview.PinnedSectionRecycleView;
import com.selvovel.dbm.utils.DensityUtil;
import com.selvovel.dbmbase.R;

import java.util.ArrayList;
import java.util.List;

/***
 * 描述：支持二维滚动的表格
 */
public class ExcelPanel extends RelativeLayout implements ExcelLinkable {
    /**
     * Views that share horizontal position; resetScroll leaves only the title row, and
     * linkRecyclerView adds others.
     */
    private List<RecyclerView> linkedViews = new ArrayList<>();
    private RecyclerView.OnScrollListener titleScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            super.onScrollStateChanged(rv, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The shared position is the first visible item plus its left edge, which goes
            // negative as that item scrolls off.
            int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            View view = recyclerView.getLayoutManager().findViewByPosition(pos);
            // Is null when nothing is laid out, such as with an empty list, so no sync happens
            // then.
            if (view != null) {
                int top = view.getLeft();//标题部分传递左右，竖列传递上下
                scrollLinkedViews(pos, top);
            }
        }
    };
    private boolean single;
    private RecyclerView titleRecycler;
    private RecyclerView listRecycler;
    private PinnedSectionRecycleView contentRecycler;

    private ExcelAdapter adapter;
    /**
     * Width of the left column in px, from left_cell_width or 56dp by default; it sets the title
     * margin, the column width and the content's pinned-header bound.
     */
    private int leftCellWidth;

    public ExcelPanel(Context context) {
        this(context, null);
    }

    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        //通过获得属性AttributSet初始化所有属性
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ExcelPanel, 0, 0);

        try {
            //从xml获取属性值，若没设置，使用默认
            leftCellWidth = (int) a.getDimension(R.styleable.ExcelPanel_left_cell_width,
                    DensityUtil.dp2px(getContext(), 56.0F));
        } finally {
            //回收TypedArray
            a.recycle();//用于释放这个数组的内存，并且将其标记为可用的。
        }
        //垂直排列的RecyclerView：上下联动
        RecyclerView.OnScrollListener listenerVRv = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Same scheme as the title listener but vertical, so the first visible item's top
                // edge becomes the offset.
                int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                View view = recyclerView.getLayoutManager().findViewByPosition(pos);//返回指定位置的View
                if (view != null) {
                    int top = view.getTop();//标题部分传递左右，竖列传递上下
                    syncScroll(pos, top);
                }
            }
        };
        // Children are added as title row, left column and content; the content is added last and
        // fills the panel with no margins.
        titleRecycler = new RecyclerView(getContext());
        titleRecycler.setId(R.id.rvTitle);
        titleRecycler.setLayoutManager(buildHorizontalLayoutManager(titleRecycler));
        titleRecycler.addOnScrollListener(titleScrollListener);//添加滑动监听
        LayoutParams lp0 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp0.leftMargin = leftCellWidth;
        titleRecycler.setLayoutParams(lp0);
        addView(titleRecycler);
        listRecycler = new RecyclerView(getContext());
        listRecycler.setLayoutManager(buildVerticalLayoutManager(listRecycler));
        listRecycler.addOnScrollListener(listenerVRv);//添加滑动监听
        LayoutParams lp1 = new LayoutParams(leftCellWidth, LayoutParams.MATCH_PARENT);
        listRecycler.setId(R.id.rvList);
        listRecycler.setLayoutParams(lp1);
        addView(listRecycler);
        //内容部分Recycler
        contentRecycler = new PinnedSectionRecycleView(getContext());
        contentRecycler.setLayoutManager(buildVerticalLayoutManager(contentRecycler));
        contentRecycler.addOnScrollListener(listenerVRv);//滚动监听
        contentRecycler.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentRecycler.setShadowVisible(false);
        contentRecycler.setPinnedHeaderBounds(leftCellWidth, Integer.MAX_VALUE);
        addView(contentRecycler);
        // Registers the title row as the first linked view; without it horizontal scrolling would
        // reach no other view.
        resetScroll();
    }

    /**
     * Keeps a layout manager the view already has; otherwise creates a vertical
     * LinearLayoutManager.
     */
    protected RecyclerView.LayoutManager buildVerticalLayoutManager(RecyclerView rv) {
        if (rv != null && rv.getLayoutManager() != null) {
            return rv.getLayoutManager();
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            return layoutManager;
        }
    }

    private RecyclerView.LayoutManager buildHorizontalLayoutManager(RecyclerView rv) {
        if (rv != null && rv.getLayoutManager() != null) {
            return rv.getLayoutManager();
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            return layoutManager;
        }
    }

    /**
     * Puts both vertical lists at the same item and pixel offset, including the list that
     * triggered the scroll.
     */
    public void syncScroll(int position, int positionOffset) {
        contentRecycler.getLayoutManager().scrollToPositionWithOffset(position, positionOffset);
        ((LinearLayoutManager) listRecycler.getLayoutManager()).scrollToPositionWithOffset(position, positionOffset);

    }

    /**
     * Then reports the same position and offset to the adapter's onHorizontalScroll.
     */
    public void scrollLinkedViews(int position, int positionOffset) {
        //滚动
        for (RecyclerView linkedView : linkedViews) {
            ((LinearLayoutManager) linkedView.getLayoutManager()).scrollToPositionWithOffset(position, positionOffset);
        }
        if (adapter != null)
            adapter.onHorizontalScroll(position, positionOffset);
    }

    /**
     * A null adapter is ignored and any previous adapter stays. The adapter gets single mode, cell
     * width and this panel before the sub-adapters are attached.
     */
    public void setAdapter(ExcelAdapter adapter) {
        if (adapter != null) {
            this.adapter = adapter;
            this.adapter.setSingle(single);
            this.adapter.setLeftCellWidth(leftCellWidth);
            this.adapter.setExcelLinkable((ExcelLinkable) this);
            this.adapter.setExcelPanel(this);
            bindAdapters();
        }
    }

    private void bindAdapters() {
        if (listRecycler != null) {
            ExcelRowAdapter rowAdapter = adapter.getRowAdapter();
            listRecycler.setAdapter(rowAdapter);
        }
        if (titleRecycler != null) {
            titleRecycler.setAdapter(adapter.getTitleAdapter());
        }
        if (contentRecycler != null) {
            contentRecycler.setAdapter(adapter.getContentAdapter());
            // The content adapter also serves as the pinned-section source.
            contentRecycler.setPinable(this.adapter.getContentAdapter());
        }
    }

    @Override//实现ExcelLinkable接口
    public void linkRecyclerView(RecyclerView recyclerView) {
        // Duplicates are skipped, and the listener is removed before it is added, so a view
        // relinked after resetScroll carries it only once.
        if (!linkedViews.contains(recyclerView)) {
            recyclerView.removeOnScrollListener(titleScrollListener);
            recyclerView.addOnScrollListener(titleScrollListener);
            linkedViews.add(recyclerView);
        }
    }

    /**
     * Drops every linked view except the title row and scrolls all lists back to the first item
     * with no offset.
     */
    public void resetScroll() {
        linkedViews.clear();
        linkedViews.add(titleRecycler);
        syncScroll(0, 0);
        scrollLinkedViews(0, 0);
    }

    public void setSingle(boolean single) {
        this.single = single;
        if (adapter != null) {
            adapter.setSingle(single);
        }
        if (single) {
            ((LayoutParams) titleRecycler.getLayoutParams()).leftMargin = 0;
        }
    }

    /**
     * Sets a top margin on the left column and content list only, and the title row stays where it
     * is.
     */
    public void setExcelHeight(int topPadding) {
        ((LayoutParams) listRecycler.getLayoutParams()).topMargin = topPadding;//顶部边距
        ((LayoutParams) contentRecycler.getLayoutParams()).topMargin = topPadding;
    }
}
