package com.selvovel.ads.bean.request;

import java.io.Serializable;

/**
 * 车型个性化设置（请求里可不带）
 */
public class InterestBean implements Serializable {
}
