/*
 * Event object carrying a single maintenance-type string, set once by the constructor.
 */
package com.solrino.event.details;

public class MaintenanceEvent {

    public String  maintenanceType;

    public MaintenanceEvent(String maintenanceType) {
        this.maintenanceType = maintenanceType;
    }
}
