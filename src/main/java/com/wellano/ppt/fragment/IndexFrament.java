/*
 * Builds the home screen: it inflates the layout, styles the system bars, and turns taps on the
 * category buttons into ClassDetailActivity launches that carry a fixed title, source item id and
 * form type. A single-column list shows videos fetched from the network. setDataList parses the
 * JSON reply into RespVideoBean and hands its rows to the adapter. Taps on list items read their
 * bean from classList and open the detail screen marked as free. A promotion entry is shown or
 * hidden by a remote config value and can be closed by hand. Both onClick and the config callback
 * use views looked up in initView, so that method must run first.
 */
package com.wellano.ppt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.wellano.ppt.R;
import com.wellano.ppt.activity.ClassDetailActivity;
import com.wellano.ppt.activity.KeyBoardActivity;
import com.wellano.ppt.activity.WelfareActivity;
import com.wellano.ppt.adapter.IndexClassDataAdapter;
import com.wellano.ppt.base.system.StatusBarUtil;
import com.wellano.ppt.bean.ResponseUtils;
import com.wellano.ppt.config.InitAdConfig;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.AdMaterialBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class IndexFrament extends Fragment implements View.OnClickListener {

    /**
     * Tag used by the network error log in setDataList.
     */
    private String TAG = IndexFrament.class.getSimpleName();
    private Context context;
    private Activity activity;
    private LinearLayout index_banner;
    private LinearLayout index_keyboard_btn, index_skill_btn, index_study_btn;
    private LinearLayout index_novice_btn, index_example_btn, index_senior_btn, index_detail_btn;
    private RecyclerView classRecView;
    private List<VideoInfoBean> classList = new ArrayList<>();
    private IndexClassDataAdapter classAdapter;
    private FrameLayout mExpressContainer;
    private ImageView promotion_logo_img, close_img;
    private PromptDialog promptDialog;
    private RelativeLayout promotion_item;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent ignores the root's layout_* attributes; the fragment
        // manager attaches the returned view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index, null);
        context = getContext();
        activity = getActivity();
        // Applied to the host activity each time this view is created.
        StatusBarUtil.setNavbarColor(getActivity());
        StatusBarUtil.setStatusBar(getActivity(), R.color.color_00000000);
        initView(view);
        return view;
    }

    /**
     * Looks up the views, routes every button through onClick, sets up the video list, and starts
     * the video and config requests.
     */
    private void initView(View view){
        promptDialog = new PromptDialog(getActivity());
        index_keyboard_btn = view.findViewById(R.id.index_keyboard_btn);
        index_skill_btn = view.findViewById(R.id.index_skill_btn);
        index_study_btn = view.findViewById(R.id.index_study_btn);

        // All button taps reach onClick, which chooses the action by view id.
        index_keyboard_btn.setOnClickListener(this);
        index_skill_btn.setOnClickListener(this);
        index_study_btn.setOnClickListener(this);

        index_novice_btn = view.findViewById(R.id.index_novice_btn);
        index_example_btn = view.findViewById(R.id.index_example_btn);
        index_senior_btn = view.findViewById(R.id.index_senior_btn);
        index_detail_btn = view.findViewById(R.id.index_detail_btn);

        index_novice_btn.setOnClickListener(this);
        index_example_btn.setOnClickListener(this);
        index_senior_btn.setOnClickListener(this);
        index_detail_btn.setOnClickListener(this);

        setDataList("index_class");
        classRecView = view.findViewById(R.id.index_class_rec_view);
        AdMaterialBean adMaterialBean = new AdMaterialBean();
        adMaterialBean.setTitle("年终总结PPT怎么做？");
        adMaterialBean.setCoverImage("http://203.0.113.10/images/chess/introduction/6.png");
        adMaterialBean.setViews("23541");
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        classAdapter = new IndexClassDataAdapter(getActivity(), classList);
        classRecView.setLayoutManager(layoutManager);
        classRecView.setAdapter(classAdapter);
        // Disabling focus and nested scrolling stops the list from taking focus or joining nested
        // scrolling, so it lays out as a plain block inside the page.
        classRecView.setFocusable(false);
        classRecView.setNestedScrollingEnabled(false);

        // Opens the detail screen for the tapped item, with a fixed title, a views count of "0"
        // and isFree true. For example, tapping position 2 passes position 2 plus the link, cover,
        // title, duration and category id of classList.get(2).
        classAdapter.setOnItemClickListener((int position) ->{
            try {
                VideoInfoBean bean = classList.get(position);
                Intent intent = new Intent(getActivity(),ClassDetailActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("sourceUrl", bean.getLink());
                intent.putExtra("coverImage", bean.getCoverImage());
                intent.putExtra("sourceTitle", bean.getTitle());
                intent.putExtra("title", "免费专区");
                intent.putExtra("sourceViews", "0");
                intent.putExtra("sourceDuration",bean.getDuration());
                intent.putExtra("sourceItemId",bean.getCategoryId());
                intent.putExtra("isFree",true);
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        setDataList("index_class");

        mExpressContainer = view.findViewById(R.id.express_container);
        close_img = view.findViewById(R.id.close_img);
        promotion_logo_img = view.findViewById(R.id.promotion_logo_img);
        promotion_item = view.findViewById(R.id.promotion_item);
        // Close hides the promotion entry, and the logo opens the welfare screen; both go through
        // onClick.
        close_img.setOnClickListener(this);
        promotion_logo_img.setOnClickListener(this);

        // Requested only after promotion_item is assigned, because the callback sets that view's
        // visibility.
        getConfigData("app.activity.switch");
    }


    @Override
    public void onClick(View v) {
        // Ids not matched by any case are ignored.
        switch (v.getId()){
            case R.id.index_keyboard_btn:
                startActivity(new Intent(getActivity(), KeyBoardActivity.class));
                break;
            case R.id.index_skill_btn:
                // Each category case sends a fixed title, position 0, a sourceItemId from "61" to
                // "66" and a formType. For example, the study button sends "62" and "index_study".
                // Only the skill and study cases add a logo drawable id.
                Intent skillIntent = new Intent(getActivity(), ClassDetailActivity.class);
                skillIntent.putExtra("title", "实战技巧");
                skillIntent.putExtra("logo", R.mipmap.szjq);
                skillIntent.putExtra("sourceItemId", "61");
                skillIntent.putExtra("position", 0);
                skillIntent.putExtra("formType","index_skill");
                startActivity(skillIntent);
                break;
            case R.id.index_study_btn:
                Intent intent = new Intent(getActivity(), ClassDetailActivity.class);
                intent.putExtra("title", "从零开始");
                intent.putExtra("position", 0);
                intent.putExtra("logo", R.mipmap.clks);
                intent.putExtra("sourceItemId", "62");
                intent.putExtra("formType","index_study");
                startActivity(intent);
                break;
            case R.id.index_novice_btn:
                Intent intent1 = new Intent(getActivity(), ClassDetailActivity.class);
                intent1.putExtra("title", "新手上路");
                intent1.putExtra("position", 0);
                intent1.putExtra("sourceItemId", "63");
                intent1.putExtra("formType","index_novice");
                startActivity(intent1);
                break;
            case R.id.index_example_btn:
                Intent intent2 = new Intent(getActivity(), ClassDetailActivity.class);
                intent2.putExtra("title", "实力进阶");
                intent2.putExtra("position", 0);
                intent2.putExtra("sourceItemId", "64");
                intent2.putExtra("formType","index_advanced");
                startActivity(intent2);
                break;
            case R.id.index_senior_btn:
                Intent intent3 = new Intent(getActivity(), ClassDetailActivity.class);
                intent3.putExtra("title", "高手教程");
                intent3.putExtra("position", 0);
                intent3.putExtra("sourceItemId", "65");
                intent3.putExtra("formType","index_senior");
                startActivity(intent3);
                break;
            case R.id.index_detail_btn:
                Intent intent4 = new Intent(getActivity(), ClassDetailActivity.class);
                intent4.putExtra("title", "细节讲解");
                intent4.putExtra("position", 0);
                intent4.putExtra("sourceItemId", "66");
                intent4.putExtra("formType","index_detail");
                startActivity(intent4);
                break;

            case R.id.promotion_logo_img:
                // Opens the welfare screen with a fixed sourceTitle.
                Intent mineIntent = new Intent(getContext(), WelfareActivity.class);
                mineIntent.putExtra("sourceTitle", "活动");
                startActivity(mineIntent);
                break;
            case R.id.close_img:
               // GONE removes the entry from layout space as well as from view. A config callback
               // that arrives later with "0" can show it again.
               promotion_item.setVisibility(View.GONE);
                break;
        }
    }



    /**
     * 获取分类下面的视频文档列表
     */
    public void setDataList(String categoryId) {
        // The request always uses the fixed category id "3485" and app id "ppt".
        ReqVideoBean reqVideo = new ReqVideoBean();
        reqVideo.setCategoryId("3485");
        reqVideo.setAppId("ppt");
        try {
            RequestGetVideo.getData(reqVideo, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure is only logged, and the list keeps whatever it already
                    // shows.
                    Log.e(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped by ResponseBaseUtils before the success check and
                    // JSON parsing.
                    String source = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(source)) {
                        RespVideoBean bean = new Gson().fromJson(source, RespVideoBean.class);
                        // Only a reply with code "0" and non-null rows is used. An empty rows list
                        // also leaves the adapter unchanged, so a result with no rows never clears
                        // items already shown.
                        if (bean != null && "0".equals(bean.getCode()) && bean.getRows() != null) {
                            List<VideoInfoBean> value = bean.getRows();
                            if (value != null && value.size() > 0) {
                                classAdapter.updateData(value);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown by the getData call itself, not those raised inside
            // the callback methods.
            e.printStackTrace();
        }
    }

    /**
     * Shows the promotion entry when the remote config value is "0", hides it otherwise.
     */
    private void getConfigData(String key) {
        // Errors and missing data leave the promotion visibility from the layout. Only the first
        // config entry decides.
        InitAdConfig.getConfigValue(key, value -> {
            // The comparison is null-safe, so a null value takes the hide branch. For example, "0"
            // shows the entry, while "1" or null hides it.
            if ("0".equals(value)) {
                promotion_item.setVisibility(View.VISIBLE);
            } else {
                promotion_item.setVisibility(View.GONE);
            }
        });
    }

}
