/*
 * Keeps one process-wide, ordered list of filter "bubbles" (BubbleBean items, each a title, a
 * string parameter map and an integer type) and turns that list into request parameters, display
 * strings and ad keywords. Bubbles are built by the create* factories, which fix the type
 * numbering: brand 1, series 2, generation 3, mode 4, category 5, price 6, installment 7, down
 * payment 8, age 9, mileage 10, keyword -1. addBubble keeps the hierarchy types 1–4 grouped in
 * that order and replaces bubbles that share a parameter key, and deleteBubbleByType removes lower
 * hierarchy levels along with a higher one. getParams then merges every bubble's map into one
 * sorted map. The remaining helpers format range labels for the filter UI from raw values or from
 * indexes into the Filters tables.
 */
package com.selvovel.commonmodules.global;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lidroid.xutils.util.LogUtils;
import com.selvovel.commonmodules.utils.ApiKeyUtils;
import com.selvovel.commonmodules.utils.FilterUtils;
import com.selvovel.commonmodules.utils.Filters;
import com.selvovel.modules.dependence.bean.BubbleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BubbleHelper {
    /**
     * Parameter-map keys written by the create* factories and read back by getParams,
     * getTypeByParam and getKeywordForAdBridge; the *_MIN keys are the ones getTypeByParam uses to
     * tell range bubbles apart.
     */
    public static String KEY_BRAND_ID = "brandid";
    public static String KEY_BRAND_NAME = "brandname";
    public static String KEY_SERIE_ID = "serieid";
    public static String KEY_SERIE_NAME = "seriename";
    public static String KEY_GENERATION_SERIEID = "generation_serieid";
    public static String KEY_TPG_SERIE_ID = "tpg_serieid";
    public static String KEY_SERIES_TYPE = "series_type";
    public static String KEY_GENERATION = "generation";
    public static String KEY_CRUMB = "crumb";
    public static String KEY_PRICE_INFO = "price_info";
    public static String KEY_YEAR_INFO = "year_info";
    public static String KEY_GEN_INFO = "gen_info";
    public static String KEY_MODE_ID = "modeid";
    public static String KEY_MODE_NAME = "modename";
    public static String KEY_CATEGORY = "category";
    public static String KEY_STRUCTURE = "structure";
    public static String KEY_PRICE_MIN = "pricemin";
    public static String KEY_PRICE_MAX = "pricemax";
    public static String KEY_SHOUFU_PRICE_MIN = "shoufu_price_min";
    public static String KEY_SHOUFU_PRICE_MAX = "shoufu_price_max";
    public static String KEY_MONTH_PAY_MIN = "month_pay_min";
    public static String KEY_MONTH_PAY_MAX = "month_pay_max";
    public static String KEY_AGE_MIN = "agemin";
    public static String KEY_AGE_MAX = "agemax";
    public static String KEY_MILEAGE_MIN = "mileagemin";
    public static String KEY_MILEAGE_MAX = "mileagemax";
    public static String KEY_KEYWORD = "keyword";
    public static String KEY_QUERY = "query";

    /**
     * Shared static state: every method without a list argument reads or mutates this one list in
     * place, and getBubbleList hands out this same instance, so callers that change the returned
     * list change the helper's state.
     */
    public static ArrayList<BubbleBean> mBubbleList = new ArrayList<>();

    public static ArrayList<BubbleBean> getBubbleList() {
        return mBubbleList;
    }

    /**
     * Appends the whole batch at the end as-is, skipping the duplicate removal and type ordering
     * that addBubble applies; a null or empty list is a no-op.
     */
    public static void addBubbleList(ArrayList<BubbleBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        mBubbleList.addAll(list);
    }

    public static void clearBubbleList() {
        mBubbleList.clear();
    }

    /**
     * 添加气泡
     */
    public static void addBubble(BubbleBean bubbleBean) {
        if (bubbleBean == null) {
            return;
        }
        addBubble(bubbleBean, false);
    }

    /**
     * 添加气泡
     *
     * @param allowDuplicate true 时允许参数 key 相同的气泡同时存在；false 时先删除已有的同 key 气泡再添加
     */
    public static void addBubble(BubbleBean bubbleBean, boolean allowDuplicate) {
        // Rules: a bubble equal to one already present (by BubbleBean.equals) is ignored outright;
        // otherwise, unless allowDuplicate, one existing bubble sharing any parameter key is
        // removed before the new one is placed by type.
        if (bubbleBean == null) {
            logcat("addBubble | bubbleBean == null");
            return;
        }
        logcat("addBubble | bubbleBean = " + bubbleBean + " | allowDuplicate = " + allowDuplicate);
        logcat("addBubble | mBubbleList = " + mBubbleList);
        //气泡去重
        int deleteIndex = -1;
        // The full scan must finish before anything is removed, so that an exact match anywhere in
        // the list still returns early even if an earlier bubble shared a key.
        for (int i = 0; i < mBubbleList.size(); i++) {
            BubbleBean iBean = mBubbleList.get(i);
            if (iBean.equals(bubbleBean)) {
                logcat("addBubble | 气泡已存在，并且数据完全一致，忽略处理");
                return;
            }

            //不允许重复 && 参数key相同，替换气泡
            if (!allowDuplicate) {
                // Compares every existing key with every new key; any single overlap (e.g. both
                // maps contain "pricemin") marks bubble i for replacement, and a later overlap
                // overwrites deleteIndex, so only the last overlapping bubble is removed.
                Set<String> keySet = iBean.getParam().keySet();
                for (String key : keySet) {
                    Set<String> newKeySet = bubbleBean.getParam().keySet();
                    for (String newKey : newKeySet) {
                        if (key.equals(newKey)) {
                            logcat("addBubble | 气泡已存在，但是数据有更新，需要先删除再添加 | deleteIndex = " + i);
                            deleteIndex = i;
                            break;
                        }
                    }
                }
            }

        }

        // Removal happens before insertion so that the insert positions computed below refer to
        // the list without the replaced bubble.
        if (deleteIndex != -1) {
            logcat("addBubble | 删除气泡");
            mBubbleList.remove(deleteIndex);
        }

        //气泡排序
        int cardType = bubbleBean.getType();
        // Types 1–4 are placed right after the first bubble of the type one level up; if that
        // parent is absent, or the type is anything else (including keyword -1), the bubble goes
        // to the end.
        switch (cardType) {
            case 1:
                //品牌气泡，顺序靠前
                mBubbleList.add(0, bubbleBean);
                break;
            case 2:
                //车系气泡，品牌气泡后面
                int seriesInsertIndex = findInsertIndexByType(mBubbleList, 1);
                if (seriesInsertIndex != -1) {
                    mBubbleList.add(seriesInsertIndex, bubbleBean);
                } else {
                    mBubbleList.add(bubbleBean);
                }
                break;
            case 3:
                //车代气泡，车系气泡后面
                int generationInsertIndex = findInsertIndexByType(mBubbleList, 2);
                if (generationInsertIndex != -1) {
                    mBubbleList.add(generationInsertIndex, bubbleBean);
                } else {
                    mBubbleList.add(bubbleBean);
                }
                break;
            case 4:
                //车型气泡，车代气泡后面
                int modeInsertIndex = findInsertIndexByType(mBubbleList, 3);
                if (modeInsertIndex != -1) {
                    mBubbleList.add(modeInsertIndex, bubbleBean);
                } else {
                    mBubbleList.add(bubbleBean);
                }
                break;
            default:
                mBubbleList.add(bubbleBean);
        }
    }

    /**
     * 查询要插入的下标位置
     *
     * @return 返回要插入的下标，插入在指定类型气泡的后面，如果不存在指定类型气泡，则返回 -1
     */
    public static int findInsertIndexByType(ArrayList<BubbleBean> bubbleList, int cardType) {
        // Returns the index just after the first bubble of the given type, not the last, so with
        // two brand bubbles at 0 and 1 a series bubble is inserted at 1, between them.
        for (int i = 0; i < bubbleList.size(); i++) {
            if (cardType == bubbleList.get(i).getType()) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * 删除同一类气泡
     *
     * @param cardType 气泡类型
     */
    public static void deleteBubbleByType(int cardType) {
        // Walks forward and steps i back after each removal, because remove shifts the next
        // element into slot i; without that, two adjacent matches would leave the second behind.
        for (int i = 0; i < mBubbleList.size(); i++) {
            //删除该类型的所有气泡
            if (cardType == mBubbleList.get(i).getType()) {
                mBubbleList.remove(i);
                i--;
            }
        }

        //删除上级气泡时，连带删除其下级气泡（品牌 > 车系 > 车代 > 车型）
        if (cardType == 1) {
            deleteBubbleByType(2);
            deleteBubbleByType(3);
            deleteBubbleByType(4);
        }

        if (cardType == 2) {
            deleteBubbleByType(3);
            deleteBubbleByType(4);
        }

        if (cardType == 3) {
            deleteBubbleByType(4);
        }
    }

    /**
     * 根据下标删除 bubble
     */
    public static void deleteBubbleByPosition(int pos) {
        // Indexes at or beyond the list size are ignored; pos is expected to be non-negative.
        if (pos < mBubbleList.size()) {
            mBubbleList.remove(pos);
        }
    }

    /**
     * 删除指定key相同的气泡
     */
    public static void deleteBubbleByKey(List<BubbleBean> list, String key) {
        // Works on the list passed in rather than the shared list; a null key is a no-op.
        if (key == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Set<String> keySet = list.get(i).getParam().keySet();
            for (String tmpKey : keySet) {
                if (tmpKey.equals(key)) {
                    list.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * 取得所有气泡的上传参数
     *
     * @return TreeMap<String, String>
     */
    public static TreeMap<String, String> getParams() {
        return getParams(mBubbleList);
    }

    /**
     * 取得所有气泡的上传参数
     *
     * @return TreeMap<String, String>
     */
    public static TreeMap<String, String> getParams(List<BubbleBean> list) {
        // TreeMap keeps the result sorted by key. Values for a key present in several bubbles are
        // joined with commas in list order, e.g. two bubbles with brandid "1" and "2" give brandid
        // = "1,2"; bubbles with a null map contribute nothing.
        TreeMap<String, String> params = new TreeMap<>();
        //遍历气泡生成filter参数
        for (int i = 0; i < list.size(); i++) {
            BubbleBean bubble = list.get(i);
            if (bubble.getParam() != null) {
                Set<Map.Entry<String, String>> entries = bubble.getParam().entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (params.containsKey(key)) {
                        params.put(key, params.get(key) + "," + value);
                    } else {
                        params.put(key, value);
                    }
                }
            }
        }

        //解决车系的 key 问题
        if (params.containsKey(KEY_GENERATION_SERIEID)) {
            // Generation bubbles carry their series id under generation_serieid; copying it to
            // serieid overwrites any serieid merged above, e.g. serieid "5" plus
            // generation_serieid "7" ends as serieid "7".
            params.put(KEY_SERIE_ID, params.get(KEY_GENERATION_SERIEID));
        }
        return params;
    }

    /**
     * 获取当前上报的 param 属于哪个 type
     *
     * @return 没有匹配的 key 则返回 -1
     */
    public static int getTypeByParam(Map<String, String> param) {
        // Returns the type for the first key, in the map's iteration order, that is one of the ten
        // recognised keys; the numbers match those the create* factories assign. Only the min key
        // of each range is checked, and a null map or no recognised key gives -1.
        if (param != null) {
            Set<String> paramKeySet = param.keySet();
            for (String key : paramKeySet) {
                if (key.equals(KEY_BRAND_ID)) {
                    return 1;
                } else if (key.equals(KEY_SERIE_ID)) {
                    return 2;
                } else if (key.equals(KEY_GENERATION)) {
                    return 3;
                } else if (key.equals(KEY_MODE_ID)) {
                    return 4;
                } else if (key.equals(KEY_CATEGORY)) {
                    return 5;
                } else if (key.equals(KEY_PRICE_MIN)) {
                    return 6;
                } else if (key.equals(KEY_MONTH_PAY_MIN)) {
                    return 7;
                } else if (key.equals(KEY_SHOUFU_PRICE_MIN)) {
                    return 8;
                } else if (key.equals(KEY_AGE_MIN)) {
                    return 9;
                } else if (key.equals(KEY_MILEAGE_MIN)) {
                    return 10;
                }
            }
        }
        return -1;
    }

    /**
     * 指定的气泡类型在不在列表中
     */
    public static boolean checkContainBubbleByType(int type) {
        // Linear scan of the shared list; true as soon as one bubble has the type.
        for (int i = 0; i < mBubbleList.size(); i++) {
            if (mBubbleList.get(i).getType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * 拼接所有气泡的标题，没有则返回 none
     */
    public static String getBubbleString() {
        // Titles are joined with commas, skipping null bubbles and empty titles, e.g. titles "A",
        // "", "B" give "A,B"; an empty list or one with no usable titles gives "none".
        String adTypes = "none";
        if (mBubbleList == null || mBubbleList.size() == 0) {
            return adTypes;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mBubbleList.size(); i++) {
            BubbleBean bubbleBean = mBubbleList.get(i);
            if (bubbleBean == null || TextUtils.isEmpty(bubbleBean.getTitle())) {
                continue;
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(",");
            }
            sb.append(bubbleBean.getTitle());
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            adTypes = sb.toString();
        }
        return adTypes;
    }


    /**
     * 广告接口同步需要的关键字（品牌、价格区间）
     */
    public static String getKeywordForAdBridge() {
        String brand = "";
        String priceStart = null;
        String priceEnd = null;
        String priceScope = "";
        // Later bubbles overwrite earlier values, so the last brand bubble's title and the last
        // pricemin/pricemax found are used.
        for (int i = 0; i < mBubbleList.size(); i++) {
            BubbleBean bubbleBean = mBubbleList.get(i);
            if (bubbleBean == null || bubbleBean.getParam() == null) {
                continue;
            }
            if (bubbleBean.getParam().containsKey(BubbleHelper.KEY_BRAND_ID)) {
                brand = bubbleBean.getTitle();
            }
            if (bubbleBean.getParam().containsKey(BubbleHelper.KEY_PRICE_MIN)) {
                priceStart = bubbleBean.getParam().get(BubbleHelper.KEY_PRICE_MIN);
            }
            if (bubbleBean.getParam().containsKey(BubbleHelper.KEY_PRICE_MAX)) {
                priceEnd = bubbleBean.getParam().get(BubbleHelper.KEY_PRICE_MAX);
            }
        }

        // A price range is produced only when both bounds were found; an empty min becomes "0" and
        // an empty or "0" max becomes "max", e.g. pricemin "" and pricemax "0" give "0,max", while
        // "5" and "10" give "5,10".
        if (priceStart != null && priceEnd != null) {
            priceScope = (("".equals(priceStart)) ? "0" : priceStart) + "," + (("0".equals(priceEnd)
                    || "".equals(priceEnd)) ? "max" : priceEnd);
        }
        JsonObject bridgeKeywordJsonObject = new JsonObject();
        if (!TextUtils.isEmpty(brand)) {
            bridgeKeywordJsonObject.addProperty("brand", brand);
        }
        if (!TextUtils.isEmpty(priceScope)) {
            bridgeKeywordJsonObject.addProperty("price", priceScope);
        }
        // Returns e.g. {"brand":"X","price":"0,max"} with only the properties that are non-empty,
        // or "" when neither a brand nor a price range is present.
        if (bridgeKeywordJsonObject.size() > 0) {
            return bridgeKeywordJsonObject.toString();
        }
        return "";
    }

    /**
     * 从列表中删除指定类型的气泡
     */
    public static void removeBubbleFromListByType(ArrayList<BubbleBean> list, int type) {
        // Same backward-step removal as deleteBubbleByType, but on the given list, skipping null
        // entries and without removing lower levels.
        for (int i = 0; i < list.size(); i++) {
            BubbleBean bubbleBean = list.get(i);
            if (bubbleBean != null && type == bubbleBean.getType()) {
                list.remove(i);
                i--;
            }
        }
    }


    //--------------------------------------------------工具类方法---------------------------------------------------------------
    public static BubbleBean createKeywordBubble(String keyword, String query) {
        // The keyword is stored through ApiKeyUtils.rawUrlEncode while the title keeps the raw
        // text; empty arguments are left out of the map, and type -1 makes addBubble append the
        // bubble at the end.
        HashMap<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(keyword)) {
            param.put(KEY_KEYWORD, ApiKeyUtils.rawUrlEncode(keyword));
        }
        if (!TextUtils.isEmpty(query)) {
            param.put(KEY_QUERY, query);
        }
        BubbleBean bubbleBean = new BubbleBean(keyword, param, -1);
        return bubbleBean;
    }

    /**
     * Type 1, titled with the brand name; as the top level, addBubble always puts it at index 0.
     */
    public static BubbleBean createBrandBubble(String brandId, String brandName) {
        HashMap<String, String> param = new HashMap<>();
        param.put(KEY_BRAND_ID, brandId);
        param.put(KEY_BRAND_NAME, brandName);
        BubbleBean bubbleBean = new BubbleBean(brandName, param, 1);
        return bubbleBean;
    }

    /**
     * Type 2; series_type and tpg_serieid are added only when non-empty, so the key set, and with
     * it what addBubble treats as overlapping, varies.
     */
    public static BubbleBean createSeriesBubble(String serieId, String serieName, String seriesType, String tpgSerieId) {
        HashMap<String, String> param = new HashMap<>();
        param.put(KEY_SERIE_ID, serieId);
        param.put(KEY_SERIE_NAME, serieName);
        if (!TextUtils.isEmpty(seriesType)) {
            param.put(KEY_SERIES_TYPE, seriesType);
        }
        if (!TextUtils.isEmpty(tpgSerieId)) {
            param.put(KEY_TPG_SERIE_ID, tpgSerieId);
        }
        BubbleBean bubbleBean = new BubbleBean(serieName, param, 2);
        return bubbleBean;
    }

    /**
     * Type 3, titled with crumb; its generation_serieid is what getParams copies into serieid.
     */
    public static BubbleBean createGenerationBubble(String generation, String generationSerieid, String crumb
            , String price_info, String year_info, String gen_info) {
        HashMap<String, String> param = new HashMap<>();
        param.put(KEY_GENERATION, generation);
        param.put(KEY_GENERATION_SERIEID, generationSerieid);
        param.put(KEY_CRUMB, crumb);
        param.put(KEY_PRICE_INFO, price_info);
        param.put(KEY_YEAR_INFO, year_info);
        param.put(KEY_GEN_INFO, gen_info);
        BubbleBean bubbleBean = new BubbleBean(crumb, param, 3);
        return bubbleBean;
    }

    /**
     * Type 4, the lowest hierarchy level, placed after the first generation bubble.
     */
    public static BubbleBean createModeBubble(String modeId, String modeName) {
        HashMap<String, String> param = new HashMap<>();
        param.put(KEY_MODE_ID, modeId);
        param.put(KEY_MODE_NAME, modeName);
        BubbleBean bubbleBean = new BubbleBean(modeName, param, 4);
        return bubbleBean;
    }

    /**
     * Type 5; structure is included only when non-empty.
     */
    public static BubbleBean createCategoryBubble(String title, String category, String structure) {
        HashMap<String, String> param = new HashMap<>();
        param.put(KEY_CATEGORY, category);
        if (!TextUtils.isEmpty(structure)) {
            param.put(KEY_STRUCTURE, structure);
        }
        BubbleBean bubbleBean = new BubbleBean(title, param, 5);
        return bubbleBean;
    }

    /**
     * Type 6; getKeywordForAdBridge reads these two bounds for the ad price range.
     */
    public static BubbleBean createPriceBubble(String title, String priceMin, String priceMax) {
        HashMap<String, String> param = new HashMap<>();
        param.put(KEY_PRICE_MIN, priceMin);
        param.put(KEY_PRICE_MAX, priceMax);
        BubbleBean bubbleBean = new BubbleBean(title, param, 6);
        return bubbleBean;
    }

    public static BubbleBean createInstallmentBubble(String title, String monthPayMin, String monthPayMax) {
        HashMap<String, String> param = new HashMap<>();
        param.put(KEY_MONTH_PAY_MIN, monthPayMin);
        param.put(KEY_MONTH_PAY_MAX, monthPayMax);
        BubbleBean bubbleBean = new BubbleBean(title, param, 7);
        return bubbleBean;
    }

    public static BubbleBean createDownPaymentBubble(String title, String shoufuPriceMin, String shoufuPriceMax) {
        HashMap<String, String> param = new HashMap<>();
        param.put(KEY_SHOUFU_PRICE_MIN, shoufuPriceMin);
        param.put(KEY_SHOUFU_PRICE_MAX, shoufuPriceMax);
        BubbleBean bubbleBean = new BubbleBean(title, param, 8);
        return bubbleBean;
    }

    public static BubbleBean createAgeBubble(String title, String ageMin, String ageMax) {
        HashMap<String, String> param = new HashMap<>();
        // String.valueOf on a String argument stores a null bound as the text "null"; the mileage
        // factory below does the same.
        param.put(KEY_AGE_MIN, String.valueOf(ageMin));
        param.put(KEY_AGE_MAX, String.valueOf(ageMax));
        BubbleBean bubbleBean = new BubbleBean(title, param, 9);
        return bubbleBean;
    }

    public static BubbleBean createMileageBubble(String title, String mileageMin, String mileageMax) {
        HashMap<String, String> param = new HashMap<>();
        param.put(KEY_MILEAGE_MIN, String.valueOf(mileageMin));
        param.put(KEY_MILEAGE_MAX, String.valueOf(mileageMax));
        BubbleBean bubbleBean = new BubbleBean(title, param, 10);
        return bubbleBean;
    }

    //--------------------------------------------------过滤框工具类---------------------------------------------------------------
    //过滤条件显示文字
    public static String[][] connectStrArr = new String[][]{
            {"车龄不限", "年以上", "年以下"},
            {"里程不限", "万公里以上", "万公里以下"},
            {"价格不限", "万以上", "万以下"},
            {"不限", "L以上", "L以下"}
    };

    /**
     * index picks the row: 0 age, 1 mileage, 2 price, 3 the "L" unit; the same index selects the
     * row of connectStrArr. Values "0" for both ends give that row's "unlimited" text.
     */
    public static String showConnectString(String minVal, String maxVal, int index) {
        String maxStr = ((new String[]{
                "年",
                "万公里",
                "万",
                "L"
        }))[index];
        String connector = "-";
        // Default label for a bounded range, built before the max is normalised, e.g. "3", "5",
        // index 0 gives "3-5年".
        String showConnect = minVal + connector + maxVal + maxStr;

        //无上限
        maxVal = limitMaxValue(index, maxVal);

        //不限
        if ("0".equals(minVal) && "0".equals(maxVal)) {
            // Because limitMaxValue runs first, a max equal to the top value counts as "0" here,
            // i.e. no upper limit.
            showConnect = connectStrArr[index][0];
        }

        //?年以上
        if (!"0".equals(minVal) && "0".equals(maxVal)) {
            // Example: min "3", max "0", index 0 gives "3年以上".
            connector = connectStrArr[index][1];
            showConnect = minVal + connector;
        }

        //?年以下
        if ("0".equals(minVal) && !"0".equals(maxVal)) {
            // Example: min "0", max "5", index 1 gives "5万公里以下".
            connector = connectStrArr[index][2];
            showConnect = maxVal + connector;
        }

        return showConnect;
    }

    /**
     * Maps the top value of a row to "0" so showConnectString treats it as having no upper limit;
     * the other rows pass through unchanged.
     */
    public static String limitMaxValue(int index, String maxVal) {
        String max = maxVal;
        //车龄 设置正无穷为0
        if (index == 0 && (String.valueOf(Filters.valArr_mileage.length - 1).equals(max))) {
            max = "0";
        }
        //价格 设置正无穷为0
        if (index == 2 && ("51".equals(max))) {
            // For the price row, max "51" becomes "0".
            max = "0";
        }
        return max;
    }

    /**
     * @return 首付描述：不限为空；0-5万；1万以上；1-1.5万
     */
    public static String getDownpaymentDesc(int minIndex, int maxIndex) {
        // Indexes point into Filters.valArr_Downpayment via FilterUtils.getVal; both 0 means
        // unlimited and gives "". A max of 0 or 999 and above counts as open-ended, and an index
        // at or past the table's last slot is printed as the number itself rather than looked up.
        String desc;
        //不限
        if (minIndex == 0 && maxIndex == 0) desc = "";
            //0~多少万
        else if (minIndex == 0 && maxIndex > 0) desc = "0-" + FilterUtils.getVal(Filters.valArr_Downpayment, maxIndex) + "万";
            //多少万以上
        else if (Filters.valArr_Downpayment.length - 1 <= minIndex && (maxIndex == 0 || maxIndex >= 999))
            desc = minIndex + "万以上";
            //多少万以上
        else if (minIndex > 0 && (maxIndex == 0 || maxIndex >= 999))
            desc = FilterUtils.getVal(Filters.valArr_Downpayment, minIndex) + "万以上";
            //多少万到多少万
        else if (minIndex > 0 && maxIndex >= Filters.valArr_Downpayment.length - 1) {
            // Here the max index is past the table, so maxIndex itself is printed as the upper
            // bound.
            desc = FilterUtils.getVal(Filters.valArr_Downpayment, minIndex) + "-" + maxIndex + "万";
        } else {
            desc = FilterUtils.getVal(Filters.valArr_Downpayment, minIndex) + "-" + FilterUtils.getVal(Filters.valArr_Downpayment, maxIndex) +
                    "万";
        }

        return desc;
    }


    /**
     * @return 分期描述：不限为空；0-3千；5千以上；1-2万 等
     */
    public static String getInstallmentDesc(int minIndex, int maxIndex) {
        // Values are looked up in Filters.valArr_Installment, except that indexes at or past its
        // last slot are used as raw numbers. Both values must parse as integers on the paths that
        // reach Integer.valueOf.
        String maxDesc = FilterUtils.getVal(Filters.valArr_Installment, maxIndex);
        String desc = FilterUtils.getVal(Filters.valArr_Installment, minIndex);
        if (minIndex >= Filters.valArr_Installment.length - 1) {
            desc = minIndex + "";
        }
        if (maxIndex >= Filters.valArr_Installment.length - 1) {
            maxDesc = maxIndex + "";
        }

        if (maxIndex >= 10) {
            // Values reached through an index of 10 or more are turned into 万 by dividing by 10:
            // e.g. "20" gives "2万" and "15" gives "1.5万".
            maxDesc = Integer.valueOf(maxDesc) % 10 == 0 ? Integer.valueOf(maxDesc) / 10 + "万" : (Integer.valueOf(maxDesc) / 10f) + "万";

        } else if (maxIndex > 0) {
            maxDesc += "千";
        }

        if (minIndex >= 10) {
            desc = Integer.valueOf(desc) % 10 == 0 ? Integer.valueOf(desc) / 10 + "万" : (Integer.valueOf(desc) / 10f) + "万";

        } else if (minIndex > 0 && (maxIndex >= 10 || maxIndex == 0)) {
            // The min gets its own "千" only when the max is in 万 or open, so a range with both
            // ends in 千 carries the unit once, e.g. desc "1" with maxDesc "3千" gives "1-3千".
            desc += "千";
        }

        // Final shape: "" for unlimited, "0-max" for no lower bound, "min以上" for a max of 0 or 999
        // and above, otherwise "min-max".
        if (minIndex == 0 && maxIndex == 0) {
            desc = "";
        } else if (minIndex == 0 && maxIndex > 0) {
            desc = "0-" + maxDesc;
        } else if (minIndex > 0 && (maxIndex == 0 || maxIndex >= 999)) {
            desc = desc + "以上";
        } else {
            desc = desc + "-" + maxDesc;
        }

        return desc;
    }

    //----------------------------------------------------日志模块---------------------------------------------------------------
    public static void logcat(String log) {
        // Every message is sent at error level with a fixed prefix so the helper's trace can be
        // filtered.
        LogUtils.e("BubbleHelper | " + log);
    }
}
