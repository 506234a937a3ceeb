/*
 * Lists the download records kept in the local greenDAO database. The adapter starts empty in
 * onCreate and is refilled in onResume from a query on the app-wide DaoSession, so records written
 * while another screen was on top show up on return. Row taps do nothing, and the adapter's toVip
 * callback opens RechangeActivity.
 */
package com.wellano.ppt.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellano.ppt.App;
import com.wellano.ppt.R;
import com.wellano.ppt.adapter.HistoryDataHistory;
import com.wellano.ppt.entity.DownloadRecord;
import com.wellano.ppt.entity.DownloadRecordDao;

import java.util.ArrayList;

/**
 * 下载记录: the stored downloads, newest first, read again each time the screen comes back.
 */
public class HistoryListActivity extends TopBarActivity {

    private HistoryDataHistory historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar(R.layout.activity_history_list, "下载记录");
        RecyclerView historyRecView = findViewById(R.id.history_rec_view);
        // Starts empty; onResume, which follows onCreate, supplies the first data.
        historyAdapter = new HistoryDataHistory(this, new ArrayList<>());
        historyAdapter.setOnItemClickListener(new HistoryDataHistory.OnItemClickListener() {
            @Override
            public void onItemClick(int currentPostion) {
            }

            @Override
            public void toVip() {
                startActivity(new Intent(HistoryListActivity.this, RechangeActivity.class));
            }
        });
        historyRecView.setLayoutManager(new LinearLayoutManager(this));
        historyRecView.setAdapter(historyAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query runs synchronously on the main thread on every resume and loads all rows
        // ordered by CREATE_DATE descending. Records with a null date sort after the dated ones.
        historyAdapter.updateData(App.getDaoSession().queryBuilder(DownloadRecord.class)
                .orderDesc(DownloadRecordDao.Properties.CreateDate).list());
    }
}
