/*
 * Binds TempletImageDataAdapter to two image links on the test server. It checks that tapping the
 * second row's image opens a dialog viewer showing that row's image, told apart from the first by
 * its top-left pixel colour.
 */
package com.wellano.ppt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellano.ppt.adapter.TempletImageDataAdapter;
import com.zsxf.framework.bean.VideoExtBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Native graphics decode the downloaded PNG into real pixels, so getPixel returns the image's own
 * colour.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TempletImageDataAdapterTest extends ServerTest {

    @Test
    public void tappedImageOpensTheViewerOnItsOwnLink() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String img = base() + "files/img/";
        List<VideoExtBean> links = new Gson().fromJson("[{\"link\":\"" + img + "orange.png\"},{\"link\":\"" + img + "blue.png\"}]",
                new TypeToken<List<VideoExtBean>>() { }.getType());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new TempletImageDataAdapter(activity, links));
        activity.setContentView(list);
        // Runs pending main-thread work so both rows are laid out before the tap.
        shadowOf(Looper.getMainLooper()).idle();

        clickRow(list, 1, R.id.templet_item_img);
        // The viewer's image is the first child of the latest dialog's content view, which is
        // where the image viewer puts it.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ImageView viewer = (ImageView) content.getChildAt(0);
        waitFor(() -> viewer.getDrawable() instanceof BitmapDrawable);
        assertEquals(0xFF285AC8, ((BitmapDrawable) viewer.getDrawable()).getBitmap().getPixel(0, 0));
    }
}
