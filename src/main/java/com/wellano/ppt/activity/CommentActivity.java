package com.wellano.ppt.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellano.ppt.R;
import com.wellano.ppt.config.InitAdConfig;

/**
 * Agreement page: shows the "title" extra and loads the address that the server's config gives
 * for the "keyword" extra.
 */
public class CommentActivity extends TopBarActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar(R.layout.activity_comment, getPageTitle());
        webView = findViewById(R.id.comment_web);
        webView.setWebViewClient(new WebViewClient());
        InitAdConfig.getConfigValue(getKeyword(), url -> webView.loadUrl(url));
    }

    protected String getPageTitle() {
        return getIntent().getStringExtra("title");
    }

    protected String getKeyword() {
        return getIntent().getStringExtra("keyword");
    }
}
