/*
 * Registry of activities keyed by hash code and held through weak references. It is used to finish
 * every tracked activity, only one class, or all but one class. Activities must call put and
 * remove themselves; entries whose activity was collected are dropped during a finish pass.
 */
package com.ralmenix.mapper.commond;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 保存整个App应用的Activity记录，方便统一跳转、结束，非移除对象不使用
 */

public class ActivityTracker {
    private static ActivityTracker mTracker = new ActivityTracker();
    private HashMap<Integer,WeakReference<Activity>> mTrackSet;

    private ActivityTracker() {
        mTrackSet = new HashMap<>(10);
    }

    public static ActivityTracker get(){
        return mTracker;
    }

    public void put(Activity activity){
        mTrackSet.put(activity.hashCode(), new WeakReference<Activity>(activity));
    }

    public void remove(Activity activity){
        mTrackSet.remove(activity.hashCode());
    }


    /**
     * Compares the exact runtime class, not subclasses. With exclude true, every activity whose
     * class differs from clazz is finished; with false, only instances of clazz are. Cleared
     * references are removed through the iterator to avoid a concurrent modification error.
     */
    public void finish(boolean exclude,Class<? extends  Activity> clazz){
        if (!mTrackSet.isEmpty()) {
            for(Iterator<Integer> iterator = mTrackSet.keySet().iterator(); iterator.hasNext();){
                Integer key = iterator.next();
                WeakReference<Activity> item = mTrackSet.get(key);
                Activity activity = item.get();
                if (activity == null){
                    iterator.remove();
                    continue;
                }
                if(exclude ? activity.getClass() != clazz : activity.getClass() == clazz ){
                    activity.finish();
                }
            }
        }
    }

    public void finishExcept(Class<? extends  Activity> clazz){
        finish(true,clazz);
    }

    /**
     * EmptyActivity is never put in the map, so excluding it finishes everything tracked.
     */
    public void finishAll(){
        finish(true,EmptyActivity.class);
    }

    private static class EmptyActivity extends Activity{}
}
