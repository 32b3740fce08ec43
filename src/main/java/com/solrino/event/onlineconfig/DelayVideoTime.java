/*
 * Serializable holder of three string values named fast, standard and high, with no constructor
 * logic.
 */
package com.solrino.event.onlineconfig;

import java.io.Serializable;

public class DelayVideoTime implements Serializable {
    public String fast;
    public String standard;
    public String high;
}
