// Stand-in for the app maker's MVP library (not the real library): renews the token when the server says it expired.
package com.almin.horimvplibrary.network;

import com.almin.horimvplibrary.network.model.TokenProvider;

import retrofit2.Response;

public interface TokenOperator extends TokenProvider {
    void updateToken(String token);

    long getLastUpdateTokenTime();

    void updateUpdateTokenLastTime(long time);

    /**
     * Logs in again synchronously; returns the raw login JSON (with a top-level "token"), or null
     * when there is nobody to log in.
     */
    Response<String> callRefreshUserTokenApi() throws Exception;
}
