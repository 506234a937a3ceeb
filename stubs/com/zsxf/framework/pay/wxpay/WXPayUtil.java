// Stand-in for the WeChat Pay helper: no billing service here, so no payment is made.
package com.zsxf.framework.pay.wxpay;

import android.content.Context;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class WXPayUtil {
    public static void registerApp(Context context) {
    }

    /** Makes no payment, so the user stays unpaid. */
    public static void startPay(RespOrderBean order, RechageBean product) {
    }
}
