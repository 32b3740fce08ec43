package com.selvovel.u2market.bean;

import java.io.Serializable;

/**
 * One colour legend of a maintenance report (MaintenanceReport_info.color_lists); no field of it is read.
 */
public class Maintenance_report_color implements Serializable {
}
