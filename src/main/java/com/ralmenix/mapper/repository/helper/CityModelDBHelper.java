/*
 * Stores the full city list in one table and keeps an in-memory flag that marks whether a save has
 * put data there during this process. saveCityList replaces every row, and the read methods query
 * the table directly on each call. The flag lives only in a static field, so it starts false in
 * each new process until saveCityList or setIsDataUpToDate sets it.
 */
package com.ralmenix.mapper.repository.helper;

import android.text.TextUtils;

import com.ralmenix.mapper.repository.dao.CityModelDao;
import com.ralmenix.mapper.repository.model.city.CityModel;
import com.ralmenix.mapper.utils.Validate;

import java.util.ArrayList;
import java.util.List;

public class CityModelDBHelper {

    private static CityModelDao mDao = DBHelper.getInstance().getDBSession().getCityModelDao();

    /**
     * Becomes true only when saveCityList inserts a non-empty list. An empty save clears the table
     * but leaves the flag as it was.
     */
    private static boolean mIsDataUpToDate = false;

    public static void saveCityList(List<CityModel> list) {
        // The table is cleared even when the new list is null or empty, so passing an empty list
        // leaves no cities.
        if(mDao.queryBuilder().count()>0){
            mDao.deleteAll();
        }
        if (!Validate.isEmptyOrNullList(list)) {
            mDao.insertInTx(list);
            mIsDataUpToDate = true;
        }
    }

    public static List<CityModel> getCityList(){
        List<CityModel> cityList = mDao.queryBuilder().list();
        // Callers always receive a list, never null.
        return cityList == null ? new ArrayList<>() : cityList;
    }

    /**
     * 根据某市名查找相应市的信息
     *
     * @param cityName 市名
     * @return 市级对应的CityModel（无则为null）
     */
    public static CityModel queryCityByName(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return null;
        }
        List<CityModel> cityModelList = mDao.queryBuilder().where(CityModelDao.Properties.CityName.eq(cityName)).list();
        if (cityModelList == null) {
            return null;
        }
        // 遍历需要的城市信息
        for (CityModel cityModel : cityModelList) {
            // The query already filters on this name, so the first listed row is returned, or null
            // when none matched.
            if (cityName.equals(cityModel.getCityName())) {
                return cityModel;
            }
        }
        return null;
    }

    public static boolean isCityListEmpty() {
        // Loads every row only to test whether any exist.
        List<CityModel> cityModelList = mDao.queryBuilder().list();
        return Validate.isEmptyOrNullList(cityModelList);
    }

    public static boolean isDataUpToDate() {
        return mIsDataUpToDate;
    }

    public static void setIsDataUpToDate(boolean isUpToDate) {
        mIsDataUpToDate = isUpToDate;
    }
}
