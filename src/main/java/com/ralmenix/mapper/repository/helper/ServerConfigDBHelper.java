/*
 * Holds server configuration key-value pairs both in a table and in an in-memory ArrayMap owned by
 * a singleton. saveConfig replaces the table and then rebuilds the map through loadCache. The map
 * is empty until loadCache or saveConfig runs in the process, so getCachedConfig and isEmpty see
 * only what was last loaded. findConfigByKey bypasses the map and queries the table.
 */
package com.ralmenix.mapper.repository.helper;

import android.support.v4.util.ArrayMap;

import com.ralmenix.mapper.repository.dao.ServerConfigDao;
import com.ralmenix.mapper.repository.model.ServerConfig;

import java.util.List;

public class ServerConfigDBHelper {

    private static ServerConfigDao sDao = DBHelper.getInstance().getDBSession().getServerConfigDao();

    public static ServerConfigDBHelper getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static ServerConfigDBHelper instance = new ServerConfigDBHelper();
    }

    /**
     * Written only by loadCache. Reads go through getCachedConfig and isEmpty.
     */
    private ArrayMap<String, String> mConfigMap = new ArrayMap<>();

    private ServerConfigDBHelper() {

    }

    public void saveConfig(List<ServerConfig> configs) {
        // The table is cleared even for a null or empty list, and the map is then reloaded from
        // the now-empty table.
        sDao.deleteAll();
        if (configs != null && !configs.isEmpty()) {
            sDao.insertInTx(configs);
        }
        loadCache();
    }

    /**
     * Rebuilds the map from the table, so keys no longer in the table leave it. With duplicate
     * keys the last row wins.
     */
    public List<ServerConfig> loadCache(){
        List<ServerConfig> list = sDao.queryBuilder().list();
        mConfigMap.clear();
        for (ServerConfig config : list) {
            mConfigMap.put(config.getKey(), config.getValue());
        }
        return list;
    }

    public String getCachedConfig(String key) {
        // A missing key gives null here, whereas findConfigByKey gives an empty string.
        return mConfigMap == null ? null : mConfigMap.get(key);
    }

    public boolean isEmpty() {
        // Reflects the map, not the table, so it returns true before the first load even when rows
        // are stored.
        return mConfigMap.size() == 0;
    }

    public String findConfigByKey(String key) {
        List<ServerConfig> list = sDao.queryBuilder().where(ServerConfigDao.Properties.Key.eq(key)).list();
        if (list != null && !list.isEmpty()) {
            // Returns the value of the first matching row. With duplicate keys this can differ
            // from the cached value, which keeps the last row.
            return list.get(0).value;
        }
        return "";
    }

}
