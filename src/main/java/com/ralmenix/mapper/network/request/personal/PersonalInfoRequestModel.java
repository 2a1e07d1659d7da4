/*
 * Request body carrying only a login account, set once in the constructor.
 */
package com.ralmenix.mapper.network.request.personal;

public class PersonalInfoRequestModel {
    /**
     * 登录账号
     */
    private String userAccount;

    public PersonalInfoRequestModel(String userAccount) {
        this.userAccount = userAccount;
    }
}
