// Stand-in for the content server's bean ReqGetAdListBean: an ad entry request.
package com.zsxf.framework.bean.req;

public class ReqGetAdListBean {
    private String appId;
    private String code;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
