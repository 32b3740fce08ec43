/*
 * Turns the server's linked-filter sections into UI data and back; each section is an
 * AdvancedFilterLinkageItem with a numeric type and a list of choices. getItems builds
 * CarFilterBean cells whose ids come from cellId, and the index and text lookups search those same
 * cells, or the raw choice parameters, for the value held in a FilteUIBean. The section types used
 * here (1 for price, 2 for category, 3 for transmission, 4 for quality, 20 and 21 for finance, 22
 * for features, and so on) must agree with the server's types. A section missing from the list
 * yields empty lists, -1 or "".
 */
package com.selvovel.u2market.advancefilter;

import android.text.TextUtils;

import com.selvovel.commonmodules.utils.FilterValues;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.dependence.bean.RadioBean;
import com.selvovel.modules.dependence.bean.RangeBean;
import com.selvovel.u2market.bean.AdvancedFilterLinkageConditionItem;
import com.selvovel.u2market.bean.AdvancedFilterLinkageItem;
import com.selvovel.u2market.bean.AdvancedFilterLinkageParamItem;
import com.selvovel.u2market.bean.CarFilterBean;
import com.selvovel.u2market.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts of the advanced filter's finance ranges: the down payment (ten thousand yuan) and the monthly
 * payment (thousand yuan). Each answers "0" when its range is not set.
 * <p>
 * The linked filter's sections: each section is found by its type, its choices become grid cells
 * whose id is the filter value the choice sets, and a filter value is looked up back to its cell.
 */
public class FilterDataUtils {

    public static String getFilterTagOne(FilteUIBean filter) {
        return rangeText(filter.getDownpayment(), "首付", "万");
    }

    public static String getFilterTagTwo(FilteUIBean filter) {
        return rangeText(filter.getInstallment(), "月供", "千");
    }

    /** 0 on a side leaves that side open; both open (or no range) is "0". */
    private static String rangeText(RangeBean range, String prefix, String unit) {
        if (range == null || (range.getLeftIndex() == 0 && range.getRightIndex() == 0)) {
            return "0";
        }
        // Examples for the down payment: 3..0 gives 首付3万以上, 0..5 gives 首付5万以内, and 2..5 gives
        // 首付2-5万.
        if (range.getRightIndex() == 0) {
            return prefix + range.getLeftIndex() + unit + "以上";
        }
        if (range.getLeftIndex() == 0) {
            return prefix + range.getRightIndex() + unit + "以内";
        }
        return prefix + range.getLeftIndex() + "-" + range.getRightIndex() + unit;
    }

    /**
     * Returns the first section of the given type, skipping null entries, and null when the list
     * is null or has no such section; every other lookup here starts from it.
     */
    public static AdvancedFilterLinkageItem getLinkageItem(List<AdvancedFilterLinkageItem> items, int type) {
        if (items != null) {
            for (AdvancedFilterLinkageItem item : items) {
                if (item != null && item.getType() == type) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The tab name of the section, "" when there is no such section. */
    public static String getLinkageName(List<AdvancedFilterLinkageItem> items, int type) {
        AdvancedFilterLinkageItem item = getLinkageItem(items, type);
        return item == null || item.getName() == null ? "" : item.getName();
    }

    /**
     * The filter value a choice sets in its section: the section's own parameter; for quality and
     * features the id of the flag the choice turns on; for the others the choice's position.
     */
    private static int cellId(int type, AdvancedFilterLinkageParamItem p, int position) {
        if (p == null) {
            // Without parameters, the cell id falls back to the choice's list position.
            return position;
        }
        switch (type) {
            case 3:
                return p.getGearbox();
            // The flags are checked in order and the first match wins. The ids 1, 2, 4, 5, 7, 9
            // and 10 are exactly the ones isOn tests, so getQualityText can map a cell back to its
            // filter field. A choice with none of the flags gets its position.
            case 4:
                if ("1".equals(p.getMortgage())) return 1;
                if ("1".equals(p.getUxin_auth())) return 2;
                if (!TextUtils.isEmpty(p.getQuality_query_type()) && !"0".equals(p.getQuality_query_type())) return 4;
                if ("1".equals(p.getFilter_video_check())) return 5;
                if ("1".equals(p.getToday_newcar())) return 7;
                if ("1".equals(p.getVr())) return 9;
                if ("1".equals(p.getUxin_auth_silver())) return 10;
                return position;
            case 8:
                return p.getEngine();
            case 9:
                return p.getEmission_standard();
            case 10:
                return p.getColor();
            case 11:
                return p.getFueltype();
            case 12:
                return p.getCountry();
            case 13:
                return p.getSeatnum();
            case 14:
                return p.getCountry_type();
            case 17:
                return p.getDrive();
            case 18:
                return p.getConfig_highlight();
            case 22:
                if ("1".equals(p.getHigh_preservate())) return 0;
                if ("1".equals(p.getOutward_new())) return 1;
                if ("1".equals(p.getEqual_newcar())) return 2;
                if ("1".equals(p.getFilter_supervalue())) return 3;
                // the hot-car choice carries none of the flags above
                return 4;
            default:
                return position;
        }
    }

    private static ArrayList<CarFilterBean> getItems(List<AdvancedFilterLinkageItem> items, int type) {
        ArrayList<CarFilterBean> beans = new ArrayList<CarFilterBean>();
        AdvancedFilterLinkageItem item = getLinkageItem(items, type);
        if (item != null && item.getList() != null) {
            // Passing i lets choices without parameters, or in sections cellId does not handle,
            // get ids 0, 1, 2… in list order; each choice's enable flag is carried into its cell.
            for (int i = 0; i < item.getList().size(); i++) {
                AdvancedFilterLinkageConditionItem condition = item.getList().get(i);
                beans.add(new CarFilterBean(cellId(type, condition.getParam(), i), condition.getText(), condition.getIs_enable()));
            }
        }
        return beans;
    }

    public static ArrayList<CarFilterBean> getDownPaymentItems(List<AdvancedFilterLinkageItem> items) {
        return getItems(items, 20);
    }

    public static ArrayList<CarFilterBean> getInstallmentItems(List<AdvancedFilterLinkageItem> items) {
        return getItems(items, 21);
    }

    public static ArrayList<CarFilterBean> getTransmissionItems(List<AdvancedFilterLinkageItem> items) {
        return getItems(items, 3);
    }

    public static ArrayList<CarFilterBean> getQualityItems(List<AdvancedFilterLinkageItem> items) {
        return getItems(items, 4);
    }

    public static ArrayList<CarFilterBean> getEngineItems(List<AdvancedFilterLinkageItem> items) {
        return getItems(items, 8);
    }

    public static ArrayList<CarFilterBean> getEmissionItems(List<AdvancedFilterLinkageItem> items) {
        return getItems(items, 9);
    }

    public static ArrayList<CarFilterBean> getColorItems(List<AdvancedFilterLinkageItem> items) {
        return getItems(items, 10);
    }

    public static ArrayList<CarFilterBean> getFuelItems(List<AdvancedFilterLinkageItem> items) {
        return getItems(items, 11);
    }

    public static ArrayList<CarFilterBean> getNationItems(List<AdvancedFilterLinkageItem> items) {
        return getItems(items, 12);
    }

    public static ArrayList<CarFilterBean> getSeatItems(List<AdvancedFilterLinkageItem> items) {
        return getItems(items, 13);
    }

    public static ArrayList<CarFilterBean> getCountryItems(List<AdvancedFilterLinkageItem> items) {
        return getItems(items, 14);
    }

    public static ArrayList<CarFilterBean> getDriveItems(List<AdvancedFilterLinkageItem> items) {
        return getItems(items, 17);
    }

    public static ArrayList<CarFilterBean> getConfigItems(List<AdvancedFilterLinkageItem> items) {
        return getItems(items, 18);
    }

    public static ArrayList<CarFilterBean> getFeatureItems(List<AdvancedFilterLinkageItem> items) {
        return getItems(items, 22);
    }

    /** Category cells: the category id as value and the body structure id. */
    public static ArrayList<CategoryBean> getCategoryItems(List<AdvancedFilterLinkageItem> items) {
        ArrayList<CategoryBean> beans = new ArrayList<CategoryBean>();
        // In section 2, a choice without parameters gets value "0" and structure 0. The value is
        // built as a String because getCategoryText compares it with the string id held in the
        // filter.
        AdvancedFilterLinkageItem item = getLinkageItem(items, 2);
        if (item != null && item.getList() != null) {
            for (AdvancedFilterLinkageConditionItem condition : item.getList()) {
                AdvancedFilterLinkageParamItem p = condition.getParam();
                beans.add(new CategoryBean(null, condition.getText(), p == null ? "0" : p.getCategory() + "",
                        p == null ? 0 : p.getStructure(), condition.getIs_enable()));
            }
        }
        return beans;
    }

    /** The price preset matching the filter's price range; a pricemax of 0 is the open top. */
    public static int getPriceIndex(FilteUIBean filter, List<AdvancedFilterLinkageItem> items) {
        AdvancedFilterLinkageItem item = getLinkageItem(items, 1);
        if (item != null && item.getList() != null && filter.jia_ge != null) {
            for (int i = 0; i < item.getList().size(); i++) {
                AdvancedFilterLinkageParamItem p = item.getList().get(i).getParam();
                // A preset's pricemax of 0 is compared as the last PRICE_VALUES index, the form an
                // open top takes in the filter's range. Example: with 10 price steps, a preset of
                // 50..0 matches a filter range of 50..9. The result is -1 when no preset matches.
                int max = p.getPricemax() == 0 ? FilterValues.PRICE_VALUES.length - 1 : p.getPricemax();
                if (p.getPricemin() == filter.jia_ge.getLeftIndex() && max == filter.jia_ge.getRightIndex()) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int getDownPaymentIndex(FilteUIBean filter, List<AdvancedFilterLinkageItem> items) {
        AdvancedFilterLinkageItem item = getLinkageItem(items, 20);
        // The finance presets match only when both ends equal the stored range exactly, with no
        // open-top mapping, because these ranges keep 0 for an open side.
        if (item != null && item.getList() != null && filter.downpayment != null) {
            for (int i = 0; i < item.getList().size(); i++) {
                AdvancedFilterLinkageParamItem p = item.getList().get(i).getParam();
                if (p.getShoufu_price_min() == filter.downpayment.getLeftIndex() && p.getShoufu_price_max() == filter.downpayment.getRightIndex()) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int getInstallmentIndex(FilteUIBean filter, List<AdvancedFilterLinkageItem> items) {
        AdvancedFilterLinkageItem item = getLinkageItem(items, 21);
        if (item != null && item.getList() != null && filter.installment != null) {
            for (int i = 0; i < item.getList().size(); i++) {
                AdvancedFilterLinkageParamItem p = item.getList().get(i).getParam();
                if (p.getMonth_pay_min() == filter.installment.getLeftIndex() && p.getMonth_pay_max() == filter.installment.getRightIndex()) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int getTransmissionIndex(FilteUIBean filter, List<AdvancedFilterLinkageItem> items) {
        // Builds the transmission cells and returns the position of the one whose id equals the
        // filter's chosen index, or -1 when no transmission is chosen or nothing matches.
        return positionOf(getTransmissionItems(items), filter.bian_su_xiang);
    }

    private static int positionOf(List<CarFilterBean> cells, RadioBean value) {
        if (value != null) {
            for (int i = 0; i < cells.size(); i++) {
                if (cells.get(i).getId() == value.getIndex()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** 1 when the range is set, 0 when it is open: left 0 and right 0 or at the last step. */
    private static int rangeFlag(RangeBean range, int last) {
        // Example with 10 price steps (last index 9): 0..0 and 0..9 are open and give 0, while
        // 0..5 or 3..9 give 1.
        if (range == null || (range.getLeftIndex() == 0 && (range.getRightIndex() == 0 || range.getRightIndex() >= last))) {
            return 0;
        }
        return 1;
    }

    public static int getPriceFlag(FilteUIBean filter) {
        return rangeFlag(filter.jia_ge, FilterValues.PRICE_VALUES.length - 1);
    }

    public static int getCarAgeFlag(FilteUIBean filter) {
        return rangeFlag(filter.che_ling, FilterValues.CAR_AGE_VALUES.length - 1);
    }

    public static int getMileageFlag(FilteUIBean filter) {
        return rangeFlag(filter.li_cheng, FilterValues.MILEAGE_VALUES.length - 1);
    }

    public static int getDisplacementFlag(FilteUIBean filter) {
        return rangeFlag(filter.pai_liang, FilterValues.DISPLACEMENT_VALUES.length - 1);
    }

    /** The finance ranges store 0..0 for no limit. */
    public static boolean getDownPaymentFlag(FilteUIBean filter) {
        // Passing Integer.MAX_VALUE as the last step means only a right index of 0 (or MAX_VALUE
        // itself) counts as open, so 0..0 is in practice the only no-limit form.
        return rangeFlag(filter.downpayment, Integer.MAX_VALUE) == 1;
    }

    public static boolean getInstallmentFlag(FilteUIBean filter) {
        return rangeFlag(filter.installment, Integer.MAX_VALUE) == 1;
    }

    public static int getEmissionId(FilteUIBean filter) {
        // 0 when no emission standard is set.
        return filter.emission_standard == null ? 0 : filter.emission_standard.getIndex();
    }

    /** Text of the section's cell whose value is id, "" when none. */
    private static String textOf(List<AdvancedFilterLinkageItem> items, int type, int id) {
        // Rebuilds the section's cells on every call, so each text lookup rescans the whole
        // section; the first cell with a matching id wins.
        for (CarFilterBean cell : getItems(items, type)) {
            if (cell.getId() == id) {
                return cell.getName();
            }
        }
        return "";
    }

    /**
     * The caller picks the section type and passes the chosen value as index; the result is that
     * cell's text, or "".
     */
    public static String getNationText(FilteUIBean filter, List<AdvancedFilterLinkageItem> items, int type, int index) {
        return textOf(items, type, index);
    }

    public static String getCountryText(FilteUIBean filter, List<AdvancedFilterLinkageItem> items, int type, int index) {
        return textOf(items, type, index);
    }

    public static String getFuelText(FilteUIBean filter, List<AdvancedFilterLinkageItem> items, int type) {
        // An index of 0 is treated as nothing chosen and gives "" without a lookup; getSeatText
        // below works the same way.
        return filter.fuel_type == null || filter.fuel_type.getIndex() == 0 ? "" : textOf(items, type, filter.fuel_type.getIndex());
    }

    public static String getSeatText(FilteUIBean filter, List<AdvancedFilterLinkageItem> items, int type) {
        return filter.seat_num == null || filter.seat_num.getIndex() == 0 ? "" : textOf(items, type, filter.seat_num.getIndex());
    }

    public static String getCategoryText(FilteUIBean filter, List<AdvancedFilterLinkageItem> items, int type) {
        // Both category and structure must be set. A match needs the cell's category value and its
        // structure, compared as strings, to equal the filter's two ids.
        if (filter.lei_bie == null || filter.structure == null) {
            return "";
        }
        for (CategoryBean bean : getCategoryItems(items)) {
            if (bean.value.equals(filter.lei_bie.getId()) && (bean.structure + "").equals(filter.structure.getId())) {
                return bean.name;
            }
        }
        return "";
    }

    /** Texts of the quality choices whose flags are on, joined with ",". */
    public static String getQualityText(FilteUIBean filter, List<AdvancedFilterLinkageItem> items, int type) {
        StringBuilder text = new StringBuilder();
        for (CarFilterBean cell : getItems(items, type)) {
            // Each cell id produced by cellId is mapped back to its filter field by isOn, and
            // cells whose id isOn does not know are never listed.
            if (isOn(filter, cell.getId())) {
                text.append(text.length() > 0 ? "," : "").append(cell.getName());
            }
        }
        return text.toString();
    }

    private static boolean isOn(FilteUIBean filter, int qualityId) {
        switch (qualityId) {
            case 1:
                return filter.fenqi != null && filter.fenqi.getIndex() == 1;
            case 2:
                return filter.uxin_auth != null && filter.uxin_auth.getIndex() == 1;
            case 4:
                // Unlike the other quality flags, this one counts as on only when the stored index
                // is 6.
                return filter.quality_query_type != null && filter.quality_query_type.getIndex() == 6;
            case 5:
                return filter.video_check != null && filter.video_check.getIndex() == 1;
            case 7:
                return filter.santian != null && filter.santian.getIndex() == 1;
            case 9:
                return filter.vr != null && filter.vr.getIndex() == 1;
            case 10:
                return filter.uxin_auth_silver != null && filter.uxin_auth_silver.getIndex() == 1;
            default:
                return false;
        }
    }

    /** The feature flags that are on, as their labels joined with ",". */
    public static String getCharText(FilteUIBean filter) {
        StringBuilder text = new StringBuilder();
        if ("1".equals(filter.high_preservate)) text.append(",高保值");
        if ("1".equals(filter.outward_new)) text.append(",外观新车化");
        if ("1".equals(filter.equal_newcar)) text.append(",准新车");
        if (filter.super_value != null && filter.super_value.getIndex() == 1) text.append(",超值车源");
        if (filter.hot_car != null && filter.hot_car.getIndex() == 1) text.append(",热门车型");
        // Every label is prefixed with a comma, and the leading comma is cut off at the end.
        // Example: with high value and hot car on, the result is 高保值,热门车型.
        return text.length() > 0 ? text.substring(1) : "";
    }

    /** Texts of the config choices whose ids are in the filter's comma-separated config ids. */
    public static String getConfigText(FilteUIBean filter, List<AdvancedFilterLinkageItem> items, int type) {
        if (filter.config == null || TextUtils.isEmpty(filter.config.getId())) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // Blank pieces are skipped and ids without a matching cell add nothing, so "3,,7" gives
        // the names of 3 and 7. A non-blank piece that is not an integer makes Integer.parseInt
        // throw NumberFormatException.
        for (String id : filter.config.getId().split(",")) {
            String name = TextUtils.isEmpty(id.trim()) ? "" : textOf(items, type, Integer.parseInt(id.trim()));
            if (!TextUtils.isEmpty(name)) {
                text.append(text.length() > 0 ? "," : "").append(name);
            }
        }
        return text.toString();
    }
}
