/*
 * Binds three feedback entries parsed from JSON into a FeedBackListAdapter on a real RecyclerView,
 * then checks each row. The phone number should be masked when it is long enough, and the reply
 * block should show only when a reply text is present.
 */
package com.wellano.ppt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellano.ppt.adapter.FeedBackListAdapter;
import com.zsxf.framework.bean.FeedBackBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedBackListAdapterTest {

    @Test
    public void masksPhonesAndShowsOnlyPresentReplies() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // There are three cases: an 11-digit phone with a reply, a 6-digit phone with no reply
        // field, and a 5-digit phone with an empty reply.
        List<FeedBackBean> beans = new Gson().fromJson("[{\"phone\":\"13812345678\",\"reply\":\"已处理\"},"
                + "{\"phone\":\"123456\"},{\"phone\":\"12345\",\"reply\":\"\"}]", new TypeToken<List<FeedBackBean>>() { }.getType());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new FeedBackListAdapter(activity, beans));
        activity.setContentView(list);
        // Runs pending main-looper work so the RecyclerView lays out and binds its rows before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // In the expected masking the first three and last two digits stay and six stars go
        // between: 13812345678 becomes 138******78 and 123456 becomes 123******56, while the
        // 5-digit 12345 is shown unchanged.
        String[] phones = {"138******78", "123******56", "12345"};
        for (int i = 0; i < phones.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(phones[i], ((TextView) row.findViewById(R.id.phone_txt)).getText().toString());
            // Only row 0 has a non-empty reply; a missing reply field and an empty reply must both
            // hide the container.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.reply_container).getVisibility());
        }
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已处理", ((TextView) first.findViewById(R.id.reply_txt)).getText().toString());
    }
}
