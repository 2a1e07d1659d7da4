/*
 * Runs a keyword search and lists the matching villages, starting from the key passed in through
 * start. It builds a SearchVillageResultPresenterImpl over a SearchVillageResultDataSourceImpl and
 * passes itself as the view. initData fills the input with the key, asks for the adapter and
 * searches, and later searches come from the keyboard's search action. The presenter answers
 * through initSearchAdapter, then refreshSearchResult or emptySearchResult, which switch between
 * the list and the empty panel. Tapping a result and clearing the input both go to the presenter
 * first, and onSearchResultItemClick and onSearchCancel are the matching view callbacks.
 */
package com.ralmenix.mapper.ui.search;

import android.content.Context;
import android.content.Intent;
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
import com.ralmenix.mapper.constants.IntentConstants;
import com.ralmenix.mapper.mvp.contract.search.SearchVillageResultContract;
import com.ralmenix.mapper.mvp.presenter.search.SearchVillageResultPresenterImpl;
import com.ralmenix.mapper.repository.datasource.search.SearchVillageResultDataSourceImpl;
import com.ralmenix.mapper.repository.model.search.SearchVillageModel;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;
import com.ralmenix.mapper.ui.search.adapter.SearchVillageListAdapter;
import com.ralmenix.mapper.utils.StringUtils;
import com.ralmenix.mapper.utils.UIUtils;

import java.util.List;

/**
 * 功能定义：搜索小区结果界面
 */

public class SearchVillageResultActivity extends AbstractHoriActivity implements SearchVillageResultContract.ViewRenderer, SearchVillageListAdapter.OnVillageItemClickListener {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.rcv_search_result)
    RecyclerView mRcvSearchResult;
    private SearchVillageResultContract.Presenter mPresenter;
    /**
     * This is the last key searched. It is set from the intent in initData and replaced on each
     * keyboard search.
     */
    private String mSearchKey;
    private SearchVillageListAdapter mVillageListAdapter;
    @BindView(R.id.rl_list_empty)
    RelativeLayout mRlListEmpty;

    /**
     * The key travels under the IntentConstants.SEARCH_KEY extra, and initData reads the same
     * name.
     */
    public static void start(Context mContext, String searchKey) {
        Intent intent = new Intent(mContext, SearchVillageResultActivity.class);
        intent.putExtra(IntentConstants.SEARCH_KEY, searchKey);
        mContext.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    protected AbstractContract.Presenter createPresenter() {
        mPresenter = new SearchVillageResultPresenterImpl(this, new SearchVillageResultDataSourceImpl(this));
        return mPresenter;
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_search_village_result;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        hideToolbarAndTitleLine();
        mRcvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The key is trimmed and stored before the check, so a blank entry still
                    // overwrites mSearchKey but triggers no search and does not hide the keyboard.
                    mSearchKey = mEtSearch.getText().toString().trim();
                    if (!StringUtils.isStringEmpty(mSearchKey)) {
                        UIUtils.hiddenKeyBoard(SearchVillageResultActivity.this, mEtSearch);
                        mPresenter.getAreaByKeyWord(mSearchKey);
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
        // setSelection with the key's length puts the cursor after its last character. The key is
        // then searched without the emptiness check that the keyboard path applies.
        mSearchKey = StringUtils.isEmptyInit(getIntent().getStringExtra(IntentConstants.SEARCH_KEY));
        mEtSearch.setText(mSearchKey);
        mEtSearch.setSelection(mSearchKey.length());
        // The adapter is requested before the first search, because refreshSearchResult,
        // emptySearchResult and onSearchCancel all call notifyDataSetChanged on the adapter that
        // only initSearchAdapter sets.
        mPresenter.initSearchAdapter();
        mPresenter.getAreaByKeyWord(mSearchKey);
    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @OnClick({R.id.tv_search_cancel, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_cancel:
                finish();
                break;
            case R.id.iv_cancel:
                // Unlike on the history page, clearing the input is handed to the presenter, and
                // onSearchCancel does the view side.
                mPresenter.searchCancel();
                break;
        }
    }

    @Override
    public void initSearchAdapter(List<SearchVillageModel> searchResultList) {
        mVillageListAdapter = new SearchVillageListAdapter(this, this, searchResultList);
        mRcvSearchResult.setAdapter(mVillageListAdapter);
    }

    @Override
    public void onItemClick(SearchVillageModel searchVillageModel) {
        mPresenter.onResultItemClick(searchVillageModel);
    }

    @Override
    public void refreshSearchResult() {
        // refreshSearchResult and emptySearchResult mirror each other: afterwards exactly one of
        // the result list and the empty panel is visible.
        mRlListEmpty.setVisibility(View.GONE);
        mRcvSearchResult.setVisibility(View.VISIBLE);
        mVillageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchResultItemClick() {
        // finish closes the page once the presenter has handled a tapped result.
        finish();
    }

    @Override
    public void emptySearchResult() {
        mRcvSearchResult.setVisibility(View.GONE);
        mRlListEmpty.setVisibility(View.VISIBLE);
        mVillageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchCancel() {
        // Setting empty text fires the watcher, which already hides the clear icon. The list is
        // then shown again in place of the empty panel.
        mEtSearch.setText("");
        mIvCancel.setVisibility(View.GONE);
        mVillageListAdapter.notifyDataSetChanged();
        mRlListEmpty.setVisibility(View.GONE);
        mRcvSearchResult.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onHoriPause() {
        super.onHoriPause();
        // The keyboard is dismissed whenever the page pauses.
        UIUtils.hiddenKeyBoard(this, mEtSearch);
    }
}
