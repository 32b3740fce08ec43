/*
 * Wraps a request body so that each chunk written to the network is counted and reported to a
 * ProgressListener. Content type and length come from the wrapped body, and writeTo routes its
 * bytes through a CountingSink.
 */
package com.selvovel.dbm.http.okhttp;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 描述：带上传进度回调的请求体
 */
public class ProgressRequestBody extends RequestBody {
    protected final RequestBody delegate; // 实际的待包装请求体
    private final ProgressListener progressListener; // 进度回调接口
    private BufferedSink bufferedSink; // 包装完成的BufferedSink

    public ProgressRequestBody(RequestBody delegate, ProgressListener progressListener) {
        this.delegate = delegate;
        this.progressListener = progressListener;
    }

    /**
     * 重写调用实际的请求体的contentType
     *
     * @return MediaType
     */
    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    /**
     * 重写调用实际的请求体的contentLength（文件大小）
     *
     * @return contentLength
     */
    @Override
    public long contentLength() {
        // -1 is returned both when the wrapped body has no known length and when asking for it
        // throws, and it is passed on as the total.
        long contentLength = -1;
        try {
            contentLength = delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contentLength;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The counting sink is wrapped afresh on each call, so a second write (a log, a retry)
        // goes to its own sink and counts from zero.
        CountingSink countingSink = new CountingSink(sink);
        bufferedSink = Okio.buffer(countingSink);

        delegate.writeTo(bufferedSink);
        // Flushing pushes the last buffered bytes into the counting sink, so the final progress
        // call, with current equal to the total, happens before writeTo returns.
        bufferedSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0; // 当前写入字节数

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // Called on the thread writing the body, once per chunk, with contentLength read again
            // each time; e.g. a 10000-byte body written as 8192 then 1808 bytes reports 8192/10000
            // and then 10000/10000.
            progressListener.onRequestProgress(bytesWritten, contentLength());
        }
    }
}
