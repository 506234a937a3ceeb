// Stand-in for the content server's bean RespVideoBean: a page of videos; total counts all pages.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.VideoInfoBean;
import java.util.List;

public class RespVideoBean extends RespCommon {
    private List<VideoInfoBean> rows;
    private String total;

    public List<VideoInfoBean> getRows() {
        return rows;
    }

    public String getTotal() {
        return total;
    }
}
