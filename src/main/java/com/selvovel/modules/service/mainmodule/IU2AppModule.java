/*
 * Plugin module contract exposing startSM and a logout that takes an isOutLogin flag.
 */
package com.selvovel.modules.service.mainmodule;

import com.selvovel.router.framework.IPluginModule;

public interface IU2AppModule extends IPluginModule {

    void startSM();

    void logout(boolean isOutLogin);
}
