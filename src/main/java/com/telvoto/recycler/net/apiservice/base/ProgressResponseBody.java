/*
 * Wraps an OkHttp response body so that reading its bytes reports progress to a listener. Content
 * type and length come from the wrapped body, and source() routes every read through a
 * ProgressSource.
 */
package com.telvoto.recycler.net.apiservice.base;

import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    ResponseBody responseBody;
    ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        super();
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so every caller shares one wrapper and one running byte count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }


    private Source source(Source source) {
        return new ProgressSource(this, source);
    }

    /**
     * onProgress receives the bytes read so far, the wrapped body's length and whether the stream
     * is exhausted.
     */
    public interface ProgressListener {
        void onProgress(long totalBytes, long contentLength, boolean done);

        void onScucess(InputStream inputStream);

        void onFailure();
    }
}
