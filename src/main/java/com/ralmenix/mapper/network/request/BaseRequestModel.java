/*
 * Base for request bodies that carry the login credential: each instance copies the current auth
 * value from UserManager when it is constructed.
 */
package com.ralmenix.mapper.network.request;

import com.ralmenix.mapper.manager.UserManager;

public class BaseRequestModel {
    /**
     * 验证参数
     */
    private String authVal;

    public BaseRequestModel() {
        getAuthVal();
    }

    /**
     * 从内存中获取唯一登陆凭证
     */
    private void getAuthVal() {
        authVal = UserManager.getInstance().getAuthVal();
    }
}
