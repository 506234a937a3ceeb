package com.wellano.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.request.RequestLogin;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import contentserver.ContentServer;
import okhttp3.Call;

/** Runs the content server replacement from stubs/ on loopback and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    private static HttpServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = ContentServer.start(0, "stubs/contentserver/data.json");
        }
        use(server);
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

    /** Starts the manifest's launcher activity. */
    protected static Activity launch() throws ClassNotFoundException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.wellano.ppt");
        return start(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
    }

    /** Waits for the list's rows, then taps the view viewId of the row at position. */
    protected static void clickRow(RecyclerView list, int position, int viewId) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    protected static String text(RecyclerView list, int position, int viewId) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    /** Checks that from started screen next and returns its intent. */
    protected static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The address the app asks, with a trailing slash. */
    protected static String base() {
        return System.getProperty("ppt.server") + "/";
    }

    /** Starts a content server on a copy of the shipped data changed by edit and points the app at it. */
    protected static HttpServer serve(Consumer<JsonObject> edit) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/contentserver/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        HttpServer other = ContentServer.start(0, file.getPath());
        use(other);
        return other;
    }

    protected static void use(HttpServer content) {
        System.setProperty("ppt.server", "http://127.0.0.1:" + content.getAddress().getPort());
    }

    /** Signs in at the server as the app's login screen would and returns the token. */
    protected static String serverLogin(String account, String name) throws InterruptedException {
        ReqLoginBean req = new ReqLoginBean();
        req.setLoginAccount(account);
        req.setNickName(name);
        String[] token = new String[1];
        RequestLogin.login(req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                token[0] = new Gson().fromJson(response, RespLoginBean.class).getData();
            }
        });
        waitFor(() -> token[0] != null);
        return token[0];
    }
}
