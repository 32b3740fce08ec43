/*
 * Turns HttpCallback's whole-body success into a data-only one. onSuccess pulls out the data field
 * and calls onRequestSuccess, and both failure routes end in onRequestFailure.
 */
package com.selvovel.commonmodules.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HttpCallback for requests whose caller wants only the answer's data: onRequestSuccess gets the
 * data field of the response (an array or object as its JSON text), failures go to
 * onRequestFailure with the message to show.
 */
public abstract class ResponseCallback extends HttpCallback {

    @Override
    public void onSuccess(int origin, String result) {
        String data;
        try {
            // optString gives "" when the body has no data field. For example,
            // {"code":1,"data":{"id":2}} passes {"id":2} on.
            data = new JSONObject(result).optString("data");
        } catch (JSONException e) {
            // A body that is not a JSON object goes to onRequestFailure with the original origin
            // and MSG_SERVER_ERROR.
            onRequestFailure(origin, e, MSG_SERVER_ERROR);
            return;
        }
        onRequestSuccess(origin, data);
    }

    @Override
    public void onFailure(int origin, Exception error, String msg) {
        onRequestFailure(origin, error, msg);
    }

    public abstract void onRequestSuccess(int statusCode, String data);

    public abstract void onRequestFailure(int statusCode, Exception error, String message);
}
