package com.selvovel.u2jsbridge;

import android.content.Context;

/**
 * Loads a car's details ahead of the details page a React Native list opens (UCAsyncStorage.preloadVehicleDetail).
 */
public interface VehicleDetailService {

    void preloadVehicleDetail(Context context, String carid, String carCityId);
}
