/*
 * Lazily creates one process-wide wrapper around an OkHttpClient. debug replaces that client with
 * a copy that has a logging interceptor added.
 */
package com.rennonix.ga.base.http;

import com.rennonix.ga.base.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the app's shared OkHttpClient.
 */
public class OkHttpUtils {
    /**
     * Volatile, so that the double-checked lock in getInstance hands out only a fully built
     * instance.
     */
    private static volatile OkHttpUtils sInstance;
    private OkHttpClient mOkHttpClient;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient();
    }

    public static OkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Logs every request and its response under the given tag from now on.
     */
    public OkHttpUtils debug(String tag) {
        // Each call builds a new client with one more interceptor, so calling debug twice logs
        // every call twice.
        mOkHttpClient = mOkHttpClient.newBuilder().addInterceptor(new LogInterceptor(tag)).build();
        return this;
    }

    private static class LogInterceptor implements Interceptor {
        private final String tag;

        LogInterceptor(String tag) {
            this.tag = tag;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Log.d(tag, "request " + request.method() + " " + request.url());
            // The request is logged before proceeding, and the response code after the chain
            // returns. When proceed throws, no response line is logged.
            Response response = chain.proceed(request);
            Log.d(tag, "response " + response.code() + " " + request.url());
            return response;
        }
    }
}
