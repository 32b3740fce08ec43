/*
 * Exposes module services that are reached only through the router. The ImService it holds looks
 * up the "ease_notify" IEaseNotify service each time startChat runs, then hands it the activity
 * and params.
 */
package com.selvovel.modules.provider;

import android.app.Activity;

import com.sankuai.waimai.router.Router;
import com.selvovel.commonmodules.service.IEaseNotify;

import java.util.Map;

/**
 * The business modules a page reaches without depending on them: the IM module opens the chat
 * about a car through the "ease_notify" service, as the details pages do.
 */
public final class BusinessModules {

    private static final BusinessModules INSTANCE = new BusinessModules();

    private final ImService imService = new ImService();

    private BusinessModules() {
    }

    public static BusinessModules getInstance() {
        return INSTANCE;
    }

    public ImService getImService() {
        return imService;
    }

    public static final class ImService {

        /** Logs in to the app and IM if needed, then opens the chat that params describe. */
        public void startChat(Activity activity, Map<String, String> params) {
            IEaseNotify easeNotify = Router.getService(IEaseNotify.class, "ease_notify");
            // When no module registers the service, nothing happens and no sign is given. The
            // completion callback passed along is empty.
            if (easeNotify != null) {
                easeNotify.startHXFromVehicleDetail(activity, params, () -> {
                });
            }
        }
    }
}
