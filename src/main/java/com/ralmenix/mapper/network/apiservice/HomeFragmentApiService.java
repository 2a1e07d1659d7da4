/*
 * Fetches the home page statistics through a RequestModel post; unlike the servlet paths
 * elsewhere, its path has no /servlet segment.
 */
package com.ralmenix.mapper.network.apiservice;

import com.almin.horimvplibrary.network.model.RequestModel;
import com.ralmenix.mapper.repository.model.homepage.HomePageStatisticsRsp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HomeFragmentApiService {
    @POST("/mapms-api/getHomePageStatistics")
    Observable<HomePageStatisticsRsp> getHomePageStatistics(@Body RequestModel requestModel);
}
