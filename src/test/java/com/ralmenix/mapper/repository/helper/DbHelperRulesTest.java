/*
 * Tests the static DB helper classes against the fresh database that HostApplication opens for
 * each test. Each test calls the helpers directly, without any Activity. The filter test also sets
 * the current user through UserManager, which decides whose filter row SelectInfoDBHelper reads
 * and writes.
 */
package com.ralmenix.mapper.repository.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.repository.model.ServerConfig;
import com.ralmenix.mapper.repository.model.User;
import com.ralmenix.mapper.repository.model.city.LastLoginInfo;
import com.ralmenix.mapper.repository.model.search.HistorySearchModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Rules of the local tables that sign-in, auto-login, search and the filters rest on. */
@RunWith(RobolectricTestRunner.class)
public class DbHelperRulesTest {

    @Test
    public void savingAnAccountAgainUpdatesItsOneRow() {
        UserDbHelper.saveUser(new User("test01", "h1", "t1", "AV-1001", "1"));
        UserDbHelper.saveUser(new User("test01", "h1", "t2", "AV-1001", "0"));
        UserDbHelper.saveUser(new User("test02", "h2", "t3", "AV-1002", "0"));
        // Three saves over two accounts leave two rows, because the second test01 save replaced
        // the first one's token and export flag.
        assertEquals(2, DBHelper.getInstance().getDBSession().getUserDao().count());
        assertEquals("t2", UserDbHelper.queryUser("test01").getToken());
        assertEquals("0", UserDbHelper.queryUser("test01").getExportAuth());
    }

    @Test
    public void lastLoginKeepsOnlyTheLatestAccountUntilCleaned() {
        LastLoginInfoDBHelper.saveAsLastLoginInfo(lastLogin("test01", "440100"));
        LastLoginInfoDBHelper.saveAsLastLoginInfo(lastLogin("test02", "440300"));
        // The second save replaced the first rather than adding a row.
        assertEquals("test02", LastLoginInfoDBHelper.queryLastUserAccount());
        assertEquals("440300", LastLoginInfoDBHelper.queryLastCityCode());
        LastLoginInfoDBHelper.cleanLastLoginInfo();
        // After cleaning, the account query returns an empty string, not null.
        assertEquals("", LastLoginInfoDBHelper.queryLastUserAccount());
    }

    @Test
    public void searchHistoryListsNewestFirstAndClears() {
        SearchHistoryDBHelper.saveHistoryItem(new HistorySearchModel(null, "祈福"));
        SearchHistoryDBHelper.saveHistoryItem(new HistorySearchModel(null, "丽江"));
        // 丽江 was saved last, so finding it at index 0 proves the newest-first order.
        assertEquals("丽江", SearchHistoryDBHelper.getHistoryList().get(0).getSearchName());
        assertEquals(2, SearchHistoryDBHelper.getHistoryList().size());
        assertTrue(SearchHistoryDBHelper.deleteAllHistory());
        assertTrue(SearchHistoryDBHelper.getHistoryList().isEmpty());
    }

    @Test
    public void eachAccountGetsDefaultFiltersOnceAndResetRestoresThem() {
        LastLoginInfoDBHelper.saveAsLastLoginInfo(lastLogin("test01", "440100"));
        UserManager.getInstance().updateUser(new User("test01", "h1", "t1", "AV-1001", "1"));
        // The first call creates test01's filter row, taking the city from the last-login record
        // saved above.
        SelectInfoDBHelper.changeSelectInfoByUserAccount();
        SelectInfoDBHelper.updateHouseLevelInfo("1,2");
        // Calling again finds the existing row, so the edited "1,2" survives and the list still
        // has one entry.
        SelectInfoDBHelper.changeSelectInfoByUserAccount();
        assertEquals(1, SelectInfoDBHelper.getSelectListByUserAccount().size());
        assertEquals("1,2", SelectInfoDBHelper.getSelectHouseLevelInfo());
        assertEquals("440100", SelectInfoDBHelper.getSelectCityInfo());

        UserManager.getInstance().updateUser(new User("test02", "h2", "t2", "AV-1002", "0"));
        // A different account gets its own new row, starting from house level "-2".
        SelectInfoDBHelper.changeSelectInfoByUserAccount();
        assertEquals("-2", SelectInfoDBHelper.getSelectHouseLevelInfo());

        UserManager.getInstance().updateUser(new User("test01", "h1", "t1", "AV-1001", "1"));
        // Reset works on the current user's row, so test01's edited house level goes back to the
        // value a new row starts with.
        SelectInfoDBHelper.resetSelectInfo();
        assertEquals("-2", SelectInfoDBHelper.getSelectHouseLevelInfo());
        assertEquals("1,2", SelectInfoDBHelper.getSelectConvertInfo());
        assertEquals("1", SelectInfoDBHelper.getSelectVilageTypeInfo());
        assertEquals("-2", SelectInfoDBHelper.getSelectActiveLevelInfo());
    }

    @Test
    public void serverConfigCacheHoldsOnlyTheLastSavedKeys() {
        ServerConfigDBHelper configs = ServerConfigDBHelper.getInstance();
        configs.saveConfig(Arrays.asList(new ServerConfig(null, "a", "1"), new ServerConfig(null, "b", "2")));
        // Each save replaces the whole cache, so "b" from the first save is gone after saving "a"
        // alone.
        configs.saveConfig(Collections.singletonList(new ServerConfig(null, "a", "3")));
        assertEquals("3", configs.getCachedConfig("a"));
        assertNull(configs.getCachedConfig("b"));
        // Saving an empty list leaves the cache empty.
        configs.saveConfig(Collections.emptyList());
        assertTrue(configs.isEmpty());
    }

    /**
     * Builds a last-login record with only the account and city code set; other fields keep their
     * defaults.
     */
    private static LastLoginInfo lastLogin(String account, String cityCode) {
        LastLoginInfo info = new LastLoginInfo();
        info.setUserAccount(account);
        info.setLastCityCode(cityCode);
        return info;
    }
}
