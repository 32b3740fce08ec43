/*
 * Reports a user's behavior toward a car to the server as a tag. addBehaviorTag and
 * deleteBehaviorTag both call requestBehaviorTag, which adds carid, behavior_type and del_carids
 * to the base request parameters and posts them to the behavior-tag URL. Adding passes an empty
 * del_carids and deleting passes an empty carid, so the request always carries all three keys. The
 * callback ignores start, success and failure, so callers get no result.
 */
package com.selvovel.commonmodules.label;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;

import java.util.TreeMap;

/**
 * 记录用户标签创建类
 */
public class RecordLableUtil {

    /**
     * Behavior codes sent as the behavior_type parameter.
     */
    public static String ADD_SHOPPING_CART = "1";

    public static String ADD_CONSULTATIVE = "2";

    public static String DELETE_SHOPPING_CART = "3";

	public static String BROWSE_CAR_DETAIL = "4";

    /**
     * 添加标签
     * @param carid
     * @param behavior_type
     */
    public static void addBehaviorTag(String carid, String behavior_type) {
        requestBehaviorTag(carid, "", behavior_type);
    }

    /**
     * 删除标签
     * @param del_carids
     * @param behavior_type
     */
    public static void deleteBehaviorTag(String del_carids, String behavior_type) {
        requestBehaviorTag("", del_carids, behavior_type);
    }

    /**
     * 发送请求
     * @param carid
     * @param del_carids
     * @param behavior_type
     */
    public static void requestBehaviorTag(String carid, String del_carids, String behavior_type){
        // The base parameters come back as a TreeMap, so the keys are held in sorted order.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("carid", carid);
        params.put("behavior_type", behavior_type);
        params.put("del_carids", del_carids);
        // Fire-and-forget: every callback body is empty, so failures are not surfaced.
        HttpSender.sendPost(Global.urlConfig.getUrl_user_behavior_tag(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String header, String content) {

            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg, String requestUrl) {

            }
        });
    }

}
