/*
 * Fetches server configurations; the caller passes the endpoint as @Url on every call instead of a
 * fixed path in the annotation.
 */
package com.ralmenix.mapper.network.apiservice;

import com.almin.horimvplibrary.network.model.RequestModel;
import com.ralmenix.mapper.repository.model.ServerConfigs;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ServerConfigApiService {
    @POST
    Observable<ServerConfigs> getAllServerConfigs(@Url String url, @Body RequestModel requestModel);
}
