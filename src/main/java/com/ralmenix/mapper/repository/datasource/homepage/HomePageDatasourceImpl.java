/*
 * Ties the home page contract's data source to the base data source and the activity lifecycle it
 * is given; it adds no requests of its own.
 */
package com.ralmenix.mapper.repository.datasource.homepage;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.ralmenix.mapper.mvp.contract.homepage.HomePageContract;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class HomePageDatasourceImpl extends BaseDataSourceImpl implements HomePageContract.DataSource {

    public HomePageDatasourceImpl(LifecycleProvider<ActivityEvent> lifecycle) {
        super(lifecycle);
    }
}
