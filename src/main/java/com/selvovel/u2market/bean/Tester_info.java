package com.selvovel.u2market.bean;

import java.io.Serializable;

/**
 * The inspector who checked the car (CarDetailView.tester_info); no field of it is read.
 */
public class Tester_info implements Serializable {
}
