package com.selvovel.dbm.ui.view.excelpanel;

import android.support.v7.widget.RecyclerView;

/**
 * The adapter of a table's fixed left column, one cell per content row.
 */
public abstract class ExcelRowAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
