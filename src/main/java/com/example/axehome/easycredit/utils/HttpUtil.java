/*
 * Sends every GET and POST through one shared AsyncHttpClient, so all requests get the same
 * 20-second connect and response timeouts set in the static block. Callers choose an overload by
 * whether they hold a Context, and cancelRequests later drops requests tagged with that same
 * Context.
 */
package com.example.axehome.easycredit.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

//封装网络请求
public class HttpUtil {

    /**
     * Static and shared, so the timeouts set below apply to every request in the app.
     */
    private static AsyncHttpClient mClient = new AsyncHttpClient();

    static {
        //设置响应超时
        mClient.setResponseTimeout(20 * 1000);
        //设置连接超时
        mClient.setConnectTimeout(20 * 1000);
    }

    public static void get(Context context, String url, RequestParams params, TextHttpResponseHandler responseHandler) {
        // A null params uses the overload without parameters, so the URL is sent unchanged.
        if (params == null) {
            mClient.get(context, url, responseHandler);
        } else {
            mClient.get(context, url, params, responseHandler);
        }
    }

    public static void get(String url, RequestParams params, TextHttpResponseHandler responseHandler) {
        if (params == null) {
            mClient.get(url, responseHandler);
        } else {
            mClient.get(url, params, responseHandler);
        }
    }


    public static void post(Context context, String url, RequestParams params, TextHttpResponseHandler responseHandler) {
        mClient.post(context, url, params, responseHandler);
    }

    /**
     * Takes the general handler type, for callers whose handler is not text-based.
     */
    public static void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        mClient.post(context, url, params, responseHandler);
    }

    /**
     * Sent without a Context, so cancelRequests cannot target this request.
     */
    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        mClient.post(url, params, responseHandler);
    }

    /**
     * Passing true also interrupts requests already running, not only those still waiting.
     */
    public static void cancelRequests(Context context) {
        //取消请求
        mClient.cancelRequests(context, true);
    }

}
