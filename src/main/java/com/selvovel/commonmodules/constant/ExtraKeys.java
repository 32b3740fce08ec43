package com.selvovel.commonmodules.constant;

/**
 * Names of intent extras shared between pages.
 */
public class ExtraKeys {
    /** The car situation (EvaluateCarSituationBean) chosen for a valuation. */
    public static final String CAR_SITUATION = "car_situation";
}
