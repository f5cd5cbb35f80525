package com.talrobex.hidemaster.util.log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that writes each request line and its reply code to {@link Logger} at BASIC,
 * and nothing at NONE.
 */
public class LogInterceptor implements Interceptor {

    public enum Level {NONE, BASIC}

    private volatile Level level = Level.NONE;

    public LogInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        Logger.info("--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Logger.info("<-- " + response.code() + " " + request.url());
        return response;
    }
}
