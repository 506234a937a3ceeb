/*
 * Drives the main screen against the content server. Taps on a free class, the skill button and
 * the keyboard button must each start the matching screen with the expected extras. The promotion
 * item must appear from the served config, hide when closed, and end up hidden when an edited
 * config changes its switch entry. The agreement and activity pages must load addresses under the
 * server base into their WebView.
 */
package com.wellano.ppt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.wellano.ppt.activity.ClassDetailActivity;
import com.wellano.ppt.activity.CommentActivity;
import com.wellano.ppt.activity.KeyBoardActivity;
import com.wellano.ppt.activity.MainActivity;
import com.wellano.ppt.activity.WelfareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


public class HomeTest extends ServerTest {

    @Test
    public void tapsOpenTheirScreens() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        // Row 1 of the free class list is the second served class, 文字排版技巧, so its position extra
        // must be 1 and its sourceUrl must point at class.mp4.
        clickRow(main.findViewById(R.id.index_class_rec_view), 1, R.id.class_item_container);
        Intent free = started(main, ClassDetailActivity.class);
        assertEquals(base() + "files/video/class.mp4", free.getStringExtra("sourceUrl"));
        assertEquals("文字排版技巧", free.getStringExtra("sourceTitle"));
        assertEquals("3485", free.getStringExtra("sourceItemId"));
        assertEquals(1, free.getIntExtra("position", -1));

        // The skill button opens the same detail screen without a class address, passing category
        // id 61 and the szjq logo resource.
        main.findViewById(R.id.index_skill_btn).performClick();
        Intent skill = started(main, ClassDetailActivity.class);
        assertEquals("61", skill.getStringExtra("sourceItemId"));
        assertEquals(R.mipmap.szjq, skill.getIntExtra("logo", 0));
        main.findViewById(R.id.index_keyboard_btn).performClick();
        started(main, KeyBoardActivity.class);
    }

    @Test
    public void promotionFollowsConfig() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        View promotion = main.findViewById(R.id.promotion_item);
        // The promotion shows only once the config answer has arrived, so the test waits for it
        // instead of checking right after start.
        waitFor(() -> promotion.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.promotion_logo_img).performClick();
        started(main, WelfareActivity.class);
        main.findViewById(R.id.close_img).performClick();
        assertEquals(View.GONE, promotion.getVisibility());

        // config entry 0 is app.activity.switch
        HttpServer other = serve(data -> data.getAsJsonArray("config").get(0).getAsJsonObject().addProperty("configValue", "1"));
        try {
            // shown before the answer can arrive (create and start don't run the looper)
            ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).create().start();
            View hidden = second.get().findViewById(R.id.promotion_item);
            // The item is forced visible so that a later GONE can only come from the edited
            // config, not from the layout's default.
            hidden.setVisibility(View.VISIBLE);
            second.postCreate(null).resume().visible();
            waitFor(() -> hidden.getVisibility() == View.GONE);
        } finally {
            other.stop(0);
        }
    }

    @Test
    public void agreementPagesLoadTheConfiguredAddress() throws Exception {
        // The keyword extra names the config entry the page is expected to load, here privacy.html
        // under the server base.
        assertLoads(start(CommentActivity.class, new Intent().putExtra("title", "隐私政策")
                .putExtra("keyword", "app.privacy.url")), "files/html/privacy.html");
        // WelfareActivity can be passed to assertLoads because it is a CommentActivity, so it
        // shares the comment_web WebView; it gets no keyword extra yet must load activity.html.
        assertLoads(start(WelfareActivity.class, new Intent().putExtra("sourceTitle", "活动")), "files/html/activity.html");
    }

    private static void assertLoads(CommentActivity page, String path) throws InterruptedException {
        WebView web = page.findViewById(R.id.comment_web);
        // Loading happens only after an answer arrives, so the test first waits for any loaded URL
        // and then compares it.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(base() + path, shadowOf(web).getLastLoadedUrl());
    }
}
