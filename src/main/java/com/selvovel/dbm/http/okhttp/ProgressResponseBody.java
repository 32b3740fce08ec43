/*
 * Wraps another response body and counts bytes as the caller reads the source. After every read it
 * calls the listener with the running total and the content length. The type and length come
 * straight from the wrapped body.
 */
package com.selvovel.dbm.http.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * A response body that reports the bytes read so far to a listener, for download progress.
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody delegate;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody delegate, ProgressListener progressListener) {
        this.delegate = delegate;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Made once, so every read goes through the same CountingSource and the total keeps adding
        // up.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new CountingSource(delegate.source()));
        }
        return bufferedSource;
    }

    private final class CountingSource extends ForwardingSource {
        private long bytesRead;

        CountingSource(Source delegate) {
            super(delegate);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long read = super.read(sink, byteCount);
            // read returns -1 at the end. That value is not added, but the listener is still
            // called with the final total.
            if (read != -1) {
                bytesRead += read;
            }
            if (progressListener != null) {
                // contentLength() is -1 when the wrapped body does not know its length.
                progressListener.onRequestProgress(bytesRead, contentLength());
            }
            return read;
        }
    }
}
