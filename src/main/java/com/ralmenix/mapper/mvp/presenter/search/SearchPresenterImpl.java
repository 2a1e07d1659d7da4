/*
 * Keeps an in-memory list of search-history entries in step with the database and tells the view
 * which state to show. getSearchHistoryList reloads the list from the data source, saveSearchKey
 * prepends a newly saved entry, and clearHistory empties the list after the table is wiped.
 * initSearchList hands this same list object to the view's adapter.
 */
package com.ralmenix.mapper.mvp.presenter.search;

import com.ralmenix.mapper.mvp.contract.search.SearchContract;
import com.ralmenix.mapper.repository.helper.SearchHistoryDBHelper;
import com.ralmenix.mapper.repository.model.search.HistorySearchModel;
import com.ralmenix.mapper.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenterImpl implements SearchContract.Presenter {

    /**
     * Only ever changed in place and never reassigned, so the reference passed out by
     * initSearchList stays the list that the other methods update.
     */
    private List<HistorySearchModel> dataList;
    private SearchContract.ViewRenderer mViewRenderer;
    private SearchContract.DataSource mDataSource;

    public SearchPresenterImpl(SearchContract.ViewRenderer viewRenderer,
                               SearchContract.DataSource dataSource) {
        mViewRenderer = viewRenderer;
        mDataSource = dataSource;
        dataList = new ArrayList<HistorySearchModel>();
    }

    @Override
    public void start() {
    }

    @Override
    public void detach() {

    }

    @Override
    public void clearHistory() {
        boolean isAllDeleteHistory = SearchHistoryDBHelper.deleteAllHistory();
        // The in-memory list and the view are cleared only when the database delete succeeded, so
        // the list keeps matching the table.
        if (isAllDeleteHistory) {
            dataList.clear();
            mViewRenderer.clearHistoryRefresh();
        }
    }

    @Override
    public void saveSearchKey(String searchKey) {
        HistorySearchModel tempSearchModel = mDataSource.saveHistoryKeyWord(searchKey);
        dataList.add(0, tempSearchModel);//插入到集合开始为最新添加的
        mViewRenderer.updateSearchList(searchKey);
    }

    @Override
    public void getSearchHistoryList() {
        List<HistorySearchModel> tempDataList = mDataSource.getDataListFromDB();
        // The list is cleared and refilled rather than replaced, so the adapter's reference keeps
        // seeing the freshly loaded entries.
        dataList.clear();
        dataList.addAll(tempDataList);

        // An empty result switches the view to its empty state instead of refreshing the adapter.
        if (ListUtils.isListEmpty(dataList)) {
            mViewRenderer.emptySearchList();
        } else {
            mViewRenderer.refreshSearchAdapter();
        }
    }

    @Override
    public void initSearchList() {
        mViewRenderer.initSearchAdapter(dataList);
    }
}
