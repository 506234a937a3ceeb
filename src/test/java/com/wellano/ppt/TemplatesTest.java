/*
 * Checks the main activity's template tab under Robolectric against ServerTest's local server.
 * Tapping a row must start the detail screen with that template's extras, a scroll to the end must
 * fetch the next page, and the tab buttons must switch category. A page whose request failed must
 * be fetched on a later scroll. Paging must stop at the category total even when the server has
 * more rows. serve takes a lambda that edits the server's JSON data.
 */
package com.wellano.ppt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.wellano.ppt.activity.MainActivity;
import com.wellano.ppt.activity.TemplateDetailActivity;

import org.junit.Test;

import java.time.Duration;

public class TemplatesTest extends ServerTest {

    @Test
    public void tapPagingAndTabs() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView list = templates(main);
        // Row 1 is the second business template; the extras checked below are its fields.
        clickRow(list, 1, R.id.templet_item_container);
        Intent detail = started(main, TemplateDetailActivity.class);
        String files = base() + "files/";
        assertEquals("b2", detail.getStringExtra("sourceId"));
        assertEquals(files + "templ/business.pptx", detail.getStringExtra("sourceUrl"));
        assertEquals(files + "img/blue.png", detail.getStringExtra("coverImage"));
        assertEquals("年终总结", detail.getStringExtra("sourceTitle"));
        assertEquals("1", detail.getStringExtra("fromType"));

        // The first scroll fetches page two, taking the list from 10 rows to 12; the second scroll
        // brings the new last row into view so clickRow can tap it.
        scrollToEnd(list);
        waitFor(() -> count(list) == 12);
        scrollToEnd(list);
        clickRow(list, 11, R.id.templet_item_container);
        assertEquals("b12", shadowOf(main).getNextStartedActivity().getStringExtra("sourceId"));

        main.findViewById(R.id.templet_simple).performClick();
        waitFor(() -> count(list) == 3);
        assertEquals("极简白", text(list, 0, R.id.item_templet_title));
    }

    @Test
    public void failedPageLoadsOnTheNextScroll() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView list = templates(main);
        waitFor(() -> count(list) == 10);
        // Starting and stopping a server at once leaves nothing listening, so the page request
        // from the next scroll fails.
        HttpServer down = serve(data -> { });
        down.stop(0);
        scrollToEnd(list);
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        // Back on a working server, scrolling to the top and then to the end again must fetch the
        // failed page and reach 12 rows.
        startServer();
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        scrollToEnd(list);
        waitFor(() -> count(list) == 12);
    }

    /**
     * server has every category at its exact total; more has 10 rows beyond that, so any request
     * past the last page would get rows.
     */
    private HttpServer server;
    private HttpServer more;

    @Test
    public void pageCountFollowsTotal() throws Exception {
        // simple 25 rows, education 20, cartoon 0; "more" has 10 rows beyond, to catch a page past the last
        more = serve(data -> rows(data, 10));
        server = serve(data -> rows(data, 0));
        try {
            MainActivity main = start(MainActivity.class, new Intent());
            RecyclerView list = templates(main);
            waitFor(() -> count(list) == 10);
            assertPages(main, list, R.id.templet_simple, 25);
            assertPages(main, list, R.id.templet_education, 20);
            use(server);
            main.findViewById(R.id.templet_cartoon).performClick();
            waitFor(() -> count(list) == 0);
        } finally {
            more.stop(0);
            server.stop(0);
        }
    }

    /**
     * For total 25 the loop waits for 10, scrolls, waits for 20, scrolls and waits for min(30, 25)
     * = 25, then stops. For total 20 it stops after the second page with no extra scroll. Then, on
     * more, one more scroll and a one-second wait must leave the count at total, so no page beyond
     * it was asked for.
     */
    private void assertPages(Activity main, RecyclerView list, int tab, int total) throws Exception {
        use(server);
        main.findViewById(tab).performClick();
        // the new tab's rows have no title, unlike the business rows; an older list must not be scrolled
        waitFor(() -> count(list) == 10 && firstTitle(list).isEmpty());
        for (int shown = 10; ; shown += 10) {
            int n = Math.min(shown, total);
            waitFor(() -> count(list) == n);
            if (n == total) {
                break;
            }
            scrollToEnd(list);
        }
        use(more);
        scrollToEnd(list);
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(total, count(list));
    }

    /**
     * Removes categories 102 to 104 from videos (matches needs the whole id to match) and adds
     * totals[c] + extra generated rows to each, so extra 10 gives 35, 30 and 10. The new rows have
     * no title, which is how assertPages tells them from the business rows.
     */
    private static void rows(JsonObject data, int extra) {
        JsonArray videos = data.getAsJsonArray("videos");
        videos.asList().removeIf(v -> v.getAsJsonObject().get("categoryId").getAsString().matches("10[234]"));
        int[] totals = {25, 20, 0};
        for (int c = 0; c < 3; c++) {
            for (int i = 0; i < totals[c] + extra; i++) {
                JsonObject v = new JsonObject();
                v.addProperty("categoryId", String.valueOf(102 + c));
                v.addProperty("videoType", "3");
                videos.add(v);
            }
        }
    }

    static RecyclerView templates(Activity main) throws InterruptedException {
        main.findViewById(R.id.tab_template).performClick();
        // The tab's list may not be in the layout right after the click, so the helper waits for
        // it.
        waitFor(() -> main.findViewById(R.id.template_rec_view) != null);
        return main.findViewById(R.id.template_rec_view);
    }

    /**
     * An unbound row 0 gives "?", never empty, so a wait on an empty title holds only once the new
     * tab's first row is shown.
     */
    private static String firstTitle(RecyclerView list) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? "?" : ((TextView) row.itemView.findViewById(R.id.item_templet_title)).getText().toString();
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Scrolls to the last row and lets the scroll settle, so the list reports the idle state. */
    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(count(list) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
