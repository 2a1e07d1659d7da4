/*
 * Stores the current user's download records and turns them into a display list in which title
 * entries (status 4) head each year-month group. getDownloadList queries by user account in
 * descending _id order, and sortByDate inserts a title whenever the year or month differs from the
 * previous item. insertNewOn2List then keeps that list current in memory by placing a new item
 * under its month's title, or adding a new title at the top. Titles are built only in memory and
 * never written to the table.
 */
package com.ralmenix.mapper.repository.helper;

import android.text.TextUtils;

import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.repository.dao.DownloadDbBeanDao;
import com.ralmenix.mapper.repository.model.personal.DownloadDbBean;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DownloadDBHelper {

    private static DownloadDbBeanDao DAO = DBHelper.getInstance().getDBSession().getDownloadDbBeanDao();

    /**
     * 获得下载列表所有数据（已排序）
     *
     * @return 当前用户的下载列表
     */
    public static List<DownloadDbBean> getDownloadList() {
        List<DownloadDbBean> list = DAO.queryBuilder()
                .where(DownloadDbBeanDao.Properties.UserName.eq(UserManager.getInstance().getUserAccount()))
                .orderDesc(DownloadDbBeanDao.Properties._id).list();
        return sortByDate(list);
    }

    /**
     * 更新数据
     *
     * @param Bean 要更新的数据
     */
    public static void update(DownloadDbBean Bean) {
        // Writes the bean back by its primary key.
        DAO.update(Bean);
    }

    /**
     * 删除数据
     *
     * @param bean 删除的数据
     */
    public static void delete(DownloadDbBean bean) {
        // The row is removed first. The local file is deleted afterwards only if it exists, and
        // the delete result is not checked.
        DAO.delete(bean);
        String path = bean.getLocalPath();
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 存入数据
     *
     * @param Bean 存入的数据
     */
    public static void insert(DownloadDbBean Bean) {
        DAO.insert(Bean);
    }

    /**
     * 清空DownloadList表
     */
    public static void cleanAll() {
        DAO.deleteAll();
    }

    /**
     * 把所有状态值不大于1的下载项的状态设置为2
     */
    public static void changeDownload2Fail() {
        List<DownloadDbBean> list = DAO.queryBuilder().where(DownloadDbBeanDao.Properties.Statue.le(1)).list();
        if (list != null && list.size() > 0) {
            for (DownloadDbBean bean : list) {
                bean.setStatue(2);
            }
            // All changed rows are written in one transaction. When no row matches, no write
            // happens.
            DAO.updateInTx(list);
        }
    }

    /**
     * Grouping relies on the input order: a title is emitted at each change of year or month.
     * Months that alternate in the list therefore get a title at each run, not one title each.
     */
    private static List<DownloadDbBean> sortByDate(List<DownloadDbBean> list) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");

        List<DownloadDbBean> dataBeanList = new ArrayList<>();
        int year, month, lastyear = -1, lastmonth = -1;
        Calendar calendar = Calendar.getInstance();
        if (list != null) {
            for (DownloadDbBean virtualFile : list) {
                // Download dates are parsed with the yyyy-MM-dd-HH:mm:ss pattern, matching
                // insertNewOn2List.
                Date date = formatter.parse(virtualFile.getDownloadData(), new ParsePosition(0));
                calendar.setTime(date);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                if (lastyear != year || lastmonth != month) {
                    // 插入下载TitleBean
                    DownloadDbBean dateBean = new DownloadDbBean();
                    // Calendar.MONTH counts from 0, so 1 is added. A date in January gives a title
                    // ending in 1月.
                    dateBean.setName(year + "年" + (month + 1) + "月");
                    dateBean.setStatue(4);    // 标记为TitleBean
                    dataBeanList.add(dateBean);

                    // 更新
                    lastyear = year;
                    lastmonth = month;
                }
                // 插入下载item
                dataBeanList.add(virtualFile);
            }
        }
        return dataBeanList;
    }

    /**
     * 插入一个新增的下载项（倒序）
     *
     * @param DBbean      新下载的下载项
     * @param savedBeanList 原有的下载列表
     * @return 新的下载列表
     */
    public static List<DownloadDbBean> insertNewOn2List(DownloadDbBean DBbean, List<DownloadDbBean> savedBeanList) {
        // Mutates and returns savedBeanList, which is expected to be the titled list built by
        // sortByDate.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        Date date = formatter.parse(DBbean.getDownloadData(), new ParsePosition(0));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Unlike sortByDate, the month is already shifted to count from 1 here, so it compares
        // directly with the numbers read back from title names.
        int year = calendar.get(Calendar.YEAR), month = calendar.get(Calendar.MONTH) + 1;

        DownloadDbBean beanExit = null;
        for (DownloadDbBean eachSavedBean : savedBeanList) {
            if (eachSavedBean.getStatue().intValue() != 4) {
                continue;
            } else {
                beanExit = eachSavedBean;
            }
            // For a title named Y年M月, the last character is dropped and the rest split at 年,
            // giving Y in dates[0] and M in dates[1].
            String dateStr = beanExit.getName().substring(0, beanExit.getName().length() - 1);
            String[] dates = dateStr.split("年");
            int yearTmp = Integer.parseInt(dates[0]), monthTmp = Integer.parseInt(dates[1]);
            // 要插入的项存在当前循环位置的后一个位置
            if (yearTmp == year && monthTmp == month) {
                // Placing the item right after its title puts it at the top of that month's group,
                // matching the descending order of the list.
                savedBeanList.add(savedBeanList.indexOf(beanExit) + 1, DBbean);
                return savedBeanList;
            }
        }
        // 把新的下载项插入在列表的最前面
        DownloadDbBean dbBean = new DownloadDbBean();
        dbBean.setName(year + "年" + month + "月");
        dbBean.setStatue(4);    // 标记为TitleBean
        // Adding the item first and then its title at index 0 leaves the title at position 0 and
        // the item at position 1.
        savedBeanList.add(0, DBbean);
        savedBeanList.add(0, dbBean);
        return savedBeanList;
    }
}
