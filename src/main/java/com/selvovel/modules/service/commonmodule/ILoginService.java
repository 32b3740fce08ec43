/*
 * Declares a login service contract: start login from a context with a bundle, broadcast success,
 * failure or cancel, and register observers that receive those three outcomes.
 */
package com.selvovel.modules.service.commonmodule;

import android.content.Context;
import android.os.Bundle;

public interface ILoginService {
    void startLogin(Context from, Bundle b);

    void notifyLoginSuccess();

    void notifyLoginFailure();

    void notifyLoginCancel();

    void registerObserver(Observer observer);


    interface Observer {
        void onLoginSuccess();

        void onLoginFailure();

        void onLoginCancel();
    }
}
