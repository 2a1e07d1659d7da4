/*
 * Retrofit interface for the city list: posts a RequestModel body and emits the parsed
 * GetCityListRsp through an RxJava Observable.
 */
package com.ralmenix.mapper.network.apiservice;

import com.almin.horimvplibrary.network.model.RequestModel;
import com.ralmenix.mapper.repository.model.city.GetCityListRsp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CityApiService {
    @POST("/mapms-api/servlet/getCityList")
    Observable<GetCityListRsp> getCityList(@Body RequestModel requestModel);
}
