package com.solrino.commonbusiness.reservation.bean;

/**
 * The data of a user evaluation payload (AdviserUserEvaluationBean.data). No caller reads a field
 * of it, so it holds none.
 */
public class AdviserUserEvaluationDataBean {
}
