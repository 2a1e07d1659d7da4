package com.ralmenix.mapper.repository.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * The logged-in user, as the login reply gives it. Stored keyed by userAccount, so saving the same
 * account again updates its row. password is the hash the client sent, set locally.
 */
@Entity
public class User {
    @Id
    private String userAccount;
    private String password;
    private String token;
    private String authVal;
    private String exportAuth;

    @Generated
    public User(String userAccount, String password, String token, String authVal, String exportAuth) {
        this.userAccount = userAccount;
        this.password = password;
        this.token = token;
        this.authVal = authVal;
        this.exportAuth = exportAuth;
    }

    @Generated
    public User() {
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAuthVal() {
        return this.authVal;
    }

    public void setAuthVal(String authVal) {
        this.authVal = authVal;
    }

    public String getExportAuth() {
        return this.exportAuth;
    }

    public void setExportAuth(String exportAuth) {
        this.exportAuth = exportAuth;
    }
}
