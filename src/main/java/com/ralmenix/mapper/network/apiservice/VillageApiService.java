/*
 * Area list, detail, level editing and export endpoints, each posting a RequestModel body and
 * returning an RxJava Observable. exportAreaInfo repeats the path and response type of
 * HomeApiService.exportAreaInfo.
 */
package com.ralmenix.mapper.network.apiservice;

import com.almin.horimvplibrary.network.model.RequestModel;
import com.ralmenix.mapper.repository.model.personal.ExportExcelRsp;
import com.ralmenix.mapper.repository.model.village.VillageDetailRsp;
import com.ralmenix.mapper.repository.model.village.VillageListRsp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VillageApiService {
    @POST("/mapms-api/servlet/getAreaInfoList")
    Observable<VillageListRsp> getAreaInfoList(@Body RequestModel requestModel);

    /**
     * The response is typed as a plain String rather than as a model class.
     */
    @POST("/mapms-api/servlet/editAreaLevel")
    Observable<String> editVillageLevel(@Body RequestModel requestModel);

    @POST("/mapms-api/servlet/getAreaInfo")
    Observable<VillageDetailRsp> getVillageDetailInfo(@Body RequestModel requestModel);

    //区域信息导出
    @POST("/mapms-api/servlet/exportAreaInfo")
    Observable<ExportExcelRsp> exportAreaInfo(@Body RequestModel requestModel);
}
