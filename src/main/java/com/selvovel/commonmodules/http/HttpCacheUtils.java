/*
 * Wraps the URL cache DAO: reads a cached entry by URL on the calling thread, and writes entries
 * on the disk IO executor.
 */
package com.selvovel.commonmodules.http;

import android.content.Context;

import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.database.UxinUsedcarDatabase;
import com.selvovel.commonmodules.database.dao.URLCacheBeanDao;
import com.selvovel.modules.dependence.bean.URLCacheBean;

/**
 * Function : 数据库缓存URL数据的工具类
 */

public class HttpCacheUtils {

    public URLCacheBeanDao urlCacheBeanDao;


    public HttpCacheUtils(Context context) {
        this.urlCacheBeanDao = UxinUsedcarDatabase.getInstance(context).getURLCacheBeanDao();

    }



    public URLCacheBean getCacheByUrl(String imUrl){
        try {
            return urlCacheBeanDao.getFirstMsg(imUrl);

        }catch (Exception e){
            // Any DAO exception is printed and turned into null, so callers treat the error as a
            // cache miss.
            e.printStackTrace();
            return null;
        }

    }

    public void saveOrUpdateCache(final URLCacheBean bean){
        // The insert is asynchronous, so a read made right after this call may not see the new
        // entry yet.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                urlCacheBeanDao.insertItem(bean);
            }
        });



    }



}
