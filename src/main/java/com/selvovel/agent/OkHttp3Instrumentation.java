/*
 * Records the timing and request details of one OkHttp call into a NetworkEntity and then hands
 * that entity to ApmUpload. callStart captures the URL, parameters and ts1. The DNS, connect,
 * request and response hooks stamp ts2 to ts9, and callEnd stamps ts10 and uploads. The entity and
 * url fields hold one call's values, so each instance serves a single call. callStart must run
 * first, because connectStart logs url and callEnd only uploads once url is set.
 */
package com.selvovel.agent;

import android.util.Log;

import com.framework.network.http.body.CustomRequestBody;
import com.selvovel.agent.entity.NetworkEntity;

import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttp3Instrumentation {

	public NetworkEntity mNetworkEntity = new NetworkEntity();

	private HttpUrl url;

	/**
	 * Copied once from ApmUpload.isenable at construction, so later changes there do not affect
	 * this instance. When false, url stays null, timestamps are still stamped, and uploadTime
	 * never uploads.
	 */
	private boolean isenable = false;

	public OkHttp3Instrumentation() {
		isenable = ApmUpload.isenable;
	}

	public boolean isenable() {
		return isenable;
	}

	public void callStart(Call call) {
		Request request = call.request();
		if (request != null) {
			packNetWork(request);
		}
		mNetworkEntity.ts1 = System.currentTimeMillis();
	}

	private void packNetWork(Request request) {
		if (!isenable) {
			return;
		}
		url = request.url();
		if (url != null) {
			try {
				mNetworkEntity.apiurl = url.toString();
				if ("GET".equals(request.method())) {
					if (url.querySize() > 0) {
						mNetworkEntity.apiurl = mNetworkEntity.apiurl.substring(0, mNetworkEntity.apiurl.indexOf("?"));
						mNetworkEntity.params = url.query();
					}
				} else if ("POST".equals(request.method())) {
					RequestBody body = request.body();
					if (body != null) {
						// Bodies of type CustomRequestBody are skipped. Only a FormBody yields
						// params, joined as name=value pairs with '&' (e.g. "a=1&b=2"). Any other
						// body leaves params null.
						if (!(body instanceof CustomRequestBody)) {
							if (body instanceof FormBody) {
								FormBody formBody = (FormBody) body;
								StringBuffer stringBuffer = new StringBuffer();
								int size = formBody.size();
								for (int i = 0; i < size; i++) {
									if (i > 0) {
										stringBuffer.append('&');
									}
									stringBuffer.append((formBody.name(i)));
									stringBuffer.append('=');
									stringBuffer.append((formBody.value(i)));
								}
								mNetworkEntity.params = stringBuffer.toString();
							}
						}
					}
				}
				if (mNetworkEntity.apiurl.startsWith("img") || mNetworkEntity.apiurl.endsWith(".jpg")
						|| mNetworkEntity.apiurl.contains(".png"))
					mNetworkEntity.apiurl = mNetworkEntity.apiurl.substring(0, mNetworkEntity.apiurl.indexOf(".com") + 4);
			} catch (Exception e) {
				// Any exception here is only printed, so apiurl keeps whatever value it had
				// reached.
				e.printStackTrace();
			}
		}
	}

	public void dnsStart() {
		mNetworkEntity.ts2 = System.currentTimeMillis();
	}

	public void dnsEnd() {
		mNetworkEntity.ts3 = System.currentTimeMillis();
	}

	public void connectStart(InetSocketAddress address, Proxy proxy) {
		mNetworkEntity.ts4 = System.currentTimeMillis();
		// The DNS time in this log is ts3 minus ts2 in milliseconds. It reads as 0 if neither DNS
		// hook ran.
		Log.i("apm_http",url+"  dns 时长:"+(mNetworkEntity.ts3-mNetworkEntity.ts2)+" ip:"+address+" 代理:"+proxy.address());
	}

	public void connectEnd() {
		mNetworkEntity.ts5 = System.currentTimeMillis();
	}

	public void requestStart() {
		mNetworkEntity.ts6 = System.currentTimeMillis();
	}

	public void requestEnd() {
		mNetworkEntity.ts7 = System.currentTimeMillis();
	}

	public void responseStart() {
		mNetworkEntity.ts8 = System.currentTimeMillis();
	}

	public void responseEnd() {
		mNetworkEntity.ts9 = System.currentTimeMillis();
	}

	public void callEnd(Response response) {
		mNetworkEntity.ts10 = System.currentTimeMillis();
		uploadTime(mNetworkEntity, response);
	}

	/**
	 * Stores the response status code, then uploads only when url is set, its host does not start
	 * with "ab.", and ApmUpload already has a context.
	 */
	private void uploadTime(final NetworkEntity entity, final Response response) {
		entity.code = response.code();
		if (url != null) {
			String host = url.host();
			if (host != null && !host.startsWith("ab.")) {
				if (ApmUpload.getInstance().mContext != null) {
					ApmUpload.getInstance().http(entity);
				}
			}
		}
	}
}
