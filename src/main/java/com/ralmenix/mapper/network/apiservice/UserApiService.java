/*
 * Synchronous Call typed as String, taking a prebuilt RequestBody; HoriTokenOperator uses it for
 * re-login.
 */
package com.ralmenix.mapper.network.apiservice;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApiService {
    @POST("/mapms-api/servlet/mapLoginServlet")
    Call<String> login(@Body RequestBody requestBody);
}
