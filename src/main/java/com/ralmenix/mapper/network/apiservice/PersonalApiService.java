/*
 * Two endpoints, user info retrieval and password change, each posting a RequestModel body and
 * returning an Observable of its own response type.
 */
package com.ralmenix.mapper.network.apiservice;

import com.almin.horimvplibrary.network.model.RequestModel;
import com.ralmenix.mapper.repository.model.personal.ModifyPsdRsp;
import com.ralmenix.mapper.repository.model.personal.PersonalInfoRsp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PersonalApiService {

    //  个人信息
    @POST("/mapms-api/servlet/getDtUserInfo")
    Observable<PersonalInfoRsp> getPeronalInfo(@Body RequestModel requestModel);

    //  修改密码
    @POST("/mapms-api/servlet/changePassword")
    Observable<ModifyPsdRsp> modifyPsd(@Body RequestModel requestModel);

}
