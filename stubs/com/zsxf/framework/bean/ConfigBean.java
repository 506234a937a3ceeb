// Stand-in for the content server's bean ConfigBean: the config entries of a keyword.
package com.zsxf.framework.bean;

import java.util.List;

public class ConfigBean extends RespCommon {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String configValue;

        public String getConfigValue() {
            return configValue;
        }
    }
}
