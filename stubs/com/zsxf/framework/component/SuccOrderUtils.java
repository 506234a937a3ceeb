// Stand-in for the content server's SuccOrderUtils: shows the recent orders, one line each, in a flipper.
package com.zsxf.framework.component;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.request.RequestBase;

import java.util.List;

import okhttp3.Call;

public class SuccOrderUtils {

    public static void getSuccOrderList(ReqOrderBean req, final Context context, final ViewFlipper flipper) {
        RequestBase.post("/order/recent", req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Orders orders = new Gson().fromJson(response, Orders.class);
                    if (orders == null || !"0".equals(orders.getCode()) || orders.data == null || orders.data.isEmpty()) {
                        return;
                    }
                    flipper.removeAllViews();
                    for (Order order : orders.data) {
                        TextView line = new TextView(context);
                        line.setSingleLine(true);
                        line.setText(order.userName + " 开通了 " + order.productName);
                        flipper.addView(line);
                    }
                    flipper.setVisibility(View.VISIBLE);
                    flipper.startFlipping();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static class Orders extends RespCommon {
        private List<Order> data;
    }

    private static class Order {
        private String userName;
        private String productName;
    }
}
