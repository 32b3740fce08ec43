/*
 * Declares a plugin module that stores search history entries: save one entry, read all back as a
 * list, or clear every entry.
 */
package com.selvovel.modules.dependence.interfaces;

import com.selvovel.modules.dependence.bean.SearchHistoryBean;
import com.selvovel.router.framework.IPluginModule;

import java.util.List;

/**
 * 获取SearchHistoryFragment中数据的接口
 */

public interface ISearchHistoryDao extends IPluginModule {

    public void saveHistoryCache(SearchHistoryBean systemMessageVO);

    public List<SearchHistoryBean> getAllHistory();

    public void removeAllHistory();
}
