/*
 * Carries the account, invitation code and password for sign-up; the constructor is the only way
 * to set them, as the class has no setters or getters.
 */
package com.ralmenix.mapper.network.request.registration;

/**
 * Sign-up request. The password is sent as typed; the server hashes it.
 */
public class UserRegistrationModel {
    private String userAccount;
    private String invitationCode;
    private String password;

    public UserRegistrationModel(String userAccount, String invitationCode, String password) {
        this.userAccount = userAccount;
        this.invitationCode = invitationCode;
        this.password = password;
    }
}
