/*
 * Two callbacks report a location result: a LocationInfo on success, or a message on failure.
 */
package com.selvovel.modules.dependence.interfaces;

import com.selvovel.modules.dependence.bean.LocationInfo;

public interface OnLocationSuccessListener {

    public void onLocationSuccess(LocationInfo locationInfo);
    public void onLocationFailure(String msg);
}
