// Stand-in for the app maker's MVP library (not the real library): base data source bound to a screen's lifecycle.
package com.almin.horimvplibrary.datasource;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.network.retrofitlibrary.RxSchedulerHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public abstract class BaseDataSourceImpl implements AbstractContract.DataSource {
    private final LifecycleProvider<ActivityEvent> mLifecycleProvider;

    public BaseDataSourceImpl(LifecycleProvider<ActivityEvent> lifecycleProvider) {
        mLifecycleProvider = lifecycleProvider;
    }

    /** Work on the IO pool, results on the main thread, cut off when the screen is destroyed. */
    protected <T> ObservableTransformer<T, T> getCommonApiComposer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.compose(RxSchedulerHelper.<T>io_main())
                        .compose(mLifecycleProvider.<T>bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }

    @Override
    public void unSubscribeSubjects() {
        // The base holds no subject subscriptions; subclasses that join a DataSubject dispose theirs here.
    }
}
