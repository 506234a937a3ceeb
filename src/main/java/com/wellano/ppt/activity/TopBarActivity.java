package com.wellano.ppt.activity;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wellano.ppt.R;
import com.wellano.ppt.base.system.StatusBarUtil;

/**
 * Base of the plain screens: the layout with the shared top bar (back button and title), under a
 * transparent status bar as the other screens set it.
 */
public abstract class TopBarActivity extends AppCompatActivity {

    protected void initTopBar(int layoutId, String title) {
        setContentView(layoutId);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
