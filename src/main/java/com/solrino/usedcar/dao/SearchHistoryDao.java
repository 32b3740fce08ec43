/*
 * Keeps three separate recent-search lists in ApiConfig.db: car searches as SearchHistoryBean,
 * shop searches as SearchShopHistoryBean, and question searches as SearchQuestionHistoryBean. Each
 * save first removes earlier entries with the same key, then writes the new entry, then deletes
 * one row if the table holds more than MAX_NUM rows. The get methods return rows ordered by id
 * with the desc flag true (descending), and the remove methods clear a whole table. There is no
 * singleton; each instance takes the shared handle when it is built.
 */
package com.solrino.usedcar.dao;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.modules.dependence.bean.SearchHistoryBean;
import com.selvovel.modules.dependence.bean.SearchQuestionHistoryBean;
import com.selvovel.modules.dependence.bean.SearchShopHistoryBean;

import java.util.List;

public class SearchHistoryDao {
    /**
     * Size limit shared by all three history tables.
     */
    private final int MAX_NUM = 20;

    private DbUtils db;

    public SearchHistoryDao(Context context) {
        this.db = ApiConfig.db;
    }

//----------------------------------------车首页搜索历史记录-----------------------------------------------------------//

    public void saveHistoryCache(SearchHistoryBean data) {
        try {
            List<SearchHistoryBean> lst = db.findAll(Selector.from(SearchHistoryBean.class).orderBy("id", true));
            // Unlike the other two save methods, every stored car entry is checked, so all
            // duplicates are removed, not only the first.
            if (lst != null && lst.size() > 0) {
                for (int i = 0; i < lst.size(); i++) {
                    SearchHistoryBean temp = lst.get(i);
                    // Null entries or null words are skipped rather than compared.
                    if (data == null || data.word == null || temp == null || temp.word == null) {
                        continue;
                    }
                    // Words are compared with slashes removed; for example, a new word "a/b"
                    // removes a stored "ab", and a stored "a/b" is removed by "ab".
                    String temps = data.word.replace("/", "");
                    if (temps != null && temps.equals(temp.word.replace("/", ""))) {
                        db.delete(temp);
                    }
                }
            }
            db.saveOrUpdate(data);

            // The trim query is unordered, so the row removed is whichever one DbUtils returns
            // first. Only one row goes per save; for example, 21 rows drop to 20.
            List<SearchHistoryBean> list = db.findAll(Selector.from(SearchHistoryBean.class));
            if (list == null) {
                return;
            }
            if (list.size() > MAX_NUM) {
                SearchHistoryBean delDbBean = list.get(0);
                db.delete(delDbBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    public List<SearchHistoryBean> getAllHistory() {
        try {
            // Returns null, not an empty list, when the query throws.
            return db.findAll(Selector.from(SearchHistoryBean.class).orderBy("id", true));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public void removeAllHistory() {
        try {
            db.deleteAll(SearchHistoryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//----------------------------------------店铺搜索历史记录-----------------------------------------------------------//

    public void saveShopHistoryCache(SearchShopHistoryBean data) {
        try {
            // Shop entries are matched on the exact word with no slash stripping, and only the
            // first match is removed. A null data argument throws before the try's DbException
            // handler can apply.
            SearchShopHistoryBean temp = db.findFirst(Selector.from(SearchShopHistoryBean.class).where("word", "=", data.word));
            if (temp != null) {
                db.delete(temp);
            }
            db.saveBindingId(data);
            List<SearchShopHistoryBean> list = db.findAll(Selector.from(SearchShopHistoryBean.class));
            if (list == null) {
                return;
            }
            if (list.size() > MAX_NUM) {
                SearchShopHistoryBean delDbBean = list.get(0);
                db.delete(delDbBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    public List<SearchShopHistoryBean> getAllShopHistory() {
        try {
            return db.findAll(Selector.from(SearchShopHistoryBean.class).orderBy("id", true));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void removeAllShopHistory() {
        try {
            db.deleteAll(SearchShopHistoryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//------------------------------------------问题搜索历史记录维护：-----------------------------------------//

    public void saveQuestionHistoryChche(SearchQuestionHistoryBean data) {
        try {
            // Question entries are matched on question_id, not on the search text, so the same
            // question searched twice keeps only its newest row.
            SearchQuestionHistoryBean temp = db.findFirst(Selector.from(SearchQuestionHistoryBean.class).where("question_id", "=", data.getQuestion_id()));
            if (temp != null) {
                db.delete(temp);
            }
            db.saveBindingId(data);
            List<SearchQuestionHistoryBean> list = db.findAll(Selector.from(SearchQuestionHistoryBean.class));
            if (list == null) {
                return;
            }
            if (list.size() > MAX_NUM) {
                SearchQuestionHistoryBean delDbBean = list.get(0);
                db.delete(delDbBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    public List<SearchQuestionHistoryBean> getAllQuestionHistory() {
        try {
            // Only DbException is caught here, unlike the other two get methods, which catch any
            // Exception.
            List<SearchQuestionHistoryBean> list = db.findAll(Selector.from(SearchQuestionHistoryBean.class).orderBy("id", true));
            return list;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void removeAllQuestionHistory() {
        try {
            db.deleteAll(SearchQuestionHistoryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
