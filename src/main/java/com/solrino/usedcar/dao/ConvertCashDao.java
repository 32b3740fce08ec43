/*
 * Keeps a cached ConvertCash response per logged-in user as a DBConvertCashBean. The bean is built
 * from LoginUser.user's mobile number, the data serialised to JSON with ApiConfig.gson, the
 * current time in milliseconds as a string, and the fixed value "1". Callers read the row with
 * findById and pass the result back to saveOrUpdate, which inserts when it is null and otherwise
 * updates the row whose id equals the mobile number.
 */
package com.solrino.usedcar.dao;

import android.text.TextUtils;

import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.bean.db.DBConvertCashBean;
import com.solrino.usedcar.bean.resp.convert_cash.ConvertCash;
import com.selvovel.commonmodules.global.ApiConfig;
import com.selvovel.commonmodules.global.LoginUser;

@NBSInstrumented
public class ConvertCashDao {

    private static ConvertCashDao convertCashDao;

    private ConvertCashDao() {
    }

    public static ConvertCashDao getInstance() {
        if (convertCashDao == null) {
            convertCashDao = new ConvertCashDao();
        }
        return convertCashDao;
    }

    // 保存或更新
    public void saveOrUpdate(DBConvertCashBean dbConvertCashBean, ConvertCash data) {
        // Null data writes nothing. LoginUser.user must be set, otherwise getMobile throws a
        // NullPointerException, which this catch does not handle.
        if (data == null) {
            return;
        }
        try {
            // The first argument only chooses between insert and update; none of its fields are
            // read.
            if (dbConvertCashBean == null) {
                ApiConfig.dbUtils.saveBindingId(new DBConvertCashBean(LoginUser.user.getMobile(), ApiConfig.gson.toJson(data), System.currentTimeMillis() + "", "1"));
            } else {
                ApiConfig.dbUtils.update(new DBConvertCashBean(LoginUser.user.getMobile(), ApiConfig.gson.toJson(data), System.currentTimeMillis() + "", "1"), WhereBuilder.b("id", "=", LoginUser.user.getMobile()));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteById(String id) {
        // An empty id deletes nothing.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        try {
            ApiConfig.dbUtils.deleteById(DBConvertCashBean.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    // 根据手机号码查询
    public DBConvertCashBean findById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        try {
            // Returns null for an empty id, a missing row, or a failed query.
            return ApiConfig.dbUtils.findById(DBConvertCashBean.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
}
