/*
 * Launches the entry screen, waits until the class list has rows and then a further two seconds so
 * images from the server can draw. It then prints the visible texts and renders the whole decor
 * view into an ARGB bitmap. The text walk and the drawing both run on the same laid-out tree after
 * these waits.
 */
package com.wellano.ppt;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the manifest's launcher activity under Robolectric, against the
 * content server replacement; prints the texts on the screen and saves it as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp extends ServerTest {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        RecyclerView classes = activity.findViewById(R.id.index_class_rec_view);
        waitFor(() -> classes.getChildCount() > 0);
        // waitFor keeps idling the main looper during this fixed two-second pause, so server
        // answers and image callbacks still run.
        long images = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > images);
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; the configured 360x740dp screen at
        // xhdpi scale 2 is 720 by 1480 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree, since isShown is false below any
        // hidden ancestor.
        if (!view.isShown()) {
            return;
        }
        // TextViews with empty text are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
