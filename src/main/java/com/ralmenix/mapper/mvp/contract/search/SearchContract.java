/*
 * Declares the search screen contract around a history of search keywords stored as
 * HistorySearchModel items. The data source reads the history list from a database and saves a new
 * keyword, returning the saved model. The presenter loads, clears and saves history, and the view
 * renderer builds and refreshes the list adapter.
 */
package com.ralmenix.mapper.mvp.contract.search;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.ralmenix.mapper.repository.model.search.HistorySearchModel;

import java.util.List;

public interface SearchContract extends AbstractContract {
    interface ViewRenderer extends AbstractContract.ViewRenderer {
        void initSearchAdapter(List<HistorySearchModel> list);

        void clearHistoryRefresh();

        void emptySearchList();
        //更新显示列表
        void updateSearchList(String content);
        //刷新适配器
        void refreshSearchAdapter();
    }

    interface Presenter extends AbstractContract.Presenter {
        void initSearchList();

        void getSearchHistoryList();

        void clearHistory();

        void saveSearchKey(String content);

    }

    interface DataSource extends AbstractContract.DataSource {
        List<HistorySearchModel> getDataListFromDB();

        HistorySearchModel saveHistoryKeyWord(String content);
    }
}
