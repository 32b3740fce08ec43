/*
 * Shows each event type's name and reports the picked type entity together with its position. A
 * null list shows nothing.
 */
package com.selvovel.dbm.ui.view.popup;

import android.content.Context;

import com.selvovel.dbm.model.entity.EventListEntity;
import com.selvovel.dbm.ui.view.BasePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * The event types to filter the event list by.
 */
public class NewsTypePopup extends BasePopup {

    public interface OnTypeSelectedListener {
        void onNewsTypeSelected(EventListEntity.NewsTypeEntity typeEntity, int position);
    }

    private List<EventListEntity.NewsTypeEntity> types = new ArrayList<>();
    private OnTypeSelectedListener listener;

    public NewsTypePopup(Context context, List<EventListEntity.NewsTypeEntity> types) {
        super(context);
        setTypes(types);
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the types; the chosen position stays chosen.
     */
    public void setTypes(List<EventListEntity.NewsTypeEntity> types) {
        // The list is kept rather than copied, so onItemSelected reads the entity at the same
        // index as its label.
        this.types = types == null ? new ArrayList<EventListEntity.NewsTypeEntity>() : types;
        List<String> labels = new ArrayList<>();
        for (EventListEntity.NewsTypeEntity type : this.types) {
            labels.add(type.news_type_name);
        }
        // The selection is carried over by index, not by type, so if the new list is reordered,
        // whatever type now sits at that index is drawn as chosen.
        setItems(labels, getSelectedIndex());
    }

    @Override
    protected void onItemSelected(int position) {
        if (listener != null) {
            listener.onNewsTypeSelected(types.get(position), position);
        }
    }
}
