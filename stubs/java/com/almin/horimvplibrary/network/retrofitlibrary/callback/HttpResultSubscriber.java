// Stand-in for the app maker's MVP library (not the real library): Observer that reports success, a readable error, then onFinal.
package com.almin.horimvplibrary.network.retrofitlibrary.callback;

import android.util.Log;

import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import retrofit2.HttpException;

public abstract class HttpResultSubscriber<T> implements Observer<T> {
    private static final String TAG = "HttpResultSubscriber";

    private Disposable mDisposable;
    private boolean mDone;

    public abstract void onSuccess(T t);

    /** Default handling: log only. */
    protected void onError(RetrofitException e) {
        Log.w(TAG, e.getMessage(), e.getCause() != null ? e.getCause() : e);
    }

    /** Runs once after onSuccess's stream completes or after onError. */
    public void onFinal() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(T t) {
        if (mDone) {
            return;
        }
        try {
            onSuccess(t);
        } catch (Throwable e) {
            // A failure inside onSuccess ends the stream as an error, as a safe observer would.
            Exceptions.throwIfFatal(e);
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mDone) {
            return;
        }
        mDone = true;
        try {
            onError(toRetrofitException(e));
        } finally {
            onFinal();
        }
    }

    @Override
    public void onComplete() {
        if (mDone) {
            return;
        }
        mDone = true;
        onFinal();
    }

    private static RetrofitException toRetrofitException(Throwable e) {
        if (e instanceof RetrofitException) {
            return (RetrofitException) e;
        }
        String message;
        if (e instanceof HttpException) {
            message = "服务器错误(" + ((HttpException) e).code() + ")，请稍后重试";
        } else if (e instanceof SocketTimeoutException) {
            message = "网络连接超时，请稍后重试";
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            message = "网络连接失败，请检查网络";
        } else if (e instanceof IOException) {
            message = "网络异常，请稍后重试";
        } else if (e instanceof JsonParseException) {
            message = "数据解析错误";
        } else {
            message = "请求失败，请稍后重试";
        }
        return new RetrofitException(message, e);
    }
}
