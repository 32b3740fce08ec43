/*
 * Holds a brand and series filter choice as id and text string pairs, plus a NEW or USED type. All
 * strings default to empty and type defaults to 1, the NEW value. copy duplicates a choice,
 * isEmpty and equals test it, and clear resets it.
 */
package com.selvovel.dbm.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class BrandFiltedEntity implements Serializable {
    public static final int NEW = 1;
    public static final int USED = 2;

    public long id;
    public String pinPaiId = "";
    public String pinPaiTxt = "";

    public String chexiId = "";
    public String chexiTxt = "";

    public int type = 1;

    /**
     * id is not copied, so the copy keeps the default 0.
     */
    public BrandFiltedEntity copy() {
        BrandFiltedEntity entity = new BrandFiltedEntity();
        entity.pinPaiId = pinPaiId;
        entity.pinPaiTxt = pinPaiTxt;
        entity.chexiId = chexiId;
        entity.chexiTxt = chexiTxt;
        entity.type = type;
        return entity;
    }

    /**
     * type is not checked, so a USED choice with all four strings empty still counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(pinPaiTxt) &&
                TextUtils.isEmpty(pinPaiId) &&
                TextUtils.isEmpty(chexiId) &&
                TextUtils.isEmpty(chexiTxt);
    }

    /**
     * Only the two ids are compared; the texts and type are ignored. This overloads equals with a
     * BrandFiltedEntity parameter, so calls made through Object use Object.equals.
     */
    public boolean equals(BrandFiltedEntity item) {
        return item != null && TextUtils.equals(pinPaiId, item.pinPaiId) && TextUtils.equals(chexiId, item.chexiId);
    }

    public void clear() {
        pinPaiTxt = pinPaiId = chexiId = chexiTxt = "";
        type = NEW;
    }
}
