// Stand-in for the content server's ResponseBaseUtils: this server sends plain JSON, so the body is the response.
package com.zsxf.framework.bean;

public class ResponseBaseUtils {

    public static String getRealResponse(String body) {
        return body;
    }
}
