/*
 * Carries the old and new password for a password change; both are fixed at construction because
 * there are no setters.
 */
package com.ralmenix.mapper.network.request.personal;

public class ModifyPsdRequestModel {
    /**
     *旧密码
     */
    private String oldPwd;
    /**
     * 新密码
     */
    private String newPwd;

    public ModifyPsdRequestModel(String oldPwd, String newPwd) {
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }
}
