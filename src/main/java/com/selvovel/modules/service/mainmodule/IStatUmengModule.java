/*
 * Plugin module contract for reporting a named event with an Android Context.
 */
package com.selvovel.modules.service.mainmodule;

import android.content.Context;

import com.selvovel.router.framework.IPluginModule;

public interface IStatUmengModule  extends IPluginModule {

    public void onEvent(Context context, String event);
}
