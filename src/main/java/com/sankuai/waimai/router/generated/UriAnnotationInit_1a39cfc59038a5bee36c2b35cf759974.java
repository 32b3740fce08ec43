/*
 * Registers ten routes on the given UriAnnotationHandler, each keyed by scheme usedcarnative, a
 * host and a path, and naming its target activity by fully qualified class name. Only the
 * mineSellCar route also gets an interceptor: a LoginInterceptor instance created during this
 * call.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * URI路由表，全路径注册
 * 注意: 请不要手动修改
 */
public class UriAnnotationInit_1a39cfc59038a5bee36c2b35cf759974 implements IUriAnnotationInit {
    /**
     * Target classes are plain strings, so the compiler does not tie them to the activities;
     * renaming or moving one without editing its string leaves the route naming a class that no
     * longer exists. Every path here is the host with a leading slash, and every call passes the
     * same false flag. Hosts do not always echo the activity name: carEvaluate targets
     * C2BSellCarActivity and aplan_sell targets APlanSellProgressActivity.
     */
    @Override
    public void init(UriAnnotationHandler handler) {
        // usedcarnative//FastSellCarCallcenter(/FastSellCarCallcenter)
        // com.selvovel.sellcar.function.fastsellcar.FastSellCarCallcenterActivity
        handler.register("usedcarnative", "FastSellCarCallcenter", "/FastSellCarCallcenter", "com.selvovel.sellcar.function.fastsellcar.FastSellCarCallcenterActivity", false);
        // usedcarnative//HelpSellCarIntro(/HelpSellCarIntro)
        // com.selvovel.sellcar.function.fastsellcar.HelpSellCarIntroActivity
        handler.register("usedcarnative", "HelpSellCarIntro", "/HelpSellCarIntro", "com.selvovel.sellcar.function.fastsellcar.HelpSellCarIntroActivity", false);
        // usedcarnative//FastSellCar(/FastSellCar)
        // com.selvovel.sellcar.function.fastsellcar.FastSellCarActivity
        handler.register("usedcarnative", "FastSellCar", "/FastSellCar", "com.selvovel.sellcar.function.fastsellcar.FastSellCarActivity", false);
        // usedcarnative//sellMakeInfo(/sellMakeInfo)
        // com.selvovel.sellcar.function.reservesell.makeappointment.SellMakeInfoActivity
        handler.register("usedcarnative", "sellMakeInfo", "/sellMakeInfo", "com.selvovel.sellcar.function.reservesell.makeappointment.SellMakeInfoActivity", false);
        // usedcarnative//carEvaluate(/carEvaluate)
        // com.selvovel.sellcar.function.reservesell.C2BSellCarActivity
        handler.register("usedcarnative", "carEvaluate", "/carEvaluate", "com.selvovel.sellcar.function.reservesell.C2BSellCarActivity", false);
        // usedcarnative//aplan_sell(/aplan_sell)
        // com.selvovel.sellcar.function.carprogress.a_plan.APlanSellProgressActivity
        handler.register("usedcarnative", "aplan_sell", "/aplan_sell", "com.selvovel.sellcar.function.carprogress.a_plan.APlanSellProgressActivity", false);
        // usedcarnative//newSellProgress(/newSellProgress)
        // com.selvovel.sellcar.function.carprogress.NewSellProgressActivity
        handler.register("usedcarnative", "newSellProgress", "/newSellProgress", "com.selvovel.sellcar.function.carprogress.NewSellProgressActivity", false);
        // usedcarnative//reservation_success(/reservation_success)
        // com.selvovel.sellcar.function.ReservationSuccess.ReservationSuccessActivity
        handler.register("usedcarnative", "reservation_success", "/reservation_success", "com.selvovel.sellcar.function.ReservationSuccess.ReservationSuccessActivity", false);
        // usedcarnative//evalutionSeller(/evalutionSeller)
        // com.selvovel.sellcar.function.evaluate.EvalutionSellerActivity
        handler.register("usedcarnative", "evalutionSeller", "/evalutionSeller", "com.selvovel.sellcar.function.evaluate.EvalutionSellerActivity", false);
        // usedcarnative//mineSellCar(/mineSellCar)
        // com.selvovel.sellcar.function.pubcarlist.C2BPublicCarListActivity
        // 拦截器 com.selvovel.commonmodules.global.LoginInterceptor
        handler.register("usedcarnative", "mineSellCar", "/mineSellCar", "com.selvovel.sellcar.function.pubcarlist.C2BPublicCarListActivity", false, new com.selvovel.commonmodules.global.LoginInterceptor());
    }
}
