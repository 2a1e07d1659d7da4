// Stand-in for the app maker's MVP library (not the real library): a request failure with a user-readable message.
package com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent;

public class RetrofitException extends RuntimeException {

    public RetrofitException(String message) {
        super(message);
    }

    public RetrofitException(String message, Throwable cause) {
        super(message, cause);
    }
}
