/*
 * Groups a list of scene guide entries, each an id and name pair, with two int positions.
 * SearchView holds a list of these objects, and SearchViewListPackingData holds one of the inner
 * entry lists.
 */
package com.selvovel.commonmodules.bean;

import java.util.List;

public class Scenes_guide {

    public List<ScenesGuideList> list;
    public int position;
    /**
     * Both ints default to 0 when never set, which cannot be told apart from an explicit 0.
     */
    public int mScenesGuidesInsertIndex;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setList(List<ScenesGuideList> list) {
        this.list = list;
    }

    public List<ScenesGuideList> getList() {
        return list;
    }

    public int getScenesGuidesInsertIndex() {
        return mScenesGuidesInsertIndex;
    }

    public void setScenesGuidesInsertIndex(int ScenesGuidesInsertIndex) {
        this.mScenesGuidesInsertIndex = ScenesGuidesInsertIndex;
    }


    /**
     * This is a non-static inner class, so each instance needs an enclosing Scenes_guide. Code
     * outside must create it as outer.new ScenesGuideList().
     */
    public class ScenesGuideList{

        public String scenes_guide_id;
        public String name;

        public String getScenes_guide_id() {
            return scenes_guide_id;
        }

        public void setScenes_guide_id(String scenes_guide_id) {
            this.scenes_guide_id = scenes_guide_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
