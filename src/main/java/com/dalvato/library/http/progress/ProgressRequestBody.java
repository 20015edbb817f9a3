/*
 * Wraps a RequestBody so that its bytes pass through a counting sink on their way to OkHttp's
 * sink, which reports the running total to the ProgressListener after each chunk. Type and length
 * come straight from the wrapped body.
 */
package com.dalvato.library.http.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 包装 RequestBody，写出时回调已写出的字节数（上传进度）
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody mRequestBody;
    private final ProgressListener mProgressListener;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        this.mRequestBody = requestBody;
        this.mProgressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A fresh counting sink per call: the body may be written more than once (retries), and
        // each write reports from zero.
        BufferedSink countingSink = Okio.buffer(new CountingSink(sink, contentLength()));
        mRequestBody.writeTo(countingSink);
        // The flush pushes any bytes still buffered through CountingSink, so the last count
        // reaches the listener before writeTo returns.
        countingSink.flush();
    }

    private final class CountingSink extends ForwardingSink {
        private final long mContentLength;
        private long mBytesWritten;

        CountingSink(Sink delegate, long contentLength) {
            super(delegate);
            this.mContentLength = contentLength;
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // The count includes this chunk before the listener is called.
            mBytesWritten += byteCount;
            // done turns true once the count reaches the declared length; with an unknown length
            // of -1 it stays false and the listener gets -1 as the total.
            if (mProgressListener != null) {
                mProgressListener.update(mBytesWritten, mContentLength,
                        mContentLength != -1 && mBytesWritten >= mContentLength);
            }
        }
    }
}
