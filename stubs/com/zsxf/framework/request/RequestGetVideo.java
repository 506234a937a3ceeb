// Stand-in for the content-server client: a category's videos (paged) and a video's images.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.req.ReqVideoExtBean;

public class RequestGetVideo {

    public static void getData(ReqVideoBean req, StringCallback callback) {
        RequestBase.post("/video/list", req, callback);
    }

    public static void geVideoExt(ReqVideoExtBean req, StringCallback callback) {
        RequestBase.post("/video/ext", req, callback);
    }
}
