/*
 * Keyword search over areas: posts a RequestModel to getAreaByKeyWord and emits the matches parsed
 * as SearchVillageRsp.
 */
package com.ralmenix.mapper.network.apiservice;

import com.almin.horimvplibrary.network.model.RequestModel;
import com.ralmenix.mapper.repository.model.search.SearchVillageRsp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SearchApiService {
    @POST("/mapms-api/servlet/getAreaByKeyWord")
    Observable<SearchVillageRsp> getAreaByKeyWord(@Body RequestModel requestModel);
}
