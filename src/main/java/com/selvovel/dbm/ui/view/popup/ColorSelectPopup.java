/*
 * Shows each colour's name, with its picture count when it is known, and reports the picked
 * colour's id and position. The chosen colour is tracked by id, not by position, so setData can
 * reselect it in a new list. Null ids count as empty both when matching and when reporting.
 */
package com.selvovel.dbm.ui.view.popup;

import android.content.Context;
import android.text.TextUtils;

import com.selvovel.dbm.model.entity.response.vehicleusershow.PicColorEntity;
import com.selvovel.dbm.ui.view.BasePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * The body colours the pictures of the current part come in.
 */
public class ColorSelectPopup extends BasePopup {

    public interface OnColorSelectListener {
        void onColorSelected(String colorId, int pos);
    }

    private List<PicColorEntity.ColorListBean> colors = new ArrayList<>();
    /**
     * Starts empty, so until setSelectedId is called, a colour whose id is empty or null is drawn
     * as chosen.
     */
    private String selectedId = "";
    private OnColorSelectListener listener;

    public ColorSelectPopup(Context context, List<PicColorEntity.ColorListBean> colors) {
        super(context);
        setData(colors);
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The colour drawn as chosen; "" is the all-colours entry, whose id is empty.
     */
    public void setSelectedId(String colorId) {
        this.selectedId = colorId == null ? "" : colorId;
        setSelectedIndex(indexOf(selectedId));
    }

    public void setData(List<PicColorEntity.ColorListBean> colors) {
        // The given list is kept, not copied, and null becomes an empty list, so indexOf and
        // onItemSelected need no null checks.
        this.colors = colors == null ? new ArrayList<PicColorEntity.ColorListBean>() : colors;
        List<String> labels = new ArrayList<>();
        for (PicColorEntity.ColorListBean color : this.colors) {
            // A count of 12 gives the name followed by " (12)", while an empty or null count
            // leaves the name alone.
            labels.add(TextUtils.isEmpty(color.pic_count) ? color.color_name : color.color_name + " (" + color.pic_count + ")");
        }
        setItems(labels, indexOf(selectedId));
    }

    private int indexOf(String colorId) {
        for (int i = 0; i < colors.size(); i++) {
            if (TextUtils.equals(colorId, colors.get(i).color_id == null ? "" : colors.get(i).color_id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onItemSelected(int position) {
        if (listener != null) {
            String id = colors.get(position).color_id;
            listener.onColorSelected(id == null ? "" : id, position);
        }
    }
}
