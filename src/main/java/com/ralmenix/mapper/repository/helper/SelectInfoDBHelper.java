/*
 * Keeps one filter-selection row per user account, keyed on the account currently reported by
 * UserManager, with five string fields chosen by type codes 1 to 5. The per-field get and update
 * methods route through getSelectInfo and updateInfo, which act on the first row found for the
 * user. Updates change nothing until changeSelectInfoByUserAccount has created that user's row, so
 * it must run first for each account. New rows and resets share the same defaults, and the
 * last-login city code comes from LastLoginInfoDBHelper.
 */
package com.ralmenix.mapper.repository.helper;

import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.repository.dao.SelectInfoBeanDao;
import com.ralmenix.mapper.repository.model.select.SelectInfoBean;
import com.ralmenix.mapper.utils.ListUtils;
import com.ralmenix.mapper.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectInfoDBHelper {


    private static SelectInfoBeanDao mDao = DBHelper.getInstance().getDBSession().getSelectInfoBeanDao();


    /**
     * 更新地市选择信息
     *
     * @param cityInfo 地市选择信息
     */
    public static void updateCityInfo(String cityInfo) {
        updateInfo(cityInfo, 1);
    }

    /**
     * 更新归属选择信息
     *
     * @param covertInfo 归属选择信息
     */
    public static void updateCovertInfo(String covertInfo) {
        updateInfo(covertInfo, 2);
    }

    /**
     * 更新房屋类型选择信息
     *
     * @param villageTypeInfo 房屋类型选择信息
     */
    public static void updateVillageTypeInfo(String villageTypeInfo) {
        updateInfo(villageTypeInfo, 3);
    }

    /**
     * 更新等级选择信息
     *
     * @param houseLevelInfo 等级选择信息
     */
    public static void updateHouseLevelInfo(String houseLevelInfo) {
        updateInfo(houseLevelInfo, 4);
    }

    /**
     * 更新等级选择信息
     *
     * @param activeLevelInfo 等级选择信息
     */
    public static void updateActiveLevelInfo(String activeLevelInfo) {
        updateInfo(activeLevelInfo, 5);
    }

    /**
     * 获取地市选择信息
     */
    public static String getSelectCityInfo() {
        return getSelectInfo(1);
    }

    /**
     * 获取归属选择信息
     */
    public static String getSelectConvertInfo() {
        return getSelectInfo(2);
    }

    /**
     * 获取房屋类型选择信息
     */
    public static String getSelectVilageTypeInfo() {
        return getSelectInfo(3);
    }

    /**
     * 获取等级选择信息
     */
    public static String getSelectHouseLevelInfo() {
        return getSelectInfo(4);
    }

    /**
     * 获取等级选择信息
     */
    public static String getSelectActiveLevelInfo() {
        return getSelectInfo(5);
    }

    /**
     * 获取选择信息
     *
     * @param type 1：城市选择的信息；2：归属选择的信息；3：房屋类型选择的信息；4：房屋等级选择的信息；5：活跃等级选择的信息
     */
    public static String getSelectInfo(int type) {
        String selectinfo = "";
        // With no row for the current user, the empty initial value is what gets passed to
        // StringUtils.isEmptyInit.
        List<SelectInfoBean> beanList = getSelectListByUserAccount();
        // 有可能为空
        if (!ListUtils.isListEmpty(beanList)) {
            SelectInfoBean selectInfo = beanList.get(0);
            // A type outside 1 to 5 leaves selectinfo empty, so it behaves like a missing row.
            if (type == 1) {
                selectinfo = selectInfo.getSelectCity();
            } else if (type == 2) {
                selectinfo = selectInfo.getSelectConvert();
            } else if (type == 3) {
                selectinfo = selectInfo.getSelectVillageType();
            } else if (type == 4) {
                selectinfo = selectInfo.getSelectHouseLevel();
            } else if (type == 5) {
                selectinfo = selectInfo.getSelectActiveLevel();
            }
        }
        return StringUtils.isEmptyInit(selectinfo);
    }

    /**
     * 更新选择信息
     *
     * @param type 1：城市选择的信息；2：归属选择的信息；3：房屋类型选择的信息；4：房屋等级选择的信息；5：活跃等级选择的信息
     */
    public static void updateInfo(String info, int type) {
        List<SelectInfoBean> infoBeanList = getSelectListByUserAccount();
        SelectInfoBean infoBean;
        // Without a row for the current user nothing is written, so the change is lost rather than
        // creating a row.
        if (!ListUtils.isListEmpty(infoBeanList)) {
            infoBean = infoBeanList.get(0);
            if (type == 1) {
                infoBean.setSelectCity(info);
            } else if (type == 2) {
                infoBean.setSelectConvert(info);
            } else if (type == 3) {
                infoBean.setSelectVillageType(info);
            } else if (type == 4) {
                infoBean.setSelectHouseLevel(info);
            } else if (type == 5) {
                infoBean.setSelectActiveLevel(info);
            }
            // A type outside 1 to 5 still writes the row back, but unchanged.
            mDao.update(infoBean);
        }
    }

    /**
     * 更新所有信息信息
     */
    public static void updateSelectInfo(String cityCode, String converts, String villageTypes, String houseLevel, String activeLevel) {
        // Overwrites all five fields at once. Like updateInfo, it does nothing when the user has
        // no row.
        List<SelectInfoBean> infoBeanList = getSelectListByUserAccount();
        SelectInfoBean infoBean;
        if (!ListUtils.isListEmpty(infoBeanList)) {
            infoBean = infoBeanList.get(0);
            infoBean.setSelectCity(cityCode);
            infoBean.setSelectConvert(converts);
            infoBean.setSelectVillageType(villageTypes);
            infoBean.setSelectHouseLevel(houseLevel);
            infoBean.setSelectActiveLevel(activeLevel);
            mDao.update(infoBean);
        }
    }

    /**
     * 获取当前用户的筛选信息表
     */
    public static SelectInfoBean getSelectInfoBean() {
        List<SelectInfoBean> infoBeanList = getSelectListByUserAccount();
        SelectInfoBean bean = null;
        if (!ListUtils.isListEmpty(infoBeanList)) {
            bean = infoBeanList.get(0);
        }
        return bean;
    }

    /**
     * 获得本地存储的当前用户的筛选信息
     *
     * @return 当前用户的筛选信息
     */
    public static List<SelectInfoBean> getSelectListByUserAccount() {
        List<SelectInfoBean> selectInfoBeanList = mDao.queryBuilder().where(
                SelectInfoBeanDao.Properties.UserName.eq(UserManager.getInstance().getUserAccount())).list();
        // Callers always receive a list, never null.
        return selectInfoBeanList == null ? new ArrayList<>() : selectInfoBeanList;
    }

    public static void changeSelectInfoByUserAccount() {
        // Creates the row only for an account that has none, so an existing user's selections are
        // never overwritten.
        if (ListUtils.isListEmpty(getSelectListByUserAccount())) {
            SelectInfoBean bean = new SelectInfoBean();
            bean.setUserName(UserManager.getInstance().getUserAccount());
            bean.setSelectCity(LastLoginInfoDBHelper.queryLastCityCode());
            // These four defaults match the values in resetSelectInfo, so a change to one must be
            // copied to the other.
            bean.setSelectConvert("1,2");
            bean.setSelectVillageType("1");
            bean.setSelectHouseLevel("-2");
            bean.setSelectActiveLevel("-2");
            mDao.insert(bean);
        }
    }

    /**
     * 重置筛选信息
     */
    public static void resetSelectInfo() {
        // Restores the defaults that changeSelectInfoByUserAccount uses, on the existing row only.
        updateSelectInfo(LastLoginInfoDBHelper.queryLastCityCode(), "1,2", "1", "-2", "-2");
    }
}
