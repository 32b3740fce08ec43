package com.dalvonor.mob.core.network.request;

/**
 * Http Method
 *
 * GET/POST/PUT/TRACE are supported;
 */
public enum HttpMethod {
    /**
     * Each constant is turned into a client method code in VolleyDispatcher.
     */
    GET, TRACE, PUT, POST
}
