/*
 * Holds the signed-in user for the whole process and hands out its token, auth value, export flag
 * and account, each with a default when no user is set. Only getUser fills a missing user, by
 * looking up the last logged-in account in the database.
 */
package com.ralmenix.mapper.manager;

import android.text.TextUtils;

import com.ralmenix.mapper.repository.helper.LastLoginInfoDBHelper;
import com.ralmenix.mapper.repository.helper.UserDbHelper;
import com.ralmenix.mapper.repository.model.User;

/**
 * User 管理器
 *
 */
public class UserManager {

    private static final String EMPTY_USER_ACCOUNT = "";
    private static final String EMPTY_TOKEN = "";

    private User mUser;   //当前用户信息

    private UserManager() {
    }

    private static class InstanceHoler {
        private static UserManager instance = new UserManager();
    }

    public static UserManager getInstance() {
        return InstanceHoler.instance;
    }

    public String getToken() {
        // These getters never query the database, so before updateUser or a successful getUser
        // they return the empty defaults.
        return mUser != null ? mUser.getToken() : EMPTY_TOKEN;
    }

    public String getAuthVal(){
        return mUser != null ? mUser.getAuthVal() : EMPTY_TOKEN;
    }

    /**
     * 获取导出授权，默认不授权
     * @return 无用户时返回"0"
     */
    public String getExportAuth(){
        return mUser != null ? mUser.getExportAuth() : "0";
    }

    public String getUserAccount(){
        return mUser != null ? mUser.getUserAccount() : EMPTY_USER_ACCOUNT;
    }

    public void updateUser(User user){
        // Passing null clears the user, and the next getUser call then tries the database again.
        mUser = user;
    }

    public User getUser() {
        // If no last account is stored or no row matches, this returns null and repeats the lookup
        // on the next call.
        if (mUser == null) {
            String lastAccount = LastLoginInfoDBHelper.queryLastUserAccount();
            if (!TextUtils.isEmpty(lastAccount)) {
                User fromDB = UserDbHelper.queryUser(lastAccount);
                if (fromDB != null) {
                    mUser = fromDB;
                }
            }
        }
        return mUser;
    }
}
