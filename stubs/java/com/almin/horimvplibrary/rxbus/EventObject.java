// Stand-in for the app maker's MVP library (not the real library): a tagged event carried by DataSubject.
package com.almin.horimvplibrary.rxbus;

public class EventObject<T> {
    private final T content;
    private final String tag;

    private EventObject(T content, String tag) {
        this.content = content;
        this.tag = tag;
    }

    public static <T> EventObject<T> create(T content, String tag) {
        return new EventObject<>(content, tag);
    }

    public T getContent() {
        return content;
    }

    public String getTag() {
        return tag;
    }
}
