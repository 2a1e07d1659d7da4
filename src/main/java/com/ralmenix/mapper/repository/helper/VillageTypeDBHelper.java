/*
 * Keeps the village condition models in a local table. Saving replaces the whole table, and
 * readers fetch all rows or the first row matching a category type. A static flag records that a
 * non-empty list was saved; otherwise it changes only through setIsDataUpToDate.
 */
package com.ralmenix.mapper.repository.helper;

import com.ralmenix.mapper.repository.dao.VillageConditionModelDao;
import com.ralmenix.mapper.repository.model.select.VillageConditionModel;
import com.ralmenix.mapper.utils.ListUtils;
import com.ralmenix.mapper.utils.Validate;

import java.util.ArrayList;
import java.util.List;

public class VillageTypeDBHelper {
    private static VillageConditionModelDao mDao;
    /**
     * Static and held only in memory, so it starts false in each process until a non-empty list is
     * saved.
     */
    private static boolean mIsDataUpToDate = false;

    static {
        mDao = DBHelper.getInstance().getDBSession().getVillageConditionModelDao();
    }

    public static void saveVillageTypeList(List<VillageConditionModel> list) {
        // 删除之前保存的村落类型
        if(mDao.queryBuilder().count() > 0)
            mDao.deleteAll();

        // 保存村落类型
        if (!Validate.isEmptyOrNullList(list)) {
            // Inserts the whole list in one transaction.
            mDao.insertInTx(list);
            mIsDataUpToDate = true;
        }
    }

    public static List<VillageConditionModel> getVillageTypeList() {
        List<VillageConditionModel> data = mDao.queryBuilder().list();
        // Callers always get a non-null list, possibly empty.
        if(data == null){
            data = new ArrayList<>();
        }

        return data;
    }

    public static VillageConditionModel getVillageConditiionFromType(String type) {
        List<VillageConditionModel> data = mDao.queryBuilder()
                .where(VillageConditionModelDao.Properties.AreaCategoryType.eq(type))
                .list();

        // Returns null when nothing matches; with several matches the first in query order wins.
        return ListUtils.isListEmpty(data) ? null : data.get(0);
    }

    public static boolean isDataUpToDate() {
        return mIsDataUpToDate;
    }

    public static void setIsDataUpToDate(boolean value) {
        mIsDataUpToDate = value;
    }
}
