/*
 * Retrofit endpoints behind the home map screen: area export, the initial area load, areas by
 * city, filter queries and city and country choices. Each one posts a RequestModel body and
 * returns an RxJava Observable of its typed response.
 */
package com.ralmenix.mapper.network.apiservice;

import com.almin.horimvplibrary.network.model.RequestModel;
import com.ralmenix.mapper.repository.model.personal.ExportExcelRsp;
import com.ralmenix.mapper.repository.model.select.FiltersRsp;
import com.ralmenix.mapper.repository.model.select.SelectCityRsp;
import com.ralmenix.mapper.repository.model.select.SelectFilterRsp;
import com.ralmenix.mapper.repository.model.village.AllAreaListRsp;
import com.ralmenix.mapper.repository.model.village.AreaListCityRsp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HomeApiService {
    //区域信息导出
    @POST("/mapms-api/servlet/exportAreaInfo")
    Observable<ExportExcelRsp> exportAreaInfo(@Body RequestModel requestModel);

    /**
     * The Java name loadAllAreaList differs from the server path firstLoadAreaList.
     */
    @POST("/mapms-api/servlet/firstLoadAreaList")
    Observable<AllAreaListRsp> loadAllAreaList(@Body RequestModel requestModel);
    
    @POST("/mapms-api/servlet/getAreaListByCity")
    Observable<AreaListCityRsp> getAreaListByCity(@Body RequestModel requestModel);

    /**
     * The indexSelectServlet path is exposed as selectFilter and yields SelectFilterRsp, a
     * different type from getSelectCondition's FiltersRsp.
     */
    @POST("/mapms-api/servlet/indexSelectServlet")
    Observable<SelectFilterRsp> selectFilter(@Body RequestModel requestModel);

    @POST("/mapms-api/servlet/getCityAndCountry")
    Observable<SelectCityRsp> getCityAndCountry(@Body RequestModel requestModel);

    @POST("/mapms-api/servlet/getSelectCondition")
    Observable<FiltersRsp> getSelectCondition(@Body RequestModel requestModel);
}
