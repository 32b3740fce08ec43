/*
 * Keeps at most one login observer and reports the chat login outcome to it once.
 */
package com.hyphenate.easeui.hx;

import com.selvovel.modules.service.commonmodule.IMLoginService;

public class IMLoginServiceImpl implements IMLoginService{

    public IMObserver mObserver;

    @Override
    public void unRegisterObserver() {
        mObserver = null;
    }

    @Override
    public void registerObserver(IMObserver observer) {
        // A new registration replaces any earlier observer.
        this.mObserver = observer;
    }

    @Override
    public void notifyLoginHXSuccess() {
        if (mObserver != null) {
            mObserver.onLoginHXSuccess();
            // Clearing after notifying means each registration gets a single success or failure;
            // later notifications are dropped until another observer registers.
            mObserver = null;
        }
    }

    @Override
    public void notifyLoginHXFailure() {
        if (mObserver != null) {
            mObserver.onLoginHXFailure();
            mObserver = null;
        }
    }
}
