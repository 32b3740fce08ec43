/*
 * Declares no methods, so implementing it adds no required behavior.
 */
package com.solrino.mainmodule.init;

public interface SequentialCallback {
}
