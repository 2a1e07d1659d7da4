// Stand-in for the app maker's MVP library (not the real library): builds OkHttp + Retrofit from the subclass's hooks.
package com.almin.horimvplibrary.network.retrofitlibrary;

import com.almin.horimvplibrary.network.TokenOperator;
import com.almin.horimvplibrary.network.gsonconverter.HoriGsonConvertFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public abstract class RetrofitClientProvider {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private RetrofitConfiguration mConfiguration;
    private TokenOperator mTokenOperator;
    private Retrofit mRetrofit;

    public void init(RetrofitConfiguration configuration) {
        mConfiguration = configuration != null ? configuration : getConfiguration();
        mTokenOperator = initTokenOperator();
        long timeout = mConfiguration.getConnectTimeout();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS);
        addInterceptor(builder);
        mRetrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(builder.build())
                .addConverterFactory(getGsonConverter())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        initService();
    }

    /** Installs the library's interceptors; subclasses add theirs after calling super. */
    protected void addInterceptor(OkHttpClient.Builder builder) {
        if (mTokenOperator != null) {
            builder.addInterceptor(new TokenRefreshInterceptor(mTokenOperator));
        }
    }

    protected String getBaseUrl() {
        return mConfiguration.getServicesHost();
    }

    protected abstract void initService();

    protected Converter.Factory getGsonConverter() {
        return HoriGsonConvertFactory.create(mTokenOperator);
    }

    protected abstract RetrofitConfiguration getConfiguration();

    protected TokenOperator initTokenOperator() {
        return null;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    protected <T> T createService(Class<T> service) {
        return mRetrofit.create(service);
    }

    public static RequestBody createCustomJsonRequestBody(String json) {
        return RequestBody.create(JSON, json);
    }
}
