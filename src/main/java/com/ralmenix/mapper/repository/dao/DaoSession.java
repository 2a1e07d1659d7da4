/*
 * Holds one instance of each DAO for a single unit of work, built from the configs that DaoMaster
 * registered. Each config is cloned before use, so this session gets its own identity scope, a
 * cache of entities by key, without sharing it with other sessions. Every DAO is then registered
 * under its entity class, which lets the base session route calls given only an entity to the
 * right DAO. clear empties all of these caches at once.
 */
package com.ralmenix.mapper.repository.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ralmenix.mapper.repository.model.village.CityAreaBean;
import com.ralmenix.mapper.repository.model.city.CityModel;
import com.ralmenix.mapper.repository.model.personal.DownloadDbBean;
import com.ralmenix.mapper.repository.model.search.HistorySearchModel;
import com.ralmenix.mapper.repository.model.city.LastLoginInfo;
import com.ralmenix.mapper.repository.model.select.SelectCityModel;
import com.ralmenix.mapper.repository.model.select.SelectInfoBean;
import com.ralmenix.mapper.repository.model.ServerConfig;
import com.ralmenix.mapper.repository.model.User;
import com.ralmenix.mapper.repository.model.select.VillageConditionModel;

import com.ralmenix.mapper.repository.dao.CityAreaBeanDao;
import com.ralmenix.mapper.repository.dao.CityModelDao;
import com.ralmenix.mapper.repository.dao.DownloadDbBeanDao;
import com.ralmenix.mapper.repository.dao.HistorySearchModelDao;
import com.ralmenix.mapper.repository.dao.LastLoginInfoDao;
import com.ralmenix.mapper.repository.dao.SelectCityModelDao;
import com.ralmenix.mapper.repository.dao.SelectInfoBeanDao;
import com.ralmenix.mapper.repository.dao.ServerConfigDao;
import com.ralmenix.mapper.repository.dao.UserDao;
import com.ralmenix.mapper.repository.dao.VillageConditionModelDao;

// Written by hand in the form greenDAO 3.2.2 generates (no generator in the build).

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the master's configs; each holds this session's identity scope for
     * one table.
     */
    private final DaoConfig cityAreaBeanDaoConfig;
    private final DaoConfig cityModelDaoConfig;
    private final DaoConfig downloadDbBeanDaoConfig;
    private final DaoConfig historySearchModelDaoConfig;
    private final DaoConfig lastLoginInfoDaoConfig;
    private final DaoConfig selectCityModelDaoConfig;
    private final DaoConfig selectInfoBeanDaoConfig;
    private final DaoConfig serverConfigDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig villageConditionModelDaoConfig;

    /**
     * One DAO per table, created once in the constructor and handed out by the getters below.
     */
    private final CityAreaBeanDao cityAreaBeanDao;
    private final CityModelDao cityModelDao;
    private final DownloadDbBeanDao downloadDbBeanDao;
    private final HistorySearchModelDao historySearchModelDao;
    private final LastLoginInfoDao lastLoginInfoDao;
    private final SelectCityModelDao selectCityModelDao;
    private final SelectInfoBeanDao selectInfoBeanDao;
    private final ServerConfigDao serverConfigDao;
    private final UserDao userDao;
    private final VillageConditionModelDao villageConditionModelDao;

    /**
     * daoConfigMap must hold an entry for every DAO class named below, as DaoMaster's constructor
     * provides; a missing entry makes get return null and the clone call throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db for work that spans several DAOs, such as transactions.
        super(db);

        // Cloning leaves the master's config untouched, so two sessions never share an identity
        // cache.
        cityAreaBeanDaoConfig = daoConfigMap.get(CityAreaBeanDao.class).clone();
        // With IdentityScopeType.Session this sets up a cache keyed by id; with None no cache is
        // set up and each load builds a fresh object.
        cityAreaBeanDaoConfig.initIdentityScope(type);

        cityModelDaoConfig = daoConfigMap.get(CityModelDao.class).clone();
        cityModelDaoConfig.initIdentityScope(type);

        downloadDbBeanDaoConfig = daoConfigMap.get(DownloadDbBeanDao.class).clone();
        downloadDbBeanDaoConfig.initIdentityScope(type);

        historySearchModelDaoConfig = daoConfigMap.get(HistorySearchModelDao.class).clone();
        historySearchModelDaoConfig.initIdentityScope(type);

        lastLoginInfoDaoConfig = daoConfigMap.get(LastLoginInfoDao.class).clone();
        lastLoginInfoDaoConfig.initIdentityScope(type);

        selectCityModelDaoConfig = daoConfigMap.get(SelectCityModelDao.class).clone();
        selectCityModelDaoConfig.initIdentityScope(type);

        selectInfoBeanDaoConfig = daoConfigMap.get(SelectInfoBeanDao.class).clone();
        selectInfoBeanDaoConfig.initIdentityScope(type);

        serverConfigDaoConfig = daoConfigMap.get(ServerConfigDao.class).clone();
        serverConfigDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        villageConditionModelDaoConfig = daoConfigMap.get(VillageConditionModelDao.class).clone();
        villageConditionModelDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because each DAO takes its
        // cache from the config it is given.
        cityAreaBeanDao = new CityAreaBeanDao(cityAreaBeanDaoConfig, this);
        cityModelDao = new CityModelDao(cityModelDaoConfig, this);
        downloadDbBeanDao = new DownloadDbBeanDao(downloadDbBeanDaoConfig, this);
        historySearchModelDao = new HistorySearchModelDao(historySearchModelDaoConfig, this);
        lastLoginInfoDao = new LastLoginInfoDao(lastLoginInfoDaoConfig, this);
        selectCityModelDao = new SelectCityModelDao(selectCityModelDaoConfig, this);
        selectInfoBeanDao = new SelectInfoBeanDao(selectInfoBeanDaoConfig, this);
        serverConfigDao = new ServerConfigDao(serverConfigDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        villageConditionModelDao = new VillageConditionModelDao(villageConditionModelDaoConfig, this);

        // Maps each entity class to its DAO, so base-session calls such as insert(entity) can find
        // the DAO from the entity's class.
        registerDao(CityAreaBean.class, cityAreaBeanDao);
        registerDao(CityModel.class, cityModelDao);
        registerDao(DownloadDbBean.class, downloadDbBeanDao);
        registerDao(HistorySearchModel.class, historySearchModelDao);
        registerDao(LastLoginInfo.class, lastLoginInfoDao);
        registerDao(SelectCityModel.class, selectCityModelDao);
        registerDao(SelectInfoBean.class, selectInfoBeanDao);
        registerDao(ServerConfig.class, serverConfigDao);
        registerDao(User.class, userDao);
        registerDao(VillageConditionModel.class, villageConditionModelDao);
    }
    
    /**
     * Empties every table's identity cache, so the next load reads rows from the database again.
     * Entities already loaded keep their values but are no longer tracked.
     */
    public void clear() {
        cityAreaBeanDaoConfig.clearIdentityScope();
        cityModelDaoConfig.clearIdentityScope();
        downloadDbBeanDaoConfig.clearIdentityScope();
        historySearchModelDaoConfig.clearIdentityScope();
        lastLoginInfoDaoConfig.clearIdentityScope();
        selectCityModelDaoConfig.clearIdentityScope();
        selectInfoBeanDaoConfig.clearIdentityScope();
        serverConfigDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        villageConditionModelDaoConfig.clearIdentityScope();
    }

    /**
     * Always returns the same instance for this session, so all callers of this session share its
     * cache.
     */
    public CityAreaBeanDao getCityAreaBeanDao() {
        return cityAreaBeanDao;
    }

    public CityModelDao getCityModelDao() {
        return cityModelDao;
    }

    public DownloadDbBeanDao getDownloadDbBeanDao() {
        return downloadDbBeanDao;
    }

    public HistorySearchModelDao getHistorySearchModelDao() {
        return historySearchModelDao;
    }

    public LastLoginInfoDao getLastLoginInfoDao() {
        return lastLoginInfoDao;
    }

    public SelectCityModelDao getSelectCityModelDao() {
        return selectCityModelDao;
    }

    public SelectInfoBeanDao getSelectInfoBeanDao() {
        return selectInfoBeanDao;
    }

    public ServerConfigDao getServerConfigDao() {
        return serverConfigDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public VillageConditionModelDao getVillageConditionModelDao() {
        return villageConditionModelDao;
    }

}
