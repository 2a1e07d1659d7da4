/*
 * Binds the main screen's data source to the base data source and the given activity lifecycle;
 * its only method, allCommunities, returns null.
 */
package com.ralmenix.mapper.repository.datasource.homepage;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.baidu.mapapi.model.LatLng;
import com.ralmenix.mapper.mvp.contract.main.MainContract;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public class MainDatasourceImpl extends BaseDataSourceImpl implements MainContract.DataSource {
    public MainDatasourceImpl(LifecycleProvider<ActivityEvent> lifecycle) {
        super(lifecycle);
    }

    @Override
    public List<LatLng> allCommunities() {
        return null;
    }
}
