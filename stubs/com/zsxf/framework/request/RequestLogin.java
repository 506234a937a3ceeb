// Stand-in for the content-server client: sign-in, answering a token.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqLoginBean;

public class RequestLogin {

    public static void login(ReqLoginBean req, StringCallback callback) {
        RequestBase.post("/user/login", req, callback);
    }
}
