/*
 * Collects the values of a fixed set of A/B experiments and passes each one to an IabTestCallBack.
 * getAllABTestWithTimeLimit loads the debug or release id set and makes one ABTestBean per id. It
 * registers an update listener with ABTestManager, asks the manager to check for updates, and then
 * delivers any value already cached by ABTestInfo.get. One second later, every bean that still has
 * no value gets an empty string and is marked timed out, and the listener then ignores it.
 * setCallBackValue sends a value to the matching callback method and records an "id_value" tag in
 * abEvMap, which EventUpdate joins and reports.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.solrino.libevent2.EventManager;
import com.selvovel.abtest.ABTestInfo;
import com.selvovel.abtest.ABTestManager;
import com.selvovel.abtest.AllConfigUpdateListener;
import com.selvovel.autostatistictest.AutoStatisticManager;
import com.selvovel.commonmodules.bean.ABTestBean;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.support.coreutils.system.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ABTestSDKUtil {

    //market 测试
    public static String marketConfigid = "";
    /**
     * Each id is set by initABConfigId and compared by setCallBackValue against incoming config
     * names. Being static, these ids are shared by all instances and rewritten on every call.
     */
    public static String homeGuessLike = "";
    public static String vehicleGuessLike = "";
    public static String hotUpdateAB = "";
    public static String marketSmartRecommendAB = "";
    public static String detailAnswersAB = "";
    public static String listShowInstallmentTagAB = "";
    public static String sortListAB = "";
    public static String detailPageSortAB = "";
    public static String detailImAskAB = "";

    /**
     * Keyed by config id, so a later non-empty value for the same id replaces the earlier tag;
     * empty content is never stored.
     */
    public HashMap<String,String> abEvMap;
    /**
     * One bean per id, in the order of abTestConfigIds; its updated and timeout flags decide
     * whether the timer and the listener still deliver for that id.
     */
    public ArrayList<ABTestBean> abTestBeans;
    public ArrayList<String> abTestConfigIds;
    /**
     * Kept in a field so the listener and the timer, which run later, can reach it; both do
     * nothing while it is null, and setCallBackValue assumes it is non-null.
     */
    public IabTestCallBack callBack;

    /**
     * new Handler() below binds to the calling thread's Looper, so this must be called on a thread
     * that has one; each call resets the lists and map and passes a new listener object to
     * registerUpdateListener.
     */
    public void getAllABTestWithTimeLimit(IabTestCallBack callBack, final Context context) {
        this.callBack = callBack;
        abTestBeans = new ArrayList<>();
        abTestConfigIds = new ArrayList<>();
        abEvMap = new HashMap<>();
        // Must run after abTestConfigIds is created, because it appends to that list; the bean
        // loop below reads what it adds.
        initABConfigId();

        //初始化bean
        for(int i=0;i<abTestConfigIds.size() ;i++){
            ABTestBean abBean = new ABTestBean(abTestConfigIds.get(i));
            abTestBeans.add(abBean);
        }

        // Registered before checkUpdate so that any result of that check can reach this listener.
        ABTestManager.getInstance().registerUpdateListener(new AllConfigUpdateListener() {
            @Override
            public void onConfigUpdated(ABTestInfo[] abTestInfos) {
                if (null != ABTestSDKUtil.this.callBack) {
                    for (ABTestInfo testInfo : abTestInfos) {
                        String configName = testInfo.mConfigName;
                        String data = testInfo.mContent;
                        for(int j=0;j<abTestBeans.size();j++){
                            ABTestBean bean = abTestBeans.get(j);
                            // Timed-out beans are skipped, so after the timer has sent an empty
                            // value a late server value is not passed on; beans already filled
                            // from the cache still take the new value.
                            if(!bean.isIs_timeout() && TextUtils.equals(configName,bean.getConfigid()) ){
                                setCallBackValue(context,configName,data);
                                bean.setIs_updated(true);
                            }
                        }
                    }
                    // Reports the whole map after each batch, not only the ids in this batch.
                    EventUpdate(context.getApplicationContext());
                }
            }
        });

        ABTestManager.getInstance().checkUpdate();

        for(int j=0;j<abTestBeans.size();j++){
            ABTestBean bean = abTestBeans.get(j);
            // Delivers the locally cached value at once; only non-empty content counts, and
            // marking the bean updated keeps the timer from overwriting it with an empty value.
            ABTestInfo testInfo = ABTestInfo.get(Utils.getApp().getApplicationContext(),bean.getConfigid());
            if (null != this.callBack && null!=testInfo &&!TextUtils.isEmpty(testInfo.mContent)) {
                setCallBackValue(context, testInfo.mConfigName, testInfo.mContent);
                bean.setIs_updated(true);
            }
        }

        // 超时未更新的实验标记为超时
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1000 ms after the call; setCallBackValue passes the empty value on with an
                // empty tag and leaves abEvMap unchanged.
                if (null != ABTestSDKUtil.this.callBack) {
                    for(int j=0;j<abTestBeans.size();j++){
                        ABTestBean bean = abTestBeans.get(j);
                        if(!bean.isIs_updated()){
                            setCallBackValue(context,bean.getConfigid(),"");
                            bean.setIs_timeout(true);
                        }
                    }
                }
            }
        }, 1000);
    }
    /**
     * Joins the tags with dots in HashMap iteration order, which is unsorted: for tags "7_2" and
     * "9_1" the result is "7_2.9_1" or "9_1.7_2". An empty map returns early, so neither manager
     * ever receives an empty string.
     */
    public final void EventUpdate(Context context) {
        StringBuilder result = new StringBuilder();
        if (abEvMap.size()==0)return;
        int index=0;
        for(Map.Entry<String, String> entry:abEvMap.entrySet()){
                String value = entry.getValue();
                if(index == 0){
                    result.append(value);
                }else{
                    result.append("." + value);
                }
                index++;
                }
        EventManager.getInstance(context).abversion(result.toString());
        AutoStatisticManager.getInstance(context).abversion(result.toString());
        }

    /**
     * Picks one of two fixed id sets by CommonGlobal.BUILDCONFIG_DEBUG and appends all ten in
     * field order; a second call on the same list would add each id again.
     */
    public final void initABConfigId() {
        if (CommonGlobal.BUILDCONFIG_DEBUG){
            marketConfigid = "65";
            homeGuessLike = "97";
            vehicleGuessLike = "98";
            hotUpdateAB = "105";
            marketSmartRecommendAB = "110";
            detailAnswersAB = "119";
            listShowInstallmentTagAB = "123";
            sortListAB = "128";
            detailPageSortAB = "131";
            detailImAskAB = "132";
        }else{
            marketConfigid = "17";
            homeGuessLike = "51";
            vehicleGuessLike = "52";
            hotUpdateAB = "56";
            marketSmartRecommendAB = "57";
            detailAnswersAB = "63";
            listShowInstallmentTagAB = "66";
            sortListAB = "71";
            detailPageSortAB = "73";
            detailImAskAB = "77";
        }
        abTestConfigIds.add(marketConfigid);
        abTestConfigIds.add(homeGuessLike);
        abTestConfigIds.add(vehicleGuessLike);
        abTestConfigIds.add(hotUpdateAB);
        abTestConfigIds.add(marketSmartRecommendAB);
        abTestConfigIds.add(detailAnswersAB);
        abTestConfigIds.add(listShowInstallmentTagAB);
        abTestConfigIds.add(sortListAB);
        abTestConfigIds.add(detailPageSortAB);
        abTestConfigIds.add(detailImAskAB);
    }

    /**
     * For configid "7" and data "2" the tag becomes "7_2" and is stored. For empty data the tag
     * stays "" and the map is untouched, but the matching callback still runs.
     */
    public final void setCallBackValue(Context context, String configid, String data){
        String abversionStr = "";
        if(!TextUtils.isEmpty(data) ){
            abversionStr =configid +"_" + data;
            if(abTestConfigIds.contains(configid)){
                abEvMap.put(configid,abversionStr);
            }
        }
        // Within each set the ten ids are distinct, so at most one branch runs; an id that matches
        // none calls no callback.
        if (marketConfigid.equals(configid)){
            callBack.getMarketABValue(data,abversionStr);
        }
        if (homeGuessLike.equals(configid)) {
            callBack.getHomeGuessLikeValue(data,abversionStr);
        }
        if(vehicleGuessLike.equals(configid)){
            callBack.getVehicleGuessLikeValue(data,abversionStr);
        }
        if(hotUpdateAB.equals(configid)){
            callBack.getHotUpdateABValue(data,abversionStr);
        }
        if(marketSmartRecommendAB.equals(configid)){
            callBack.getMarketSmartRecommendValue(data,abversionStr);
        }

        if(detailAnswersAB.equals(configid)){
            callBack.getDetailAnswersValue(data,abversionStr);
        }
        if(listShowInstallmentTagAB.equals(configid)){
            callBack.getShowInstallmentTagValue(data,abversionStr);
        }
        if(sortListAB.equals(configid)){
            callBack.getSortListValue(data,abversionStr);
        }
        if(detailPageSortAB.equals(configid)){
            callBack.getDetailPageSort(data,abversionStr);
        }
        if(detailImAskAB.equals(configid)){
            callBack.getDetailImAsk(data,abversionStr);
        }

    }

    /**
     * Each method gets the raw content, or "" when the timer fires first, plus the "id_content"
     * tag, or "" for empty content. A method can be called twice for one id: once from the cache
     * and again from an update.
     */
    public interface IabTestCallBack {
        /**
         * market页
         * @param data
         */
        void getMarketABValue(String data, String abversionStr);

        /**
         * 首页：猜你喜欢实验对内容 ab
         * @param data
         */
        void getHomeGuessLikeValue(String data,String abversionStr);

        /**
         * 车源详情页：猜你喜欢实验对内容 ab
         * @param data
         */
        void getVehicleGuessLikeValue(String data,String abversionStr);

        /**
         * 强更实验相关ab
         * @param data
         */
        void getHotUpdateABValue(String data,String abversionStr);

        /**
         * market智能推荐ab
         * @param data
         */
        void getMarketSmartRecommendValue(String data,String abversionStr);
        void getDetailAnswersValue(String data,String abversionStr);

        /**
         * 列表页：分期tag亮黄色实验
         * @param data
         */
        void getShowInstallmentTagValue(String data,String abversionStr);

        /**
         * 综合排序实验
         */
        void getSortListValue(String data,String abversionStr);

        /**
         * 详情页排序实验
         */
        void getDetailPageSort(String data,String abversionStr);

        /**
         * 一键沟通实验
         */
        void getDetailImAsk(String data,String abversionStr);

    }
}
