/*
 * Posts a RequestModel to the dtUserLogin path and emits the response parsed as a User object.
 */
package com.ralmenix.mapper.network.apiservice;

import com.almin.horimvplibrary.network.model.RequestModel;
import com.ralmenix.mapper.repository.model.User;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApiService {
    @POST("/mapms-api/servlet/dtUserLogin")
    Observable<User> doLogin(@Body RequestModel requestModel);
}
