/*
 * Keeps a single-row table holding the city code, city name and account of the last login. Saving
 * deletes every row before inserting, and each query reads the first row through
 * queryLastLoginInfo. The three string getters never return null: they return an empty string when
 * no row exists or the field is null.
 */
package com.ralmenix.mapper.repository.helper;

import com.ralmenix.mapper.repository.dao.LastLoginInfoDao;
import com.ralmenix.mapper.repository.model.city.LastLoginInfo;
import com.ralmenix.mapper.utils.Validate;

import java.util.List;

public class LastLoginInfoDBHelper {

    private static LastLoginInfoDao DAO = DBHelper.getInstance().getDBSession().getLastLoginInfoDao();

    /**
     * 保存上次登陆信息，只保存1个表成员，需要先删除原有所有的成员
     *
     * @param bean 上次登陆信息
     */
    public static void saveAsLastLoginInfo(LastLoginInfo bean) {
        // A null bean is ignored, so the previous record stays. Otherwise the table is emptied
        // first so that at most one row remains.
        if (bean != null) {
            DAO.deleteAll();
            DAO.insert(bean);
        }
    }

    /**
     * 查询上次登陆的地市代码
     *
     * @return 上次登陆的地市代码
     */
    public static String queryLastCityCode() {
        String cityCode = "";
        LastLoginInfo lastInfo = queryLastLoginInfo();
        if (lastInfo != null) {
            cityCode = lastInfo.getLastCityCode();
            // A stored null is turned into an empty string so callers can compare without a null
            // check. The same rule holds for the two getters below.
            cityCode = cityCode == null ? "" : cityCode;
        }
        return cityCode;
    }

    /**
     * 查询上次登陆的地市名称
     *
     * @return 上次登陆的地市名称
     */
    public static String queryLastCityName() {
        String cityName = "";
        LastLoginInfo lastInfo = queryLastLoginInfo();
        if (lastInfo != null) {
            cityName = lastInfo.getLastCityName();
            cityName = cityName == null ? "" : cityName;
        }
        return cityName;
    }

    /**
     * 查询上次登陆的账户
     *
     * @return 上次登陆的账户
     */
    public static String queryLastUserAccount() {
        String userAccount = "";
        LastLoginInfo lastInfo = queryLastLoginInfo();
        if (lastInfo != null) {
            userAccount = lastInfo.getUserAccount();
            userAccount = userAccount == null ? "" : userAccount;
        }
        return userAccount;
    }

    /**
     * 清空LastLoginInfo表
     */
    public static void cleanLastLoginInfo() {
        DAO.deleteAll();
    }

    /**
     * Returns the first row, or null when the table is empty or the query returns null.
     */
    public static LastLoginInfo queryLastLoginInfo() {
        List<LastLoginInfo> lastInfoList = DAO.queryBuilder().list();
        // 有可能为空
        if (!Validate.isEmptyOrNullList(lastInfoList)) {
            return lastInfoList.get(0);
        }
        return null;
    }
}
