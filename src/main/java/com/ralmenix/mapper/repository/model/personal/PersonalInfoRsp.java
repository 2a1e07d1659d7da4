/*
 * Read-only profile reply with three text fields; each stays null when absent, so check sex for
 * null as well as empty.
 */
package com.ralmenix.mapper.repository.model.personal;

/**
 * The user's profile. sex is "0" for male, another value for female, empty when not given.
 */
public class PersonalInfoRsp {
    private String userName;
    private String mobile;
    private String sex;

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }
}
