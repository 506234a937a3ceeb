/*
 * Checks that the class detail screen plays the chosen class. It runs against a server whose
 * videos each get a link built from their videoId: the skill category starts on its first class
 * and switches video when another row is tapped. A screen opened with a sourceUrl extra plays that
 * address directly.
 */
package com.wellano.ppt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.wellano.ppt.activity.ClassDetailActivity;

import org.junit.Test;

public class ClassDetailTest extends ServerTest {

    @Test
    public void playsTheChosenClass() throws Exception {
        // each class gets its own link
        HttpServer server = serve(data -> data.getAsJsonArray("videos").forEach(v -> ((JsonObject) v)
                .addProperty("link", "files/video/" + ((JsonObject) v).get("videoId").getAsString() + ".mp4")));
        try {
            String video = base() + "files/video/";
            ClassDetailActivity skill = start(ClassDetailActivity.class, new Intent().putExtra("title", "实战技巧")
                    .putExtra("logo", R.mipmap.szjq).putExtra("sourceItemId", "61").putExtra("position", 0));
            RecyclerView list = skill.findViewById(R.id.class_rec_view);
            VideoView player = skill.findViewById(R.id.class_video);
            // The player is checked only after both rows have arrived, since the expected k611.mp4
            // address exists only in the served data.
            waitFor(() -> list.getAdapter().getItemCount() == 2);
            assertEquals(video + "k611.mp4", shadowOf(player).getVideoURIString());
            clickRow(list, 1, R.id.class_item_container);
            assertEquals(video + "k612.mp4", shadowOf(player).getVideoURIString());

            ClassDetailActivity free = start(ClassDetailActivity.class, new Intent().putExtra("position", 2)
                    .putExtra("sourceUrl", video + "f34853.mp4").putExtra("sourceItemId", "3485"));
            assertEquals(video + "f34853.mp4", shadowOf((VideoView) free.findViewById(R.id.class_video)).getVideoURIString());
        } finally {
            // Stops the edited server; the next test's base setup points the app back at the
            // shared one.
            server.stop(0);
        }
    }
}
