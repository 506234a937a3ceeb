/*
 * Drives the template detail screen against the content server. A download must store the file and
 * one record and turn the button into a link to the history list. Each screen must keep its own
 * images, and a failed download must leave nothing behind. The ad path must still download, and
 * sharing must switch to the recharge screen once the served pay switch is flipped. open() always
 * passes template b1's extras and varies only the file path; records() counts stored downloads,
 * which the tests use as the sign that a download finished.
 */
package com.wellano.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.wellano.ppt.activity.HistoryListActivity;
import com.wellano.ppt.activity.RechangeActivity;
import com.wellano.ppt.activity.TemplateDetailActivity;
import com.wellano.ppt.adapter.TempletDetailDataAdapter;
import com.wellano.ppt.base.Utils;
import com.wellano.ppt.config.InitAdConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class TemplateDetailTest extends ServerTest {

    private String base;

    @Before
    public void setUp() {
        base = base() + "files/";
    }

    /** The extras TemplateFrament puts for the server's template b1 (link files/templ/business.pptx). */
    private TemplateDetailActivity open(String file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateDetailActivity.class)
                .putExtra("sourceId", "b1").putExtra("sourceUrl", base + file)
                .putExtra("coverImage", base + "img/orange.png").putExtra("sourceTitle", "工作汇报")
                .putExtra("sourceKeywords", "商务 工作汇报").putExtra("sourceDuration", "1.5M")
                .putExtra("fromType", "1");
        return start(TemplateDetailActivity.class, intent);
    }

    private static TextView button(TemplateDetailActivity a, int id) {
        return a.findViewById(id);
    }

    private static long records() {
        return App.getDaoSession().getDownloadRecordDao().count();
    }

    @Test
    public void downloadThenReopenOpensHistory() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        TemplateDetailActivity a = open("templ/business.pptx");
        RecyclerView images = a.findViewById(R.id.templ_detail_rec_view);
        // The server has two detail images for b1, orange then blue, and they are compared against
        // the adapter's public list.
        waitFor(() -> images.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList(base + "img/orange.png", base + "img/blue.png"),
                ((TempletDetailDataAdapter) images.getAdapter()).mDataList);

        button(a, R.id.templ_download_btn).performClick();
        // The download completes asynchronously, so the test waits for the single record and then
        // requires the saved file to match the shipped stub byte for byte in size.
        waitFor(() -> records() == 1);
        File file = new File(Utils.getRootDirPath(a), "business.pptx");
        assertEquals(Files.size(Paths.get("stubs/contentserver/files/templ/business.pptx")), file.length());
        // A finished download changes the button label to 查看记录, and the record keeps the full file
        // address.
        assertEquals("查看记录", button(a, R.id.templ_download_btn).getText().toString());
        assertEquals(base + "templ/business.pptx",
                App.getDaoSession().getDownloadRecordDao().loadAll().get(0).getSourceUrl());

        // A second screen for the same template starts with 查看记录 already, and tapping it opens the
        // history list instead of downloading again, so the count stays at 1.
        TemplateDetailActivity again = open("templ/business.pptx");
        assertEquals("查看记录", button(again, R.id.templ_download_btn).getText().toString());
        button(again, R.id.templ_download_btn).performClick();
        started(again, HistoryListActivity.class);
        assertEquals(1, records());
    }

    @Test
    public void eachScreenKeepsItsOwnImages() throws Exception {
        RecyclerView images = open("templ/business.pptx").findViewById(R.id.templ_detail_rec_view);
        waitFor(() -> images.getAdapter().getItemCount() == 2);
        // Opening another detail screen, for k611, must not change the first screen's images. The
        // one-second pause keeps idling the looper so any late answer would have time to land.
        start(TemplateDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), TemplateDetailActivity.class)
                .putExtra("sourceId", "k611"));
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(2, images.getAdapter().getItemCount());
    }

    @Test
    public void failedDownloadStoresNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // With a path that has no file behind it, a showing dialog with 下载失败 must appear. No
        // record, label change or partial file may remain.
        TemplateDetailActivity a = open("templ/missing.pptx");
        button(a, R.id.templ_download_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && hasText(ShadowDialog.getLatestDialog(), "下载失败"));
        assertEquals(0, records());
        assertEquals("下载", button(a, R.id.templ_download_btn).getText().toString());
        assertFalse(new File(Utils.getRootDirPath(a), "missing.pptx").exists());
    }

    @Test
    public void showAdWithFailingAdsStillDownloads() throws Exception {
        TemplateDetailActivity a = open("templ/business.pptx");
        // Ads fail in this setup, yet showAd(2) must still end in a stored record and a saved
        // file.
        a.showAd(2);
        waitFor(() -> records() == 1);
        assertTrue(new File(Utils.getRootDirPath(a), "business.pptx").exists());
    }

    @Test
    public void shareInPayModeWithoutVipOpensRecharge() throws Exception {
        TemplateDetailActivity a = open("templ/business.pptx");
        button(a, R.id.templ_share_btn).performClick();
        // With the shipped config, sharing opens the system chooser directly.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());

        // Serves config with app.pay.switch set to 0, after which InitAdConfig.isOpenPayFlag is
        // expected to turn true.
        HttpServer pay = serve(data -> data.getAsJsonArray("config").forEach(entry -> {
            if ("app.pay.switch".equals(((JsonObject) entry).get("keyword").getAsString())) {
                ((JsonObject) entry).addProperty("configValue", "0");
            }
        }));
        try {
            // Reloads the config from the edited server and waits for the flag, because the answer
            // arrives asynchronously.
            InitAdConfig.initConfig();
            waitFor(InitAdConfig::isOpenPayFlag);
            button(a, R.id.templ_share_btn).performClick();
            started(a, RechangeActivity.class);
        } finally {
            // Points the app back at the shared server and reloads its config until the pay flag
            // is off again, so the flag read through static InitAdConfig calls doesn't carry into
            // later tests; the edited server is stopped last.
            startServer();
            InitAdConfig.initConfig();
            waitFor(() -> !InitAdConfig.isOpenPayFlag());
            pay.stop(0);
        }
    }

    /**
     * A dialog counts only while it is showing, and then its decor view tree is searched.
     */
    private static boolean hasText(Dialog dialog, String text) {
        return dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), text);
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares characters with the CharSequence text; the search is depth first
        // and returns at the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
