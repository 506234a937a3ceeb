/*
 * Launches the entry activity and checks that it first fills four free classes headed by PPT入门第一课,
 * then ten templates headed by 工作汇报.
 */
package com.wellano.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class StartTest extends ServerTest {

    @Test
    public void launcherShowsFreeClassesThenTemplates() throws Exception {
        Activity main = launch();
        RecyclerView classes = main.findViewById(R.id.index_class_rec_view);
        waitFor(() -> classes.getAdapter().getItemCount() == 4);
        assertEquals("PPT入门第一课", text(classes, 0, R.id.class_item_title));
        RecyclerView templates = TemplatesTest.templates(main);
        waitFor(() -> templates.getAdapter().getItemCount() == 10);
        assertEquals("工作汇报", text(templates, 0, R.id.item_templet_title));
        // Once the templates have loaded, the class list must no longer be shown.
        assertFalse(classes.isShown());
    }
}
