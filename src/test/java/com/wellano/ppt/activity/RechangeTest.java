/*
 * Checks RechangeActivity, the purchase screen, against the local server's three products.
 * Choosing a product must update the price, saving, renewal text and payment buttons, and a
 * product without signType must act as non-renewing. Confirming needs the agreement box ticked and
 * then a login, after which payment ends in a failure dialog. A third-party login must complete
 * through the server. Each test switches payment channels on through static InitPayConfig flags
 * before it opens the screen.
 */
package com.wellano.ppt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.wellano.ppt.R;
import com.wellano.ppt.ServerTest;
import com.wellano.ppt.bean.ResponseUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class RechangeTest extends ServerTest {

    /**
     * The flags are static, so they outlive a test; clearing them keeps one test's channels from
     * showing up in the next.
     */
    @After
    public void resetPayFlags() {
        InitPayConfig.ALI_INIT_FLAG = false;
        InitPayConfig.WX_INIT_FLAG = false;
        InitPayConfig.WX_H5_INIT_FLAG = false;
    }

    private static RechangeActivity open() {
        return start(RechangeActivity.class, new Intent(RuntimeEnvironment.getApplication(), RechangeActivity.class));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void choosingAProductShowsItsPriceSavingAndRenewal() throws Exception {
        // Only Alipay is enabled, so it is the button and selection checked below.
        InitPayConfig.ALI_INIT_FLAG = true;
        RechangeActivity activity = open();
        RecyclerView products = activity.findViewById(R.id.rechage_rec_view);
        clickRow(products, 2, R.id.rechage_item_container);
        assertEquals(3, products.getAdapter().getItemCount());
        // The third product is non-renewing: it shows a price and a saving but no renewal
        // description.
        assertEquals("¥128", text(activity, R.id.pay_price));
        assertEquals("已优惠 ¥71.0", text(activity, R.id.pay_discount));
        assertEquals("", text(activity, R.id.renewalDescription));

        clickRow(products, 0, R.id.rechage_item_container);
        // The first product renews: its description begins with the monthly price after the trial,
        // and the autos view is shown. Alipay starts out selected.
        assertEquals("¥69.9", text(activity, R.id.pay_price));
        assertEquals("已优惠 ¥29.1", text(activity, R.id.pay_discount));
        assertTrue(text(activity, R.id.renewalDescription).startsWith("体验结束后20.0元/月"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.autos).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rechage_alipay_btn).getVisibility());
        ImageView alipay = activity.findViewById(R.id.rechage_alipay_img);
        assertEquals(R.mipmap.select, shadowOf(alipay.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void productWithoutSignTypeCountsAsNonRenewing() throws Exception {
        InitPayConfig.ALI_INIT_FLAG = true;
        InitPayConfig.WX_INIT_FLAG = true;
        // Removes signType from the third product only, so the first product keeps its renewing
        // setup.
        HttpServer noSignType = serve(data -> data.getAsJsonArray("products").get(2).getAsJsonObject().remove("signType"));
        try {
            RechangeActivity activity = open();
            RecyclerView products = activity.findViewById(R.id.rechage_rec_view);
            clickRow(products, 0, R.id.rechage_item_container);
            // A renewing product hides WeChat Pay even with WX_INIT_FLAG set; the product without
            // signType shows it.
            assertEquals(View.GONE, activity.findViewById(R.id.rechage_wxpay_btn).getVisibility());
            clickRow(products, 2, R.id.rechage_item_container);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.rechage_wxpay_btn).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_hy).getVisibility());
            assertEquals("", text(activity, R.id.renewalDescription));
        } finally {
            noSignType.stop(0);
        }
    }

    @Test
    public void confirmAsksForAgreementThenLoginThenEndsUnpaid() throws Exception {
        InitPayConfig.ALI_INIT_FLAG = true;
        RechangeActivity activity = open();
        RecyclerView products = activity.findViewById(R.id.rechage_rec_view);
        // Confirm is tapped only after all three products have loaded.
        waitFor(() -> products.getAdapter().getItemCount() == 3);
        View confirm = activity.findViewById(R.id.pay_confirm_btn);
        confirm.performClick();
        assertEquals("请勾选并查看协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Ticks the agreement box.
        activity.findViewById(R.id.box).performClick();
        confirm.performClick();
        // With no user signed in, confirm starts the login screen for a result with request code
        // 0x999.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0x999, login.requestCode);
        assertEquals(LoginBaseActivity.class.getName(), login.intent.getComponent().getClassName());

        // serverLogin gets a token for a new user from the test server. The activity receives it
        // as the resultKey extra, the way a finished login returns it.
        String token = serverLogin("wx-1", "小明");
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("resultKey", token));
        waitFor(() -> "小明".equals(text(activity, R.id.rechage_user_name)));
        assertEquals(token, ResponseUtils.getUserToken());

        // Now signed in and agreed, confirm goes on to payment, which ends in an alert dialog with
        // the failure message.
        confirm.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("支付失败", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void thirdPartyLoginSignsInThroughTheServer() throws Exception {
        RechangeActivity activity = open();
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", "qq-2");
        profile.put("screen_name", "小红");
        profile.put("gender", "女");
        // Calls the activity's umAuthListener directly, in place of a finished QQ authorization,
        // with the profile fields uid, screen_name and gender. The name must then show and the
        // session must count as logged in.
        activity.umAuthListener.onComplete(SHARE_MEDIA.QQ, 0, profile);
        waitFor(() -> "小红".equals(text(activity, R.id.rechage_user_name)));
        assertTrue(ResponseUtils.isLogin());
        assertEquals("小红", ResponseUtils.getUserName());
    }
}
