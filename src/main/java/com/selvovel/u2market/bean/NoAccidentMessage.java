package com.selvovel.u2market.bean;

import java.io.Serializable;

/**
 * The no-accident promise shown on a car (CarDetailView.no_accident_message); no field of it is read.
 */
public class NoAccidentMessage implements Serializable {
}
