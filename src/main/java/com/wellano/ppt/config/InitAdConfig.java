/*
 * Holds two remote switches that start false and are set when the server's config answers.
 * getConfigValue also serves single lookups for other screens. initConfig is called from the home
 * screen's onCreate, so a flag read before the replies arrive is still false.
 */
package com.wellano.ppt.config;

import android.util.Log;

import com.google.gson.Gson;
import com.wellano.ppt.base.SPUtils;
import com.wellano.ppt.bean.ResponseUtils;
import com.wellano.ppt.callback.CommonCallBack;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

/**
 * 远程开关：付费模式(app.pay.switch)和广告(app.ad.switch)，配置值为 "0" 时打开；
 * 加载完成之前以及请求失败时都为关闭
 */
public class InitAdConfig {
    private static final String TAG = "InitAdConfig";

    /**
     * volatile, so a value written in a response callback is seen by readers on other threads.
     */
    private static volatile boolean openPayFlag = false;
    private static volatile boolean openFlag = false;

    public static boolean isOpenPayFlag() {
        return openPayFlag;
    }

    public static boolean isOpenFlag() {
        return openFlag;
    }

    /**
     * 启动时调用一次，从服务端读取两个开关
     */
    public static void initConfig() {
        // Two separate requests whose replies may arrive in either order. Any value other than
        // "0", including null, sets the flag to false.
        getConfigValue("app.pay.switch", value -> openPayFlag = "0".equals(value));
        getConfigValue("app.ad.switch", value -> openFlag = "0".equals(value));
    }

    /**
     * 读取服务端配置，回调第一条配置的值；请求失败或没有配置时不回调
     */
    public static void getConfigValue(String key, CommonCallBack callBack) {
        // Errors while building or sending the request are printed and swallowed, so the callback
        // is not called.
        try {
            ReqConfig req = new ReqConfig();
            req.setAppId("ppt");
            req.setKeyword(key);
            // The channel comes from the stored app_channel_no value, with a fixed default when
            // none was saved.
            req.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            req.setAppCode("1.1.8");
            RequestConfig.getData(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The response is unwrapped, checked for success and then parsed. A failed
                    // payload or an empty data list ends here without a callback.
                    String source = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(source)) {
                        ConfigBean bean = new Gson().fromJson(source, ConfigBean.class);
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            // Only the first config entry is used, even when the server returns
                            // several for the keyword.
                            callBack.onSuccess(bean.getData().get(0).getConfigValue());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
