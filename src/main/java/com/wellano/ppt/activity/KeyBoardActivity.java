package com.wellano.ppt.activity;

import android.os.Bundle;

import com.wellano.ppt.R;

/**
 * 快捷键: the PowerPoint keyboard shortcuts listed in the keyboard_shortcuts array.
 */
public class KeyBoardActivity extends TopBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar(R.layout.activity_keyboard, "快捷键");
    }
}
