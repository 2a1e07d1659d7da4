// Stand-in for the app maker's MVP library (not the real library): sends each request to its configured host.
package com.almin.horimvplibrary.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HoriDynamicBaseUrlInterceptor implements Interceptor {
    private final HoriUrlProcessor mProcessor;

    public HoriDynamicBaseUrlInterceptor(HoriUrlProcessor processor) {
        mProcessor = processor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = mProcessor.process(request.url());
        if (url.equals(request.url())) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
