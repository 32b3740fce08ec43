/*
 * Supplies the three adapters of an ExcelPanel and keeps the header's last horizontal scroll
 * position so that newly bound content rows can match it. The panel reports scrolling through
 * onHorizontalScroll. Subclasses call linkRow when they bind a row, which hands the row to the
 * ExcelLinkable and then moves it to the stored position. The other setters only store values for
 * subclasses.
 */
package com.selvovel.dbm.ui.view.excelpanel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selvovel.dbm.ui.view.recyclerview.PinnedSectionRecycleView;

/**
 * The data of an ExcelPanel: a header row, a fixed left column and the content rows. Each content
 * row scrolls sideways and is linked to the header so all rows keep the header's position; a row
 * bound later is moved to the last position reported by onHorizontalScroll.
 */
public abstract class ExcelAdapter {
    protected boolean single;
    protected int leftCellWidth;
    protected ExcelLinkable excelLinkable;
    protected ExcelPanel excelPanel;
    /**
     * Both stay 0, the start of the row, until onHorizontalScroll is first called.
     */
    private int scrollPosition;
    private int scrollOffset;

    public abstract ExcelRowAdapter getRowAdapter();

    public abstract RecyclerView.Adapter getTitleAdapter();

    public abstract ContentAdapter getContentAdapter();

    public void setSingle(boolean single) {
        this.single = single;
    }

    public void setLeftCellWidth(int leftCellWidth) {
        this.leftCellWidth = leftCellWidth;
    }

    public void setExcelLinkable(ExcelLinkable excelLinkable) {
        this.excelLinkable = excelLinkable;
    }

    public void setExcelPanel(ExcelPanel excelPanel) {
        this.excelPanel = excelPanel;
    }

    public void onHorizontalScroll(int position, int offset) {
        this.scrollPosition = position;
        this.scrollOffset = offset;
    }

    /**
     * Links a content row to the header and puts it at the header's current position.
     */
    protected void linkRow(RecyclerView row) {
        // With no linkable set, the row is only positioned and not linked. The row's layout
        // manager must be a LinearLayoutManager, because the cast below requires it.
        if (excelLinkable != null) {
            excelLinkable.linkRecyclerView(row);
        }
        ((LinearLayoutManager) row.getLayoutManager()).scrollToPositionWithOffset(scrollPosition, scrollOffset);
    }

    /**
     * The content rows; their header rows are pinned.
     */
    public abstract static class ContentAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
            implements PinnedSectionRecycleView.Pinable {
    }
}
