package com.selvovel.u2jsbridge;

import java.util.Map;

/**
 * A module's data for React Native pages that it gathers on request (UsedCarReactRouter.getAsyncData).
 */
public interface AsyncDataService {

    /** The values it has for {@code name}, keyed by name; null when it has none. */
    Map<String, String> getAsyncData(String name);
}
