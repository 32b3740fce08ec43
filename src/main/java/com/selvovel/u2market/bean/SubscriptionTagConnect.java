/*
 * Turns search-filter state into short display tags for car subscriptions. A saved subscription's
 * query goes through MySub_getSubTagList and comes back as plain strings. A live filter goes
 * through getSubTagList, which picks the shared current filter or a lazily built default filter,
 * and then through getSubTagListNoCityCheck. That method returns SubKeyValuePair tags, each
 * carrying a numeric type code. Range conditions (age, mileage, price, displacement) are worded by
 * showConnectString using a row of connectStrArr and limitMaxValue. A range tag whose text equals
 * its row's "no limit" wording is dropped.
 */
package com.selvovel.u2market.bean;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.global.FilterHolder;
import com.selvovel.commonmodules.global.ApiUrls;
import com.selvovel.commonmodules.bean.ScenesGuideBean;
import com.selvovel.commonmodules.bean.SubKeyValuePair;
import com.selvovel.commonmodules.utils.ArrayUtils;
import com.selvovel.commonmodules.utils.FilterValues;
import com.selvovel.commonmodules.utils.Filters;
import com.selvovel.modules.bean.MySubscriptionBean;
import com.selvovel.modules.dependence.bean.MySubscriptionTagBean;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.u2market.advancefilter.FilterDataUtils;
import com.selvovel.u2market.global.ConfigFlags;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionTagConnect {
    //0车龄，1里程，2价格，3排量
    String[][] connectStrArr = {{"车龄不限", "年以上", "年以内"}, {"里程不限", "万公里以上", "万公里以内"}, {"价格不限", "万以上", "万以下"}, {"不限", "L以上", "L以下"}};

    public SubscriptionTagConnect() {
    }

    /** For a saved subscription's tags; they read neither the context nor the city. */
    public SubscriptionTagConnect(Context context, boolean checkCity) {
    }

    /**
     * Tags of a saved subscription from its search conditions, in the list's order: brand, series,
     * price, age, mileage, displacement, gearbox. Open conditions give no tag.
     */
    public ArrayList<String> MySub_getSubTagList(MySubscriptionBean.MySubscriptionItemBean item) {
        ArrayList<String> tags = new ArrayList<>();
        // Item and its query data are dereferenced directly, so both must be non-null.
        MySubscriptionTagBean query = item.getQuery_data();
        String brand = query.getBrandname();
        // A brand is skipped when empty or when it is one of the two "any brand / no limit"
        // placeholder labels; the series check below works the same way.
        if (!(TextUtils.isEmpty(brand) || "不限品牌".equals(brand) || "不限".equals(brand))) {
            tags.add(brand);
        }
        String series = query.getSeriename();
        if (!(TextUtils.isEmpty(series) || "不限车系".equals(series) || "不限".equals(series))) {
            tags.add(series);
        }
        // The order of this array fixes the tag order: price, age, mileage, displacement. orZero
        // turns an empty bound into "0", which showConnectString reads as open; e.g. pricemin "5"
        // with empty pricemax gives "5万以上".
        String[] ranges = {showConnectString(orZero(query.getPricemin()), orZero(query.getPricemax()), 2),
                showConnectString(orZero(query.getAgemin()), orZero(query.getAgemax()), 0),
                showConnectString(orZero(query.getMileagemin()), orZero(query.getMileagemax()), 1),
                showConnectString(displacement(query.getDisplacementmin()), displacement(query.getDisplacementmax()), 3)};
        // Parallel to ranges: each entry is the connectStrArr row for the range at the same
        // position, so the comparison below checks against the matching "no limit" text.
        // Reordering one array without the other misaligns them.
        int[] types = {2, 0, 1, 3};
        for (int i = 0; i < ranges.length; i++) {
            if (!ranges[i].equals(connectStrArr[types[i]][0])) {
                tags.add(ranges[i]);
            }
        }
        // Gearbox code "1" gives an automatic tag and "2" a manual one; any other value gives
        // none.
        if ("1".equals(query.getGearbox())) {
            tags.add("自动");
        } else if ("2".equals(query.getGearbox())) {
            tags.add("手动");
        }
        return tags;
    }

    private static String orZero(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /**
     * Zero becomes "0" so it counts as an open bound; other values use float formatting, e.g. 1.6f
     * gives "1.6" and 2f gives "2.0".
     */
    private static String displacement(float litres) {
        return litres == 0 ? "0" : String.valueOf(litres);
    }

    public List<SubKeyValuePair> getSubTagList() {
        FilteUIBean currentFilter;
        // With the default-filter flag set, the shared ApiUrls.defaultFilter is built once on
        // first use and then reused by later calls.
        if (!ConfigFlags.useDefaultFilter) {
            currentFilter = FilterHolder.currentFilter;
        } else {
            if (ApiUrls.defaultFilter == null) {
                ApiUrls.defaultFilter = ArrayUtils.createDefaultFilter();
            }
            currentFilter = ApiUrls.defaultFilter;
        }
        return getSubTagList(currentFilter);
    }

    public List<SubKeyValuePair> getSubTagListNoCityCheck(FilteUIBean filteUIBean) {
        String tagText;
        List<SubKeyValuePair> tagList = new ArrayList<>();
        String keyword = "";
        // A keyword is read only when search_bsms is non-empty: the multi-mode word's id is
        // preferred, and analysis_word is the fallback when that id is empty or "0".
        if (filteUIBean != null && !TextUtils.isEmpty(filteUIBean.getSearch_bsms())) {
            if (filteUIBean.getMulti_mode_word() != null) {
                keyword = filteUIBean.getMulti_mode_word().getId();
            }
            if ((TextUtils.isEmpty(keyword) || "0".equals(keyword)) && !TextUtils.isEmpty(filteUIBean.getAnalysis_word())) {
                keyword = filteUIBean.getAnalysis_word();
            }
        }
        String seriesText = filteUIBean.getChe_xi().getText();
        if (!TextUtils.isEmpty(seriesText)) {
            if ("不限车系".equals(seriesText) || "不限".equals(seriesText)) {
                seriesText = "";
            }
        }
        String brandText = "";
        if (!TextUtils.isEmpty(filteUIBean.getPin_pai().getText())) {
            brandText = filteUIBean.getPin_pai().getText();
        }
        String ageText = "";
        if (filteUIBean.getChe_ling() != null) {
            // Slider indices become the bounds. Left 0 with right 3 gives "3年以内"; right 6 is
            // cleared by limitMaxValue, so left 0 with right 6 gives the "no limit" text and no
            // tag.
            ageText = filteUIBean.getChe_ling().getLeftIndex() + "";
            ageText = showConnectString(ageText, filteUIBean.getChe_ling().getRightIndex() + "", 0);
        }
        // Only an exact "1" marks local-only; any other value leaves "0".
        String onlyLocal = "0";
        if (!TextUtils.isEmpty(filteUIBean.getOnly_local())) {
            if ("1".equals(filteUIBean.getOnly_local())) {
                onlyLocal = "1";
            }
        }
        String priceText = "";
        if (filteUIBean.getJia_ge() != null) {
            priceText = filteUIBean.getJia_ge().getLeftIndex() + "";
            // Price right index 51 counts as no upper bound, so left 10 with right 51 gives
            // "10万以上".
            priceText = showConnectString(priceText, filteUIBean.getJia_ge().getRightIndex() + "", 2);
        }
        String mileageText = "";
        if (filteUIBean.getLi_cheng() != null) {
            mileageText = filteUIBean.getLi_cheng().getLeftIndex() + "";
            mileageText = showConnectString(mileageText, filteUIBean.getLi_cheng().getRightIndex() + "", 1);
        }
        if (!(TextUtils.isEmpty(brandText) || "不限品牌".equals(filteUIBean.getPin_pai().getText()) || "不限".equals(filteUIBean.getPin_pai().getText()))) {
            tagList.add(new SubKeyValuePair(brandText, 1));
        }
        if (!TextUtils.isEmpty(seriesText)) {
            tagList.add(new SubKeyValuePair(seriesText, 2));
        }
        // The second argument is the tag-type code (1 brand, 2 series, 21 keyword, 3 price, and so
        // on below) that travels with each label.
        if (!TextUtils.isEmpty(keyword)) {
            tagList.add(new SubKeyValuePair(keyword, 21));
        }
        if (!priceText.equals(connectStrArr[2][0])) {
            tagList.add(new SubKeyValuePair(priceText, 3));
        }
        // A generation tag uses the series name when set, otherwise "第N代" built from the
        // generation id.
        if (!(filteUIBean.getGeneration() == null || TextUtils.isEmpty(filteUIBean.getGeneration().getId()))) {
            if (!TextUtils.isEmpty(filteUIBean.che_xi.getName())) {
                tagList.add(new SubKeyValuePair(filteUIBean.che_xi.getName(), 25));
            } else {
                tagList.add(new SubKeyValuePair("第" + filteUIBean.getGeneration().getId() + "代", 25));
            }
        }
        if (!(TextUtils.isEmpty(filteUIBean.getHot_mode_groupid()) || "0".equals(filteUIBean.getHot_mode_groupname()))) {
            tagList.add(new SubKeyValuePair(filteUIBean.getHot_mode_groupname(), 30));
        }
        if (filteUIBean.getYears_name() != null) {
            String id = filteUIBean.getYears_name().getId();
            if (!(TextUtils.isEmpty(id) || "0".equals(id))) {
                tagList.add(new SubKeyValuePair(id, 17));
            }
        }
        // The same tagText variable is reused; a result of "0" from either helper adds no tag.
        tagText = FilterDataUtils.getFilterTagOne(filteUIBean);
        if (!"0".equals(tagText)) {
            tagList.add(new SubKeyValuePair(tagText, 32));
        }
        tagText = FilterDataUtils.getFilterTagTwo(filteUIBean);
        if (!"0".equals(tagText)) {
            tagList.add(new SubKeyValuePair(tagText, 33));
        }
        // Resources come from the application context held by AppContextHolder, used here for the
        // two string arrays looked up below.
        Resources resources = AppContextHolder.getContext().getApplicationContext().getResources();
        // The slider indices pick values from Filters.valArr_PaiLiang. A value printing as "0.0"
        // is normalized to "0" so showConnectString treats it as an open bound.
        String minDisplacement = Filters.valArr_PaiLiang[filteUIBean.getPai_liang().getLeftIndex()] + "";
        String maxDisplacement = Filters.valArr_PaiLiang[filteUIBean.getPai_liang().getRightIndex()] + "";
        String displacementText = showConnectString("0.0".equals(minDisplacement) ? "0" : minDisplacement, "0.0".equals(maxDisplacement) ? "0" : maxDisplacement, 3);
        String gearboxIndex = filteUIBean.getBian_su_xiang().getIndex() + "";
        String seatNum = filteUIBean.getSeat_num().getIndex() + "";
        String colorText = filteUIBean.getYan_se().getText();
        String fuelText = "";
        String[] fuelTypeArray = resources.getStringArray(R.array.g);
        // An index at or beyond the array length leaves the text empty, so no tag is added; the
        // parseInt round trip yields the same index.
        if (filteUIBean.getFuel_type().getIndex() < fuelTypeArray.length) {
            fuelText = fuelTypeArray[Integer.parseInt(filteUIBean.getFuel_type().getIndex() + "")];
        }
        String countryText = "";
        String[] countryArray = resources.getStringArray(R.array.i);
        if (filteUIBean.getGuo_bie().getIndex() < countryArray.length) {
            countryText = countryArray[Integer.parseInt(filteUIBean.getGuo_bie().getIndex() + "")];
        }
        String structureId = filteUIBean.getStructure() != null ? filteUIBean.getStructure().getId() : "";
        String driveTypeId = filteUIBean.getDrivetype_name() != null ? filteUIBean.getDrivetype_name().getId() : "";
        if (filteUIBean.getHot_car() == null || 1 != filteUIBean.getHot_car().getIndex()) {
            tagText = "";
        } else {
            tagText = "今日新上";
        }
        if (filteUIBean.getStructure() != null && "1".equals(filteUIBean.getStructure().getId())) {
            tagList.add(new SubKeyValuePair("两厢轿车", 5));
        } else if (filteUIBean.getStructure() != null && "2".equals(filteUIBean.getStructure().getId())) {
            tagList.add(new SubKeyValuePair("三厢轿车", 5));
        } else if (filteUIBean.getStructure() != null && "4".equals(filteUIBean.getStructure().getId())) {
            tagList.add(new SubKeyValuePair("旅行车", 5));
        }
        String labelText = "";
        if (filteUIBean.getLei_bie() != null) {
            labelText = filteUIBean.getLei_bie().getText();
        }
        // Placeholder category labels are skipped; any other text, including the empty default, is
        // added with type 5.
        if (!("不限车型".equals(labelText) || "不限".equals(labelText))) {
            tagList.add(new SubKeyValuePair(labelText, 5));
        }
        // Index 1 is automatic and 2 is manual; any other positive index adds an empty label with
        // type 11.
        int gearbox = Integer.parseInt(gearboxIndex);
        if (gearbox > 0) {
            labelText = "";
            if (gearbox == 1) {
                labelText = "自动";
            } else if (gearbox == 2) {
                labelText = "手动";
            }
            tagList.add(new SubKeyValuePair(labelText, 11));
        }
        // Each feature flag whose index is 1 adds a fixed label with its own type code (29, 34,
        // 23, 31, 27, 28, 26, 24); quality_query_type instead uses index 6.
        if (filteUIBean.getUxin_auth() != null && filteUIBean.getUxin_auth().getIndex() == 1) {
            tagList.add(new SubKeyValuePair("示例金牌认证", 29));
        }
        if (filteUIBean.getUxin_auth_silver() != null && filteUIBean.getUxin_auth_silver().getIndex() == 1) {
            tagList.add(new SubKeyValuePair("示例银牌认证", 34));
        }
        if (filteUIBean.getQuality_query_type().getIndex() == 6) {
            tagList.add(new SubKeyValuePair("一成购", 20));
        }
        if (filteUIBean.getVideo_check() != null && filteUIBean.getVideo_check().getIndex() == 1) {
            tagList.add(new SubKeyValuePair("视频检测", 23));
        }
        if (filteUIBean.getVr() != null && filteUIBean.getVr().getIndex() == 1) {
            tagList.add(new SubKeyValuePair("VR车源", 31));
        }
        if (filteUIBean.getSantian() != null && filteUIBean.getSantian().getIndex() == 1) {
            tagList.add(new SubKeyValuePair("三天无理由", 27));
        }
        if (filteUIBean.getToday_discount() != null && filteUIBean.getToday_discount().getIndex() == 1) {
            tagList.add(new SubKeyValuePair("天天特价", 28));
        }
        if (filteUIBean.getFenqi() != null && filteUIBean.getFenqi().getIndex() == 1) {
            tagList.add(new SubKeyValuePair("分期购", 26));
        }
        if (filteUIBean.getSuper_value() != null && filteUIBean.getSuper_value().getIndex() == 1) {
            tagList.add(new SubKeyValuePair("超值", 24));
        }
        if ("1".equals(onlyLocal)) {
            tagList.add(new SubKeyValuePair("本地", 6));
        }
        // Range tags are added after the feature flags; each one is empty when its slider bean was
        // null, and skipped when it reads as unrestricted.
        if (!(TextUtils.isEmpty(ageText) || ageText.equals(connectStrArr[0][0]))) {
            tagList.add(new SubKeyValuePair(ageText, 7));
        }
        if (!(TextUtils.isEmpty(mileageText) || mileageText.equals(connectStrArr[1][0]))) {
            tagList.add(new SubKeyValuePair(mileageText, 8));
        }
        if (!(TextUtils.isEmpty(displacementText) || displacementText.equals(connectStrArr[3][0]))) {
            tagList.add(new SubKeyValuePair(displacementText, 9));
        }
        if (!(TextUtils.isEmpty(tagText) || "不限".equals(tagText))) {
            tagList.add(new SubKeyValuePair(tagText, 22));
        }
        if (filteUIBean.getEmission_standard() != null) {
            int index = filteUIBean.getEmission_standard().getIndex();
            // Indices 3, 4 and 5 map to emission standard labels; any other positive index adds an
            // empty label with type 10.
            if (index > 0) {
                labelText = "";
                if (index == 3) {
                    labelText = "国三及以上";
                } else if (index == 4) {
                    labelText = "国四及以上";
                } else if (index == 5) {
                    labelText = "国五";
                }
                tagList.add(new SubKeyValuePair(labelText, 10));
            }
        }
        if (!(TextUtils.isEmpty(colorText) || "不限".equals(colorText))) {
            tagList.add(new SubKeyValuePair(colorText, 14));
        }
        if (!(TextUtils.isEmpty(fuelText) || "不限".equals(fuelText))) {
            tagList.add(new SubKeyValuePair(fuelText, 16));
        }
        if (!(TextUtils.isEmpty(countryText) || "不限".equals(countryText))) {
            tagList.add(new SubKeyValuePair(countryText, 13));
        }
        if (!(TextUtils.isEmpty(seatNum) || "0".equals(seatNum))) {
            // Seat index 7 means seven or more seats; any other nonzero index N becomes "N座".
            if ("7".equals(seatNum)) {
                tagList.add(new SubKeyValuePair("7座及以上", 15));
            } else {
                tagList.add(new SubKeyValuePair(seatNum + "座", 15));
            }
        }
        if (filteUIBean.getCountry_type() != null) {
            int index = filteUIBean.getCountry_type().getIndex();
            if (index != 0) {
                // Country type shares type code 13 with the country-array tag above, so both can
                // appear in the list.
                tagList.add(new SubKeyValuePair(getCountryTypeById(index), 13));
            }
        }
        if (!(TextUtils.isEmpty(structureId) || "0".equals(structureId))) {
            String structureName = getStructureName(structureId);
            if (!(TextUtils.isEmpty(structureName) || filteUIBean.getStructure().getId().equals("1") || filteUIBean.getStructure().getId().equals("2") || filteUIBean.getStructure().getId().equals("4"))) {
                tagList.add(new SubKeyValuePair(structureName, 18));
            }
        }
        if (!(TextUtils.isEmpty(driveTypeId) || "0".equals(driveTypeId))) {
            tagList.add(new SubKeyValuePair(driveTypeId, 19));
        }
        // The scene is looked up in the shared ConfigFlags.scenesGuideMap by the filter's id, and
        // only a found entry with a non-empty name is tagged.
        if (!(TextUtils.isEmpty(filteUIBean.scenes_guide_id) || ConfigFlags.scenesGuideMap == null)) {
            ScenesGuideBean scenesGuideBean = ConfigFlags.scenesGuideMap.get(filteUIBean.scenes_guide_id);
            if (!(scenesGuideBean == null || TextUtils.isEmpty(scenesGuideBean.getScenes_name()))) {
                tagList.add(new SubKeyValuePair(scenesGuideBean.getScenes_name(), 35));
            }
        }
        return tagList;
    }

    private String getStructureName(String str) {
        if ("1".equals(str)) {
            return "两厢轿车";
        }
        return "2".equals(str) ? "三厢轿车" : "";
    }

    public List<SubKeyValuePair> getSubTagList(FilteUIBean filteUIBean) {
        return getSubTagListNoCityCheck(filteUIBean);
    }

    /**
     * Index 0 means no emission limit and returns empty; any other index must lie within
     * FilterValues.emissionNames.
     */
    private String getEmissionText(int emission) {
        String emissionValue = "";
        if (0 != emission) {
            emissionValue = FilterValues.emissionNames[emission];
        }
        return emissionValue;
    }

    /**
     * Builds the default "min-max" text with the unit for the type, then overrides it for open
     * bounds. ("2","5",0) gives "2-5年", ("0","5",2) gives "5万以下", and ("3","0",1) gives "3万公里以上".
     */
    private String showConnectString(String min, String max, int type) {
        int position = type;
        String[] suffix = new String[]{"年", "万公里", "万", "L"};
        String connectString = min + "-" + max + suffix[position];
        // The default text uses the raw maximum and clamping happens afterwards. A clamped maximum
        // therefore always lands in one of the open-bound cases below: ("2","6",0) gives "2年以上".
        max = limitMaxValue(position, max);
        if ("0".equals(min) && "0".equals(max)) {
            connectString = connectStrArr[position][0];
        }
        if (!"0".equals(min) && "0".equals(max)) {
            connectString = min + connectStrArr[position][1];
        }
        if ("0".equals(min) && !"0".equals(max)) {
            connectString = max + connectStrArr[position][2];
        }
        return connectString;
    }

    /**
     * An age maximum of "6" and a price maximum of "51" are the top slider values and are turned
     * into "0", meaning no upper limit.
     */
    private String limitMaxValue(int type, String max) {
        if (type == 0 && "6".equals(max)) {
            max = "0";
        }
        if (type == 2 && "51".equals(max)) {
            return "0";
        }
        return max;
    }

    /**
     * Ids 1 to 6 map to Germany, Japan, Korea, the USA, France and China; any other id returns
     * empty.
     */
    private String getCountryTypeById(int id) {
        if (1 == id) {
            return "德国";
        }
        if (2 == id) {
            return "日本";
        }
        if (3 == id) {
            return "韩国";
        }
        if (4 == id) {
            return "美国";
        }
        if (5 == id) {
            return "法国";
        }
        if (6 == id) {
            return  "中国";
        }
        return "";
    }
}
