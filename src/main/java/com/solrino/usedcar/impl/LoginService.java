/*
 * Opens the login screen through the router and passes the result to one registered observer. Each
 * notify method calls that observer once and then clears it, so it must be registered again for
 * every login attempt. Registering also tells the service at "/im_login" to drop its own observer.
 */
package com.solrino.usedcar.impl;

import android.content.Context;
import android.os.Bundle;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.modules.service.commonmodule.ILoginService;
import com.selvovel.modules.service.commonmodule.IMLoginService;
import com.selvovel.xinrouter.XRouterConstant;

public class LoginService implements ILoginService {

    public ILoginService.Observer mObserver;
    public FastClickUtils mFastClickUtils = new FastClickUtils();


    @Override
    public void startLogin(Context context, Bundle bundle) {
        // If FastClickUtils reports a repeat within the 1000 interval, the method returns without
        // navigating.
        if (mFastClickUtils.isFastDoubleClick(1000)) {
            return;
        }
        String targetUrl = XRouterConstant.getUri("userLogin", "/userLogin");
        DefaultUriRequest request = new DefaultUriRequest(context, targetUrl);
        request.putExtras(bundle);
        // The two integers are passed unchanged as the enter and exit transition resources.
        request.overridePendingTransition(2130771982, 2130772018);
        request.start();
    }

    @Override
    public void registerObserver(ILoginService.Observer callback) {
        // Replaces any earlier observer, so only one can be registered at a time.
        this.mObserver = callback;

        //关闭原来可能存在的观察者
        IMLoginService service = Router.getService(IMLoginService.class, "/im_login");
        if (null != service) {
            service.unRegisterObserver();
        }
    }

    /**
     * Not part of ILoginService; it only drops the local observer and leaves "/im_login"
     * untouched.
     */
    public void unRegisterObserver() {
        this.mObserver = null;
    }

    @Override
    public void notifyLoginSuccess() {
        // The observer is cleared after the first notification, so later notifications do nothing
        // until someone registers again; the same holds for cancel and failure.
        if (mObserver != null) {
            mObserver.onLoginSuccess();
            mObserver = null;
        }
    }

    @Override
    public void notifyLoginCancel() {
        if (mObserver != null) {
            mObserver.onLoginCancel();
            mObserver = null;
        }
    }

    @Override
    public void notifyLoginFailure() {
        if (mObserver != null) {
            mObserver.onLoginFailure();
            mObserver = null;
        }
    }
}
