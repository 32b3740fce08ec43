/*
 * Holds one filter section: a title, a display style, a selection mode and its list of options,
 * plus the nested AdvancedFilterItem for a single option. The adapters use these objects in place:
 * the item adapter flips the selected flag on the items it shows, and the slider holder reads its
 * range bounds from the first item's param map. Equality and hashing cover every field, including
 * the option list and each item's param map.
 */
package com.selvovel.u2market.advancefilter.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AdvancedFilterData {
    public int type;
    public String name;//标题名称
    public int style_mode;//样式模式，4：滑动选择条
    public int select_mode;//选择模式，1：单选，2：多选
    /**
     * The slider holder reads only the first entry; the grid shows them all.
     */
    public List<AdvancedFilterItem> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStyle_mode() {
        return style_mode;
    }

    public void setStyle_mode(int style_mode) {
        this.style_mode = style_mode;
    }

    public int getSelect_mode() {
        return select_mode;
    }

    public void setSelect_mode(int select_mode) {
        this.select_mode = select_mode;
    }

    public List<AdvancedFilterItem> getList() {
        return list;
    }

    public void setList(List<AdvancedFilterItem> list) {
        this.list = list;
    }

    /**
     * list stays null with this constructor (and the empty one) until setList is called, and
     * binding a section reads its size, so it must be set before the section is shown.
     */
    public AdvancedFilterData(int type, String name, int style_mode, int select_mode) {
        this.type = type;
        this.name = name;
        this.style_mode = style_mode;
        this.select_mode = select_mode;
    }

    public AdvancedFilterData() {

    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;

        if (obj == null || AdvancedFilterData.class != obj.getClass()) {
            return false;
        }

        AdvancedFilterData other = (AdvancedFilterData) obj;

        // The list comparison goes through each item's equals, which includes the selected flag,
        // so a section stops being equal to its former self once any option is tapped.
        return type == other.type && style_mode == other.style_mode && select_mode == other.select_mode && Objects.equals(name, other.name) && Objects.equals(list, other.list);
    }

    @Override
    public int hashCode() {
        // The hash uses the same fields as equals; because it covers the items' selected flags, a
        // section's hash changes with selection, so it should not sit in a hash-based collection
        // while options can be tapped.
        return (Objects.hash(type, name, style_mode, select_mode, list));
    }

    public static class AdvancedFilterItem implements Cloneable {
        public String text;//展示title
        public int is_enable;//0置灰不可点击，1可以点击
        public String img;//图片地址
        public int selected;//自定义字段，用作辨别是否已选择的标记，0.未选择，1.已选择
        public HashMap<String, String> param;//筛选参数

        public AdvancedFilterItem() {
        }

        public AdvancedFilterItem(String text, int is_enable, String img, int selected, HashMap<String, String> param) {
            this.text = text;
            this.is_enable = is_enable;
            this.img = img;
            this.selected = selected;
            this.param = param;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getIs_enable() {
            return is_enable;
        }

        public void setIs_enable(int is_enable) {
            this.is_enable = is_enable;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public HashMap<String, String> getParam() {
            return param;
        }

        public void setParam(HashMap<String, String> param) {
            this.param = param;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) return true;

            if (obj == null || AdvancedFilterItem.class != obj.getClass()) {
                return false;
            }

            AdvancedFilterItem other = (AdvancedFilterItem) obj;

            // selected takes part in equality, so the same option before and after a tap compares
            // unequal.
            return is_enable == other.is_enable && selected == other.selected && Objects.equals(text, other.text) && Objects.equals(img, other.img) && Objects.equals(param, other.param);
        }

        @Override
        public int hashCode() {
            return (Objects.hash(text, is_enable, img, selected, param));
        }

        @NonNull
        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone gives a shallow copy: the clone shares this item's param map and
            // strings.
            return super.clone();
        }


        /**
         * Returns the item's own map, or null when none is set, so changes made by the caller
         * reach this item.
         */
        public HashMap<String, String> formatParam() {
            if (this.param != null) {
                return this.param;
            }
            return null;
        }
    }
}
