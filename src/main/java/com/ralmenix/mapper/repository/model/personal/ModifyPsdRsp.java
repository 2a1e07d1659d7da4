/*
 * Read-only password-change status; result stays null when it was never set.
 */
package com.ralmenix.mapper.repository.model.personal;

/**
 * Password change reply; result is "0" on success.
 */
public class ModifyPsdRsp {
    private String result;

    public String getResult() {
        return result;
    }
}
