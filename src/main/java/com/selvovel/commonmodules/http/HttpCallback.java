/*
 * Base callback for JSON HTTP requests. init stores the context, cache key, extra-map key,
 * progress dialog and cache flag; onStart shows the dialog. doOnSuccess parses the response body
 * and routes on its code to the abstract onSuccess or onFailure, with an origin flag. For code 2
 * the server body can be cached under tableUrl, and for code 1 a cached copy under that key is
 * read back on the disk executor and preferred over the server body. dismissDialog clears the
 * dialog field, so later dismiss calls do nothing.
 */
package com.selvovel.commonmodules.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.bean.URLCacheBean;
import com.selvovel.support.coreutils.system.Utils;

@SuppressWarnings("all")
public abstract class HttpCallback {
    public static final String MSG_CONNECT_SERVER_ERROR = "连接服务器失败";
    public static final String MSG_SERVER_ERROR = "服务器异常";
    public static final int ORIGIN_LOCAL=1;
    public static final int ORIGIN_SERVER=2;
    public static final int ERROR_RESPONSE_CODE=-1;

    /**
     * Key used both to save and to look up this request's cached body.
     */
    public String tableUrl;
    public Context mContext = null;
    public ProgressDialog mDialog;
    /**
     * When non-empty, the response's extra value is stored in Global.extraMap under this key.
     */
    public String imUrl;
    /**
     * Only read for code 2, where true queues the raw server body for caching.
     */
    public boolean needCache;
    public String params;

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * Call before onStart and doOnSuccess, which use the dialog and keys set here; a null context
     * is replaced later by the application context.
     */
    public void init(Context mContext, String tableUrl ,String imUrl, ProgressDialog mDialog,boolean needCache) {
        this.mContext = mContext;
        this.tableUrl = tableUrl;
        this.mDialog = mDialog;
        this.needCache =needCache;
        this.imUrl =imUrl;

    }

    public void onStart() {
        // 开始显示Dialog

        showDialog();
    }

    /**
     * A body that fails to parse is reported through onFailure(Exception, String) with the
     * server-error text.
     */
    public void doOnSuccess(String result) {

        // 根据返回的状态码进行操作
        JsonBean<Object> jsonbean = json2Bean(result);

        if (jsonbean == null) {
            onFailure(null,MSG_SERVER_ERROR);

        } else {
            if(!TextUtils.isEmpty(imUrl)){

                Global.extraMap.put(imUrl,jsonbean.getExtra());
            }
            // Example: code 2 with needCache true calls onSuccess(ORIGIN_SERVER, result), then
            // queues the same body for caching; code 1 with a cached entry delivers the cached
            // body with ORIGIN_LOCAL instead.
            switch (jsonbean.getCode()){
                case -408:

                case 2014:

                case 2015:

                case 2016:


                    // These codes show the server message, switch the user to logged-out, and
                    // report failure with that message.
                    if(mContext==null){
                        mContext = Utils.getApp().getApplicationContext();
                    }
                    XinToast.makeText(mContext,jsonbean.getMessage(), Toast.LENGTH_SHORT).show();
                    UserUtils.changeStatusLogout(mContext);


                    onFailure(null,jsonbean.getMessage());
                    break;
                // The fixed text "version_update" is passed as the failure message.
                case -407:
                    /*升级*/
                    onFailure(null, "version_update");
                    break;
                case 1:


                    // The cache read runs on the disk executor and its result is posted to the
                    // main thread, so onSuccess arrives after this method has already dismissed
                    // the dialog.
                    AppExecutors.getInstance().diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            /*获取本地缓存信息*/
                            final URLCacheBean cacheBean = getCacheByUrl(tableUrl);
                            AppExecutors.getInstance().mainThread().execute(new Runnable() {
                                @Override
                                public void run() {
                                    if(cacheBean==null){

                                        onSuccess(ORIGIN_SERVER,result);

                                    }else{
                                        onSuccess(ORIGIN_LOCAL,cacheBean.getResult());

                                    }

                                }
                            });


                        }
                    });

                    break;
                case 2:
                    /*成功原因*/

                    onSuccess(ORIGIN_SERVER,result);

                    if(needCache){
                        saveOrUpdateCache(result);

                    }
                    break;

                // Code 300 calls neither onSuccess nor onFailure; only the dialog is dismissed.
                case 300:
                    /*其他原因*/
                    break;


                default:

                    String errorMessage = "服务器异常code:" + jsonbean.getCode();

                    // Any other code reports failure with the server's message.
                    onFailure(null, jsonbean.getMessage());

                    break;
            }
        }
        // Runs after every branch; on the parse-failure path onFailure has already dismissed, so
        // this call does nothing.
        dismissDialog();
    }


    private JsonBean<Object> json2Bean(String json) {


        try {
            // getRawType drops the generic argument, so Gson parses into the raw JsonBean class.
            Class type = new TypeToken<JsonBean<Object>>() {
            }.getRawType();// 将json解析为制定的对象
            return (JsonBean<Object>) U2Gson.getInstance().fromJson(json, type);

        }catch (Exception e){
            e.printStackTrace();
            return null;

        }


    }
    /**
     * The write itself happens asynchronously on the disk executor.
     */
    private void saveOrUpdateCache(String result){
        URLCacheBean cacheBean = new URLCacheBean();
        cacheBean.setUrl(tableUrl);
        cacheBean.setResult(result);
        new HttpCacheUtils(Utils.getApp().getApplicationContext()).saveOrUpdateCache(cacheBean);

    }

    /**
     * Queries the database synchronously, so here it is only called from the disk executor.
     */
    private URLCacheBean getCacheByUrl(String imUrl){

        return new HttpCacheUtils(Utils.getApp().getApplicationContext()).getCacheByUrl(imUrl);


    }
    private void showDialog(){
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * Example: (null, "x") reports "x". A non-null error or a null msg starts from the
     * connect-failure text, which becomes the no-network text when no network is available. Every
     * call reports ORIGIN_SERVER.
     */
    public  void onFailure(Exception error, String msg) {
        String message = MSG_CONNECT_SERVER_ERROR;
        if (error == null && msg != null) {
            message = msg;
        } else {
            // 其他错误
            boolean isConnected;
            if (mContext != null) {
                isConnected = NetworkUtils.isNetworkAvailable(this.mContext);
            } else {
                isConnected = NetworkUtils.isNetworkAvailable(Utils.getApp().getApplicationContext());
            }
            // 当前没网络
            if (!isConnected) {
                message = "当前无网络，请检查您的网络设置";
            }
        }

        onFailure(HttpCallback.ORIGIN_SERVER,error,message);

        dismissDialog();
    }
    private void dismissDialog(){

        // 请求完毕关闭ProgressDialog
        if (mDialog != null) {
            mDialog.dismiss();
            // With the field cleared, a later onStart shows nothing unless init supplies a new
            // dialog.
            mDialog=null;
        }
    }
    /**
     * 成功
     *
     * @param result
     *            成功任务结果
     */
    public abstract void onSuccess(int origin,String result);

    /**
     * 失败
     *
     * @param error
     *            覆盖原Exception
     * @param msg
     *            服务器异常信息或其它错误信息
     */

    public abstract void onFailure(int origin,Exception error, String msg);


    /**
     * 下载进度
     */
    public void inProgress(float x, long total, int index) {
        String progress = "progress=" + x + "; total=" + total;
    }
    public void onFoundLocalData(String result) {
    }
    public void onFoundCache(String result) {
    }

}
