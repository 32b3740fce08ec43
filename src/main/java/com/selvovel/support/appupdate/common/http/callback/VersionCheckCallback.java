/*
 * Reads the version-check reply as a string, logs it, and maps it with Gson to
 * VersionInfoWrapperBean for subclasses.
 */
package com.selvovel.support.appupdate.common.http.callback;

import com.selvovel.support.appupdate.common.http.bean.VersionInfoWrapperBean;
import com.selvovel.support.appupdate.common.utils.GsonUtils;
import com.selvovel.support.appupdate.common.utils.MyLogUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class VersionCheckCallback extends Callback<VersionInfoWrapperBean> {

    @Override
    public final VersionInfoWrapperBean parseNetworkResponse(Response response, int id) throws Exception {
        // string() consumes the body, so it can be read only once here.
        String jsonString = response.body().string();
        MyLogUtils.toPrintLog(jsonString);
        return GsonUtils.fromJson(jsonString, VersionInfoWrapperBean.class);
    }

}
