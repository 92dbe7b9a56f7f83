/*
 * Downloads a single file through Retrofit. The caller sets the URL and the progress listener with
 * the chained setters, then calls startDownLoad. The interceptor redirects the download() call to
 * the full file URL. A successful body is wrapped in ProgressResponseBody and its stream is handed
 * to the listener, while HTTP errors and network failures are logged and reported through
 * onFailure.
 */
package com.telvoto.recycler.net.apiservice;

import com.telvoto.recycler.base.LogCat;
import com.telvoto.recycler.net.apiservice.base.IReqByMap;
import com.telvoto.recycler.net.apiservice.base.ProgressResponseBody;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 文件下载：通过IReqByMap.download()取得文件，读取时经ProgressResponseBody回报进度
 */
public class DownloadTool {
    private String url;
    private ProgressResponseBody.ProgressListener progressListener;

    public DownloadTool Url(String url) {
        this.url = url;
        return this;
    }

    public DownloadTool setDownloadProgress(ProgressResponseBody.ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public void startDownLoad() {
        // An unparsable URL makes HttpUrl.parse return null, and fileUrl.resolve below then throws
        // NullPointerException.
        final HttpUrl fileUrl = HttpUrl.parse(url);
        // Retrofit的baseUrl须以"/"结尾，请求地址由拦截器换成完整的文件地址
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // Every request sent through this client goes to fileUrl, whatever path
                        // IReqByMap declares.
                        return chain.proceed(chain.request().newBuilder().url(fileUrl).build());
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(fileUrl.resolve("./"))
                .client(client)
                .build();
        // enqueue returns at once. On Android, Retrofit delivers these callbacks on the main
        // thread by default.
        retrofit.create(IReqByMap.class).download().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ProgressResponseBody body = new ProgressResponseBody(response.body(), progressListener);
                    // The listener is called without a null check, so setDownloadProgress must be
                    // called before startDownLoad. Progress is reported only as the listener reads
                    // this stream.
                    progressListener.onScucess(body.byteStream());
                } else {
                    // Non-2xx responses, for example a 404, are logged with their code and message
                    // and then treated as failures.
                    LogCat.e("download_failed", response.code() + " " + response.message());
                    progressListener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogCat.e("download_failed", t.getMessage());
                progressListener.onFailure();
            }
        });
    }
}
