/*
 * Stores the selectable city entries and reads back the children of a given parent code.
 * saveSelectCityList replaces the whole table, while insertOrUpdate merges rows by primary key.
 */
package com.ralmenix.mapper.repository.helper;

import com.ralmenix.mapper.repository.dao.SelectCityModelDao;
import com.ralmenix.mapper.repository.model.select.SelectCityModel;
import com.ralmenix.mapper.utils.Validate;

import java.util.List;

public class SelectCityDBHelper  {

    private static SelectCityModelDao mDao = DBHelper.getInstance().getDBSession().getSelectCityModelDao();


    public static void saveSelectCityList(List<SelectCityModel> list) {
        // The table is cleared even when the new list is null or empty, so an empty save leaves no
        // entries.
        if(mDao.queryBuilder().count()>0){
            mDao.deleteAll();
        }
        if (!Validate.isEmptyOrNullList(list)) {
            mDao.insertInTx(list);
        }
    }

    public static List<SelectCityModel> getSelectCityList(String cityCode){
        List<SelectCityModel> selectCityModelList = mDao.queryBuilder().where(
                SelectCityModelDao.Properties.ParentCode.eq(cityCode)
        ).list();
        // Returned exactly as the query gives it, with no null replacement as other helpers do.
        return selectCityModelList;
    }

    public static void insertOrUpdate(List<SelectCityModel> list){
        if (list != null && list.size() != 0){
            // Rows whose primary key already exists are replaced, and the rest are inserted, all
            // in one transaction. A null or empty list does nothing.
            mDao.insertOrReplaceInTx(list);
        }
    }

}
