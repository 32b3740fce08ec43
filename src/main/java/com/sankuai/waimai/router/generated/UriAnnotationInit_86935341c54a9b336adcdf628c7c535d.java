/*
 * Registers ten usedcarnative routes on the given handler, each mapping a host and a matching
 * slash-prefixed path to a u2market activity named by class-name string, none with an interceptor.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * URI路由表，全路径注册
 * 注意: 请不要手动修改
 */
public class UriAnnotationInit_86935341c54a9b336adcdf628c7c535d implements IUriAnnotationInit {
    /**
     * Several hosts differ from their activity's name: mineConsult goes to SeeCarListActivity,
     * mineHistoryRecord to ReserveGlanceOverActivity, and customerservice to the hx package's
     * CustomerServiceActivity. Every call passes the same false flag, and because targets are
     * strings, a renamed activity is not caught at compile time.
     */
    @Override
    public void init(UriAnnotationHandler handler) {
        // usedcarnative//appraiseGallery(/appraiseGallery)
        // com.selvovel.u2market.appraise.AppraiseGalleryActivity
        handler.register("usedcarnative", "appraiseGallery", "/appraiseGallery", "com.selvovel.u2market.appraise.AppraiseGalleryActivity", false);
        // usedcarnative//appraiseList(/appraiseList)
        // com.selvovel.u2market.appraise.AppraiseListActivity
        handler.register("usedcarnative", "appraiseList", "/appraiseList", "com.selvovel.u2market.appraise.AppraiseListActivity", false);
        // usedcarnative//independentMarket(/independentMarket)
        // com.selvovel.u2market.market.IndependentMarketActivity
        handler.register("usedcarnative", "independentMarket", "/independentMarket", "com.selvovel.u2market.market.IndependentMarketActivity", false);
        // usedcarnative//searchCar(/searchCar)
        // com.selvovel.u2market.search.SearchActivity
        handler.register("usedcarnative", "searchCar", "/searchCar", "com.selvovel.u2market.search.SearchActivity", false);
        // usedcarnative//chatCarHistory(/chatCarHistory)
        // com.selvovel.u2market.chatcarhistory.ChatCarHistoryActivity
        handler.register("usedcarnative", "chatCarHistory", "/chatCarHistory", "com.selvovel.u2market.chatcarhistory.ChatCarHistoryActivity", false);
        // usedcarnative//mineConsult(/mineConsult)
        // com.selvovel.u2market.seecarlist.SeeCarListActivity
        handler.register("usedcarnative", "mineConsult", "/mineConsult", "com.selvovel.u2market.seecarlist.SeeCarListActivity", false);
        // usedcarnative//modelComparison(/modelComparison)
        // com.selvovel.u2market.modelcomparison.ModelComparisonActivity
        handler.register("usedcarnative", "modelComparison", "/modelComparison", "com.selvovel.u2market.modelcomparison.ModelComparisonActivity", false);
        // usedcarnative//appraise_similar(/appraise_similar)
        // com.selvovel.u2market.appraisesimilar.AppraiseSimilarActivity
        handler.register("usedcarnative", "appraise_similar", "/appraise_similar", "com.selvovel.u2market.appraisesimilar.AppraiseSimilarActivity", false);
        // usedcarnative//customerservice(/customerservice)
        // com.selvovel.u2market.hx.CustomerServiceActivity
        handler.register("usedcarnative", "customerservice", "/customerservice", "com.selvovel.u2market.hx.CustomerServiceActivity", false);
        // usedcarnative//mineHistoryRecord(/mineHistoryRecord)
        // com.selvovel.u2market.record.ReserveGlanceOverActivity
        handler.register("usedcarnative", "mineHistoryRecord", "/mineHistoryRecord", "com.selvovel.u2market.record.ReserveGlanceOverActivity", false);
    }
}
