/*
 * Keeps the session token in the user object held by UserManager, records when it was last
 * refreshed, and fetches a new one by repeating the login with the stored account and password.
 */
package com.ralmenix.mapper.network;

import com.almin.horimvplibrary.network.TokenOperator;
import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.model.TokenProvider;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.network.apiservice.UserApiService;
import com.ralmenix.mapper.network.request.LoginRequestModel;

import okhttp3.RequestBody;

import retrofit2.Response;

public class HoriTokenOperator implements TokenOperator, TokenProvider {
    /**
     * Refresh timestamp; 0 until updateUpdateTokenLastTime sets it.
     */
    private long mUpdateTokenLastTime;
    @Override
    public synchronized void updateToken(String token) {
        UserManager.getInstance().getUser().setToken(token);
    }

    @Override
    public long getLastUpdateTokenTime() {
        return mUpdateTokenLastTime;
    }

    @Override
    public synchronized void updateUpdateTokenLastTime(long time) {
        mUpdateTokenLastTime = time;
    }

    /**
     * Returns null with no request when no user is stored; otherwise posts the saved credentials,
     * wrapped in a RequestModel as JSON, and blocks the calling thread until the login response
     * arrives.
     */
    @Override
    public Response<String> callRefreshUserTokenApi() throws Exception{
        if(UserManager.getInstance().getUser() == null){
            return null;
        }
        String userName = UserManager.getInstance().getUser().getUserAccount();
        String password = UserManager.getInstance().getUser().getPassword();
        RequestBody requestBody = RetrofitManager.createCustomJsonRequestBody(RequestModel.create(new LoginRequestModel(userName,password)).toJson());
        Response<String> response = RetrofitManager.getInstance().getRetrofit().create(UserApiService.class).login(requestBody).execute();
        return response;
    }

    @Override
    public String getToken() {
        return UserManager.getInstance().getToken();
    }
}
