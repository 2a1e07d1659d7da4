/*
 * Shows the recent search history and turns a typed key or a tapped history entry into a search on
 * SearchVillageResultActivity. The activity builds a SearchPresenterImpl over a
 * SearchDataSourceImpl and passes itself as the view, so initData asks the presenter for the list
 * and the presenter answers through initSearchAdapter and the refresh callbacks. The history
 * adapter field is set only in initSearchAdapter, and each refresh callback calls
 * notifyDataSetChanged on it, so that method has to run before any of them. onItemClick and
 * updateSearchList each hide the keyboard, open the result screen and finish this one.
 */
package com.ralmenix.mapper.ui.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.mvp.contract.search.SearchContract;
import com.ralmenix.mapper.mvp.presenter.search.SearchPresenterImpl;
import com.ralmenix.mapper.repository.datasource.search.SearchDataSourceImpl;
import com.ralmenix.mapper.repository.model.search.HistorySearchModel;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;
import com.ralmenix.mapper.ui.search.adapter.HistorySearchListAdapter;
import com.ralmenix.mapper.utils.StringUtils;
import com.ralmenix.mapper.utils.UIUtils;

import java.util.List;

/**
 * 功能定义：搜索页面展示最近搜索记录
 */

public class SearchActivity extends AbstractHoriActivity implements SearchContract.ViewRenderer, HistorySearchListAdapter.OnVillageItemClickListener {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.rcv_history)
    RecyclerView mRcvHistory;
    @BindView(R.id.iv_clear_history)
    ImageView mIvClearHistory;
    @BindView(R.id.tv_search_history_tip)
    TextView mTvSearchHistoryTip;
    private SearchContract.Presenter mPresenter;
    private HistorySearchListAdapter mHistorySearchListAdapter;

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        hideToolbarAndTitleLine();
        mRcvHistory.setLayoutManager(new LinearLayoutManager(this));
        // The wrapping layout is made non-focusable and the edit text focusable, so focus goes to
        // the edit text and not to its container.
        mRlSearch.setFocusable(false);
        mRlSearch.setFocusableInTouchMode(false);
        mEtSearch.setFocusable(true);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action counts, and a key that is blank after trimming
                // is dropped, so "  " saves nothing. Returning false leaves the action unconsumed,
                // so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKey = mEtSearch.getText().toString().trim();
                    if (!StringUtils.isStringEmpty(searchKey)) {
                        mPresenter.saveSearchKey(searchKey);
                    }
                }
                return false;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon follows the text: it is visible for any non-empty content and
                // gone once the field is emptied.
                if (charSequence.length() > 0) {
                    mIvCancel.setVisibility(View.VISIBLE);
                } else {
                    mIvCancel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {
        // The list is set up before history is fetched, because the refresh callbacks call
        // notifyDataSetChanged on the adapter that initSearchAdapter creates.
        mPresenter.initSearchList();
        mPresenter.getSearchHistoryList();
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    protected AbstractContract.Presenter createPresenter() {
        // mPresenter is kept as well as returned, because initData and the input listeners call it
        // directly.
        mPresenter = new SearchPresenterImpl(this, new SearchDataSourceImpl(this));
        return mPresenter;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public void hideSpinner() {

    }

    @OnClick({R.id.iv_clear_history, R.id.tv_search_cancel, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_history:
                mPresenter.clearHistory();
                break;
            case R.id.tv_search_cancel:
                finish();
                break;
            case R.id.iv_cancel:
                // Setting empty text also fires onTextChanged, which hides the icon, so the
                // explicit GONE that follows has the same effect.
                mEtSearch.setText("");
                mIvCancel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initSearchAdapter(List<HistorySearchModel> historySearchList) {
        mHistorySearchListAdapter = new HistorySearchListAdapter(this, this, historySearchList);
        mRcvHistory.setAdapter(mHistorySearchListAdapter);
    }

    @Override
    public void onItemClick(HistorySearchModel historySearchModel) {
        // The keyboard is hidden before leaving, and finish removes this page, so Back from the
        // results does not come back to it.
        UIUtils.hiddenKeyBoard(this, mEtSearch);
        SearchVillageResultActivity.start(this, historySearchModel.getSearchName());
        finish();
    }

    @Override
    public void refreshSearchAdapter() {
        mIvClearHistory.setVisibility(View.VISIBLE);
        mTvSearchHistoryTip.setText(getString(R.string.history_search));
        mHistorySearchListAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptySearchList() {
        // Puts the screen in the empty-history state: no clear icon and the empty tip text.
        // clearHistoryRefresh leaves it in the same state.
        mIvClearHistory.setVisibility(View.GONE);
        mTvSearchHistoryTip.setText(getString(R.string.history_search_emtpy));
        mHistorySearchListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateSearchList(String searchKey) {
        // Shows the history as non-empty, then opens the search for the given key the same way a
        // tapped entry does.
        mTvSearchHistoryTip.setText(getString(R.string.history_search));
        mIvClearHistory.setVisibility(View.VISIBLE);
        mHistorySearchListAdapter.notifyDataSetChanged();
        UIUtils.hiddenKeyBoard(this, mEtSearch);
        SearchVillageResultActivity.start(this, searchKey);
        finish();
    }

    @Override
    public void clearHistoryRefresh() {
        mHistorySearchListAdapter.notifyDataSetChanged();
        mIvClearHistory.setVisibility(View.GONE);
        mTvSearchHistoryTip.setText(getString(R.string.history_search_emtpy));
    }

    @Override
    protected void onHoriPause() {
        super.onHoriPause();
        // The keyboard is dismissed whenever the page pauses, including when the result screen
        // opens on top of it.
        UIUtils.hiddenKeyBoard(this, mEtSearch);
    }
}
