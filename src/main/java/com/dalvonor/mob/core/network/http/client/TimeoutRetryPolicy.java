/*
 * Tracks the per-attempt timeout and counts retries. Each retry call either lets one more attempt
 * run with a longer timeout or rethrows the failure it was given once maxRetries is used up.
 */
package com.dalvonor.mob.core.network.http.client;

import com.dalvonor.mob.core.network.engine.auth.AuthException;

/**
 * Timeout of one attempt, and how many timed-out attempts are tried again (each with the timeout
 * multiplied by the back-off factor).
 */
public class TimeoutRetryPolicy {
    private int currentTimeoutMs;
    private int currentRetryCount;
    private final int maxRetries;
    private final float backoffMultiplier;

    public TimeoutRetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    public int getCurrentRetryCount() {
        return currentRetryCount;
    }

    /**
     * Prepares the next attempt, or throws the failure when no attempt is left.
     */
    public void retry(AuthException error) throws AuthException {
        // The count starts at 0, so maxRetries 2 allows two retries (three attempts in all), and
        // maxRetries 0 rethrows the first failure.
        if (currentRetryCount >= maxRetries) {
            throw error;
        }
        currentRetryCount++;
        // The timeout grows by a fraction of itself, truncated: 2500 ms with factor 1.0 becomes
        // 5000, and with factor 0.5 becomes 3750.
        currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
    }
}
