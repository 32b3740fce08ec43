/*
 * Wraps the generated dao for the search-history table. Reads pass straight through. A save first
 * removes duplicates, then inserts the new entry, then trims the table to MAX_NUM. The trim relies
 * on findAllWithOrder returning the newest entry first, so the rows cut off are the oldest.
 */
package com.selvovel.u2market.db;

import android.content.Context;

import com.selvovel.commonmodules.database.UxinUsedcarDatabase;
import com.selvovel.commonmodules.database.dao.SearchHistoryBeanDao;
import com.selvovel.modules.dependence.bean.SearchHistoryBean;

import java.util.List;

/**
 * Local car-search history over the app database, newest first. Call it off the main thread.
 */
public class SearchHistoryDao {
    /**
     * The history keeps at most this many words; saving more drops the oldest.
     */
    public static final int MAX_NUM = 20;

    private final SearchHistoryBeanDao mDao;

    public SearchHistoryDao(Context context) {
        mDao = UxinUsedcarDatabase.getInstance(context).getSearchHistoryBeanDao();
    }

    /**
     * Saves a searched word as the newest entry. An older entry with the same word, compared with
     * every "/" removed, is dropped first, so a word is listed once.
     */
    public void saveHistoryCache(SearchHistoryBean data) {
        if (data == null) {
            return;
        }
        if (data.word != null) {
            String word = data.word.replace("/", "");
            // Every stored row is scanned. For example, a new "a/b" removes an old "ab", because
            // both compare as "ab".
            for (SearchHistoryBean old : mDao.findAllWithOrder()) {
                if (old != null && old.word != null && word.equals(old.word.replace("/", ""))) {
                    mDao.deleteItem(old);
                }
            }
        }
        // The id is cleared before the insert, so the stored row gets a fresh id.
        data.id = null;
        mDao.insertItem(data);
        List<SearchHistoryBean> all = mDao.findAllWithOrder();
        // For example, with 21 rows after the insert, subList(20, 21) deletes only the single
        // oldest row.
        if (all.size() > MAX_NUM) {
            mDao.deleteItems(all.subList(MAX_NUM, all.size()));
        }
    }

    public List<SearchHistoryBean> getLimitHistory(int counts) {
        return mDao.findLimitWithOrder(counts);
    }

    public List<SearchHistoryBean> getAllHistory() {
        return mDao.findAllWithOrder();
    }

    public void removeAllHistory() {
        mDao.deleteAll();
    }
}
