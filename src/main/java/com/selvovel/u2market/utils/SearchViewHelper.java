/*
 * Builds the row list for the market search results, each row marked by an integer type.
 * getPackingList wraps local cars, which getCurrentCityList selects, and places header, card,
 * banner, ad and end rows around them. Rows placed among the cars go through getRealAddPosition,
 * which counts only type-0 rows, so earlier inserts of other rows do not shift the targets.
 * Finally createListWithStatisticPosition stamps click positions. getPackingList also writes
 * Extra.MARKET_SEARCH_RESULT_STYLE, Global.isMarketShowSelectCard and the RESULT_LOCATION_CAR MMKV
 * key. isAbleToLoadMore counts local cars by the same rule.
 */
package com.selvovel.u2market.utils;

import android.text.TextUtils;

import com.ab.ads.abadinterface.ABNativeAd;
import com.tencent.mmkv.MMKV;
import com.selvovel.commonmodules.bean.NumberInfo;
import com.selvovel.commonmodules.bean.RecommendCardData;
import com.selvovel.commonmodules.bean.RecommendWordForEmptyBean;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.bean.SimilarSeriesBean;
import com.selvovel.commonmodules.bean.VehicleEnjoyOnlineconfig;
import com.selvovel.commonmodules.global.Extra;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.AppraiseEntranceHelper;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.RecordOpenAppUtils;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;
import java.util.List;

//抽取搜索列表布局的拼接逻辑和内容位置迁移逻辑

public class SearchViewHelper {

    //发布心愿单的展示位置
    public static int WISH_ITEM_LOCTION = 40;

    /**
     * The list takes one of two shapes. With no local cars, it shows the empty-result rows and the
     * direct-range cars. With local cars, it shows them plus extra rows placed at fixed car
     * counts. A null similarSeries is replaced by an empty list.
     */
    public static ArrayList<SearchViewListPackingData> getPackingList(ArrayList<RecommendCardData> guessLikeSeries,
                                                                      ArrayList<SearchViewListData> responseData,
                                                                      ArrayList<SimilarSeriesBean> similarSeries, int status_type,
                                                                      ArrayList<SearchViewListData> straightRange5ItemList,
                                                                      ArrayList<SearchViewListData> straightRange6ItemList,
                                                                      ArrayList<RecommendWordForEmptyBean> recommendWodsForEmpty,
                                                                      String shuffleStatus,boolean isShowADS,
                                                                      NumberInfo cardData, List<ABNativeAd> ADBannerList,List<ABNativeAd> ADBannerList2) {
        ArrayList<SearchViewListPackingData> packingDataList = new ArrayList<>();
        if(similarSeries == null){
            similarSeries = new ArrayList<SimilarSeriesBean>();
        }
        ArrayList<SearchViewListData> carResponses = getCurrentCityList(responseData);
        // "0" is the default style. The empty-result branch switches it to "1" when recommend
        // words exist and to "2" otherwise.
        Extra.MARKET_SEARCH_RESULT_STYLE = "0";
        //优先设置搜索结果样式
        if (carResponses.size() != 0) {
            // Stores in the default MMKV store whether any local car was found: 1 if so, 0 if not.
            MMKV.defaultMMKV().encode("RESULT_LOCATION_CAR", 1);
        } else {
            MMKV.defaultMMKV().encode("RESULT_LOCATION_CAR", 0);
        }
        // An empty shuffleStatus stays 0, which makes getRealAddPosition return 0, so every
        // positioned insert below is skipped. A non-numeric value throws NumberFormatException.
        int shuffleStatusInt = 0;
        if (!TextUtils.isEmpty(shuffleStatus)) {
            shuffleStatusInt = Integer.parseInt(shuffleStatus);
        }
        if (carResponses.size() > 0) {
            for (int i = 0; i < carResponses.size(); i++) {
                SearchViewListPackingData SearchViewListPackingData = new SearchViewListPackingData();
                SearchViewListPackingData.setItem(carResponses.get(i));
                // Used cars become type 0, and new cars whose zhizu is "1" get type 31.
                if(carResponses.get(i).getIs_newcar() ==1){
                    if("1".equals(carResponses.get(i).getZhizu()))
                        SearchViewListPackingData.setType(31);
                }else{
                    SearchViewListPackingData.setType(0);
                }
                packingDataList.add(SearchViewListPackingData);
            }
        }

        if (carResponses.size() == 0) {
            if(recommendWodsForEmpty!=null&&recommendWodsForEmpty.size()>0){
                SearchViewListPackingData packingData = new SearchViewListPackingData();
                packingData.setType(39);
                packingData.setSearchwordforempty(recommendWodsForEmpty);
                Extra.MARKET_SEARCH_RESULT_STYLE = "1";
                // The front inserts here run in reverse of display order. After the later add(0)
                // calls, the top reads: the enjoy-online entry (48) if shown, the select card,
                // type 41, then this row.
                packingDataList.add(0, packingData);
            }else{
                SearchViewListPackingData packingData = new SearchViewListPackingData();
                packingData.setType(28);
                Extra.MARKET_SEARCH_RESULT_STYLE = "2";
                packingDataList.add(0, packingData);
            }
            SearchViewListPackingData United = new SearchViewListPackingData();
            United.setType(41);
            packingDataList.add(0, United);
            // The card type follows cardData's type: 1 gives 49, 2 gives 50, and any other
            // non-zero value gives 51. A type of 0 or a null card shows no card and clears the
            // global flag.
            if (cardData != null && cardData.getType() != 0) {
                Global.isMarketShowSelectCard = true;
                SearchViewListPackingData cardDatas = new SearchViewListPackingData();
                cardDatas.setTotal_num(cardData.getTotal_num());
                cardDatas.setCate_num(cardData.getCate_num());
                if (cardData.getType() == 1){
                    cardDatas.setType(49);
                }else if (cardData.getType() == 2){
                    cardDatas.setType(50);
                }else{
                    cardDatas.setType(51);
                }
                packingDataList.add(0, cardDatas);
            }else {
                Global.isMarketShowSelectCard = false;
            }
            // 无结果页直达
            SearchViewListPackingData listViewData = new SearchViewListPackingData();
            // One header row is appended: type 30 when range-5 cars exist, otherwise type 29 when
            // only range-6 cars do. The range-5 cars then come before the range-6 cars.
            if (straightRange5ItemList != null && straightRange5ItemList.size() > 0) {
                listViewData.setType(30);
                packingDataList.add(listViewData);
            } else if (straightRange6ItemList != null && straightRange6ItemList.size() > 0) {
                listViewData.setType(29);
                packingDataList.add(listViewData);
            }
            if (straightRange5ItemList != null && straightRange5ItemList.size() > 0) {
                for (int i = 0; i < straightRange5ItemList.size(); i++) {
                    SearchViewListPackingData listPackingData = new SearchViewListPackingData();
                    listPackingData.setType(0);
                    SearchViewListData searchViewListData = straightRange5ItemList.get(i);
                    // Each direct-range car is tagged "5" or "6". getCurrentCityList and
                    // isAbleToLoadMore accept only "0", so they never count these cars as local.
                    searchViewListData.setStraight_range_type("5");
                    listPackingData.setItem(searchViewListData);
                    packingDataList.add(listPackingData);
                }
            }
            if (straightRange6ItemList != null && straightRange6ItemList.size() > 0) {
                for (int i = 0; i < straightRange6ItemList.size(); i++) {
                    SearchViewListPackingData listPackingData = new SearchViewListPackingData();
                    SearchViewListData searchViewListData = straightRange6ItemList.get(i);
                    searchViewListData.setStraight_range_type("6");
                    listPackingData.setType(0);
                    listPackingData.setItem(searchViewListData);
                    packingDataList.add(listPackingData);
                }
            }
            // The list ends with type 37 when any direct-range car was added. With none and no
            // recommend words, it ends with 38. With recommend words and no direct-range cars, it
            // has no end row.
            if ((straightRange5ItemList != null && straightRange5ItemList.size() > 0) || (straightRange6ItemList != null && straightRange6ItemList.size() > 0)) {
                SearchViewListPackingData endPackingData = new SearchViewListPackingData();
                endPackingData.setType(37);
                packingDataList.add(endPackingData);
            }else{
                if(recommendWodsForEmpty==null||recommendWodsForEmpty.size()<=0){
                    SearchViewListPackingData endPackingData2 = new SearchViewListPackingData();
                    endPackingData2.setType(38);
                    packingDataList.add(endPackingData2);
                    Extra.MARKET_SEARCH_RESULT_STYLE = "2";
                }

            }

            // 增加二手车享在线入口
            VehicleEnjoyOnlineconfig onlineconfig = FingerPrintConfig.getListEnjoyOnlineconfig();
            if (onlineconfig != null && !TextUtils.isEmpty(onlineconfig.getImgUrl()) && (onlineconfig.getIsShow() == 1)) {
                SearchViewListPackingData ecloarcData = new SearchViewListPackingData();
                ecloarcData.setType(48);
                packingDataList.add(0, ecloarcData);
            }
        } else if (carResponses.size() > 0) {
            // 塞入banner
            SearchViewListPackingData United = new SearchViewListPackingData();
            United.setType(41);
            // After the add(0) calls below, the front reads: the enjoy-online entry (48), the
            // select card, the guess-like row (32), type 41, then the cars.
            packingDataList.add(0, United);
            if (guessLikeSeries != null && guessLikeSeries.size() > 0) {
                for (int i = 0; i < guessLikeSeries.size(); i++) {
                    if (guessLikeSeries.get(i) != null){
                        // Each non-null guess-like entry gets its index in that list as its
                        // position.
                        guessLikeSeries.get(i).position = i;
                    }
                }
                //塞入猜你喜欢的数据
                SearchViewListPackingData searchViewListPackingData = new SearchViewListPackingData();
                searchViewListPackingData.setSearch_recommend_series(guessLikeSeries);
                searchViewListPackingData.setType(32);
                packingDataList.add(0, searchViewListPackingData);
            }
            if (cardData != null && cardData.getType() != 0) {
                Global.isMarketShowSelectCard = true;
                SearchViewListPackingData cardDatas = new SearchViewListPackingData();
                cardDatas.setTotal_num(cardData.getTotal_num());
                cardDatas.setCate_num(cardData.getCate_num());
                if (cardData.getType() == 1){
                    cardDatas.setType(49);
                }else if (cardData.getType() == 2){
                    cardDatas.setType(50);
                }else{
                    cardDatas.setType(51);
                }
                packingDataList.add(0, cardDatas);
            }else {
                Global.isMarketShowSelectCard = false;
            }
            // 增加二手车享在线入口
            VehicleEnjoyOnlineconfig onlineconfig = FingerPrintConfig.getListEnjoyOnlineconfig();
            if (onlineconfig != null && !TextUtils.isEmpty(onlineconfig.getImgUrl()) && (onlineconfig.getIsShow() == 1)) {
                SearchViewListPackingData ecloarcData = new SearchViewListPackingData();
                ecloarcData.setType(48);
                packingDataList.add(0, ecloarcData);
            }
            // 展示估价入口
            if (packingDataList.size() >= 6) {
                if (AppraiseEntranceHelper.shouldShowEntrance()) {
                    SearchViewListPackingData dataFor6Pos = new SearchViewListPackingData();
                    dataFor6Pos.setType(47);
                    // With removePosition true, a list with too few cars can still receive this
                    // row at its end, as getRealAddPosition allows.
                    int positionFor6Pos = getRealAddPosition(packingDataList, 7, shuffleStatusInt, true);
                    if (positionFor6Pos > 0) {
                        packingDataList.add(positionFor6Pos, dataFor6Pos);
                    }
                }
            }

            if (packingDataList.size() >= 10) {
                if(RecordOpenAppUtils.shouldShoweclaration()){
                    //展示声明条目
                    SearchViewListPackingData declarationData = new SearchViewListPackingData();
                    declarationData.setType(46);
                    // The declaration row needs at least ten rows in all and goes after the tenth
                    // car.
                    int position3 = getRealAddPosition(packingDataList, 11, shuffleStatusInt, false);
                    if (position3 > 0) {
                        packingDataList.add(position3, declarationData);
                    }
                }
            }

            // Ad rows need isShowADS. This one goes after the 13th car and carries the first
            // banner list.
            if (isShowADS&&packingDataList.size()>=13) {
                //广告位
                SearchViewListPackingData adsBannerData = new SearchViewListPackingData();
                adsBannerData.setType(44);
                adsBannerData.setAbNativeAdList13(ADBannerList);
                int position2 = getRealAddPosition(packingDataList, 14, shuffleStatusInt, false);
                if (position2 > 0) {
                    packingDataList.add(position2, adsBannerData);
                }
            }
            if (packingDataList.size() >= 0) {
                // This row is shown whenever the ask-info config's isShow is "1". It goes after
                // the 20th car, or at the end when a short list meets the end-of-list rule.
                if("1".equals(FingerPrintConfig.getImAskInfoConfig().getIsShow()) ){
                //购车会顾
                SearchViewListPackingData buyCarData = new SearchViewListPackingData();
                buyCarData.setType(34);
                int position3 = getRealAddPosition(packingDataList, 21, shuffleStatusInt, true);
                if (position3 > 0) {
                    packingDataList.add(position3, buyCarData);
                }
                }
            }


            // 展示广告位
            if (isShowADS&&packingDataList.size()>=23) {
                // The second ad row goes after the 23rd car and carries the second banner list. It
                // is dropped when there are fewer cars, because removePosition is false.
                SearchViewListPackingData FourCellphoneData = new SearchViewListPackingData();
                FourCellphoneData.setType(45);
                FourCellphoneData.setAbNativeAdList23(ADBannerList2);
                int positionFor4ShuffleB = getRealAddPosition(packingDataList, 24, shuffleStatusInt, false);
                if (positionFor4ShuffleB > 0) {
                    packingDataList.add(positionFor4ShuffleB, FourCellphoneData);
                }
            }

            // 展示同级车系
            if (similarSeries.size() > 0) {
                SearchViewListPackingData dataFor7ShuffleA = new SearchViewListPackingData();
                dataFor7ShuffleA.setType(21);
                dataFor7ShuffleA.setSimilarSeries(similarSeries);
                // The similar-series row goes after the 30th car, or at the end of a short list
                // that still holds at least a page of cars.
                int positionFor7ShuffleA = getRealAddPosition(packingDataList, 31, shuffleStatusInt, true);
                if (positionFor7ShuffleA > 0) {
                    packingDataList.add(positionFor7ShuffleA, dataFor7ShuffleA);
                }
            }
            // 尾部添加心愿单
            if (status_type >= WISH_ITEM_LOCTION && responseData.size() >= WISH_ITEM_LOCTION) {
                SearchViewListPackingData dataFor13 = new SearchViewListPackingData();
                dataFor13.setType(13);
                int position10 = getRealAddPosition(packingDataList, WISH_ITEM_LOCTION + 1, shuffleStatusInt, false);
                if (position10 > 0) {
                    packingDataList.add(position10, dataFor13);
                }
            }
            // 最后一条是车源时，尾部添加结束条目
            if (shuffleStatusInt > 20 && carResponses!=null&&carResponses.size()>=shuffleStatusInt) {
                SearchViewListPackingData listPackingData1 = packingDataList.get(packingDataList.size() - 1);
                if(listPackingData1!=null&&listPackingData1.getType()==0){
                    SearchViewListPackingData endPackingData2 = new SearchViewListPackingData();
                    endPackingData2.setType(37);
                    packingDataList.add(endPackingData2);
                 }
            }
            //创建item打点位置
            createListWithStatisticPosition(packingDataList);
        }
        return packingDataList;
    }
    
    /**
     * 是否能加载更多数据？
     *
     * @param adapterListData 主列表Adapter
     * @param loadDataNum     触发加载的阈值
     * @return 能加载更多数据 = true
     */
    public static boolean isAbleToLoadMore(ArrayList<SearchViewListPackingData> adapterListData, int loadDataNum) {
        // A null or empty list, or a threshold of 0 or less, means no further load.
        if (adapterListData == null || adapterListData.size() == 0 || loadDataNum <= 0) {
            return false;
        }
        int totalItemCount = adapterListData.size();
        int localDataNum = 0;

        // Counts car rows whose item is local by the getCurrentCityList rule. For example, a
        // threshold of 20 returns true with 15 local cars and false with 20.
        for (int localItemIndex = 0; localItemIndex < totalItemCount; localItemIndex++) {
            SearchViewListPackingData cellPackingForCityLoc = adapterListData.get(localItemIndex);
            if (cellPackingForCityLoc != null && cellPackingForCityLoc.getType() == 0) {
                SearchViewListData item = cellPackingForCityLoc.getItem();
                if (item != null) {
                    boolean isLocalData = "0".equals(item.getStraight_range_type()) && !"-1".equals(item.getStatus());
                    if (isLocalData) {
                        localDataNum++;
                    }
                }
            }
        }

        return localDataNum < loadDataNum;
    }


    //根据类型取真实的下标
    public static int getRealAddPosition(ArrayList<SearchViewListPackingData> listData, int index, int shuffle_status_int,
                                            boolean removePosition) {

        // Returns 0 for a null or empty list, a page size of 0 or less, or index 0. Callers insert
        // only on results above 0, so 0 means skip.
        if (listData == null || listData.size() == 0 || shuffle_status_int <=0) {
            return 0;
        }

        if (index == 0) {
            return 0;
        }
        int counts = 0;
        // Walks the rows counting type-0 rows and returns the slot right after the (index−1)th
        // one. For example, rows [48,41,0,0,0] with index 3 reach the second car at j=3 and return
        // 4.
        for (int j = 0; j < listData.size(); j++) {
            SearchViewListPackingData cellPacking = listData.get(j);
            if (cellPacking.getType() == 0) {
                counts++;
                if (counts == index - 1) {
                    return j + 1;
                }
            }
        }
        // With fewer than index−1 cars, the list end is returned only when removePosition is set
        // and the car count is from one page up to index. For example, page 20, index 31 and 25
        // cars gives the list size. Any other case returns −1, which callers skip.
        if (counts >= shuffle_status_int && counts <= index && removePosition) {
            //超过一页的数据最后一个位置没有结果的情况
            return listData.size();
        } else {
            return -1;
        }
    }
    //获取当前城市的数据
    public static ArrayList<SearchViewListData> getCurrentCityList(ArrayList<SearchViewListData> responseData) {
        // Keeps items whose straight_range_type is "0" and whose status is not "-1". Null or empty
        // input returns a new empty list rather than null.
        if(responseData == null || responseData.size() == 0 ){
            return  new ArrayList<SearchViewListData>();
        }
        ArrayList<SearchViewListData> itemList = new ArrayList<SearchViewListData>();
        for (int i = 0; i < responseData.size(); i++) {
            SearchViewListData item = responseData.get(i);
            boolean isLocalData = "0".equals(item.getStraight_range_type()) && !"-1".equals(item.getStatus());
            if (isLocalData) {
                itemList.add(item);
            }
        }
        return itemList;
    }
    /*
    *（type = 0）设置打点位置 countPosition -》clickPosition
     clickAllPosition 和所有item 一起计算的位置
     */
    public static void createListWithStatisticPosition(ArrayList<SearchViewListPackingData> packingDataList) {
        if (packingDataList == null) {
            return;
        }
        // localPostion counts the type-0 rows seen so far, and startPosition counts the type-31
        // rows. A car row gets clickPosition = its car index and clickAllPosition = its car index
        // + the earlier 31 rows. A 31 row gets that sum for both values. For example, rows
        // [0,31,0] give the first car 0/0, the 31 row 1/1 and the second car 1/2. Rows of other
        // types, and rows with a null item, are left unstamped and not counted.
        int localPostion = 0;
        int startPosition = 0;
        for (int j = 0; j < packingDataList.size(); j++) {
            SearchViewListPackingData adapterData = packingDataList.get(j);
            int type = adapterData.getType();
            if (type == 0) {
                SearchViewListData localCarData = adapterData.getItem();
                if (localCarData != null) {
                    localCarData.setClickPosition(localPostion);
                    localCarData.setClickAllPosition(startPosition + localPostion);
                    localPostion++;
                }

            }
            if (type == 31) {
                SearchViewListData localCarData = adapterData.getItem();
                if (localCarData != null) {
                    localCarData.setClickPosition(startPosition +localPostion);
                    localCarData.setClickAllPosition(startPosition + localPostion);
                    startPosition++;
                }

            }

        }
    }
}
