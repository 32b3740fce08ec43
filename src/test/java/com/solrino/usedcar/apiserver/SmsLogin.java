package com.solrino.usedcar.apiserver;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2HttpHelper;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.TreeMap;

/** Test help against the API server as the app's start points at it: an SMS login, and requests with the app's parameters. */
public final class SmsLogin {

    /** Logs the number in as the SMS login screen does: a code is asked for, the login answered, the user stored. */
    public static UserLoginResponseInfo login(String mobile) throws Exception {
        ApiServer server = ApiServer.startForApp();
        Context app = RuntimeEnvironment.getApplication();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", mobile);
        U2HttpHelper.postSync(app, server.baseUrl + "/user_center/sms_code", params);
        params.put("smscode", server.smsCode(mobile));
        String answer = U2HttpHelper.postSync(app, server.baseUrl + "/user_center/login", params);
        UserLoginResponseInfo user = new Gson().fromJson(data(answer), UserLoginResponseInfo.class);
        UserUtils.changeStatusLogin(user, app);
        return user;
    }

    /** Posts the pairs with the app's base parameters (the signed-in user's among them) to a path; returns the answer's data. */
    public static JsonElement post(String path, String... pairs) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return data(U2HttpHelper.postSync(RuntimeEnvironment.getApplication(), Global.urlConfig.apiRoot + path, params));
    }

    private static JsonElement data(String answer) {
        return JsonParser.parseString(answer).getAsJsonObject().get("data");
    }
}
