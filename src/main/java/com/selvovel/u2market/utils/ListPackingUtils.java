/*
 * packList wraps each car in a type-0 row and may insert one wish-list row. The two static
 * settings are shared by every caller and keep their values until set again, so both must be set
 * for the list at hand before packList runs.
 */
package com.selvovel.u2market.utils;

import com.selvovel.commonmodules.bean.NumberInfo;
import com.selvovel.commonmodules.bean.RecommendCardData;
import com.selvovel.commonmodules.bean.RecommendWordForEmptyBean;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.bean.SimilarSeriesBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;

/**
 * Rows of the direct (subscription) car list: one row a car (type 0), and, for a list not opened from
 * a subscription, the wish-list row (type 13) after the car at the server's wish-list position when
 * the city has that many cars. The market list's own packing is SearchViewHelper.
 */
public class ListPackingUtils {

    /**
     * Static and shared by every list; false until set.
     */
    private static boolean fromSubscription;
    /**
     * Stays -1 until set, which means no wish-list row.
     */
    private static int wishListLocation = -1;

    public static void setFromSubscription(boolean subscription) {
        fromSubscription = subscription;
    }

    /** -1 or 0: no wish-list row. */
    public static void setWishListLocation(int location) {
        wishListLocation = location;
    }

    public static ArrayList<SearchViewListPackingData> packList(ArrayList<RecommendCardData> guessLikeSeries,
                                                                ArrayList<SearchViewListData> cars,
                                                                ArrayList<SimilarSeriesBean> similarSeries, int localTotal,
                                                                ArrayList<SearchViewListData> straightRange5ItemList,
                                                                ArrayList<SearchViewListData> straightRange6ItemList,
                                                                int adPosition, int adPosition2, String shuffleStatus,
                                                                ArrayList<RecommendWordForEmptyBean> recommendWordsForEmpty,
                                                                NumberInfo cardData, ArrayList<SearchViewListData> advertise,
                                                                String topAdvUrl, boolean isShowADS) {
        ArrayList<SearchViewListPackingData> rows = new ArrayList<>();
        // Rows keep the order of cars; cars must not be null.
        for (SearchViewListData car : cars) {
            SearchViewListPackingData row = new SearchViewListPackingData();
            row.setType(0);
            row.setItem(car);
            rows.add(row);
        }
        // Example: with location 5 and localTotal 30, eight cars give cars at rows 0–4, the wish
        // row at 5 and cars 6–8 after it; five cars put the wish row at the end; four cars, or a
        // localTotal of 3, give no wish row. The size check also keeps add(index) within bounds.
        if (!fromSubscription && wishListLocation > 0 && localTotal >= wishListLocation && rows.size() >= wishListLocation) {
            SearchViewListPackingData wish = new SearchViewListPackingData();
            wish.setType(13);
            // Inserting at index wishListLocation places the row after the first wishListLocation
            // cars.
            rows.add(wishListLocation, wish);
        }
        return rows;
    }
}
