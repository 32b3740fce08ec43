/*
 * Plugin module contract for three separate search histories, general, shop and question, each
 * with its own bean type and the same three operations: save one entry, read all entries, and
 * remove all entries.
 */
package com.selvovel.modules.u2market;

import com.selvovel.modules.dependence.bean.SearchHistoryBean;
import com.selvovel.modules.dependence.bean.SearchQuestionHistoryBean;
import com.selvovel.modules.dependence.bean.SearchShopHistoryBean;
import com.selvovel.router.framework.IPluginModule;

import java.util.List;

public interface ISearchHistoryDao extends IPluginModule {

    void saveHistoryCache(SearchHistoryBean beans);

    List<SearchHistoryBean> getAllHistory();

    void removeAllHistory();

    void saveShopHistoryCache(SearchShopHistoryBean beans);

    List<SearchShopHistoryBean> getAllShopHistory();

    void removeAllShopHistory();

    void saveQuestionHistoryChche(SearchQuestionHistoryBean beans);

    List<SearchQuestionHistoryBean> getAllQuestionHistory();

    void removeAllQuestionHistory();
}
