package com.wellano.ppt.activity;

import android.os.Bundle;

import com.wellano.ppt.R;

/**
 * 自动续费说明: how the automatic renewal works and how to cancel it.
 */
public class AutoActivity extends TopBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar(R.layout.activity_auto, "自动续费说明");
    }
}
