package com.wellano.ppt.activity;

/**
 * The promotion page: the agreement page's view with the title from "sourceTitle" and the address
 * from the config keyword "app.activity.url".
 */
public class WelfareActivity extends CommentActivity {

    @Override
    protected String getPageTitle() {
        return getIntent().getStringExtra("sourceTitle");
    }

    @Override
    protected String getKeyword() {
        return "app.activity.url";
    }
}
