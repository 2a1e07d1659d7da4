/*
 * Holds the account and password sent for login; it has no auth value because it does not extend
 * BaseRequestModel.
 */
package com.ralmenix.mapper.network.request;

public class LoginRequestModel {
    private String userAccount;
    private String password;

    public LoginRequestModel(String userAccount, String password) {
        this.userAccount = userAccount;
        this.password = password;
    }
}
