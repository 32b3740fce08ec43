/*
 * Checks that CommonRequestInterceptor.transformer passes a JSON POST through with the very same
 * RequestBody object.
 */
package com.selvovel.dbm.http.okhttp;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class CommonRequestInterceptorTest {

    @Test
    public void aJsonPostKeepsItsBody() {
        RequestBody json = RequestBody.create(MediaType.parse("application/json"), "{\"cityid\":\"201\"}");
        Request request = new Request.Builder().url("http://127.0.0.1/dbm/agency").post(json).build();
        // assertSame compares identity, so a rebuilt body with equal content would fail here.
        assertSame(json, new CommonRequestInterceptor().transformer(request).body());
    }
}
