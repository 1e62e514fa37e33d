// Stand-in for okhttputils' RequestCall: sends the request and hands the answer to the callback
// on the main looper.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Only onError or onResponse reaches the callback. The library's onBefore, onAfter and
     * progress hooks have no counterpart in this stub.
     */
    public void execute(final StringCallback callback) {
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                String body = null;
                IOException error = null;
                try {
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    } else {
                        error = new IOException("request failed, response code: " + response.code());
                    }
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                final String result = body;
                final IOException failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            callback.onError(call, failure, 0);
                        } else {
                            callback.onResponse(result, 0);
                        }
                    }
                });
            }
        });
    }
}
