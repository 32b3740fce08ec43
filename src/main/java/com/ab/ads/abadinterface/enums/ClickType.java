/*
 * Clickable parts of an ad, each carrying an integer flag equal to its position in the list, from
 * ITEM at 0 to NOT_INTERESTED at 10.
 */
package com.ab.ads.abadinterface.enums;

public enum ClickType {
    ITEM(0),
    IMAGE(1),
    ICON(2),
    TITLE(3),
    DESCRIPTION(4),
    VIDEO(5),
    DOWNLOAD(6),
    LIKE(7),
    COMMENT(8),
    SHARE(9),
    NOT_INTERESTED(10);

    public int flag = 0;

    ClickType(final int flag) {
        this.flag = flag;
    }

    public final int getFlag() {
        return this.flag;
    }
}
