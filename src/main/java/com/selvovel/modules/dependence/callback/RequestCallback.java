package com.selvovel.modules.dependence.callback;

import com.selvovel.modules.dependence.base.ResponseCallback;

/**
 * Result of a request of the car-details services.
 */
public abstract class RequestCallback extends ResponseCallback {
}
