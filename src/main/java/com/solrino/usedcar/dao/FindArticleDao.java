/*
 * Caches discover articles as DiscoverArticle rows in ApiConfig.dbUtils, keyed by articleId, to
 * remember which ones have been read. getListWithReadState sets each article's id from its wap url
 * and copies the stored read flag onto it. It then saves the list through saveArticleList and
 * saveArticleCache, which replace the stored row while keeping a true read flag. After each save
 * the table is trimmed by one row if it holds more than MAX_NUM rows. setReadStatuById marks an
 * already cached article as read.
 */
package com.solrino.usedcar.dao;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.solrino.usedcar.bean.resp.discover_view.DiscoverArticle;
import com.selvovel.commonmodules.global.ApiConfig;
import com.selvovel.commonmodules.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现模块 文章数据库处理
 */
public class FindArticleDao {
    // 最多存放的文章条数
    private final int MAX_NUM = 100;

    /**
     * Lazily created shared instance without locking; the context passed on later calls is
     * ignored.
     */
    private static FindArticleDao findArticleDao;

    private DbUtils db;

    public FindArticleDao(Context context) {
        db = ApiConfig.dbUtils;
    }

    public static FindArticleDao getInstance(Context context) {
        if (findArticleDao == null) {
            findArticleDao = new FindArticleDao(context);
        }
        return findArticleDao;
    }

    //保存文章到数据库
    public void saveArticleCache(DiscoverArticle article) {

        try {

            // The lookup uses the articleId the bean already carries; only an article with no
            // match gets its id recomputed from wap_url before the insert.
            DiscoverArticle articleDb = db.findFirst(Selector.from(DiscoverArticle.class)
                    .where("articleId", "=", article.getArticleId()));

            if (articleDb == null) {
                article.setArticleId(UrlUtils.getIdFromUrl(article.getWap_url()));
                db.saveBindingId(article);

            } else {

                // The read flag only moves from false to true: a stored true is copied onto the
                // incoming article before the old row is replaced by delete and insert.
                if (articleDb.isRead()) {

                    article.setRead(true);
                }
                db.delete(articleDb);
                db.saveBindingId(article);

            }

            // 处理超过100条的数据
            List<DiscoverArticle> lst = db.findAll(Selector.from(DiscoverArticle.class));
            // Removes at most one row per save, the first one the unordered query returns. For
            // example, 101 rows after an insert drop back to 100, while a table far above the
            // limit shrinks by only one row per save.
            if (lst != null) {
                if (lst.size() > MAX_NUM) {
                    db.delete(lst.get(0));
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    //保存文章列表到数据库
    public void saveArticleList(ArrayList<DiscoverArticle> list) {

        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                saveArticleCache(list.get(i));
            }

        }

    }

    //通过原始列表获取已阅读状态的列表
    public ArrayList<DiscoverArticle> getListWithReadState(ArrayList<DiscoverArticle> list) {

        // Returns null, not an empty list, for null or empty input.
        if (list == null || list.size() == 0) {
            return null;
        }

        ArrayList<DiscoverArticle> tarArrayList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {

            DiscoverArticle sourDiscoverArticle = list.get(i);

            // The articleId is set from the wap url first, so the read state is looked up by the
            // same id the rows are saved under.
            sourDiscoverArticle.setArticleId(UrlUtils.getIdFromUrl(sourDiscoverArticle.getWap_url()));
            // The stored flag overwrites any read flag on the incoming article, so articles not
            // yet cached come out unread.
            if (getReadState(sourDiscoverArticle)) {
                sourDiscoverArticle.setRead(true);
            } else {
                sourDiscoverArticle.setRead(false);
            }

            tarArrayList.add(sourDiscoverArticle);

        }

        // Saving the list caches every article, so a later setReadStatuById call can find it; each
        // save may also trim one row.
        saveArticleList(tarArrayList);

        return tarArrayList;

    }


    /**
     * 获取该文章的阅读状态
     */
    public boolean getReadState(DiscoverArticle discoverArticle) {

        try {
            // Returns false both when no row matches and when the query throws.
            DiscoverArticle tarDiscoverArticle = db.findFirst(Selector.from(DiscoverArticle.class).where("articleId", "=", discoverArticle.getArticleId()));
            if (tarDiscoverArticle != null && tarDiscoverArticle.isRead()) {
                return true;
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 将文章的阅读状态变为已阅读
     */
    public void setReadStatuById(String id) {

        try {
            // An id that is not cached yet is ignored, because only existing rows are updated.
            DiscoverArticle discoverArticle = db.findFirst(Selector.from(DiscoverArticle.class).where("articleId", "=", id));
            if (discoverArticle != null) {
                discoverArticle.setRead(true);
                db.saveOrUpdate(discoverArticle);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除数据
     */
    public void deleteData(DiscoverArticle discoverArticle) {
        try {
            db.delete(discoverArticle);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有本地的记录
     */
    public ArrayList<DiscoverArticle> findAll() {
        ArrayList<DiscoverArticle> arr = new ArrayList<DiscoverArticle>();
        try {
            // Rows are ordered by id with the desc flag true (descending). The DbUtils list is
            // cast to ArrayList; the empty list created above is returned when nothing is stored
            // or the query fails.
            List<DiscoverArticle> list = db.findAll(Selector.from(DiscoverArticle.class).orderBy("id", true));
            if (list != null && list.size() != 0) {
                return (ArrayList<DiscoverArticle>) list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return arr;
    }

    /**
     * 获取本地记录的条数
     */
    public int getLocalListSize(){
        // Loads every row only to count them.
        return findAll().size();
    }
}
