// Stand-in for the content server's bean ReqVideoExtBean: a video images request.
package com.zsxf.framework.bean.req;

public class ReqVideoExtBean {
    private String appId;
    private String videoId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
