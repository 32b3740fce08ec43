/*
 * Holds one focus option as plain fields with accessors and no checks, so callers must keep
 * select, focusrank and unclick consistent with each other. Being Serializable, it can be put in
 * an Intent or a Bundle as an extra. FocusAdapter reads the name, select, focusrank and unclick to
 * draw the option.
 */
package com.selvovel.u2market.smart.smartselectcar;

import java.io.Serializable;

/**
 * One focus option of the picker's second step: select is 1 while chosen, focusrank its 1-based
 * place in the order of picking (0 when not chosen), unclick 1 while it cannot be picked.
 */
public class ConfigFocusBean implements Serializable {
    /**
     * FocusAdapter treats only the value 1 as chosen; the default 0 leaves a new bean unchosen.
     */
    private int select;
    private String img_url;
    private String map_to_ai;
    private String focus_id;
    private String focus_name;
    /**
     * Only the value 1 greys the option, and only while it is not chosen. A chosen option ignores
     * this field.
     */
    private int unclick;
    /**
     * This is shown only while select is 1, so a value left over on an unchosen option never
     * appears.
     */
    private int focusrank;
    private String tag;

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getMap_to_ai() {
        return map_to_ai;
    }

    public void setMap_to_ai(String map_to_ai) {
        this.map_to_ai = map_to_ai;
    }

    public String getFocus_id() {
        return focus_id;
    }

    public void setFocus_id(String focus_id) {
        this.focus_id = focus_id;
    }

    public String getFocus_name() {
        return focus_name;
    }

    public void setFocus_name(String focus_name) {
        this.focus_name = focus_name;
    }

    public int getUnclick() {
        return unclick;
    }

    public void setUnclick(int unclick) {
        this.unclick = unclick;
    }

    public int getFocusrank() {
        return focusrank;
    }

    public void setFocusrank(int focusrank) {
        this.focusrank = focusrank;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
