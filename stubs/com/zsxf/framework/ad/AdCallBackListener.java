// Stand-in for the ad framework: ad request outcome.
package com.zsxf.framework.ad;

public interface AdCallBackListener {
    void success(String data);

    void fail(String data);

    void error(String data);

    void onTimeout(String data);

    void close(String data);
}
