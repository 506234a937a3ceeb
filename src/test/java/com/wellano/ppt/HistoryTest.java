/*
 * Fills the download record table with three entries of different ages and opens the history list.
 * It checks that rows are ordered newest first, that cancelling a delete changes nothing, and that
 * confirming removes the row from both the list and the database. Tapping a remaining row must
 * open the template detail screen with that record's id and address. The helpers wait for rows to
 * be bound before reading or tapping them, because the list loads after the activity starts.
 */
package com.wellano.ppt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.wellano.ppt.activity.HistoryListActivity;
import com.wellano.ppt.activity.TemplateDetailActivity;
import com.wellano.ppt.entity.DownloadRecord;
import com.wellano.ppt.entity.DownloadRecordDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryTest extends ServerTest {

    /**
     * Stores a record whose creation date lies daysAgo days back at 86,400,000 ms per day, so
     * daysAgo 2 puts it 172,800,000 ms before now.
     */
    private static void record(String id, String title, long daysAgo) {
        DownloadRecord r = new DownloadRecord();
        r.setSourceId(id);
        r.setSourceTitle(title);
        r.setSourceUrl("http://127.0.0.1/files/templ/" + id + ".pptx");
        r.setCreateDate(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        App.getDaoSession().getDownloadRecordDao().insert(r);
    }

    private static List<String> titles(RecyclerView list) throws InterruptedException {
        // Waits until every adapter item has an attached child view, so the list is complete
        // before its texts are read.
        waitFor(() -> list.getChildCount() == list.getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(text(list, i, R.id.make_record_text));
        }
        return titles;
    }

    /** Taps the row's more button, picks 删除 and answers the confirm with the given button. */
    private static void delete(RecyclerView list, int position, int button) throws InterruptedException {
        clickRow(list, position, R.id.make_record_more);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idles the looper so the list refresh that follows the dialog answer runs before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newestFirstDeleteAndOpen() throws Exception {
        // Insert order differs from date order: b1 is newest (0 days), b2 is 2 days old and s1 is
        // 5 days old, so the expected order comes from the dates alone.
        record("b2", "年终总结", 2);
        record("b1", "工作汇报", 0);
        record("s1", "极简白", 5);
        HistoryListActivity a = start(HistoryListActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.history_rec_view);
        assertEquals(List.of("工作汇报", "年终总结", "极简白"), titles(list));

        // Answering the confirm with its negative button must leave both the list and all three
        // stored records untouched.
        delete(list, 1, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("工作汇报", "年终总结", "极简白"), titles(list));
        assertEquals(3, App.getDaoSession().getDownloadRecordDao().count());

        // Confirming removes row 1, 年终总结 with id b2, from the list and deletes its record from the
        // database.
        delete(list, 1, AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("工作汇报", "极简白"), titles(list));
        assertEquals(0, App.getDaoSession().getDownloadRecordDao().queryBuilder()
                .where(DownloadRecordDao.Properties.SourceId.eq("b2")).count());
        assertEquals(2, App.getDaoSession().getDownloadRecordDao().count());

        // After the deletion row 1 is 极简白 (s1), so the detail intent must carry s1's id and stored
        // address, with fromType 1.
        clickRow(list, 1, R.id.make_record_content);
        Intent detail = started(a, TemplateDetailActivity.class);
        assertEquals("s1", detail.getStringExtra("sourceId"));
        assertEquals("http://127.0.0.1/files/templ/s1.pptx", detail.getStringExtra("sourceUrl"));
        assertEquals("1", detail.getStringExtra("fromType"));
    }
}
