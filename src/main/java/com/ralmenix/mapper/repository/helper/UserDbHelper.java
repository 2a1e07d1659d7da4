/*
 * Static helpers that read, save and delete User rows through one UserDao taken from the shared
 * DBHelper session, matching rows by account. queryUser returns the first match or null. saveUser
 * and deleteUserByAccount first look the account up and then update or delete the object passed
 * in.
 */
package com.ralmenix.mapper.repository.helper;

import android.text.TextUtils;
import android.util.Log;

import com.ralmenix.mapper.repository.dao.UserDao;
import com.ralmenix.mapper.repository.model.User;
import com.ralmenix.mapper.utils.Validate;

import java.util.List;

/**
 * 用户数据库相关方法
 */
public class UserDbHelper{

    /**
     * Fetched once when the class loads, so DBHelper must be ready before any method here is first
     * called.
     */
    private static UserDao DAO = DBHelper.getInstance().getDBSession().getUserDao();

    public static User queryUser(String userAccount) {
        User user = null;
        // An empty or null account skips the query entirely and returns null.
        if (!TextUtils.isEmpty(userAccount)) {
            List<User> result = DAO.queryBuilder().where(UserDao.Properties.UserAccount.eq(userAccount)).build().list();
            if (!Validate.isEmptyOrNullList(result)) {
                // When several rows share the account, the first in query order is returned.
                user = result.get(0);
            }
        }
        return user;
    }

    public static void saveUser(User user) {
        if (user != null) {
            Log.e("check", user.getUserAccount() + " save!!!");
            // The lookup decides the branch: an existing row for the account means update,
            // otherwise insert.
            User u = DAO.queryBuilder().where(UserDao.Properties.UserAccount.eq(user.getUserAccount())).unique();
            if (u != null) {
                DAO.update(user);
            } else {
                DAO.insert(user);
            }
        }
    }

    public static void deleteUser() {
        // Removes every user row, not only the current user's.
        DAO.deleteAll();
    }

    public static void deleteUserByAccount(User user){
        if (user != null) {
            User u = DAO.queryBuilder().where(UserDao.Properties.UserAccount.eq(user.getUserAccount())).unique();
            if (u != null) {
                DAO.delete(user);
            }
        }
    }
}
