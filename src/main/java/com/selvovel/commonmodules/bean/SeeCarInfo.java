package com.selvovel.commonmodules.bean;

import com.selvovel.modules.dependence.bean.SearchViewListData;

/**
 * 用户在看车记录中保存的车源信息。
 */
public class SeeCarInfo extends SearchViewListData {
}
