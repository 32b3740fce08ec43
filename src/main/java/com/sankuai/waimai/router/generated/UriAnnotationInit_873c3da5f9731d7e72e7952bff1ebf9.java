/*
 * Registers one usedcarnative route, vehicleEvaluate, naming its activity by class-name string,
 * with no interceptor.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * URI路由表，全路径注册
 * 注意: 请不要手动修改
 */
public class UriAnnotationInit_873c3da5f9731d7e72e7952bff1ebf9 implements IUriAnnotationInit {
    /**
     * The class name is a plain string and must be updated by hand if the activity moves.
     */
    @Override
    public void init(UriAnnotationHandler handler) {
        // usedcarnative//vehicleEvaluate(/vehicleEvaluate)
        // com.selvovel.carevaluate.evaluate.VehicleEvaluateActivity
        handler.register("usedcarnative", "vehicleEvaluate", "/vehicleEvaluate", "com.selvovel.carevaluate.evaluate.VehicleEvaluateActivity", false);
    }
}
