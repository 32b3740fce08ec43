/*
 * One row in a secondary filter list, either a title or a content row as set by itemType, and
 * linked to its parent row by parentId. The field initializer sets TYPE_CONTENT, but the only
 * constructor overwrites all four fields, so that default never survives construction.
 */
package com.selvovel.u2market.bean;

public class AdvanceSecondaryFilter {

    public int parentId;// 当前item的上一层父item的ID，用于筛选，外观、内饰、新车条件
    public int checkedIndex;
    public String filterDesc;
    public int itemType = TYPE_CONTENT;

    /**
     * The two item types: 1 marks a title row and 2 marks a content row.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;


    public AdvanceSecondaryFilter(int checkedIndex, String filterDesc, int itemType, int parent) {
        this.checkedIndex = checkedIndex;
        this.filterDesc = filterDesc;
        this.itemType = itemType;
        this.parentId = parent;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }

    public String getFilterDesc() {
        return filterDesc;
    }

    public void setFilterDesc(String filterDesc) {
        this.filterDesc = filterDesc;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Prints all four fields on one bracketed line, for example AdvanceSecondaryFilter
     * [parentId=3, checkedIndex=0, filterDesc=null, itemType=2].
     */
    @Override
    public String toString() {
        return
                "AdvanceSecondaryFilter [parentId="
                        + parentId
                        + ", checkedIndex="
                        + checkedIndex
                        + ", filterDesc="
                        + filterDesc
                        + ", itemType="
                        + itemType
                        + "]"
                ;
    }


}
