/*
 * Reads and writes cached city-area rows through the shared greenDAO session, where each row pairs
 * a city and an optional area with a list of AreaBean entries and an md5 string. Each lookup
 * builds one query that filters on the city name or code, and also on the area name or code when
 * that argument is not empty. The by-name and by-code methods mirror each other, so a change to
 * one pair usually needs the same change in the other. Bulk saves replace the whole table, while
 * updateCityAreaBeanByCityCode updates one row or inserts it.
 */
package com.ralmenix.mapper.repository.helper;

import android.text.TextUtils;

import com.ralmenix.mapper.repository.dao.CityAreaBeanDao;
import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.ralmenix.mapper.repository.model.village.CityAreaBean;
import com.ralmenix.mapper.utils.ListUtils;
import com.ralmenix.mapper.utils.StringUtils;
import com.ralmenix.mapper.utils.Validate;

import java.util.ArrayList;
import java.util.List;

public class CityAreaDBHelper {

    /**
     * Resolved once, when the class is first loaded, from DBHelper's session, so DBHelper.initDB
     * must have run before any method here is first called.
     */
    private static CityAreaBeanDao DAO = DBHelper.getInstance().getDBSession().getCityAreaBeanDao();

    /**
     * 保存省级所有区域总集合
     *
     * @param cityAreaBeanList 省级的所有cityAreaBean的List（至少有1个）
     */
    public static void saveCityAreaList(List<CityAreaBean> cityAreaBeanList) {
        // A null or empty list leaves the table untouched, so the existing rows survive. Only a
        // non-empty list clears the table and then inserts the new rows in one transaction.
        if (!Validate.isEmptyOrNullList(cityAreaBeanList)) {
            // 当CityAreaBean表中有数据，把所有原来的表项删除
            if(DAO.queryBuilder().count()>0){
                DAO.deleteAll();
            }
            // 最后把传进来的数据都更新插入
            DAO.insertInTx(cityAreaBeanList);
        }
    }

    /**
     * 根据某市名查找相应市的区域信息
     *
     * @param cityName 市名
     * @return 市级对应的CityAreaBean（无则为null）
     */
    public static CityAreaBean queryCityByName(String cityName, String areaName) {
        // An empty city name returns null without querying the database.
        if (TextUtils.isEmpty(cityName)) {
            return null;
        }
        List<CityAreaBean> cityAreaBeanList = null;
        // With an empty areaName the query matches every row of the city, so the result is
        // whichever matching row the query lists first.
        if (TextUtils.isEmpty(areaName)) {
            cityAreaBeanList = DAO.queryBuilder().where(CityAreaBeanDao.Properties.CityName.eq(cityName)).list();
        } else {
            cityAreaBeanList = DAO.queryBuilder().where(CityAreaBeanDao.Properties.CityName.eq(cityName),
                    CityAreaBeanDao.Properties.AreaName.eq(areaName)).list();
        }
        if (cityAreaBeanList == null) {
            return null;
        }
        // 遍历需要的城市信息
        for (CityAreaBean cityAreaBean : cityAreaBeanList) {
            // The query has already filtered on the city name, so this check returns the first
            // listed row, or null when nothing matched.
            if (cityName.equals(cityAreaBean.getCityName())) {
                return cityAreaBean;
            }
        }
        return null;
    }

    /**
     * 根据某市代码查找相应市的区域信息
     *
     * @param cityCode 市代码
     * @return 市级对应的CityAreaBean（无则为null）
     */
    public static CityAreaBean queryCityByCode(String cityCode, String areaCode) {
        // Same flow as queryCityByName, keyed on cityCode and areaCode. An empty cityCode returns
        // null.
        if (TextUtils.isEmpty(cityCode)) {
            return null;
        }
        List<CityAreaBean> cityAreaBeanList = null;
        if (TextUtils.isEmpty(areaCode)) {
            cityAreaBeanList = DAO.queryBuilder().where(CityAreaBeanDao.Properties.CityCode.eq(cityCode)).list();
        } else {
            cityAreaBeanList = DAO.queryBuilder().where(CityAreaBeanDao.Properties.CityCode.eq(cityCode),
                    CityAreaBeanDao.Properties.AreaCode.eq(areaCode)).list();
        }
        if (cityAreaBeanList == null) {
            return null;
        }
        // 遍历需要的城市信息
        for (CityAreaBean cityAreaBean : cityAreaBeanList) {
            if (cityCode.equals(cityAreaBean.getCityCode())) {
                return cityAreaBean;
            }
        }
        return null;
    }

    /**
     * 根据地市名找cityCode
     *
     * @param cityName 地市名
     * @return 地市代码
     */
    public static String queryCityCodeByName(String cityName) {
        // Matches on the city name only and returns the code of the first row found. An empty
        // name, or no matching row, gives null.
        if (TextUtils.isEmpty(cityName)) {
            return null;
        }
        List<CityAreaBean> cityAreaBeanList = DAO.queryBuilder().where(CityAreaBeanDao.Properties.CityName.eq(cityName)).list();
        if (Validate.isEmptyOrNullList(cityAreaBeanList)) {
            return null;
        }
        return cityAreaBeanList.get(0).getCityCode();
    }

    /**
     * 根据某个市名，查到其下所有区域名列表
     *
     * @param cityName 市名
     * @return 区域名列表
     */
    public static List<AreaBean> queryAreaListByName(String cityName, String areaName) {
        // Never returns null: an empty city name or a null query result gives a new empty list.
        if (TextUtils.isEmpty(cityName)) {
            return new ArrayList<>();
        }
        List<CityAreaBean> cityAreaBeanList = null;
        if (TextUtils.isEmpty(areaName)) {
            cityAreaBeanList = DAO.queryBuilder().where(CityAreaBeanDao.Properties.CityName.eq(cityName)).list();
        } else {
            cityAreaBeanList = DAO.queryBuilder().where(CityAreaBeanDao.Properties.CityName.eq(cityName),
                    CityAreaBeanDao.Properties.AreaName.eq(areaName)).list();
        }
        if (cityAreaBeanList == null) {
            return new ArrayList<>();
        }
        // The result flattens the area lists of every matching row in query order. For example,
        // two rows holding three and two areas, one of which has no coordinates, give four
        // entries.
        List<AreaBean> room_list = new ArrayList<>();
        // 收集所有带坐标的区域
        for (CityAreaBean cityAreaBean : cityAreaBeanList) {
            if (cityAreaBean.getList() != null && cityAreaBean.getList().size() > 0) {
                for (AreaBean areaBean : cityAreaBean.getList()) {
                    // Null entries and entries whose getLatLng() is null are dropped, so callers
                    // can use each returned coordinate without a null check.
                    if (areaBean != null && areaBean.getLatLng() != null) {
                        room_list.add(areaBean);
                    }
                }
            }
        }
        return room_list;
    }

    /**
     * 根据某个市code，查到其下所有区域名列表
     *
     * @param cityCode 市code
     * @return 区域名列表
     */
    public static List<AreaBean> queryAreaListByCode(String cityCode, String areaCode) {
        // Code-keyed twin of queryAreaListByName, with the same empty-list returns and the same
        // coordinate filter.
        if (TextUtils.isEmpty(cityCode)) {
            return new ArrayList<>();
        }
        List<CityAreaBean> cityAreaBeanList = null;
        if (TextUtils.isEmpty(areaCode)) {
            cityAreaBeanList = DAO.queryBuilder().where(CityAreaBeanDao.Properties.CityCode.eq(cityCode)).list();
        } else {
            cityAreaBeanList = DAO.queryBuilder().where(CityAreaBeanDao.Properties.CityCode.eq(cityCode),
                    CityAreaBeanDao.Properties.AreaCode.eq(areaCode)).list();
        }
        if (cityAreaBeanList == null) {
            return new ArrayList<>();
        }
        List<AreaBean> room_list = new ArrayList<>();
        // 收集所有带坐标的区域
        for (CityAreaBean cityAreaBean : cityAreaBeanList) {
            if (cityAreaBean.getList() != null && cityAreaBean.getList().size() > 0) {
                for (AreaBean areaBean : cityAreaBean.getList()) {
                    if (areaBean != null && areaBean.getLatLng() != null) {
                        room_list.add(areaBean);
                    }
                }
            }
        }
        return room_list;
    }

    /**
     * 根据cityCode&areaCode更新AreaList & Md5
     *
     * @param cityCode 市code
     * @param areaList 最新的区域列表
     * @param md5Str   md5值
     */
    public static void updateCityAreaBeanByCityCode(String cityCode, String cityName, String areaCode,
                                                    String areaName, String md5Str, List<AreaBean> areaList) {
        if (!StringUtils.isStringEmpty(cityCode)) {
            List<CityAreaBean> beanList = null;
            // An empty areaCode makes the lookup match any row of the city, so the first row of
            // that city is the one updated.
            if (TextUtils.isEmpty(areaCode)) {
                beanList = DAO.queryBuilder().where(CityAreaBeanDao.Properties.CityCode.eq(cityCode)).list();
            } else {
                beanList = DAO.queryBuilder().where(CityAreaBeanDao.Properties.CityCode.eq(cityCode),
                        CityAreaBeanDao.Properties.AreaCode.eq(areaCode)).list();
            }
            if (!ListUtils.isListEmpty(beanList)) {
                // 有之前缓存的数据
                CityAreaBean bean = beanList.get(0);
                bean.setList(areaList);
                bean.setMd5Str(md5Str);
                DAO.update(bean);
            } else {
                // 没有之前缓存的数据
                CityAreaBean bean = new CityAreaBean();
                bean.setCityCode(cityCode);
                bean.setCityName(cityName);
                bean.setAreaCode(areaCode);
                bean.setAreaName(areaName);
                bean.setMd5Str(md5Str);
                bean.setList(areaList);
                DAO.insert(bean);
            }
        }
    }
}
