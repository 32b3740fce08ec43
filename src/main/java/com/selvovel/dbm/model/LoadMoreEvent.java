/*
 * Carries no data; an instance is useful only through its type.
 */
package com.selvovel.dbm.model;

public class LoadMoreEvent {

}
