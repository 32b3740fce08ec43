/*
 * Holds a location-success flag set by the constructor; the field is public, yet it is also
 * exposed through a getter and a setter.
 */
package com.solrino.event.site;

public class LocationSuccessEvent {

    public boolean isLocationSuccess;

    public LocationSuccessEvent(boolean isLocationSuccess) {
        this.isLocationSuccess = isLocationSuccess;
    }

    public boolean isLocationSuccess() {
        return isLocationSuccess;
    }

    public void setLocationSuccess(boolean locationSuccess) {
        isLocationSuccess = locationSuccess;
    }
}
