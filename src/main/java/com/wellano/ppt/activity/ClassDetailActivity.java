/*
 * Plays class videos in a VideoView next to a one-column list of the category's classes, which are
 * fetched from the server. onCreate wires up the list and, when the intent carries sourceUrl,
 * plays it at once. Otherwise the list request is told to play the row at the intent's position
 * when its response arrives. Tapping a row plays that row's link. All playback goes through play,
 * which replaces whatever the VideoView was showing.
 */
package com.wellano.ppt.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.wellano.ppt.R;
import com.wellano.ppt.adapter.ClassListDataAdapter;
import com.wellano.ppt.bean.ResponseUtils;
import com.wellano.ppt.util.EmptyUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * A class category: the classes of "sourceItemId" in a list, and the chosen class's video. The
 * "sourceUrl" extra is played when given, else the row at "position" once the list has come.
 */
public class ClassDetailActivity extends TopBarActivity {

    private String TAG = "ClassDetailActivity";
    /**
     * List the adapter was built with. The click and position checks read its size, so an index is
     * used only while it points at a row.
     */
    private List<VideoInfoBean> classList = new ArrayList<>();
    private ClassListDataAdapter classAdapter;
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar(R.layout.activity_class_detail, getIntent().getStringExtra("title"));
        videoView = findViewById(R.id.class_video);
        RecyclerView classRecView = findViewById(R.id.class_rec_view);
        classAdapter = new ClassListDataAdapter(this, classList);
        // A logo extra of 0, which is also the default when the extra is absent, keeps the
        // adapter's own logo.
        int logo = getIntent().getIntExtra("logo", 0);
        if (logo != 0) {
            classAdapter.logo = logo;
        }
        classRecView.setLayoutManager(new GridLayoutManager(this, 1));
        classRecView.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(position -> {
            if (position >= 0 && position < classList.size()) {
                play(classList.get(position).getLink());
            }
        });
        String sourceUrl = getIntent().getStringExtra("sourceUrl");
        if (EmptyUtils.isNotEmpty(sourceUrl)) {
            play(sourceUrl);
        }
        // playPosition is true only when no sourceUrl was given, so a given URL is not replaced by
        // the list's row when the response arrives.
        getClassList(getIntent().getStringExtra("sourceItemId"), EmptyUtils.isEmpty(sourceUrl));
    }

    /**
     * Replaces the current source and starts it without waiting for preparation.
     */
    private void play(String link) {
        videoView.setVideoURI(Uri.parse(link));
        videoView.start();
    }

    private void getClassList(String categoryId, boolean playPosition) {
        ReqVideoBean reqVideo = new ReqVideoBean();
        reqVideo.setCategoryId(categoryId);
        reqVideo.setAppId("ppt");
        RequestGetVideo.getData(reqVideo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is only logged; the list stays as it was and nothing plays.
                Log.e(TAG, "网络错误:" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The body is unwrapped first, and only a successful payload is parsed as
                // RespVideoBean. A failed payload and a null rows field both leave the screen
                // unchanged.
                String source = ResponseBaseUtils.getRealResponse(response);
                if (ResponseUtils.isSuccess(source)) {
                    RespVideoBean bean = new Gson().fromJson(source, RespVideoBean.class);
                    if (bean.getRows() != null) {
                        classAdapter.updateData(bean.getRows());
                        int position = getIntent().getIntExtra("position", 0);
                        // Example: with position 2 and three rows, row 2 plays. With position 5,
                        // or with an empty list, nothing plays.
                        if (playPosition && position >= 0 && position < classList.size()) {
                            play(classList.get(position).getLink());
                        }
                    }
                }
            }
        });
    }
}
