package com.selvovel.admaster.data.jsonbean;

import java.io.Serializable;

/**
 * 请求里的设备信息（轮播和插屏请求不带）
 */
public class device implements Serializable {
}
