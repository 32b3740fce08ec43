/*
 * Adapts a NetworkRequest to the authenticated request client. It supplies the body, content type
 * and parameter map from the NetworkRequest and turns the raw response into a ResponseData.
 * Parsing happens in parseResponse. deliverResponse passes the parsed data to the listener built
 * by VolleyDispatcher, and failures go to the error listener given to the constructor.
 */
package com.dalvonor.mob.core.network.request.volley;

import android.text.TextUtils;

import com.dalvonor.mob.core.network.engine.auth.AuthRequest;
import com.dalvonor.mob.core.network.engine.auth.AuthServiceException;
import com.dalvonor.mob.core.network.engine.auth.Credentials;
import com.dalvonor.mob.core.network.engine.auth.ReauthenticationException;
import com.dalvonor.mob.core.network.http.client.Response;
import com.dalvonor.mob.core.network.http.client.util.HeaderParser;
import com.dalvonor.mob.core.network.client.ResponseData;
import com.dalvonor.mob.core.network.request.HttpConstants;
import com.dalvonor.mob.core.network.request.NetworkRequest;
import com.dalvonor.mob.core.network.request.codec.GzipCodec;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class VolleyRequest extends AuthRequest<ResponseData> {
    private NetworkRequest request;
    private Response.Listener<ResponseData> listener;

    public VolleyRequest(NetworkRequest request, int method, String url, Response.Listener<ResponseData> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.request = request;
        this.listener = listener;
    }

    private boolean isGzipResponse(Credentials credentials) {
        // Gzip is detected from either the Content-Type or the Content-Encoding response header,
        // looked up by those exact names.
        return GzipCodec.isGzipEncoded(credentials.headers.get(HttpConstants.CONTENT_TYPE), credentials.headers.get(HttpConstants.CONTENT_ENCODING));
    }


    @Override
    protected Response<ResponseData> parseResponse(Credentials response) {
        String content = null;
        try {
            // Compressed bodies are expanded and read as UTF-8 lines; plain bodies are decoded
            // with the charset that HeaderParser derives from the headers.
            if (isGzipResponse(response)) {
                content = new String(GzipCodec.decompress(response.data));
            } else {
                content = new String(response.data, HeaderParser.parseCharset(response.headers));
            }
        } catch (Exception e) {
            // Any failure during decoding becomes an error response wrapping AuthServiceException,
            // which VolleyDispatcher reports as HTTP_RESPONSE_ERROR_PARSE.
            e.printStackTrace();
            return Response.error(new AuthServiceException(e));
        }
        ResponseData data = new ResponseData();
        // The response headers are kept as the params map, and the dispatcher's success log
        // formats them with HeaderFormatter.
        data.setParams(response.headers);
        data.setBody(content);
        return Response.success(data, HeaderParser.parseCacheHeaders(response));
    }

    @Override
    public String getBodyContentType() {
        String value = "";
        if (request.getHeaders() != null) {
            value = request.getHeaders().get(HttpConstants.CONTENT_TYPE);
        }
        // The request's own Content-Type header wins when it is non-empty; otherwise the
        // superclass default is used.
        return TextUtils.isEmpty(value) ? super.getBodyContentType() : value;
    }

    @Override
    protected void deliverResponse(ResponseData responseData) {
        listener.onResult(responseData);
    }

    @Override
    public byte[] getBody() throws ReauthenticationException {
        // The body is built from the request's text content: UTF-8 bytes when gzip is off,
        // GzipCodec output when it is on. With gzip on, null or empty content gives an empty
        // array.
        if (!request.isGzip()) {
            try {
                return request.getContent().getBytes(HttpConstants.UTF8);
            } catch (UnsupportedEncodingException uee) {
                return new byte[0];
            }
        } else {
            return GzipCodec.compress(request.getContent());
        }
    }


    @Override
    public Map<String, String> getParams() throws ReauthenticationException {
        // The request's header map is returned as-is as the parameter map whenever it is non-null,
        // so the same entries serve both roles.
        if (request.getHeaders() != null) {
            return request.getHeaders();
        }
        return super.getParams();
    }
}
