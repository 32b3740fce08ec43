package com.selvovel.u2jsbridge;

/**
 * A module's data for React Native pages, found through the router by group (UsedCarReactRouter.getData).
 */
public interface ReactDataService {

    /** The value named {@code name}, or null when this module has none. */
    String getData(String name);
}
