// Stand-in for the app maker's MVP library (not the real library): an event bus; subscribers join by tag and content type.
package com.almin.horimvplibrary.rxbus;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class DataSubject {
    private final Subject<EventObject<?>> mSubject = PublishSubject.<EventObject<?>>create().toSerialized();

    public void post(EventObject<?> event) {
        mSubject.onNext(event);
    }

    /** Events posted after joining whose tag matches and whose content is null or a {@code clazz}. */
    public <T> Observable<EventObject<T>> join(final Class<T> clazz, final String tag) {
        return mSubject.filter(new Predicate<EventObject<?>>() {
            @Override
            public boolean test(EventObject<?> event) {
                Object content = event.getContent();
                return (tag == null ? event.getTag() == null : tag.equals(event.getTag()))
                        && (content == null || clazz.isInstance(content));
            }
        }).map(new Function<EventObject<?>, EventObject<T>>() {
            @Override
            @SuppressWarnings("unchecked")
            public EventObject<T> apply(EventObject<?> event) {
                return (EventObject<T>) event;
            }
        });
    }
}
