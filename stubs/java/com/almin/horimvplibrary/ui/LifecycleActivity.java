// Stand-in for the app maker's MVP library (not the real library): AppCompat activity that emits ActivityEvents.
package com.almin.horimvplibrary.ui;

import com.almin.horimvplibrary.network.retrofitlibrary.RxSchedulerHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class LifecycleActivity extends RxAppCompatActivity {

    /** Work on the IO pool, results on the main thread, cut off when this activity is destroyed. */
    protected <T> ObservableTransformer<T, T> getCommonApiComposer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.compose(RxSchedulerHelper.<T>io_main())
                        .compose(LifecycleActivity.this.<T>bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }
}
