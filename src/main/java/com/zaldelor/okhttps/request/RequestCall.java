/*
 * Both execute methods build the OkHttp Request from the OtherRequest at call time and use one
 * static client, so every request shares its 20-second connect and read timeouts and its
 * connection pool.
 */
package com.zaldelor.okhttps.request;

import android.os.Handler;
import android.os.Looper;

import com.zaldelor.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Sends an OtherRequest through the app's one OkHttpClient, either at once (execute) or in the
 * background with the reply's text handed to a callback on the main thread.
 */
public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final OtherRequest request;

    public RequestCall(OtherRequest request) {
        this.request = request;
    }

    public interface Callback {
        void onResponse(String response);
    }

    /**
     * Blocks until the reply arrives, so it can't run on Android's main thread; the caller owns
     * the returned Response and must close it.
     */
    public Response execute() throws IOException {
        return CLIENT.newCall(request.generateRequest()).execute();
    }

    public void execute(final Callback callback) {
        CLIENT.newCall(request.generateRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // When a call fails, the callback is never run; only this log line records it.
                LogUtils.e(call.request().url() + " failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body here, off the main thread; the text of any
                // HTTP status, errors included, reaches the callback.
                final String body = response.body().string();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(body);
                    }
                });
            }
        });
    }
}
