/*
 * Contract for a transport that runs a NetworkRequest and reports its outcome through a
 * ResultCallback, with cancellation either by tag or of everything at once.
 */
package com.dalvonor.mob.core.network.request;

import com.dalvonor.mob.core.network.client.RequestConfig;
import com.dalvonor.mob.core.network.client.ResultCallback;

/**
 * network request stack
 */

public interface NetworkStack {
	public RequestConfig getConfig();

	public void perform(final NetworkRequest request,
			final ResultCallback callback);

	public void cancelByTag(String tag);

	public void cancelAll();
}
