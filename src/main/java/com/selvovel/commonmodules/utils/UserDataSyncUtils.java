/*
 * Reorders browsing-history items to match a server index string. First each item gets its
 * position in the comma-separated list as scanIndex. Then the list is sorted by scanIndex
 * descending, so the rightmost, most recent entry comes first.
 */
package com.selvovel.commonmodules.utils;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class UserDataSyncUtils {
    public static void updateSerchViewListIndex(String index, ArrayList<SearchViewListData> items) {
        String[] carids = index.split(",");
        if (carids == null) {
            return;
        }
        for (int i = 0; i < carids.length; i++) {
            for (int j = 0; j < items.size(); j++) {
                // Only the first item with a matching carid is updated, and items absent from the
                // index keep their previous scanIndex. For "24,25", car 24 gets 0 and car 25 gets
                // 1.
                if (items.get(j) != null
                        && String.valueOf(items.get(j).getCarid()).equals(carids[i])) {
                    //更新浏览记录顺序
                    items.get(j).setScanIndex(i);
                    break;
                }
            }
        }
    }

    /**
     * 将大于放在前面，小于的放在后面
     * 服务端 index 值比如,24,25  最右边的 25 就是最新的
     * <p>
     * 最新浏览的放在靠前面，也就是说，越先浏览的，放在越后面
     */
    public static void sortSearchViewDataList(ArrayList<SearchViewListData> searchViewListData) {
        Collections.sort(searchViewListData, new Comparator<SearchViewListData>() {
            @Override
            public int compare(SearchViewListData searchViewListData, SearchViewListData compareSearchViewListData) {
                // Collections.sort is stable, so items with equal scanIndex keep their current
                // relative order.
                if (searchViewListData.getScanIndex() > compareSearchViewListData.getScanIndex()) {
                    return -1;
                } else if (searchViewListData.getScanIndex() < compareSearchViewListData.getScanIndex()) {
                    return 1;
                }
                return 0;
            }
        });
    }
}
