/*
 * Appends search history entries, lists them by descending Id, and clears them. Each call goes
 * straight to the table, with no caching.
 */
package com.ralmenix.mapper.repository.helper;

import com.ralmenix.mapper.repository.dao.HistorySearchModelDao;
import com.ralmenix.mapper.repository.model.search.HistorySearchModel;
import com.ralmenix.mapper.utils.Validate;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDBHelper {

    private static HistorySearchModelDao mDao = DBHelper.getInstance().getDBSession().getHistorySearchModelDao();

    public static void saveHistoryItem(HistorySearchModel model) {
        mDao.insert(model);
    }

    public static List<HistorySearchModel> getHistoryList() {
        List<HistorySearchModel> list = mDao.queryBuilder()
                .orderDesc(HistorySearchModelDao.Properties.Id)
                .list();
        // Callers always receive a list, never null.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Returns true only when a follow-up query finds the table empty. Any exception during the
     * delete or the query is swallowed and gives false.
     */
    public static boolean deleteAllHistory() {
        boolean result = false;
        try {
            mDao.deleteAll();
            List<HistorySearchModel> list = mDao.queryBuilder().list();
            if (Validate.isEmptyOrNullList(list)) {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;
    }
}
