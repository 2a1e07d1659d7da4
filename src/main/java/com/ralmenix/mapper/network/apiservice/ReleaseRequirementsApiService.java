/*
 * Single endpoint posting a RequestModel to applyDtUserNeed, exposed as doReleaseRequirements, and
 * returning the generic ModelRsp through an Observable.
 */
package com.ralmenix.mapper.network.apiservice;

import com.almin.horimvplibrary.network.model.RequestModel;
import com.ralmenix.mapper.repository.model.ModelRsp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReleaseRequirementsApiService {
    @POST("/mapms-api/servlet/applyDtUserNeed")
    Observable<ModelRsp> doReleaseRequirements(@Body RequestModel requestModel);
}
