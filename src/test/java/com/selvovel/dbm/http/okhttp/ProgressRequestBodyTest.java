package com.selvovel.dbm.http.okhttp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

public class ProgressRequestBodyTest {

    /** A body written once for a log and once for the network reaches the network sink in full. */
    @Test
    public void aBodyWrittenTwiceReachesTheSecondSink() throws Exception {
        RequestBody body = new ProgressRequestBody(
                RequestBody.create(MediaType.parse("application/json"), "{\"cityid\":\"201\"}"),
                (current, total) -> { });
        body.writeTo(new Buffer());
        Buffer network = new Buffer();
        body.writeTo(network);
        assertEquals("{\"cityid\":\"201\"}", network.readUtf8());
    }
}
