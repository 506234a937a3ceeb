// Stand-in for the Alipay helper: payment outcome.
package com.zsxf.framework.pay.alipay;

public interface NotifyListener {
    void success(Object data);

    void error(Object data);
}
