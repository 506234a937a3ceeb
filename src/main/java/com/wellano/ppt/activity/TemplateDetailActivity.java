/*
 * Shows one template's detail screen: it reads the template's fields from the launching intent,
 * fetches the template's extra images from the server into a one-column list, and offers download
 * and share buttons. A finished download writes a row to the local greenDAO database. That same
 * table is checked when the screen opens, and either source sets downFlag, which turns the
 * download button into a link to the history list. Sharing can be gated behind the recharge
 * screen. The ad paths ask a server for an ad, show it through either AdCommonUtils or the ATSDK
 * interstitial, and then run the chosen action (type 1 share, type 2 download) once the ad closes
 * or fails.
 */
package com.wellano.ppt.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.SelectDialog;
import com.wellano.ppt.App;
import com.wellano.ppt.R;
import com.wellano.ppt.adapter.TempletDetailDataAdapter;
import com.wellano.ppt.base.DecimalFormatUtils;
import com.wellano.ppt.base.DeviceUuidFactory;
import com.wellano.ppt.base.Utils;
import com.wellano.ppt.base.system.StatusBarUtil;
import com.wellano.ppt.bean.ResponseUtils;
import com.wellano.ppt.callback.CommonCallBack;
import com.wellano.ppt.config.InitAdConfig;
import com.wellano.ppt.entity.DownloadRecord;
import com.wellano.ppt.entity.DownloadRecordDao;
import com.wellano.ppt.util.EmptyUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.AdVideoCallBackListener;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoExtBean;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.req.ReqVideoExtBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.bean.resp.RespVideoExtBean;
import com.zsxf.framework.request.RequestGetVideo;
import com.zsxf.framework.request.RequestPlatAd;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.greenrobot.greendao.query.Query;

public class TemplateDetailActivity extends BaseAuthPermissionActivity implements View.OnClickListener {
    /**
     * Holds this activity. It is set in onCreate before initView, because the ad requests and
     * their callbacks pass it to the SDKs as both activity and context.
     */
    private Activity activity;
    private TempletDetailDataAdapter classAdapter;
    private Context context;
    private ImageView ivBack;
    /**
     * Created anew for each ATSDK ad answer in getPlatformAd1. It is kept in a field so the load
     * callback can check isAdReady and show the same instance.
     */
    private ATInterstitial mInterstitialAd;
    private PromptDialog promptDialog;
    private RecyclerView templDetailRecView;
    private TextView templ_download_btn;
    private TextView templ_share_btn;
    private String TAG = "TemplateDetailActivity";
    /**
     * Replaced wholesale by the rows of a successful getVideoExtList response; the same rows are
     * handed to the adapter directly.
     */
    private List<VideoExtBean> videoInfoList = new ArrayList<>();
    /**
     * The list the adapter is built with. New server rows reach the adapter through updateData,
     * not by filling this list.
     */
    private List<Object> imageList = new ArrayList<>();
    /**
     * Overwritten in initParams by the "sourceId" extra, which is null when the intent lacks it.
     * Callers guard with EmptyUtils before using it.
     */
    private String videoId = "0";
    private String sourceUrl = "";
    private String sourceTitle = "";
    private String coverImage = "";
    private String sourceKeywords = "";
    private String sourceDuration = "";
    /**
     * Set once in initParams from fromType or VIP status, and set to true again by every ad
     * outcome that goes on to run the share or download action.
     */
    private Boolean showFlag = false;
    /**
     * Becomes true when a download record already exists for videoId or a download has just
     * completed. While true, the download button opens the history list instead of downloading
     * again.
     */
    private boolean downFlag = false;
    /**
     * Each terminal share outcome (result, error, cancel) dismisses promptDialog so no loading
     * prompt is left on screen; the start of a share changes nothing.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            TemplateDetailActivity.this.promptDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            TemplateDetailActivity.this.promptDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            TemplateDetailActivity.this.promptDialog.dismiss();
        }
    };

    /**
     * promptDialog and the context and activity fields are all set before initView, because
     * initView starts a server request and a database check whose results update the UI.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templ_detail);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        this.promptDialog = new PromptDialog(this);
        this.promptDialog.setViewAnimDuration(1000L);
        this.context = this;
        this.activity = this;
        initView();
    }

    /**
     * initParams must run first, since the image request, the adapter setup and isDownload all
     * depend on videoId. The image request is sent before the adapter is built, and its response
     * callback calls classAdapter.updateData, so the adapter has to exist by the time the server
     * answers.
     */
    private void initView() {
        this.ivBack = findViewById(R.id.iv_back);
        this.ivBack.setOnClickListener(this);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        initParams();
        this.templ_download_btn = findViewById(R.id.templ_download_btn);
        this.templ_share_btn = findViewById(R.id.templ_share_btn);
        this.templ_download_btn.setOnClickListener(this);
        this.templ_share_btn.setOnClickListener(this);
        this.templDetailRecView = findViewById(R.id.templ_detail_rec_view);
        if (EmptyUtils.isNotEmpty(this.videoId)) {
            getVideoExtList(this.videoId);
        }
        // A span count of 1 places one item per row, so the grid behaves as a vertical list of
        // template images.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        this.classAdapter = new TempletDetailDataAdapter(this.imageList);
        this.templDetailRecView.setLayoutManager(gridLayoutManager);
        this.templDetailRecView.setFocusable(false);
        this.templDetailRecView.setNestedScrollingEnabled(false);
        this.templDetailRecView.setAdapter(this.classAdapter);
        // This runs after templ_download_btn has been found, because a hit in the database changes
        // that button's text.
        isDownload(this.videoId);
    }

    /**
     * getStringExtra returns null for a missing extra, so any of these fields may end up null
     * despite their "" and "0" initial values. showFlag takes its value from the fromType extra
     * and VIP status.
     */
    private void initParams() {
        this.videoId = getIntent().getStringExtra("sourceId");
        this.sourceUrl = getIntent().getStringExtra("sourceUrl");
        this.coverImage = getIntent().getStringExtra("coverImage");
        this.sourceTitle = getIntent().getStringExtra("sourceTitle");
        this.sourceKeywords = getIntent().getStringExtra("sourceKeywords");
        this.sourceDuration = getIntent().getStringExtra("sourceDuration");
        // Content is freely available when opened with fromType "1" or for VIP users
        if ("1".equals(getIntent().getStringExtra("fromType")) || ResponseUtils.isVipUser()) {
            this.showFlag = true;
        } else {
            this.showFlag = false;
        }
    }

    /**
     * The back button ends the screen with supportFinishAfterTransition, so a shared-element exit
     * transition can play.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                return;
            case R.id.templ_download_btn:
                if (this.downFlag) {
                    toHistoryActivity();
                    return;
                } else {
                    requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, "需要您授权访问存储，用于下载ppt模版", new CommonCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            TemplateDetailActivity.this.toDownload();
                        }
                    });
                    return;
                }
            case R.id.templ_share_btn:
                // When the pay switch is on, a non-VIP user is sent to RechangeActivity and
                // nothing is shared. VIP users, and everyone when the switch is off, go straight
                // to the share board.
                if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                    startActivity(new Intent(this, RechangeActivity.class));
                    return;
                } else {
                    toShare();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key uses the same transition-aware finish as the on-screen back button.
        supportFinishAfterTransition();
    }

    /**
     * Opens the share board, limited to QQ, QZone, WeChat and WeChat Moments, with the template
     * title as text and the cover image as media. Outcomes arrive in shareListener, and results
     * from the target apps come back through onActivityResult. Any exception while the share is
     * being built dismisses the prompt and is only printed.
     */
    private void toShare() {
        try {
            UMImage mShare_image = new UMImage(this, this.coverImage);
            UMWeb web = new UMWeb(this.coverImage);
            web.setTitle(this.sourceTitle);
            web.setThumb(mShare_image);
            web.setDescription(this.sourceTitle);
            new ShareAction(this).withText(this.sourceTitle).withMedia(mShare_image).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(this.shareListener).open();
        } catch (Exception e) {
            this.promptDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Works out a target name under the app's root directory and downloads sourceUrl there,
     * showing progress in promptDialog. On success it marks the template as downloaded and records
     * it in the database. Any exception while the request is being built is printed, and no prompt
     * is shown.
     */
    public void toDownload() {
        try {
            String fileSuffix = ".ppt";
            if (EmptyUtils.isNotEmpty(this.sourceUrl) && this.sourceUrl.indexOf(".") > 0) {
                fileSuffix = this.sourceUrl.substring(this.sourceUrl.lastIndexOf("."));
            }
            String timeMillis = System.currentTimeMillis() + "";
            String mRootPath = Utils.getRootDirPath(this);
            String mFileName = timeMillis + fileSuffix;
            try {
                // The URL's own file name, "demo.pptx" in the example, takes precedence. The
                // timestamp name is used only when getFileName returns empty or throws.
                String fileName = FileUtils.getFileName(this.sourceUrl);
                if (EmptyUtils.isNotEmpty(fileName)) {
                    mFileName = fileName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.promptDialog.showLoading("文件下载中....");
            // The "downloadPtt" tag identifies the request to the networking library. With a 50
            // percent cancelling threshold, the library ignores a cancel once more than half of
            // the file has arrived.
            AndroidNetworking.download(this.sourceUrl, mRootPath, mFileName).setTag("downloadPtt").setPriority(Priority.MEDIUM).setPercentageThresholdForCancelling(50).build().setDownloadProgressListener(new DownloadProgressListener() {
                @Override
                public void onProgress(long bytesDownloaded, long totalBytes) {
                    // The ratio is computed in float and shown with the pattern "#.##%". For
                    // example, 512 of 1024 bytes gives 0.5, which the percent pattern shows as
                    // 50%.
                    String progressText = DecimalFormatUtils.UseApplyPatternMethodFormat("#.##%", (bytesDownloaded * 1.0f) / totalBytes);
                    TemplateDetailActivity.this.promptDialog.showLoading("下载进度..." + progressText);
                }
            }).startDownload(new DownloadListener() {
                @Override
                public void onDownloadComplete() {
                    // The flag and the button label ("view records") are updated before the record
                    // is saved, so a second tap on the button opens the history list even if the
                    // insert throws. The saved row is what lets isDownload mark this template
                    // again when the screen is reopened.
                    TemplateDetailActivity.this.downFlag = true;
                    TemplateDetailActivity.this.templ_download_btn.setText("查看记录");
                    TemplateDetailActivity.this.saveData();
                    TemplateDetailActivity.this.promptDialog.dismiss();
                    Toast.makeText(TemplateDetailActivity.this, "下载成功", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(ANError error) {
                    // The error is shown in the prompt, and downFlag stays false, so the next tap
                    // on the button tries the download again.
                    TemplateDetailActivity.this.promptDialog.showError("下载失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards every activity result to UMShareAPI so the share SDK can receive the answers
     * returned by the target apps.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the video id with app id "ppt" and expects a wrapped JSON answer. Only a successful
     * answer with non-null rows changes state: the rows replace videoInfoList and the adapter's
     * data. Network errors and exceptions are only logged, which leaves the list empty.
     */
    public void getVideoExtList(String videoId) {
        try {
            ReqVideoExtBean requestParams = new ReqVideoExtBean();
            requestParams.setVideoId(videoId);
            requestParams.setAppId("ppt");
            RequestGetVideo.geVideoExt(requestParams, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TemplateDetailActivity.this.TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped by getRealResponse first, and both the success
                    // check and Gson parsing work on the unwrapped text.
                    String realData = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realData)) {
                        Gson gson = new Gson();
                        RespVideoExtBean jsonBean = gson.fromJson(realData, RespVideoExtBean.class);
                        if (jsonBean.getRows() != null) {
                            TemplateDetailActivity.this.videoInfoList = jsonBean.getRows();
                            TemplateDetailActivity.this.classAdapter.updateData(jsonBean.getRows());
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e(this.TAG, "h返回:" + e);
        }
    }

    /**
     * Copies the intent fields into a new DownloadRecord and inserts it. sourceDuration is stored
     * in the record's description field. Each completed download inserts another row, even for the
     * same sourceId, and isDownload only needs one to exist. Insert failures are printed and
     * otherwise ignored.
     */
    private void saveData() {
        try {
            DownloadRecord item = new DownloadRecord();
            item.setSourceId(this.videoId);
            item.setCoverImage(this.coverImage);
            item.setSourceUrl(this.sourceUrl);
            item.setSourceTitle(this.sourceTitle);
            item.setSourceDesc(this.sourceDuration);
            item.setSourceKeyWords(this.sourceKeywords);
            item.setCreateDate(new Date());
            item.setUpdateDate(new Date());
            App.getDaoSession().getDownloadRecordDao().insert(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toHistoryActivity() {
        Intent intent = new Intent(this, HistoryListActivity.class);
        startActivity(intent);
    }

    /**
     * Looks up the download records for this sourceId, newest first. Only whether any row exists
     * matters here: one or more rows set downFlag and relabel the button. A null or empty id skips
     * the lookup, and query errors leave the button as it is.
     */
    private void isDownload(String sourceId) {
        if (EmptyUtils.isNotEmpty(sourceId)) {
            try {
                Query<DownloadRecord> historyEntityQuery = App.getDaoSession().queryBuilder(DownloadRecord.class).where(DownloadRecordDao.Properties.SourceId.eq(sourceId)).orderDesc(DownloadRecordDao.Properties.CreateDate).build();
                if (historyEntityQuery == null) {
                    return;
                }
                List<DownloadRecord> list = historyEntityQuery.list();
                if (list != null && list.size() > 0) {
                    this.downFlag = true;
                    this.templ_download_btn.setText("查看记录");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses how to reach the action for type 1 (share) or type 2 (download). VIP users run it
     * directly. Otherwise the pay switch leads to the recharge dialog, then the ad switch leads to
     * the ad dialog, and with both off the action runs directly. Any other type code does nothing.
     */
    private void selectTips(int fromType) {
        if (ResponseUtils.isVipUser()) {
            if (fromType == 1) {
                toShare();
                return;
            } else if (fromType == 2) {
                toDownload();
                return;
            } else {
                return;
            }
        }
        if (InitAdConfig.isOpenPayFlag()) {
            goToRechage(fromType);
        } else if (InitAdConfig.isOpenFlag()) {
            goToShowAd(fromType);
        } else if (fromType == 1) {
            toShare();
        } else if (fromType == 2) {
            toDownload();
        }
    }

    /**
     * Ad requests go through getPlatformAd1, which adds the device number and the TopOn branch.
     */
    public void showAd(int type) {
        getPlatformAd1(type);
    }

    /**
     * Asks the ad server for an interstitial ad and shows it. The requested share or download runs
     * after the ad finishes or fails, with showFlag set to true first, so a failed ad never blocks
     * the action. Playback and reward callbacks only log.
     */
    private void getPlatformAd1(final int type) {
        try {
            ReqPlatAdBean reqBean = new ReqPlatAdBean();
            reqBean.setAppCode("1.1.8");
            reqBean.setAppId("ppt");
            reqBean.setAdType("inscreen");
            reqBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "xiaomi"));
            reqBean.setAdsenseCode("ADSENSE_CODE_PLACEHOLDER");
            // The stored "app_aoid" value, when non-empty, replaces the device UUID as the device
            // number sent to the ad server.
            String deviceUuid = String.valueOf(DeviceUuidFactory.getInstance(this.activity).getDeviceUuid());
            String aoId = SPUtils.getInstance().getString("app_aoid");
            if (!StringUtils.isEmpty(aoId)) {
                deviceUuid = aoId;
            }
            reqBean.setDeviceNo(deviceUuid);
            RequestPlatAd.getAdsenseData(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network error skips the ad entirely and runs the requested action at once.
                    TemplateDetailActivity.this.showFlag = true;
                    if (type == 1) {
                        TemplateDetailActivity.this.toShare();
                    } else if (type == 2) {
                        TemplateDetailActivity.this.toDownload();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    String realData = ResponseBaseUtils.getRealResponse(response);
                    boolean isSuccess = ResponseUtils.isSuccess(realData);
                    if (isSuccess) {
                        Gson gson = new Gson();
                        final RespPlatAdBean jsonBean = gson.fromJson(realData, RespPlatAdBean.class);
                        if (jsonBean != null && jsonBean.getData() != null) {
                            final ReqAdParamBean retparams = jsonBean.getData();
                            // Any platform other than "toponad" (compared case-insensitively) is
                            // shown through AdCommonUtils without requesting permissions. Its
                            // fail, error and timeout callbacks run the action.
                            if (!StringUtils.equalsIgnoreCase(jsonBean.getData().getAdPlatform(), "toponad")) {
                                retparams.setReqPermission(false);
                                AdVideoCallBackListener callBackListener = new AdVideoCallBackListener() {
                                    @Override
                                    public void playComplete() {
                                        Log.d(TemplateDetailActivity.this.TAG, "playComplete: ");
                                    }

                                    @Override
                                    public void skipped() {
                                        Log.d(TemplateDetailActivity.this.TAG, "skipped: ");
                                    }

                                    @Override
                                    public void rewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                        Log.d(TemplateDetailActivity.this.TAG, "rewardVerify: ");
                                    }

                                    @Override
                                    public void onRewardArrived(boolean arg0, int arg1, Bundle arg2) {
                                        Log.d(TemplateDetailActivity.this.TAG, "onRewardArrived: ");
                                    }

                                    @Override
                                    public void success(String data) {
                                        Log.d(TemplateDetailActivity.this.TAG, "success: ");
                                    }

                                    @Override
                                    public void fail(String data) {
                                        Log.d(TemplateDetailActivity.this.TAG, "fail: ");
                                        TemplateDetailActivity.this.showFlag = true;
                                        if (type == 1) {
                                            TemplateDetailActivity.this.toShare();
                                        } else if (type == 2) {
                                            TemplateDetailActivity.this.toDownload();
                                        }
                                    }

                                    @Override
                                    public void error(String data) {
                                        Log.d(TemplateDetailActivity.this.TAG, "fail: ");
                                        TemplateDetailActivity.this.showFlag = true;
                                        if (type == 1) {
                                            TemplateDetailActivity.this.toShare();
                                        } else if (type == 2) {
                                            TemplateDetailActivity.this.toDownload();
                                        }
                                    }

                                    @Override
                                    public void onTimeout(String data) {
                                        Log.d(TemplateDetailActivity.this.TAG, "onTimeout: ");
                                        TemplateDetailActivity.this.showFlag = true;
                                        if (type == 1) {
                                            TemplateDetailActivity.this.toShare();
                                        } else if (type == 2) {
                                            TemplateDetailActivity.this.toDownload();
                                        }
                                    }

                                    @Override
                                    public void close(String data) {
                                        // Only interstitial types ("inscreen" or "newinscreen")
                                        // run the action when the ad closes. For any other ad
                                        // type, closing returns without sharing or downloading.
                                        if (!StringUtils.equals(retparams.getAdType(), "inscreen") && !StringUtils.equals(retparams.getAdType(), "newinscreen")) {
                                            return;
                                        }
                                        TemplateDetailActivity.this.showFlag = true;
                                        if (type == 1) {
                                            TemplateDetailActivity.this.toShare();
                                        } else if (type == 2) {
                                            TemplateDetailActivity.this.toDownload();
                                        }
                                    }
                                };
                                // The return stops execution from reaching the ATSDK branch and
                                // the fallback call below.
                                AdCommonUtils.sendAdRequest(retparams, TemplateDetailActivity.this.activity, TemplateDetailActivity.this.activity, null, callBackListener, false);
                                return;
                            }
                            // TopOn interstitial: the remark, when present, is used instead of the ad key
                            ATSDK.init(TemplateDetailActivity.this.activity, retparams.getAdAppId(), StringUtils.isEmpty(retparams.getRemark()) ? retparams.getAdKey() : retparams.getRemark());
                            // The ad code id from the server picks the interstitial placement. The
                            // listener is attached before load so that no callback is missed.
                            TemplateDetailActivity.this.mInterstitialAd = new ATInterstitial(TemplateDetailActivity.this.activity, retparams.getAdCodeId());
                            TemplateDetailActivity.this.mInterstitialAd.setAdListener(new ATInterstitialListener() {
                                @Override
                                public void onInterstitialAdLoaded() {
                                    Log.d(TemplateDetailActivity.this.TAG, " TopOn SDK onInterstitialAdLoaded");
                                    // The ad is shown only when the SDK reports it ready after
                                    // loading. If it is not ready, nothing is shown and no action
                                    // runs from this callback.
                                    if (TemplateDetailActivity.this.mInterstitialAd.isAdReady()) {
                                        TemplateDetailActivity.this.mInterstitialAd.show(TemplateDetailActivity.this.activity);
                                    }
                                }

                                @Override
                                public void onInterstitialAdLoadFail(AdError adError) {
                                    Log.d(TemplateDetailActivity.this.TAG, " TopOn SDK onInterstitialAdLoadFail");
                                    TemplateDetailActivity.this.showFlag = true;
                                    if (type == 1) {
                                        TemplateDetailActivity.this.toShare();
                                    } else if (type == 2) {
                                        TemplateDetailActivity.this.toDownload();
                                    }
                                }

                                @Override
                                public void onInterstitialAdClicked(ATAdInfo entity) {
                                    Log.d(TemplateDetailActivity.this.TAG, " TopOn SDK onInterstitialAdClicked");
                                }

                                @Override
                                public void onInterstitialAdShow(ATAdInfo entity) {
                                    Log.d(TemplateDetailActivity.this.TAG, " TopOn SDK onInterstitialAdShow");
                                }

                                @Override
                                public void onInterstitialAdClose(ATAdInfo entity) {
                                    Log.d(TemplateDetailActivity.this.TAG, " TopOn SDK onInterstitialAdClose");
                                    // This applies the same ad-type rule as the AdCommonUtils
                                    // close callback, so both platforms treat a close the same
                                    // way.
                                    if (!StringUtils.equals(retparams.getAdType(), "inscreen") && !StringUtils.equals(retparams.getAdType(), "newinscreen")) {
                                        return;
                                    }
                                    TemplateDetailActivity.this.showFlag = true;
                                    if (type == 1) {
                                        TemplateDetailActivity.this.toShare();
                                    } else if (type == 2) {
                                        TemplateDetailActivity.this.toDownload();
                                    }
                                }

                                @Override
                                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                                    Log.d(TemplateDetailActivity.this.TAG, " TopOn SDK onInterstitialAdVideoStart");
                                }

                                @Override
                                public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                                    Log.d(TemplateDetailActivity.this.TAG, " TopOn SDK onInterstitialAdVideoEnd");
                                }

                                @Override
                                public void onInterstitialAdVideoError(AdError adError) {
                                    Log.d(TemplateDetailActivity.this.TAG, " TopOn SDK onInterstitialAdVideoError");
                                    // A video playback error counts as a failed ad, so the action
                                    // runs without waiting for a close.
                                    TemplateDetailActivity.this.showFlag = true;
                                    if (type == 1) {
                                        TemplateDetailActivity.this.toShare();
                                    } else if (type == 2) {
                                        TemplateDetailActivity.this.toDownload();
                                    }
                                }
                            });
                            // Loading is asynchronous; the results arrive through the listener
                            // above, and the return skips the fallback.
                            TemplateDetailActivity.this.mInterstitialAd.load();
                            return;
                        }
                    }
                    // No ad in the answer: the action runs as after a request error.
                    onError(null, new Exception(realData), id);
                }
            });
        } catch (Exception e) {
            // An exception while building or sending the request also falls back to running the
            // action directly.
            e.printStackTrace();
            this.showFlag = true;
            if (type == 1) {
                toShare();
            } else if (type == 2) {
                toDownload();
            }
        }
    }

    /**
     * A second form of the ad request. It sends no device number, reads the channel from the app's
     * own SPUtils with a different default, and has no ATSDK branch. Here every ad callback,
     * success included, runs the requested action.
     */
    private void getPlatformAd(final int type) {
        try {
            ReqPlatAdBean reqBean = new ReqPlatAdBean();
            reqBean.setAdType("inscreen");
            reqBean.setAppId("ppt");
            reqBean.setChannelNumber(com.wellano.ppt.base.SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqBean.setAppCode("1.1.8");
            reqBean.setAdsenseCode("ADSENSE_CODE_PLACEHOLDER");
            RequestPlatAd.getAdsenseData(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TemplateDetailActivity.this.TAG, "ERROR:" + e.getMessage());
                    TemplateDetailActivity.this.showFlag = true;
                    if (type == 1) {
                        TemplateDetailActivity.this.toShare();
                    } else if (type == 2) {
                        TemplateDetailActivity.this.toDownload();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    String realData = ResponseBaseUtils.getRealResponse(response);
                    boolean isSuccess = ResponseUtils.isSuccess(realData);
                    if (isSuccess) {
                        Gson gson = new Gson();
                        RespPlatAdBean jsonBean = gson.fromJson(realData, RespPlatAdBean.class);
                        if (jsonBean != null && jsonBean.getData() != null) {
                            final ReqAdParamBean retparams = jsonBean.getData();
                            AdCallBackListener callBackListener = new AdCallBackListener() {
                                @Override
                                public void success(String data) {
                                    TemplateDetailActivity.this.showFlag = true;
                                    if (type == 1) {
                                        TemplateDetailActivity.this.toShare();
                                    } else if (type == 2) {
                                        TemplateDetailActivity.this.toDownload();
                                    }
                                }

                                @Override
                                public void fail(String data) {
                                    TemplateDetailActivity.this.showFlag = true;
                                    if (type == 1) {
                                        TemplateDetailActivity.this.toShare();
                                    } else if (type == 2) {
                                        TemplateDetailActivity.this.toDownload();
                                    }
                                }

                                @Override
                                public void error(String data) {
                                    TemplateDetailActivity.this.showFlag = true;
                                    if (type == 1) {
                                        TemplateDetailActivity.this.toShare();
                                    } else if (type == 2) {
                                        TemplateDetailActivity.this.toDownload();
                                    }
                                }

                                @Override
                                public void onTimeout(String data) {
                                    TemplateDetailActivity.this.showFlag = true;
                                    if (type == 1) {
                                        TemplateDetailActivity.this.toShare();
                                    } else if (type == 2) {
                                        TemplateDetailActivity.this.toDownload();
                                    }
                                }

                                @Override
                                public void close(String data) {
                                    if (!StringUtils.equals(retparams.getAdType(), "inscreen") && !StringUtils.equals(retparams.getAdType(), "newinscreen")) {
                                        return;
                                    }
                                    TemplateDetailActivity.this.showFlag = true;
                                    if (type == 1) {
                                        TemplateDetailActivity.this.toShare();
                                    } else if (type == 2) {
                                        TemplateDetailActivity.this.toDownload();
                                    }
                                }
                            };
                            // Here context and activity are passed as separate arguments, though
                            // both hold this activity.
                            AdCommonUtils.sendAdRequest(retparams, TemplateDetailActivity.this.context, TemplateDetailActivity.this.activity, null, callBackListener, false);
                            return;
                        }
                        // A successful answer without ad data runs the action straight away.
                        TemplateDetailActivity.this.showFlag = true;
                        if (type == 1) {
                            TemplateDetailActivity.this.toShare();
                        } else if (type == 2) {
                            TemplateDetailActivity.this.toDownload();
                        }
                    } else {
                        // An unsuccessful answer also runs the action, so every branch of this
                        // method ends in sharing or downloading.
                        TemplateDetailActivity.this.showFlag = true;
                        if (type == 1) {
                            TemplateDetailActivity.this.toShare();
                        } else if (type == 2) {
                            TemplateDetailActivity.this.toDownload();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            this.showFlag = true;
            if (type == 1) {
                toShare();
            } else if (type == 2) {
                toDownload();
            }
        }
    }

    /**
     * Asks for confirmation before an ad is shown. "Continue" calls showAd with the pending type,
     * "no thanks" does nothing, and the dialog can be cancelled.
     */
    private void goToShowAd(int selectType) {
        SelectDialog.show(this, "操作此功能需要观看\n短暂的广告，确定继续吗？", "", "继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TemplateDetailActivity.this.showAd(selectType);
            }
        }, "不用了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setCanCancel(true);
    }

    /**
     * Offers VIP membership before the action. The VIP button opens RechangeActivity without
     * running the action. Declining falls through to the ad confirmation only when the ad switch
     * is on; otherwise nothing happens.
     */
    private void goToRechage(int selectType) {
        SelectDialog.show(this, "成为会员，\n免费观看，无限下载、分享等！", "", "VIP会员", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TemplateDetailActivity.this.startActivity(new Intent(TemplateDetailActivity.this, RechangeActivity.class));
            }
        }, "不用了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (InitAdConfig.isOpenFlag()) {
                    TemplateDetailActivity.this.goToShowAd(selectType);
                }
            }
        }).setCanCancel(true);
    }
}
