/*
 * Empty class with no fields or methods, so instances hold no state.
 */
package com.selvovel.ads.data;

public class DataRequest {

}
