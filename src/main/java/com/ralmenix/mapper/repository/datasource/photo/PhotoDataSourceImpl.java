/*
 * Data layer for the photo screen that adds nothing to the base class beyond passing it the
 * lifecycle provider.
 */
package com.ralmenix.mapper.repository.datasource.photo;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.ralmenix.mapper.mvp.contract.photo.PhotoContract;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * (PhotoDataSourceImpl) 数据层的实现
 */
public class PhotoDataSourceImpl extends BaseDataSourceImpl implements PhotoContract.DataSource {

    public PhotoDataSourceImpl(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }
}
