/*
 * Caches CityViewCacheBean entries in ApiConfig.db, keyed by url, through one lazily created
 * instance. getCacheByUrl reads the row for a url, and saveOrUpdateCache writes one, reusing the
 * stored row's id so that each url keeps a single row.
 */
package com.solrino.usedcar.dao;

import com.lidroid.xutils.db.sqlite.Selector;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.modules.dependence.bean.CityViewCacheBean;

public class CityViewDao {
    private static CityViewDao mCityViewDao;
    private CityViewDao() {
    }
    public static CityViewDao getInstance() {
        if (mCityViewDao == null) {
            synchronized (CityViewDao.class) {
                if (mCityViewDao == null) {
                    mCityViewDao = new CityViewDao();
                }
            }
        }
        return mCityViewDao;
    }

    public CityViewCacheBean getCacheByUrl(String url){
        try {
            // Any exception, not only DbException, is logged and returns null, as does a url with
            // no row.
            return ApiConfig.db.findFirst(Selector.from(CityViewCacheBean.class).where("url","=",url));
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public void saveOrUpdateCache(CityViewCacheBean cityViewCacheBean){
        try {
            CityViewCacheBean dbBean =  ApiConfig.db.findFirst(Selector.from(CityViewCacheBean.class).where("url","=",cityViewCacheBean.getUrl()));
            if (dbBean==null){
                ApiConfig.db.saveBindingId(cityViewCacheBean);
            }else {
                // Copying the stored id makes saveOrUpdate overwrite that row instead of inserting
                // a second row for the same url.
                cityViewCacheBean.setId(dbBean.getId());
                ApiConfig.db.saveOrUpdate(cityViewCacheBean);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
