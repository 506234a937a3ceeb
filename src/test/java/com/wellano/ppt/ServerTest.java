package com.wellano.ppt;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/** Runs the content server replacement from stubs/ on loopback and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    private static HttpServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = ContentServer.start(0, "stubs/contentserver/data.json");
        }
        System.setProperty("ppt.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // utilcodex keeps its SharedPreferences across Robolectric's per-test applications
        SPUtils.getInstance().clear();
    }

    /** Lets answers from the server and the main looper run until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the list's rows, then taps the view viewId of the row at position. */
    protected static void clickRow(RecyclerView list, int position, int viewId) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }
}
