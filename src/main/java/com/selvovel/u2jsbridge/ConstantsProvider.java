/*
 * Returns a name-to-value map whose values may be objects of any type.
 */
package com.selvovel.u2jsbridge;

import java.util.Map;

/**
 * Constants a module exports to React Native pages (UCBase.getConstants).
 */
public interface ConstantsProvider {

    Map<String, Object> getConstants();
}
