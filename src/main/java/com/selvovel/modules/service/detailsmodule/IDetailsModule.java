/*
 * Plugin module contract that records a play-history entry for a car id and a series id.
 */
package com.selvovel.modules.service.detailsmodule;

import com.selvovel.router.framework.IPluginModule;

public interface IDetailsModule extends IPluginModule {
    void putPlayHistoryRecord(String carId, Long seriesId);
}
