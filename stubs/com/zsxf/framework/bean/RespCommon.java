// Stand-in for the content server's bean RespCommon: the code ("0" = success) and message every answer carries.
package com.zsxf.framework.bean;

public class RespCommon {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
