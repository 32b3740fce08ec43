/*
 * Builds a fresh RequestQueue on every call; nothing is cached or shared.
 */
package com.dalvonor.mob.core.network.http.client.util;

import com.dalvonor.mob.core.network.http.client.RequestQueue;

public class QueueFactory {
    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }
}
