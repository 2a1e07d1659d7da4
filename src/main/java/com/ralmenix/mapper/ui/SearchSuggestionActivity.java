/*
 * Lets the user pick an address from place suggestions that the Baidu suggestion search returns
 * for a city and keyword, then returns the chosen one to the caller. launch starts it for a result
 * with REQUEST_CODE, and initView builds the list and its click handler. initData reads the extras
 * and sends the asynchronous request, and onGetSuggestionResult either fills the list or shows the
 * empty layout. Picking an item ends the page with RESULT_OK and puts the item under the "address"
 * extra.
 */
package com.ralmenix.mapper.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.mvp.presenter.SearchSuggestionPresenterImpl;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;

public class SearchSuggestionActivity extends AbstractHoriActivity implements OnGetSuggestionResultListener {
    /**
     * Callers compare this in onActivityResult to recognise a result started by launch.
     */
    public static final int REQUEST_CODE = 1268;
    private RecyclerView rv_suggestions;
    private SuggestionSearch mSuggestionSearch;
    private LinearLayoutManager mLinearLayoutManager;
    private SearchSuggestionAdapter mSearchSuggestionAdapter;
    private String cityName;
    private String keyWord;
    private RelativeLayout mRlListEmpty;

    /**
     * The extra names city and keyWord must match the ones initData reads; a null or empty value
     * makes the page show its empty state without searching.
     */
    public static void launch(Activity activity, String city, String key) {
        Intent intent = new Intent(activity, SearchSuggestionActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("keyWord", key);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onHoriDestroy() {
        // Null if initData has not run; otherwise destroy releases the search object before the
        // base class tears the page down.
        if (mSuggestionSearch != null)
            mSuggestionSearch.destroy();
        super.onHoriDestroy();
    }

    @Override
    public String getPageTitle() {
        return "搜地址";
    }

    @Override
    protected AbstractContract.Presenter createPresenter() {
        return new SearchSuggestionPresenterImpl();
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_searchsuggestion;
    }

    @Override
    protected void initView() {
        mRlListEmpty = findViewById(R.id.rl_list_empty);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mSearchSuggestionAdapter = new SearchSuggestionAdapter();
        mSearchSuggestionAdapter.setItemClickListener(new SearchSuggestionAdapter.OnSuggestionItemClickListener() {
            @Override
            public void onItemClick(SuggestionResult.SuggestionInfo suggestionInfo) {
                // The chosen SuggestionInfo is added to the intent that started this activity, and
                // that same intent is handed back as the result.
                getIntent().putExtra("address", suggestionInfo);
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
        rv_suggestions = findViewById(R.id.suggestions);
        rv_suggestions.setLayoutManager(mLinearLayoutManager);
        rv_suggestions.setAdapter(mSearchSuggestionAdapter);
    }

    @Override
    protected void initData() {
        // The listener is set before any request so the asynchronous reply reaches
        // onGetSuggestionResult; this method uses rv_suggestions and mRlListEmpty, so initView
        // must already have run.
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);

        cityName = getIntent().getStringExtra("city");
        keyWord = getIntent().getStringExtra("keyWord");
        // Both values are required; if either is missing, no request is sent and the empty layout
        // is shown.
        if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(keyWord)) {
            rv_suggestions.setVisibility(View.GONE);
            mRlListEmpty.setVisibility(View.VISIBLE);
            return;
        }
        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).city(cityName).keyword(keyWord));

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A null result, a null list or an empty list all lead to the empty layout; only a
        // non-empty list replaces the adapter's data.
        if (suggestionResult != null && suggestionResult.getAllSuggestions() != null && suggestionResult.getAllSuggestions().size() > 0
                && mSearchSuggestionAdapter != null) {
            rv_suggestions.setVisibility(View.VISIBLE);
            mRlListEmpty.setVisibility(View.GONE);
            mSearchSuggestionAdapter.setData(suggestionResult.getAllSuggestions());
        } else {
            rv_suggestions.setVisibility(View.GONE);
            mRlListEmpty.setVisibility(View.VISIBLE);
        }
    }

}
