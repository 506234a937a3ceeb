// Stand-in for the content server's bean VideoExtBean: one image of a video.
package com.zsxf.framework.bean;

public class VideoExtBean {
    private String link;

    public String getLink() {
        return link;
    }
}
