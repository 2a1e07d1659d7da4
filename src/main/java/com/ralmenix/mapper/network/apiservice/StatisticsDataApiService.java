/*
 * Posts a RequestModel to getCoverPCCAList and emits StatisticsDataRsp; like the home statistics
 * call, its path lacks the servlet segment.
 */
package com.ralmenix.mapper.network.apiservice;

import com.almin.horimvplibrary.network.model.RequestModel;
import com.ralmenix.mapper.repository.model.statisticsdata.StatisticsDataRsp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StatisticsDataApiService {
    @POST("/mapms-api/getCoverPCCAList")
    Observable<StatisticsDataRsp> getCoverPCCAList(@Body RequestModel requestModel);
}
