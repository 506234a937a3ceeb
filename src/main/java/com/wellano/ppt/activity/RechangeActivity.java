/*
 * Runs the membership purchase screen. It loads the product list from the server into a single
 * horizontal row and lets the user pick a product and a payment method; which methods are offered
 * depends on the InitPayConfig flags. On confirm it creates an order and hands it to a WeChat H5
 * web page, the WeChat SDK or Alipay. The shared fields rechageList, currentPosition and payType
 * are what toPay reads, so the product click listener and the product-list callback must keep them
 * consistent. Paying while logged out opens LoginBaseActivity instead. Login and web-pay results
 * come back through onActivityResult, which refreshes the stored user and the header text.
 */
package com.wellano.ppt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.wellano.ppt.R;
import com.wellano.ppt.adapter.RechageProductDataAdapter;
import com.wellano.ppt.base.system.StatusBarUtil;
import com.wellano.ppt.bean.ResponseUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.component.SuccOrderUtils;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestLogin;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * A single onClick handles the back icon, both payment buttons and the confirm button. Each
 * agreement and auto-renew link registers its own anonymous listener in initView.
 */
public class RechangeActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "RechangeActivity";

    private Context mcontext;
    private Activity activity;
    private PromptDialog promptDialog;

    private RecyclerView rechageRecView;
    private RechageProductDataAdapter rechageAdapter;

    /**
     * Starts empty, and the adapter is built around this instance. A successful product response
     * replaces the field with the server list and passes the same list to the adapter, so indices
     * here match adapter positions.
     */
    private List<RechageBean> rechageList = new ArrayList<>();
    /**
     * Index into rechageList of the selected product. It starts at 0 and is only changed by an
     * item click that passes a bounds check.
     */
    private int currentPosition = 0;

    private String userNameString = "开通会员服务";
    private String vipDescString = "专享服务 会员特权";
    /**
     * Takes one %s, filled with the remaining days from ResponseUtils.getExpiresDateDays.
     */
    private String vipDaysString = "会员到期时间还剩%s天";

    private ImageView ivBack;

    private TextView rechage_user_name;
    private TextView rechage_vip_desc;

    private FrameLayout rechage_wxpay_btn;
    private FrameLayout rechage_alipay_btn;
    private ImageView rechage_wxpay_img;
    private ImageView rechage_alipay_img;

    private TextView pay_confirm_btn;
    private TextView pay_price;
    private TextView pay_discount;

    /**
     * 1 selects WeChat and 2 selects Alipay. The value is sent as the order's pay type and chooses
     * the payment branch in toPay.
     */
    private int payType = 1;

    private ViewFlipper flipper;

    private AppCompatCheckBox agreementBox;

    private LinearLayout autos;
    private TextView renewalDescription;

    /**
     * The single %s is filled with Double.valueOf(singleAmount), so an amount of "15" is shown as
     * "15.0".
     */
    private String renewal="体验结束后%s元/月，自动续期可随时取消确认购买后，将向您的支付宝账户收款。购买连续包月项目，将自动续订，您的当前账户会在到期前24小时内扣费。在此之前，您可以在系统支付宝 我的>设置>支付设置>免密支付/自动扣款>找到对应的APP里进行退订。";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechange);
        // Shared dialog used for loading, success and error messages across the requests below.
        this.promptDialog = new PromptDialog(this);
        this.promptDialog.setViewAnimDuration(1000);
        mcontext = this;
        activity = this;
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        initView();
        WXPayUtil.registerApp(this);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        rechage_user_name = findViewById(R.id.rechage_user_name);
        rechage_vip_desc = findViewById(R.id.rechage_vip_desc);
        rechage_user_name.setText(userNameString);
        rechage_vip_desc.setText(vipDescString);
        // Logged-out users keep the default header texts. Logged-in users see their stored name,
        // and VIP users also see the remaining days.
        if (ResponseUtils.isLogin()) {
            rechage_user_name.setText(ResponseUtils.getUserName());
            if (ResponseUtils.isVipUser()) {
                rechage_vip_desc.setText(String.format(vipDaysString, ResponseUtils.getExpiresDateDays()));
            }
        }
        rechageRecView = findViewById(R.id.rechage_rec_view);
        // One span with horizontal orientation gives a single row that scrolls sideways.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, // 跨越的列数
                StaggeredGridLayoutManager.HORIZONTAL);// 排版模式
        rechageAdapter = new RechageProductDataAdapter(this, rechageList);
        // The product request completes in its callback, not here. The adapter is created first so
        // that callback has something to update.
        getProductDataList();
        rechageRecView.setLayoutManager(layoutManager);
        rechageRecView.setAdapter(rechageAdapter);
        // The fields used in this listener, such as the payment buttons, autos and
        // renewalDescription, are assigned further down in initView. That works because the
        // listener only runs on a later tap.
        rechageAdapter.setOnItemClickListener(position -> {
            try {
                if (position >= 0 && position < rechageList.size()) {
                    currentPosition = position;
                    RechageBean rechageBean = rechageList.get(currentPosition);
                    updatePriceDesc(rechageBean);
                    setSelectPro(rechageBean);
                    // signType 1 hides and unchecks WeChat. It selects Alipay only when Alipay is
                    // configured; otherwise payType keeps its previous value. Either way it shows
                    // the renewal text with this product's single amount.
                    if (null != rechageBean.getSignType() && rechageBean.getSignType() == 1) {
                        rechage_wxpay_btn.setVisibility(View.GONE);
                        rechage_wxpay_img.setImageResource(R.mipmap.unchecked);
                        if (InitPayConfig.ALI_INIT_FLAG) {
                            payType = 2;
                            rechage_alipay_btn.setVisibility(View.VISIBLE);
                            rechage_alipay_img.setImageResource(R.mipmap.select);
                        }
                        renewalDescription.setText(String.format(renewal, Double.valueOf(rechageBean.getSingleAmount())));
                        autos.setVisibility(View.VISIBLE);
                    } else {
                        renewalDescription.setText("");
                        autos.setVisibility(View.GONE);
                        if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                            rechage_wxpay_btn.setVisibility(View.VISIBLE);
                            rechage_wxpay_img.setImageResource(R.mipmap.select);
                            payType = 1;
                            rechage_alipay_img.setImageResource(R.mipmap.unchecked);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        rechage_wxpay_btn = findViewById(R.id.rechage_wxpay_btn);
        rechage_alipay_btn = findViewById(R.id.rechage_alipay_btn);
        rechage_wxpay_img = findViewById(R.id.rechage_wxpay_img);
        rechage_alipay_img = findViewById(R.id.rechage_alipay_img);
        pay_confirm_btn = findViewById(R.id.pay_confirm_btn);
        pay_price = findViewById(R.id.pay_price);
        pay_discount = findViewById(R.id.pay_discount);
        rechage_wxpay_btn.setOnClickListener(this);
        rechage_alipay_btn.setOnClickListener(this);
        pay_confirm_btn.setOnClickListener(this);
        // Startup defaults: payType starts at 1. If no WeChat mode is configured, WeChat is hidden
        // and Alipay is preselected when available. If Alipay is not configured, it is hidden and
        // WeChat is preselected.
        if (!InitPayConfig.WX_INIT_FLAG && !InitPayConfig.WX_H5_INIT_FLAG) {
            rechage_wxpay_btn.setVisibility(View.GONE);
            if (InitPayConfig.ALI_INIT_FLAG) {
                updatePayBtnCss(2);
                payType = 2;
            }
        }
        if (!InitPayConfig.ALI_INIT_FLAG) {
            rechage_alipay_btn.setVisibility(View.GONE);
            if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                updatePayBtnCss(1);
                payType = 1;
            }
        }
        // The flipper is hidden here and then passed to SuccOrderUtils with a page 1, size 20
        // order query for this app id.
        flipper = findViewById(R.id.flipper);
        flipper.setVisibility(View.GONE);
        ReqOrderBean order = new ReqOrderBean();
        order.setAppId("ppt");
        order.setPageIndex("1");
        order.setPageSize("20");
        SuccOrderUtils.getSuccOrderList(order, mcontext, flipper);
        agreementBox = findViewById(R.id.box);
        autos = findViewById(R.id.autos);
        renewalDescription = findViewById(R.id.renewalDescription);
        // Each document link opens CommentActivity with a title and a keyword extra that names
        // which document to load.
        findViewById(R.id.ll_zc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RechangeActivity.this,CommentActivity.class).putExtra("title","隐私政策").putExtra("keyword","app.privacy.url"));
            }
        });
        findViewById(R.id.ll_xy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RechangeActivity.this,CommentActivity.class).putExtra("title","用户协议").putExtra("keyword","app.protocol.url"));
            }
        });
        // Opens AutoActivity. This entry is only made visible by setSelectPro for products with a
        // non-zero signType.
        findViewById(R.id.to_auto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               startActivity(new Intent(RechangeActivity.this,AutoActivity.class));
            }
        });
        findViewById(R.id.ll_hy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RechangeActivity.this,CommentActivity.class).putExtra("title","会员服务协议").putExtra("keyword","app.vip.service.protocol"));
            }
        });
    }

    /**
     * signType 0 or none shows the membership agreement link. Any other value shows the auto-renew
     * entry instead.
     */
    public void setSelectPro(RechageBean rechageBean){
        if(rechageBean.getSignType()==null || rechageBean.getSignType()==0){
            findViewById(R.id.to_auto).setVisibility(View.GONE);
            findViewById(R.id.ll_hy).setVisibility(View.VISIBLE);
        }
        else {
            findViewById(R.id.to_auto).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_hy).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The switch compares against the view ids registered in initView; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.rechage_wxpay_btn:
                updatePayBtnCss(1);
                payType = 1;
                break;
            case R.id.rechage_alipay_btn:
                updatePayBtnCss(2);
                payType = 2;
                break;
            case R.id.pay_confirm_btn:
                // && binds tighter than ||, so this reads as (WeChat configured and payType 1) or
                // (Alipay configured and payType 2). A selected method whose config is missing
                // shows the not-configured error instead of paying.
                if ((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) && payType == 1
                        || (InitPayConfig.ALI_INIT_FLAG && payType == 2)) {
                    toPay(payType);
                } else {
                    promptDialog.showError("未配置支付信息");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    /**
     * Type 2 checks the Alipay icon and unchecks WeChat. Type 1 and any other value check WeChat.
     * Icons are loaded through Glide as resource ids, which is why they are boxed as Integer.
     */
    private void updatePayBtnCss(int type) {
        Integer unchecked = R.mipmap.unchecked;
        Integer check = R.mipmap.select;
        if (type == 1) {
            Glide.with(this).load(check).into(rechage_wxpay_img);
            Glide.with(this).load(unchecked).into(rechage_alipay_img);
        } else if (type == 2) {
            Glide.with(this).load(check).into(rechage_alipay_img);
            Glide.with(this).load(unchecked).into(rechage_wxpay_img);
        } else {
            Glide.with(this).load(check).into(rechage_wxpay_img);
            Glide.with(this).load(unchecked).into(rechage_alipay_img);
        }
    }

    /**
     * 方法描述：拉取商品数据
     */
    public void getProductDataList() {
        try {
            // Asks for products with use type "0" for app id "ppt". The callback only acts when
            // the unwrapped response passes isSuccess and the parsed code is "0".
            ReqRechageBean order = new ReqRechageBean();
            order.setUseType("0");
            order.setAppId("ppt");
            RequestGetProductInfo.getData(order, new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String data = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(data)) {
                        RespRechageBean respBean =
                                new Gson().fromJson(data, RespRechageBean.class);
                        if (respBean != null) {
                            if ("0".equals(respBean.getCode())) {
                                if (respBean.getData() != null &&
                                        respBean.getData().size() > 0) {
                                    // The price line is filled from item 0, while the
                                    // payment-method setup below reads currentPosition. Both are 0
                                    // on the first load, because no item can be tapped before the
                                    // list arrives.
                                    rechageList = respBean.getData();
                                    RechageBean rechageBean = rechageList.get(0);
                                    updatePriceDesc(rechageBean);
                                    rechageAdapter.updateData(respBean.getData());
                                    RechageBean selectedBean = rechageList.get(currentPosition);
                                    // Repeats the click listener's signType 1 rule for the
                                    // initially selected product. Unlike the click path, the else
                                    // branch leaves the renewal text and its block as they are.
                                    if (null!= selectedBean.getSignType() && selectedBean.getSignType() == 1) {
                                        rechage_wxpay_btn.setVisibility(View.GONE);
                                        rechage_wxpay_img.setImageResource(R.mipmap.unchecked);
                                        if (InitPayConfig.ALI_INIT_FLAG) {
                                            payType = 2;
                                            rechage_alipay_btn.setVisibility(View.VISIBLE);
                                            rechage_alipay_img.setImageResource(R.mipmap.select);
                                        }
                                        renewalDescription.setText(String.format(renewal, Double.valueOf(selectedBean.getSingleAmount())));
                                        autos.setVisibility(View.VISIBLE);
                                    } else {
                                        if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                                            rechage_wxpay_btn.setVisibility(View.VISIBLE);
                                            rechage_wxpay_img.setImageResource(R.mipmap.select);
                                            payType = 1;
                                            rechage_alipay_img.setImageResource(R.mipmap.unchecked);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    private void toPay(int payType) {
        try {
            // With an empty product list, this get throws and the outer catch shows the generic
            // payment failure message.
            RechageBean rechageBean = rechageList.get(currentPosition);
            // The agreement checkbox is checked before login and before any request, so an
            // unticked box only shows a toast.
            if (!agreementBox.isChecked()) {
                pay_confirm_btn.setEnabled(true);
                Toast.makeText(this, "请勾选并查看协议", Toast.LENGTH_SHORT).show();
                return;
            }
            if (rechageList == null || rechageList.size() == 0) {
                promptDialog.showError("获取不到支付产品");
            }
            // A logged-out user is sent to authLogin. After that login returns, the user has to
            // tap confirm again to pay.
            if (ResponseUtils.isLogin()) {
                if (currentPosition >= 0 && currentPosition < rechageList.size()) {
                    ReqOrderBean reqOrderBean = new ReqOrderBean();
                    reqOrderBean.setPayType(payType);
                    reqOrderBean.setProductId(rechageBean.getProductId());
                    reqOrderBean.setAppId("ppt");
                    reqOrderBean.setToken(ResponseUtils.getUserToken());
                    // The channel number comes from the "app_channel_no" preference, with a fixed
                    // default when none is stored.
                    reqOrderBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
                    RequestGetOrderInfo.getData(reqOrderBean, new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG, "getPrepayId error=====" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The response is parsed twice: first as RespCommon to read the code,
                            // then as RespOrderBean for the payment data.
                            String data = ResponseBaseUtils.getRealResponse(response);
                            if (ResponseUtils.isSuccess(data)) {
                                RespCommon respBean =
                                        new Gson().fromJson(data, RespCommon.class);
                                if (respBean != null && "0".equals(respBean.getCode())) {
                                    RespOrderBean orderBean =
                                            new Gson().fromJson(data, RespOrderBean.class);
                                    // For WeChat, a non-blank mweb URL means H5 payment in
                                    // PayWebBaseActivity under request code 0x888;
                                    // onActivityResult handles its result. Without that URL, the
                                    // order goes to the WeChat SDK through WXPayUtil.startPay.
                                    if (payType == 1) {
                                        if (!StringUtils.isTrimEmpty(orderBean.getData().getMwebUrl())) {
                                            Intent intent = new Intent(RechangeActivity.this, PayWebBaseActivity.class);
                                            intent.putExtra("appId", "ppt");
                                            intent.putExtra("title", "正在支付...");
                                            intent.putExtra("url", orderBean.getData().getMwebUrl());
                                            intent.putExtra("outTradeNo", orderBean.getData().getOutTradeNo());
                                            intent.putExtra("domain", orderBean.getData().getPayDomain());
                                            intent.putExtra("requestCode", 0x888);
                                            intent.putExtra("resultKey", "resultKey");
                                            startActivityForResult(intent, 0x888);
                                        } else {
                                            WXPayUtil.startPay(orderBean, rechageBean);
                                        }
                                    } else if (payType == 2) {
                                        // For Alipay, success reports the order's prepay id back
                                        // through notifyOrder, refreshes login state and shows a
                                        // success popup. An error only shows a failure popup. Both
                                        // popups have a single confirm button that does nothing.
                                        AlipayUtils payUtils = new AlipayUtils(RechangeActivity.this, new NotifyListener() {
                                            @Override
                                            public void success(Object data) {
                                                AlipayUtils.notifyOrder(orderBean.getData().getPrepayid());
                                                ResponseUtils.updateLogin();
                                                new XPopup.Builder(mcontext)
                                                        .asConfirm("提示", "支付成功", "",
                                                                "确定", () -> {
                                                                }, () -> {
                                                                }, false)
                                                        .show();

                                            }

                                            @Override
                                            public void error(Object data) {
                                                new XPopup.Builder(mcontext)
                                                        .asConfirm("提示", "支付失败", "",
                                                                "确定", () -> {
                                                                }, () -> {
                                                                }, false)
                                                        .show();
                                            }
                                        });
                                        payUtils.startPay(orderBean, rechageBean);
                                    }
                                } else {
                                    // A parsed response with a non-zero code shows the server's
                                    // message.
                                    promptDialog.showError(respBean.getMsg());
                                }
                            } else {
                                promptDialog.showError("支付异常");
                            }
                        }
                    });
                }
            } else {
                authLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }
    }

    /**
     * 第三方登录
     */
    public void authLogin() {
        // Opens the login screen under request code 0x999. onActivityResult reads the token from
        // the extra named by resultKey, here "resultKey".
        Intent intent = new Intent(RechangeActivity.this, LoginBaseActivity.class);
        intent.putExtra("myAppId", "ppt");
        intent.putExtra("requestCode", 0x999);
        intent.putExtra("resultKey", "resultKey");
        intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        intent.putExtra("appVersion", "1.1.8");
        intent.putExtra("platform", "android");
        startActivityForResult(intent, 0x999);
    }

    /**
     * Sets app id "ppt" on the bean and sends it. On success it stores the returned data as the
     * user token, marks user data as updated and loads the profile. On failure it shows the server
     * message in a popup, or a generic login error when there is no message.
     */
    private void sendLogin(ReqLoginBean loginBean) {
        try {
            loginBean.setAppId("ppt");
            RequestLogin.login(loginBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "sendLogin onError = " + e.getMessage());
                    promptDialog.showError("登录失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    String data = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(data)) {
                        promptDialog.showSuccess("登录成功");
                        RespLoginBean respBean =
                                new Gson().fromJson(data, RespLoginBean.class);
                        // The login response's data field is the token itself, and getUserInfo
                        // requires it to be stored first.
                        ResponseUtils.setUserToken(respBean.getData());
                        ResponseUtils.setUserDataUpdate("1");
                        getUserInfo();
                    } else {
                        RespCommon respBean =
                                new Gson().fromJson(data, RespCommon.class);
                        if (StringUtils.isEmpty(respBean.getMsg())) {
                            promptDialog.showError("登录失败");
                        } else {
                            promptDialog.dismiss();
                            new XPopup.Builder(RechangeActivity.this)
                                    .asConfirm("提示", respBean.getMsg(), "",
                                            "确定", () -> {
                                            }, () -> {
                                            }, false)
                                    .show();

                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getUserInfo() {
        try {
            // Does nothing when no user is logged in. A network error calls
            // ResponseUtils.loginOut.
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("ppt");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(data)) {
                            RespUserInfoBean respBean =
                                    new Gson().fromJson(data, RespUserInfoBean.class);
                            // The name, avatar, user type and end date are stored through
                            // ResponseUtils. The header shows the remaining days only when user
                            // type is "1"; every other type gets the generic description.
                            RespUserInfoBean.UserInfo userInfo = respBean.getData();
                            rechage_user_name.setText(userInfo.getUserName());
                            ResponseUtils.setUserName(userInfo.getUserName());
                            ResponseUtils.setUserAvatar(userInfo.getAvatar());
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            if ("1".equals(userInfo.getUserType())) {
                                String expDate = ResponseUtils.getExpiresDateDays();
                                rechage_vip_desc.setText(String.format(vipDaysString, expDate));
                            } else {
                                rechage_vip_desc.setText(vipDescString);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePriceDesc(RechageBean rechageBean) {
        // The shown price is the sale price. The discount is price minus sale price, rounded
        // half-up to 2 places and shown as a double. For example, price 68 and sale 29.9 give
        // 38.10, which is displayed as 38.1.
        pay_price.setText("¥" + rechageBean.getSalePrice());
        BigDecimal price = new BigDecimal(rechageBean.getPrice());
        BigDecimal salePrice = new BigDecimal(rechageBean.getSalePrice());
        BigDecimal discount = price.subtract(salePrice).setScale(2, BigDecimal.ROUND_HALF_UP);
        pay_discount.setText("已优惠 ¥" + discount.doubleValue());
    }


    /**
     * 第三方登录回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to UMShareAPI first so third-party authorization can finish. Results with
        // null data are otherwise ignored.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Login result: a non-empty token is stored and the profile is reloaded, which updates the
        // header.
        if (requestCode == 0x999 && data != null) {
            try {
                String results = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(results)) {
                    ResponseUtils.setUserToken(results);
                    getUserInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 0x888 && data != null) {
            try {
                ResponseUtils.updateLogin();
                getUserInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 三方登录的监听
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Loading is shown when authorization starts, and each of the other three callbacks
            // dismisses it.
            promptDialog.showLoading("正在登录中...");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // QQ maps to login type "3"; WeChat and every other platform keep "2".
            // ResponseUtils.getUserInfo turns the platform's field map into a ReqLoginBean, which
            // sendLogin then submits.
            promptDialog.dismiss();
            String loginType = "2";
            if ("QQ".equals(share_media.toString())) {
                loginType = "3";
            } else if ("WEIXIN".equals(share_media.toString())) {
                // WeChat keeps the default login type
            }
            ReqLoginBean reqLoginBean =
                    ResponseUtils.getUserInfo(map, loginType);
            sendLogin(reqLoginBean);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            promptDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            promptDialog.dismiss();
        }
    };

}
