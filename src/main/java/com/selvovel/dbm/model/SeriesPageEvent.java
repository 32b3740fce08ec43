/*
 * Event that carries either a list of year entries with a selected position and an optional tag,
 * or only a RecyclerView layout manager. Each constructor fills just its own fields and leaves the
 * rest null or 0.
 */
package com.selvovel.dbm.model;

import android.support.v7.widget.RecyclerView;

import com.selvovel.dbm.model.entity.NewCarEntity;

import java.util.List;

public class SeriesPageEvent {
    public static final String NEWCAR="newCar";
    public static final String OLDCAR="oldCar";
    public List<NewCarEntity> years;
    public int select_pos;
    public String tag;
    public RecyclerView.LayoutManager mLayoutManager;

    public SeriesPageEvent(List<NewCarEntity> years, int select_pos,String tag) {
        this.years = years;
        this.select_pos = select_pos;
        this.tag=tag;
    }

    /**
     * The tag stays null here, so it matches neither NEWCAR nor OLDCAR.
     */
    public SeriesPageEvent(List<NewCarEntity> years, int select_pos) {
        this.years = years;
        this.select_pos = select_pos;
    }

    /**
     * The list stays null and select_pos stays 0.
     */
    public SeriesPageEvent(RecyclerView.LayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
    }
}
