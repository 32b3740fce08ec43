package com.selvovel.modules.u2market;

import com.selvovel.modules.bean.SearchHistoryBean;
import com.selvovel.modules.bean.SearchQuestionHistoryBean;
import com.selvovel.modules.bean.SearchShopHistoryBean;
import com.selvovel.router.provider.RouterService;

import java.util.List;

/**
 * Keeps search history in three separate stores, for cars, shops and questions; each has its own
 * save, read-all and clear-all methods.
 */
public interface ISearchHistoryDao extends RouterService {

    /**
     * Saves one entry, even though the parameter is named beans.
     */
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
