/*
 * Computes and clears the app's cache on a background thread and reports progress on the main
 * thread. calc and clean each start a worker only while the state is IDEL, so calls made while
 * work is running are dropped. The worker stores the formatted size in mSize and then moves the
 * state back to IDEL. Every state change posts a message to this Handler, and handleMessage passes
 * mState, as it is when the message is delivered, to the registered ICacheEvent.
 */
package com.ralmenix.mapper.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralmenix.mapper.MapperApplication;

import java.io.File;
import java.math.BigDecimal;

public class CacheCleaner extends Handler {
    private State mState = State.IDEL;
    private ICacheEvent mEventCallback;
    /**
     * Formatted size from the last finished run; null until the first run completes.
     */
    private String mSize;

    public CacheCleaner() {
        // Bound to the main Looper so handleMessage, and thus the callback, runs on the UI thread
        // even when change is called from a worker.
        super(Looper.getMainLooper());
    }

    public String getCacheSize() {
        return mSize;
    }

    public void setCacheEventCallback(ICacheEvent callback) {
        this.mEventCallback = callback;
    }

    public void calc(){
        if (mState==State.IDEL){
            change(State.CALCING);
            new Thread() {
                public void run() {
                    mSize = CacheCleaner.getTotalCacheSize(MapperApplication.getInstance());
                    // mSize is set before returning to IDEL so a listener reacting to IDEL reads
                    // the new value.
                    change(CacheCleaner.State.IDEL);
                }
            }.start();
        }
    }

    public void clean(){
        if (mState==State.IDEL){
            change(State.CLEANING);
            new Thread() {
                public void run() {
                    try {
                        // A half-second pause before deleting; an interrupt is only logged and
                        // deletion still goes ahead.
                        sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    CacheCleaner.clearAllCache(MapperApplication.getInstance());
                    mSize=CacheCleaner.getTotalCacheSize(MapperApplication.getInstance());
                    change(CacheCleaner.State.IDEL);
                }
            }.start();
        }
    }

    private void change(State state) {
        this.mState=state;
        this.obtainMessage(mState.ordinal()).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        if (mEventCallback!=null){
            mEventCallback.onChange(this,mState);
        }
    }

    /**
     * Adds the internal cache, the external cache when storage is mounted, and the GlideCacheUtil
     * figure; an exception is logged and the partial total is formatted.
     */
    private static String getTotalCacheSize(Context context) {
        long cacheSize = 0;
        try {
            cacheSize = getFolderSize(context.getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheSize += getFolderSize(context.getExternalCacheDir());
            }
            cacheSize+= GlideCacheUtil.getInstance().getCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getFormatSize(cacheSize);
    }

    private static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
        //清除glide缓存
        GlideCacheUtil.getInstance().clearImageAllCache(context);
    }

    /**
     * Deletes depth first, children before the directory, and stops with false at the first
     * failure; null gives false. The cache directories themselves are removed as well.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
            return dir.delete();
        } else {
            return false;
        }
    }

    //文件夹下相关大小计算
    public static long getFolderSize(File file) throws Exception {
        // Recursively adds file lengths; on an exception the bytes counted so far are returned.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 until the next unit would fall below 1, then rounds half up to two places.
     * Example: 1536 gives 1.5 KB with megaByte under 1, so "1.50KB"; 500 prints as "500.0B"
     * because size is a double.
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        String result="";
        if (kiloByte < 1) {
            result=size + "B";
            return result;
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(kiloByte));
            result=result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            return result;
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            result=result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            return result;
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(gigaByte));
            result=result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
            return result;
        }
        BigDecimal result3 = new BigDecimal(teraBytes);
        result=result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        return result;
    }

    public static enum State {
        IDEL, CALCING, CLEANING
    }

    public interface ICacheEvent {
        void onChange(CacheCleaner cacheCleaner, State state);
    }
}
