/*
 * Asks the server for an export of two villages, then hides the exported file so that the first
 * download fails. It puts the file back and retries from the failed row. Both the list's row texts
 * and the rows stored by DownloadDBHelper are read at index 1. The test expects status 3 for the
 * finished download and a local file that matches the server's bytes.
 */
package com.ralmenix.mapper.ui.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.AppHost;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.constants.PreferenceConstants;
import com.ralmenix.mapper.network.request.personal.ExportExcelRequestModel;
import com.ralmenix.mapper.repository.helper.DownloadDBHelper;
import com.ralmenix.mapper.repository.model.personal.DownloadDbBean;
import com.ralmenix.mapper.repository.model.personal.ExportExcelRsp;
import com.ralmenix.mapper.repository.datasource.village.VillageListDataSourceImpl;
import com.ralmenix.mapper.ui.homepage.HomePageActivity;
import com.ralmenix.mapper.ui.personal.Download.DownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    /** Job 26: a download of the server's export that fails is shown failed; a tap retries it and the file lands in the download folder. */
    @Test
    public void failedDownloadIsRetriedByTapAndListedDone() throws Exception {
        HomePageActivity home = AppHost.signIn("test01", "test123");
        // A one-element array lets the anonymous callback hand the response back, since a captured
        // local must be effectively final.
        ExportExcelRsp[] export = new ExportExcelRsp[1];
        new VillageListDataSourceImpl(home).exportAreaInfo(new ExportExcelRequestModel("V001,V002"), new HttpResultSubscriber<ExportExcelRsp>() {
            @Override
            public void onSuccess(ExportExcelRsp rsp) {
                export[0] = rsp;
            }
        });
        AppHost.until(() -> export[0] != null);
        String url = export[0].getDownloadUrl();
        // The file name is the part of the URL after its last slash, and the export folder comes
        // from the server state AppHost holds.
        Path onServer = exportDir().resolve(url.substring(url.lastIndexOf('/') + 1));
        Path away = onServer.resolveSibling("away.tmp");
        // Moving the file aside keeps its contents for the retry while making the first request
        // fail.
        Files.move(onServer, away);

        // The file size from the export response is shown in the row unchanged, as the size assert
        // checks.
        DownloadActivity.launch(home, url, export[0].getFileSize());
        DownloadActivity screen = AppHost.waitFor(DownloadActivity.class);
        RecyclerView rows = screen.findViewById(R.id.downloadlist);
        // The wait repeats the row lookup, because text answers null until the row is laid out.
        AppHost.until(() -> "下载失败,请重试".equals(text(rows, R.id.statue)));
        assertEquals("下载失败,请重试", text(rows, R.id.statue));
        assertEquals(export[0].getFileSize(), text(rows, R.id.size));

        // The file is back before the tap, so the retry fetches the same bytes that are compared
        // later.
        Files.move(away, onServer);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.filecontainer).performClick();
        // Index 1 of the stored list is the retried row, and status 3 marks its download as
        // finished.
        AppHost.until(() -> DownloadDBHelper.getDownloadList().get(1).getStatue() == 3);
        DownloadDbBean done = DownloadDBHelper.getDownloadList().get(1);
        assertEquals(3, done.getStatue().intValue());
        // The file is saved under the download path with the server's file name.
        assertEquals(new File(PreferenceConstants.DOWBLOAD_PATH, onServer.getFileName().toString()), new File(done.getLocalPath()));
        assertArrayEquals(Files.readAllBytes(onServer), Files.readAllBytes(new File(done.getLocalPath()).toPath()));
        // When the download is done the status label is cleared to an empty string and the title
        // shows the file name.
        AppHost.until(() -> "".equals(text(rows, R.id.statue)));
        assertEquals("", text(rows, R.id.statue));
        assertEquals(onServer.getFileName().toString(), text(rows, R.id.title));
    }

    /** A text of the first file row (row 0 is its month's header). */
    private static String text(RecyclerView rows, int id) {
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(1);
        // Returns null while row 1 has no view holder, which the until conditions treat as not yet
        // ready.
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    private static Path exportDir() {
        return (Path) AppHost.serverState("exportDir");
    }
}
