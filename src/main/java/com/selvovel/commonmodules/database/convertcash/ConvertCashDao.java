/*
 * Saves and reads a ConvertCash draft for the signed-in user through a Room DAO taken from the app
 * database singleton. Saves and deletes are queued on the disk IO executor and return before they
 * run, while findById reads on the caller's thread. Rows are deleted and looked up by a mobile
 * number.
 */
package com.selvovel.commonmodules.database.convertcash;

import android.text.TextUtils;

import com.selvovel.commonmodules.bean.db.DBConvertCashBean;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.database.UxinUsedcarDatabase;
import com.selvovel.commonmodules.database.convertcash.bean.ConvertCash;
import com.selvovel.commonmodules.database.dao.DBConvertCashBeanDao;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.support.coreutils.system.Utils;

public class ConvertCashDao {

    /**
     * Built lazily by the first getInstance call, whose constructor fetches the DAO from the
     * database singleton at that point.
     */
    public static ConvertCashDao convertCashDao;
    public DBConvertCashBeanDao dbConvertCashBeanDao;

    public ConvertCashDao(){
        dbConvertCashBeanDao = UxinUsedcarDatabase.getInstance(Utils.getApp().getApplicationContext()).getDBConvertCashBeanDao();
    }

    public static ConvertCashDao getInstance(){
        if( convertCashDao == null ){
            convertCashDao = new ConvertCashDao();
        }
        return convertCashDao;
    }

    /**
     * A null convertCash returns at once and queues nothing.
     */
    public void saveOrUpdate(final DBConvertCashBean bean, final ConvertCash convertCash ){
        if( convertCash == null ){
            return;
        }

        // The insert runs later on another thread, so a findById made right after this call may
        // not yet see the new row.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
               // The stored record holds the current user's mobile, the whole object as JSON, the
               // save time in milliseconds as a string (for example "1700000000000"), and the flag
               // "1".
               DBConvertCashBean convertCashBean = new DBConvertCashBean(CommonGlobal.userinfo.getMobile(), U2Gson.getInstance().toJson(convertCash), String.valueOf(System.currentTimeMillis()),"1");

                dbConvertCashBeanDao.insertItem(convertCashBean);
            }
        });
    }

    /**
     * 根据 id 删除对应的数据
     */
    public void deleteById(final String mobile ){
        // A null or empty mobile is ignored and no task is queued.
        if( TextUtils.isEmpty(mobile) ){
            return;
        }

        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                dbConvertCashBeanDao.deleteById(mobile);
            }
        });

    }

    /**
     * Returns null for a null or empty mobile, and also when the DAO call throws, after printing
     * the stack trace.
     */
    public DBConvertCashBean findById( final String mobile ) {
        DBConvertCashBean bean = null;
        if( TextUtils.isEmpty(mobile) ){
            return null ;
        } else {
            try {
                bean = dbConvertCashBeanDao.getDataById( mobile );
            }catch(Exception e){
                e.printStackTrace();
                bean = null;
            }
        }

        return bean;
    }
}
