/*
 * Decorates an OkHttp RequestBody. Type and length pass through, and writeTo routes the wrapped
 * body's bytes through a CountingSink, which calls the ProgressListener after each chunk with the
 * running total.
 */
package com.ixnetor.community.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports to a ProgressListener each chunk written to the network.
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A fresh counting sink for each write, so a retried request counts from 0 again.
        BufferedSink counting = Okio.buffer(new CountingSink(sink, contentLength()));
        requestBody.writeTo(counting);
        // Without this flush, bytes still held in the buffer would not reach CountingSink, so they
        // would be neither sent nor counted.
        counting.flush();
    }

    private final class CountingSink extends ForwardingSink {
        private final long contentLength;
        private long written;

        CountingSink(Sink delegate, long contentLength) {
            super(delegate);
            this.contentLength = contentLength;
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            written += byteCount;
            // done needs a known length: with -1 it is never true, while for example 4096 of 4096
            // bytes reports true.
            listener.onProgress(written, contentLength, contentLength >= 0 && written >= contentLength);
        }
    }
}
