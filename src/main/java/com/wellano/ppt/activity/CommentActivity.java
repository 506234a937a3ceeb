package com.wellano.ppt.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.wellano.ppt.R;
import com.wellano.ppt.base.SPUtils;
import com.wellano.ppt.bean.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

/**
 * Agreement page: shows the "title" extra and loads the address that the server's config gives
 * for the "keyword" extra.
 */
public class CommentActivity extends TopBarActivity {

    private String TAG = "CommentActivity";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar(R.layout.activity_comment, getPageTitle());
        webView = findViewById(R.id.comment_web);
        webView.setWebViewClient(new WebViewClient());
        loadPage(getKeyword());
    }

    protected String getPageTitle() {
        return getIntent().getStringExtra("title");
    }

    protected String getKeyword() {
        return getIntent().getStringExtra("keyword");
    }

    private void loadPage(String keyword) {
        ReqConfig req = new ReqConfig();
        req.setAppId("ppt");
        req.setKeyword(keyword);
        req.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
        req.setAppCode("1.1.8");
        RequestConfig.getData(req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(TAG, "网络错误:" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                String source = ResponseBaseUtils.getRealResponse(response);
                if (ResponseUtils.isSuccess(source)) {
                    ConfigBean bean = new Gson().fromJson(source, ConfigBean.class);
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        webView.loadUrl(bean.getData().get(0).getConfigValue());
                    }
                }
            }
        });
    }
}
