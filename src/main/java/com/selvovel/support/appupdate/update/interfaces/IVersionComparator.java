/*
 * A single test of two int versions, letting callers define what counts as newer.
 */
package com.selvovel.support.appupdate.update.interfaces;

/**
 * Decides whether the server's version is an update of the local one.
 */
public interface IVersionComparator {
    boolean compare(int serverVersion, int localVersion);
}
