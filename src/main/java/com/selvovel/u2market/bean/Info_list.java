package com.selvovel.u2market.bean;

import java.io.Serializable;

/**
 * One entry of a maintenance report (MaintenanceReport_info.info_list); callers only count the list.
 */
public class Info_list implements Serializable {
}
