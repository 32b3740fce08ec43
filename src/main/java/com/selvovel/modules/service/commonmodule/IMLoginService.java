/*
 * Declares how HX login success or failure is announced to a registered observer, and how that
 * observer is registered and unregistered.
 */
package com.selvovel.modules.service.commonmodule;

public interface IMLoginService {

    void notifyLoginHXSuccess();

    void notifyLoginHXFailure();

    void registerObserver(IMObserver observer);

    void unRegisterObserver();

    interface IMObserver {
        void onLoginHXSuccess();

        void onLoginHXFailure();
    }
}
