/*
 * Stores and reads search-history keywords for the search screen through SearchHistoryDBHelper,
 * with no network access. Saving wraps the keyword in a new HistorySearchModel, hands it to the
 * helper, and returns that same instance so the caller can show it without reloading the list.
 */
package com.ralmenix.mapper.repository.datasource.search;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.ralmenix.mapper.mvp.contract.search.SearchContract;
import com.ralmenix.mapper.repository.helper.SearchHistoryDBHelper;
import com.ralmenix.mapper.repository.model.search.HistorySearchModel;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public class SearchDataSourceImpl extends BaseDataSourceImpl implements SearchContract.DataSource {
    public SearchDataSourceImpl(LifecycleProvider<ActivityEvent> provider) {
      super(provider);
    }

    @Override
    public HistorySearchModel saveHistoryKeyWord(String keyWord) {
        HistorySearchModel historySearchModel = new HistorySearchModel();
        historySearchModel.setSearchName(keyWord);
        SearchHistoryDBHelper.saveHistoryItem(historySearchModel);
        return historySearchModel;
    }

    @Override
    public List<HistorySearchModel> getDataListFromDB() {
        // Returns whatever the helper returns; no filtering or ordering is applied here.
        return SearchHistoryDBHelper.getHistoryList();
    }
}
