/*
 * Presenter for the price-drop message screen that sends two kinds of POST request through
 * HttpSender. request maps the screen's message type to a server typeid, asks for the first page
 * and parses the reply with Gson into JsonBean<MessageDetailBean>. It calls requestStart before
 * sending; on success it calls requestFinish and then either onRequestSuccess or a toast; on
 * failure it calls requestFail. setStatus posts one message's id and type together with device and
 * city parameters, and ignores the reply.
 */
package com.hyphenate.easeui.message.jiangjia;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.mine.message.jiangjia.CarObjBean;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.U2DeviceInfoUtils;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

public class JiangjiaPresenter implements JiangjiaContract.Presenter {
    public Context mContext;
    public JiangjiaContract.View mView;

    public JiangjiaPresenter(Context context, JiangjiaContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void request(int messageType) {
        mView.requestStart();
        final TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        // Message types 1 to 5 map to typeid 4 to 8, and any other value keeps the default 4; for
        // example, type 3 sends 6 and type 9 sends 4.
        int type = 4;
        switch (messageType) {
            case 1:
                type = 4;
                break;
            case 2:
                type = 5;
                break;
            case 3:
                type = 6;
                break;
            case 4:
                type = 7;
                break;
            case 5:
                type = 8;
                break;
        }

        params.put("typeid", String.valueOf(type));
        // The offset is fixed at 0, so only the first page is requested.
        params.put("offset", String.valueOf(0));
        HttpSender.sendPost(Global.urlConfig.url_get_user_msg_detail(), params,
                new HttpCallback()
        {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // requestFinish is called before parsing, so the loading state ends whether or not
                // the body is usable.
                mView.requestFinish();
                JsonBean<MessageDetailBean> bean;
                try {
                    bean=U2Gson.getInstance().fromJson(content,
                            new TypeToken<JsonBean<MessageDetailBean>>(){}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.showToast("数据返回异常");
                    return;
                }
                // A successful parse that yields no body or no data is reported the same way as a
                // parse error.
                if (bean == null || bean.getData() == null) {
                    mView.showToast("数据返回异常");
                    return;
                }
                mView.onRequestSuccess(bean.getData());
            }

            @Override
            public void onFailure(int errorType, Exception exception, String errMsg) {
                // The failure path reports only requestFail and does not call requestFinish.
                mView.requestFail(errMsg);
            }
        });
    }

    @Override
    public void setStatus(CarObjBean jiangjiaObj) {
        final TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        // Unlike request, this typeid is the bean's own message_type string, sent as is without
        // mapping.
        params.put("typeid", jiangjiaObj.message_type);
        params.put("idfa", U2DeviceInfoUtils.getImei(Utils.getApp().getApplicationContext()));
        params.put("search_cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid());
        params.put("message_id", jiangjiaObj.message_id);
        // Both callbacks are empty, so the result of the update is neither checked nor shown.
        HttpSender.sendPost(Global.urlConfig.get_update_message_statust(), params, new HttpCallback() {

            @Override
            public void onSuccess(int statusCode, String content) {

            }

            @Override
            public void onFailure(int errorType, Exception exception, String errMsg) {

            }
        });
    }

    @Override
    public void start() {
    }
}
