package com.dalvonor.mob.core.network.request.error;

/**
 * wrapper exceptions and other exceptions using this class
 */
public class WrappedException extends RequestException {
    public WrappedException(Throwable e) {
        super(e);
    }
}
