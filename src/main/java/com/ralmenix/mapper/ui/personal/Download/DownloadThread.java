/*
 * Runs one download on its own thread. run() marks the bean started, streams the HTTP body into a
 * file in the download folder, then marks the bean finished or failed and reports back through the
 * data source. The bean and the data source are shared with the caller, who may call setStop()
 * from another thread at any time; the copy loop checks that flag between reads. A failure
 * anywhere, including a missing folder or a non-200 reply, ends in the same failed branch, which
 * removes any partial file.
 */
package com.ralmenix.mapper.ui.personal.Download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralmenix.mapper.constants.PreferenceConstants;
import com.ralmenix.mapper.mvp.contract.personal.DownloadContract;
import com.ralmenix.mapper.repository.helper.DownloadDBHelper;
import com.ralmenix.mapper.repository.model.personal.DownloadDbBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one bean's URL by HTTP GET into the download folder. It updates and reports that same
 * bean instance: status 1 when it starts (reported without the thread), then 3 with localPath on
 * success or 2 on failure or stop (reported once with the thread, so the data source drops it).
 */
public class DownloadThread extends Thread {

    private static final String TAG = DownloadThread.class.getSimpleName();

    private final DownloadDbBean mBean;
    private final DownloadContract.DataSource mDataSource;
    /**
     * Volatile so that a setStop() call on another thread is seen by the copy loop without further
     * locking.
     */
    private volatile boolean mStop;

    public DownloadThread(DownloadDbBean bean, DownloadContract.DataSource dataSource) {
        mBean = bean;
        mDataSource = dataSource;
    }

    /**
     * Asks the download to stop; it ends as failed (status 2) so it can be retried.
     */
    public void setStop() {
        mStop = true;
    }

    @Override
    public void run() {
        mBean.setStatue(1);
        save();
        mDataSource.refreshPosition(mBean, null);

        File file = null;
        boolean done = false;
        HttpURLConnection conn = null;
        try {
            file = new File(getDownloadDir(), getFileName());
            conn = (HttpURLConnection) new URL(mBean.getDownloadUrl()).openConnection();
            // Without these limits a stalled server could hold the thread forever; a timeout
            // throws and ends in the failed branch.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any reply other than 200 is thrown, so it takes the same failed path as a network
            // error.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                // The flag is checked before every read, so a stop takes effect within one 8 KB
                // chunk or one read timeout.
                while (!mStop && (count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            // A stop seen here counts as failed even if the whole body was written, so a stopped
            // download never reaches status 3.
            done = !mStop;
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + mBean.getDownloadUrl(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        if (done) {
            mBean.setLocalPath(file.getAbsolutePath());
            mBean.setStatue(3);
        } else {
            // file is null only when the folder lookup threw; otherwise the partial or empty file
            // is removed.
            if (file != null) {
                file.delete();
            }
            mBean.setStatue(2);
        }
        save();
        mDataSource.refreshPosition(mBean, this);
    }

    /**
     * The bean may have been deleted meanwhile; a failed update must not end the thread.
     */
    private void save() {
        try {
            DownloadDBHelper.update(mBean);
        } catch (RuntimeException e) {
            Log.e(TAG, "update failed", e);
        }
    }

    /**
     * PreferenceConstants.DOWBLOAD_PATH, or the app's external files folder of the same name when
     * that cannot be created.
     */
    private File getDownloadDir() throws IOException {
        File dir = new File(PreferenceConstants.DOWBLOAD_PATH);
        if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
            return dir;
        }
        if (mDataSource instanceof Context) {
            dir = ((Context) mDataSource).getExternalFilesDir("MapperExcel");
            if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
                return dir;
            }
        }
        throw new IOException("no download folder");
    }

    private String getFileName() {
        String name = mBean.getName();
        if (TextUtils.isEmpty(name)) {
            name = System.currentTimeMillis() + ".xls";
        }
        // Characters not allowed in file names become underscores, e.g. "a/b:c.xls" becomes
        // "a_b_c.xls".
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
