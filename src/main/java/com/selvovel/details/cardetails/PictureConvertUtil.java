/*
 * Flattens grouped picture data for a gallery, where each DetailModulePicBean is one group with a
 * type, a display name and a list of Pic_list items. The three static helpers walk the groups in
 * list order and return an empty result for null or empty input.
 */
package com.selvovel.details.cardetails;

import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.u2market.bean.DetailModulePicBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 车型图片转换辅助类
 */

public class PictureConvertUtil {

    /**
     * LinkedHashMap keeps the groups in order. A repeated type keeps its first position but takes
     * the last name seen.
     */
    public static Map<String, String> getTitleMap(List<DetailModulePicBean> list) {
        Map<String, String> resMap = new LinkedHashMap<>();
        if (list == null || list.size() == 0)
            return resMap;
        for (DetailModulePicBean item : list) {
            resMap.put(item.getType(), item.getType_name());
        }

        return resMap;
    }

    /**
     * Counts are returned as strings, and a null type_list counts as 0. For example, groups of 3,
     * null and 2 pictures give ["3","0","2"].
     */
    public static ArrayList getTitleNumList(List<DetailModulePicBean> list) {
        ArrayList<String> resList = new ArrayList<>();
        if (list == null || list.size() == 0)
            return resList;
        for (DetailModulePicBean item : list) {
            resList.add((item.getType_list() == null ? 0 : item.getType_list().size()) + "");
        }

        return resList;
    }

    /**
     * Sets pic_type and pic_index on the existing Pic_list objects in place. pic_index advances
     * only for groups with a non-null list. For groups of 2, null and 1 pictures, the first two
     * items get "0" and the last gets "1".
     */
    public static ArrayList<Pic_list> getTotalPicList(List<DetailModulePicBean> picBean) {
        ArrayList<Pic_list> totalList = new ArrayList<>();
        if (picBean == null || picBean.size() == 0)
            return totalList;
        int pic_index = 0;
        for (DetailModulePicBean beanItem : picBean) {
            ArrayList<Pic_list> curList = beanItem.getType_list();
            if (curList == null)
                continue;
            for (Pic_list item : curList) {
                item.setPic_type(beanItem.getType());
                item.setPic_index(pic_index + "");
            }
            pic_index++;
            totalList.addAll(curList);
        }

        return totalList;
    }

}
