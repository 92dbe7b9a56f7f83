/*
 * Counts the bytes read through a delegate source and, after each read, reports the running total,
 * the body length and an end flag to the owning body's listener.
 */
package com.telvoto.recycler.net.apiservice.base;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public class ProgressSource extends ForwardingSource {
    public final ProgressResponseBody body;
    public long totalBytesRead;


    public ProgressSource(ProgressResponseBody responseBody, Source delegate) {
        super(delegate);
        this.body = responseBody;
        totalBytesRead = 0L;
    }


    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
        // Runs on every read, including the last one, which returns -1 and sets done to true.
        body.progressListener.onProgress(totalBytesRead, body.responseBody.contentLength(), bytesRead == -1);
        return bytesRead;
    }
}
