/*
 * Helpers for the market filter bean FilteUIBean. It builds the no-choice default, resets or
 * clears a filter by copying fields into the caller's instance, detects changes by comparing JSON,
 * formats the price range as text, and turns the set conditions into request parameters. A value
 * of "0" for an id, index 0 for a choice and step 0 or the last step for a range all mean no
 * condition, both in the default and in buildParams.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

import com.selvovel.commonmodules.global.JsonParser;
import com.selvovel.modules.dependence.bean.ClickBean;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.dependence.bean.RadioBean;
import com.selvovel.modules.dependence.bean.RangeBean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.TreeMap;

/**
 * Lookups in the filter value tables, and the market filter itself: its default, reset, change
 * check, price text and the search parameters it stands for.
 */
public class ArrayUtils {

    /**
     * The value at a step of a bar's table.
     */
    public static int valueAt(int[] values, int index) {
        // No bounds check: an index outside the table throws ArrayIndexOutOfBoundsException.
        return values[index];
    }

    /**
     * A filter with nothing chosen: every brand, series, type and colour, open ranges (the price
     * from the first to the last step), first option of each choice.
     */
    public static FilteUIBean createDefaultFilter() {
        // A new bean with new field objects on every call, so filters built from it share nothing.
        // Fields not set here keep whatever FilteUIBean gives them.
        FilteUIBean filter = new FilteUIBean();
        filter.city = new ClickBean("0", "");
        filter.pin_pai = new ClickBean("0", "不限品牌");
        filter.che_xi = new ClickBean("0", "不限车系");
        filter.lei_bie = new ClickBean("0", "不限车型");
        filter.yan_se = new ClickBean("0", "不限");
        filter.jia_ge = new RangeBean();
        // The price range gets an explicit top step. The other ranges keep RangeBean's own
        // indexes, and 0 as a right index already counts as open.
        filter.jia_ge.setRightIndex(FilterValues.PRICE_VALUES.length - 1);
        filter.che_ling = new RangeBean();
        filter.li_cheng = new RangeBean();
        filter.pai_liang = new RangeBean();
        filter.downpayment = new RangeBean();
        filter.installment = new RangeBean();
        filter.bian_su_xiang = new RadioBean("0", 0);
        filter.guo_bie = new RadioBean("0", 0);
        filter.fuel_type = new RadioBean("0", 0);
        filter.seat_num = new RadioBean("0", 0);
        filter.quality_query_type = new RadioBean("0", 0);
        filter.structure = new RadioBean("0", 0);
        filter.country_type = new RadioBean("0", 0);
        filter.emission_standard = new RadioBean("0", 0);
        // config uses an empty id rather than "0", which matches the empty check buildParams makes
        // for it.
        filter.config = new RadioBean("", 0);
        filter.drive = new RadioBean("0", 0);
        filter.engine = new RadioBean("0", 0);
        filter.fenqi = new RadioBean("0", 0);
        filter.uxin_auth = new RadioBean("0", 0);
        filter.uxin_auth_silver = new RadioBean("0", 0);
        filter.video_check = new RadioBean("0", 0);
        filter.super_value = new RadioBean("0", 0);
        filter.santian = new RadioBean("0", 0);
        filter.vr = new RadioBean("0", 0);
        filter.hot_car = new RadioBean("0", 0);
        filter.viewPattern = new RadioBean("0", 0);
        return filter;
    }

    public static boolean hasFilterChanged(FilteUIBean filter, FilteUIBean initialFilter) {
        // Equal means the two JsonParser serializations are identical text. A null field and a
        // field at its default therefore count as different.
        return !JsonParser.getInstance().toJson(filter).equals(JsonParser.getInstance().toJson(initialFilter));
    }

    /**
     * Puts filter back to initialFilter (a copy of it), or clears it when there is none.
     */
    public static void resetFilter(FilteUIBean filter, FilteUIBean initialFilter) {
        if (initialFilter == null) {
            clearFilter(filter);
        } else {
            // Round-trips initialFilter through JsonParser and copies the parsed bean's fields,
            // not initialFilter's own field objects, into filter. filter must not be null.
            copyInto(JsonParser.getInstance().fromJson(JsonParser.getInstance().toJson(initialFilter), FilteUIBean.class), filter);
        }
    }

    /**
     * Clears every condition of filter to the default; the city stays.
     */
    public static void clearFilter(FilteUIBean filter) {
        // The city is saved first because copyInto overwrites it with the default's empty city.
        ClickBean city = filter.city;
        copyInto(createDefaultFilter(), filter);
        filter.city = city;
    }

    private static void copyInto(FilteUIBean from, FilteUIBean to) {
        // getDeclaredFields covers only fields declared in FilteUIBean, so fields from a
        // superclass are never copied. Static fields are skipped so shared constants stay as they
        // are.
        for (Field field : FilteUIBean.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                // A shallow copy: to ends up sharing each field object with from. A field that
                // cannot be set is logged and skipped while the loop continues.
                field.set(to, field.get(from));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * "X-Y万", "Y万以下", "X万以上", or "" for the open price range.
     */
    public static String getPriceText(FilteUIBean filter) {
        int last = FilterValues.PRICE_VALUES.length - 1;
        int left = filter.jia_ge.getLeftIndex();
        int right = filter.jia_ge.getRightIndex();
        // A right index of 0 or beyond the table means open at the top. With a 10-step table,
        // right 0 or 12 becomes 9.
        if (right == 0 || right > last) {
            right = last;
        }
        // With 10 steps: left 0 and right 9 give ""; left 0 and right 4 give the step-4 value plus
        // "万以下"; left 3 and right 9 give step 3 plus "万以上"; left 3 and right 5 give
        // "step3-step5万".
        if (left == 0 && right == last) {
            return "";
        } else if (left == 0) {
            return FilterUtils.getVal(FilterValues.PRICE_VALUES, right) + "万以下";
        } else if (right == last) {
            return FilterUtils.getVal(FilterValues.PRICE_VALUES, left) + "万以上";
        }
        return FilterUtils.getVal(FilterValues.PRICE_VALUES, left) + "-" + FilterUtils.getVal(FilterValues.PRICE_VALUES, right) + "万";
    }

    /**
     * Adds the search parameters of the filter's set conditions to params and returns it. Ranges
     * send their step values, an open top (0 or the last step) sends no max; choices send their
     * index, flags "1".
     */
    public static TreeMap<String, String> buildParams(TreeMap<String, String> params, FilteUIBean filter, String origin) {
        // Writes only into the given map and returns the same map. Keys already there are
        // overwritten by the conditions that are set.
        putId(params, "brandid", filter.pin_pai);
        putId(params, "serieid", filter.che_xi);
        // The series' tpg id is sent only when it is non-empty and not "0", the same rule putId
        // uses.
        if (filter.che_xi != null && !TextUtils.isEmpty(filter.che_xi.getSerie_tpg_id()) && !"0".equals(filter.che_xi.getSerie_tpg_id())) {
            params.put("tpg_serieid", filter.che_xi.getSerie_tpg_id());
        }
        if (filter.generation != null && !TextUtils.isEmpty(filter.generation.getId())) {
            params.put("generation", filter.generation.getId());
        }
        // Each range uses its own value table, so a step index means something only with the table
        // of its bar.
        putRange(params, "pricemin", "pricemax", filter.jia_ge, FilterValues.PRICE_VALUES);
        putRange(params, "agemin", "agemax", filter.che_ling, FilterValues.CAR_AGE_VALUES);
        putRange(params, "mileagemin", "mileagemax", filter.li_cheng, FilterValues.MILEAGE_VALUES);
        putRange(params, "displacementmin", "displacementmax", filter.pai_liang, FilterValues.DISPLACEMENT_VALUES);
        putRange(params, "shoufu_price_min", "shoufu_price_max", filter.downpayment, FilterValues.DOWN_PAYMENT_VALUES);
        putRange(params, "month_pay_min", "month_pay_max", filter.installment, FilterValues.INSTALLMENT_VALUES);
        putId(params, "category", filter.lei_bie);
        // structure holds a RadioBean but is sent by id, not by index like the other choices.
        if (filter.structure != null && !TextUtils.isEmpty(filter.structure.getId()) && !"0".equals(filter.structure.getId())) {
            params.put("structure", filter.structure.getId());
        }
        putId(params, "color", filter.yan_se);
        putIndex(params, "gearbox", filter.bian_su_xiang);
        putIndex(params, "engine", filter.engine);
        putIndex(params, "emission_standard", filter.emission_standard);
        putIndex(params, "fueltype", filter.fuel_type);
        putIndex(params, "country", filter.guo_bie);
        putIndex(params, "seatnum", filter.seat_num);
        putIndex(params, "country_type", filter.country_type);
        putIndex(params, "drive", filter.drive);
        putIndex(params, "quality_query_type", filter.quality_query_type);
        // Only an empty id is skipped here, because the default config id is "" rather than "0".
        if (filter.config != null && !TextUtils.isEmpty(filter.config.getId())) {
            params.put("config_highlight", filter.config.getId());
        }
        putIndex(params, "mortgage", filter.fenqi);
        putIndex(params, "uxin_auth", filter.uxin_auth);
        putIndex(params, "uxin_auth_silver", filter.uxin_auth_silver);
        putIndex(params, "filter_video_check", filter.video_check);
        putIndex(params, "filter_supervalue", filter.super_value);
        putIndex(params, "today_newcar", filter.santian);
        putIndex(params, "vr", filter.vr);
        putIndex(params, "hot_car", filter.hot_car);
        putFlag(params, "high_preservate", filter.high_preservate);
        putFlag(params, "outward_new", filter.outward_new);
        putFlag(params, "equal_newcar", filter.equal_newcar);
        return params;
    }

    private static void putId(TreeMap<String, String> params, String key, ClickBean bean) {
        // Null beans, empty ids and "0", the "no limit" id, are all left out.
        if (bean != null && !TextUtils.isEmpty(bean.getId()) && !"0".equals(bean.getId())) {
            params.put(key, bean.getId());
        }
    }

    private static void putIndex(TreeMap<String, String> params, String key, RadioBean bean) {
        // Index 0 is the first option, "no limit", so only other choices are sent, as their index
        // number.
        if (bean != null && bean.getIndex() != 0) {
            params.put(key, String.valueOf(bean.getIndex()));
        }
    }

    private static void putFlag(TreeMap<String, String> params, String key, String flag) {
        // Only the exact string "1" adds the key. Null or anything else leaves it out.
        if ("1".equals(flag)) {
            params.put(key, flag);
        }
    }

    private static void putRange(TreeMap<String, String> params, String minKey, String maxKey, RangeBean range, String[] values) {
        if (range == null) {
            return;
        }
        // A right index of 0 or at least the last step means no upper bound. This is the same
        // open-top rule getPriceText uses.
        boolean openTop = range.getRightIndex() == 0 || range.getRightIndex() >= values.length - 1;
        if (range.getLeftIndex() == 0 && openTop) {
            return;
        }
        // Once either end is set, the minimum is always sent, even at step 0. With 10 steps, left
        // 0 and right 4 send min = step 0 and max = step 4, while left 3 and right 9 send only min
        // = step 3.
        params.put(minKey, FilterUtils.getVal(values, range.getLeftIndex()));
        if (!openTop) {
            params.put(maxKey, FilterUtils.getVal(values, range.getRightIndex()));
        }
    }
}
