package com.framework.network.http.body;

import okhttp3.RequestBody;

/**
 * A request body of the network library's own making; the APM's HTTP record leaves its content out
 * of the logged parameters.
 */
public abstract class CustomRequestBody extends RequestBody {
}
