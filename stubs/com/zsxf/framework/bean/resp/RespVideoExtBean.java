// Stand-in for the content server's bean RespVideoExtBean: the images of a video.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.VideoExtBean;
import java.util.List;

public class RespVideoExtBean extends RespCommon {
    private List<VideoExtBean> rows;

    public List<VideoExtBean> getRows() {
        return rows;
    }
}
