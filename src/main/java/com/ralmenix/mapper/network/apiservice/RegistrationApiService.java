/*
 * Posts a registration RequestModel to dtUserRegister and emits the generic ModelRsp result
 * through an Observable.
 */
package com.ralmenix.mapper.network.apiservice;

import com.almin.horimvplibrary.network.model.RequestModel;
import com.ralmenix.mapper.repository.model.ModelRsp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegistrationApiService {
    @POST("/mapms-api/servlet/dtUserRegister")
    Observable<ModelRsp> doRegistration(@Body RequestModel requestModel);
}
