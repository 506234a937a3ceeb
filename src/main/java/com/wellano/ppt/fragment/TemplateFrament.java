/*
 * Shows templates for five categories as a two-column paged grid under a row of tabs, and opens a
 * detail screen when an entry is tapped. Choosing a tab restyles the tab row, resets paging
 * through restInit and calls setDataList. setDataList looks up an ad-list entry by the tab's code
 * and passes that entry's itemsId to getVideoList as the category. getVideoList fetches one page
 * at a time: page 1 replaces the shown items and sets totalPage, and later pages are appended.
 * Paging state lives in fields shared by the scroll listener and the network callbacks, with
 * loadFlag and pageFailed keeping pageIndex in step with requests.
 */
package com.wellano.ppt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.wellano.ppt.R;
import com.wellano.ppt.activity.TemplateDetailActivity;
import com.wellano.ppt.adapter.TempletDataAdapter;
import com.wellano.ppt.base.system.StatusBarUtil;
import com.wellano.ppt.bean.ResponseUtils;
import com.wellano.ppt.util.EmptyUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.AdBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqGetAdListBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespAdBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetAdList;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * Acts as the click listener for all five tabs; a click on the tab already selected does nothing.
 */
public class TemplateFrament extends Fragment implements View.OnClickListener {

    private String TAG = "TemplateFrament";

    /**
     * Loading dialog shown on a tab switch; the response, error and exception paths of both
     * requests dismiss it.
     */
    private PromptDialog promptDialog;

    /**
     * One container, title and underline per category; cleanStyle numbers them 0 business, 1
     * simple, 2 education, 3 cartoon, 4 festival.
     */
    private LinearLayout templetBusiness,templetSimple,templetEducation,templetCartoon,templetFestival;
    private TextView business_title,simple_title,education_title,cartoon_title,festival_title;
    private View business_line,simple_line,education_line,cartoon_line,festival_line;

    private RecyclerView classRecView;
    private TempletDataAdapter classAdapter;
    /**
     * Items in adapter order; the item click reads this list by adapter position, so each page's
     * rows are added both here and to the adapter.
     */
    private List<VideoInfoBean> videoInfoList = new ArrayList<>();


    /**
     * Uses the same 0–4 numbering as cleanStyle and starts at 0, matching the business list that
     * initView loads first.
     */
    private int currentTabIndex = 0;//当前选中的标签序号

    /**
     * 1-based page number read by getVideoList when it builds each request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int total = 0;
    /**
     * Computed from total only when page 1 arrives; its starting value of 1 blocks further pages
     * until then.
     */
    private int totalPage = 1;
    /**
     * True when another page may be requested. Scrolling sets it false and any response or error
     * sets it true again.
     */
    private boolean loadFlag = true;
    /**
     * Filled from the ad entry's itemsId in setDataList and sent with every page request; restInit
     * clears it.
     */
    private String categoryId = "";
    private boolean showMore = true;


    public TemplateFrament() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against the
        // container.
        View v = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_template, null);

        StatusBarUtil.setNavbarColor(getActivity());
        StatusBarUtil.setStatusBar(getActivity(),R.color.color_00000000);

        initView(v);

        return v;
    }

    /**
     * Binds the tab views, starts the business request, then builds the grid with its
     * scroll-to-end paging and item click.
     */
    private void initView(View v) {

        promptDialog = new PromptDialog(getActivity());

        View topBarView = v.findViewById(R.id.my_topbar);
        //调整头部的高度
        StatusBarUtil.setMyBarHeight(topBarView, getContext());

        // Each tab container sends its clicks to onClick; the title and line views are kept for
        // cleanStyle.
        templetBusiness = v.findViewById(R.id.templet_business);
        business_title = v.findViewById(R.id.business_title);
        business_line = v.findViewById(R.id.business_line);
        templetBusiness.setOnClickListener(this);
        templetSimple = v.findViewById(R.id.templet_simple);
        simple_title = v.findViewById(R.id.simple_title);
        simple_line = v.findViewById(R.id.simple_line);
        templetSimple.setOnClickListener(this);

        templetEducation = v.findViewById(R.id.templet_education);
        education_title = v.findViewById(R.id.education_title);
        education_line = v.findViewById(R.id.education_line);
        templetEducation.setOnClickListener(this);

        templetCartoon = v.findViewById(R.id.templet_cartoon);
        cartoon_title = v.findViewById(R.id.cartoon_title);
        cartoon_line = v.findViewById(R.id.cartoon_line);
        templetCartoon.setOnClickListener(this);
        templetFestival = v.findViewById(R.id.templet_festival);
        festival_title = v.findViewById(R.id.festival_title);
        festival_line = v.findViewById(R.id.festival_line);
        templetFestival.setOnClickListener(this);

        //默认加载商务模板
        setDataList("templ_business");

        //模板数据
        classRecView = v.findViewById(R.id.template_rec_view);

        try {

            // Two columns per row.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 2);

            // The adapter is given the list object held now; later rows also reach it through
            // updateData and addData.
            classAdapter = new TempletDataAdapter(getActivity(), videoInfoList);

            classRecView.setLayoutManager(gridLayoutManager);
            classRecView.setAdapter(classAdapter);
            classRecView.setFocusable(false);
            classRecView.setNestedScrollingEnabled(false);

            // Paging is checked when the scroll state changes, not on every scroll offset.
            classRecView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // 当前屏幕看到的子item中位置最后的一个Position, 注意是子item！！！！！
                    int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                    // 当前RecyclerView显示出来的最后一个的item的position
                    // 这里可以理解为已经加载完后最有一个可见item 的位置 ，在加上我们触发加载的步长
                    int visibleItemCount = lastVisibleItem;
                    // Position 0 is skipped, so a one-item list never pages. Example: page 1 holds
                    // 10 items and the last visible position is 9, giving 10, which equals the
                    // list size, so page 2 is requested when totalPage is above 1.
                    if (lastVisibleItem > 0) {
                        visibleItemCount = lastVisibleItem + 1;
                        // 判断是否滑动到了最后一个item
                        if (visibleItemCount == videoInfoList.size()) {
                            // 加载更多（网络请求获取数据）

                            if(loadFlag && totalPage > pageIndex){
                                // Advanced before the call because getVideoList reads the field
                                // when building the request.
                                pageIndex++;
                                getVideoList(categoryId);
                                // Blocks further page requests while this one is in flight. A
                                // failed request gives the page back through pageFailed.
                                loadFlag = false;
                            }else if(loadFlag && pageIndex >= totalPage && showMore){
                                showMore = false;
                            }
                        }
                    }
                }
            });

            // The extras copy the tapped entry's fields; fromType is "1" for every entry opened
            // from here.
            classAdapter.setOnItemClickListener(position -> {
                // 点击事件 跳转操作
                Intent intentDetail = new Intent(getActivity(), TemplateDetailActivity.class);
                VideoInfoBean bean = videoInfoList.get(position);
                intentDetail.putExtra("sourceId",bean.getVideoId());
                intentDetail.putExtra("sourceUrl",bean.getLink());
                intentDetail.putExtra("coverImage",bean.getCoverImage());
                intentDetail.putExtra("sourceTitle",bean.getTitle());
                intentDetail.putExtra("sourceKeywords",bean.getKeywords());
                intentDetail.putExtra("sourceDuration",bean.getDuration());
                intentDetail.putExtra("fromType","1");
                startActivity(intentDetail);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resolves a tab code to a category: asks for the ad-list entry with this code and app id
     * "ppt", and on success with data present stores its itemsId in categoryId and loads that
     * category. An error or an unsuccessful reply only closes the dialog, so the grid keeps the
     * previous tab's items.
     */
    public void setDataList(String code) {
        ReqGetAdListBean reqGetAdList = new ReqGetAdListBean();

        reqGetAdList.setCode(code);
        reqGetAdList.setAppId("ppt");

        try {
            RequestGetAdList.getData(reqGetAdList, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    Log.e(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    //解处理返回的数据

                    String realResponse = ResponseBaseUtils.getRealResponse(response);

                    // Only a reply that passes isSuccess is parsed; any other reply ends here.
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespAdBean respAdBean = new Gson().fromJson(realResponse, RespAdBean.class);
                        if(respAdBean.getData() != null){
                            AdBean adBean = respAdBean.getData();
                            // A null or empty itemsId is sent as an empty category id.
                            //以 itemsId 作为分类 id 请求模板列表
                            categoryId = EmptyUtils.isEmpty(adBean.getItemsId()) ? "" : adBean.getItemsId();
                            // pageIndex is still 1 at this point, both on first load and after
                            // restInit, so this request replaces the list.
                            getVideoList(categoryId);
                        }
                    }

                }
            });
        } catch (Exception e) {
            // An exception while starting the request closes the dialog the same way the error
            // callback does.
            promptDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Requests page pageIndex of pageSize entries of video type "3" for the category passed in,
     * which shadows the field. A reply with code "0" reopens paging, records the totals from page
     * 1 and replaces or appends rows; every other outcome goes to pageFailed.
     */
    public void getVideoList(String categoryId) {
        //模板列表数据请求
        try {
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId(categoryId);
            reqVideoBean.setPageSize(String.valueOf(this.pageSize));
            reqVideoBean.setPageIndex(String.valueOf(this.pageIndex));
            reqVideoBean.setVideoType("3");
            reqVideoBean.setAppId("ppt");
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    // Gives back a scroll-triggered page number so the same page can be asked for
                    // again.
                    pageFailed();

                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespVideoBean respVideoBean = new Gson().fromJson(realResponse, RespVideoBean.class);
                        // Besides passing isSuccess, the parsed body's own code must be "0".
                        if(respVideoBean != null && "0".equals(respVideoBean.getCode())){
                            if(EmptyUtils.isNotEmpty(respVideoBean.getTotal())){
                                if(pageIndex == 1){
                                    total = Integer.valueOf(respVideoBean.getTotal());
                                    // Rounds up: total 23 with pageSize 10 gives 2 + 1 = 3 pages;
                                    // total 20 gives 2; total 0 gives 0, which stops paging
                                    // because totalPage is never above pageIndex.
                                    totalPage = total/pageSize + (total%pageSize > 0 ? 1 : 0);
                                }
                            }
                            // Set before the row check, so a successful reply with null rows still
                            // reopens paging.
                            loadFlag = true;
                            if(respVideoBean.getRows() != null){
                                if(pageIndex == 1){
                                    // Page 1 takes the response's list object itself, dropping
                                    // whatever the previous category held.
                                    videoInfoList = respVideoBean.getRows();
                                    classAdapter.updateData(respVideoBean.getRows());
                                }else{
                                    // Later pages go to both lists so the positions used by the
                                    // item click stay aligned.
                                    videoInfoList.addAll(respVideoBean.getRows());
                                    classAdapter.addData(respVideoBean.getRows());
                                }
                            }
                            // Returning here keeps successful replies away from pageFailed; only
                            // the unsuccessful paths fall through to it.
                            return;
                        }
                    }
                    pageFailed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.dismiss();
        }

    }

    @Override
    public void onClick(View view) {

        // Each case unstyles the old tab, styles the new one, records the index, resets paging and
        // then starts the lookup. restInit must come before setDataList so that the request starts
        // at page 1 and loadFlag is true, which makes pageFailed leave pageIndex alone if page 1
        // fails.
        switch (view.getId()){
            case R.id.templet_business:
                if(currentTabIndex != 0){
                    promptDialog.showLoading("加载中...");
                    cleanStyle(currentTabIndex,0);
                    cleanStyle(0,1);
                    currentTabIndex = 0;
                    restInit();
                    setDataList("templ_business");
                }
                break;
            case R.id.templet_education:
                if(currentTabIndex != 2){
                    promptDialog.showLoading("加载中...");
                    cleanStyle(currentTabIndex,0);
                    cleanStyle(2,1);
                    currentTabIndex = 2;
                    restInit();
                    setDataList("templ_education");
                }
                break;
            case R.id.templet_simple:
                if(currentTabIndex != 1){
                    promptDialog.showLoading("加载中...");
                    cleanStyle(currentTabIndex,0);
                    cleanStyle(1,1);
                    currentTabIndex = 1;
                    restInit();
                    setDataList("templ_simple");
                }
                break;
            case R.id.templet_cartoon:
                if(currentTabIndex != 3){
                    promptDialog.showLoading("加载中...");
                    cleanStyle(currentTabIndex,0);
                    cleanStyle(3,1);
                    currentTabIndex = 3;
                    restInit();
                    setDataList("templ_cartoon");
                }
                break;
            case R.id.templet_festival:
                if(currentTabIndex != 4){
                    cleanStyle(currentTabIndex,0);
                    cleanStyle(4,1);
                    currentTabIndex = 4;
                    restInit();
                    setDataList("templ_festival");
                }
                break;
        }

    }

    /**
     * A page beyond the first that failed is asked for again on the next scroll to the end.
     */
    private void pageFailed(){
        // loadFlag is false only while a scroll-triggered page is pending, so only that increment
        // is undone. Example: scrolling at page 2 asks for page 3 and it fails; pageIndex goes
        // back to 2, and the next scroll to the end requests 3 again.
        if(!loadFlag){
            pageIndex--;
            loadFlag = true;
        }
    }

    /**
     * Puts paging back to page 1 with no category before a new lookup; the shown list stays until
     * page 1 of the new category replaces it.
     */
    private void restInit(){
        this.pageIndex = 1;
        this.pageSize = 10;
        this.total = 0;
        this.totalPage = 1;
        this.loadFlag = true;
        this.categoryId = "";
        this.showMore = true;
    }

    /**
     * Marks tab pIndex (0 business to 4 festival) as selected when nStyle is 1, with the selected
     * title color and a visible underline. Any other nStyle gives the unselected color and hides
     * the underline with GONE; an index outside 0–4 changes nothing.
     */
    private void cleanStyle(int pIndex, int nStyle){

        if(pIndex == 0){
            if(nStyle == 1){
                business_title.setTextColor(getResources().getColor(R.color.color_tabTitle_selected));
                business_line.setVisibility(View.VISIBLE);

            }else{
                business_title.setTextColor(getResources().getColor(R.color.color_page_text_tab));
                business_line.setVisibility(View.GONE);
            }
        }else if(pIndex == 1){
            if(nStyle == 1){
                simple_title.setTextColor(getResources().getColor(R.color.color_tabTitle_selected));
                simple_line.setVisibility(View.VISIBLE);
            }else{
                simple_title.setTextColor(getResources().getColor(R.color.color_page_text_tab));
                simple_line.setVisibility(View.GONE);
            }
        }else if(pIndex == 2){
            if(nStyle == 1){
                education_title.setTextColor(getResources().getColor(R.color.color_tabTitle_selected));
                education_line.setVisibility(View.VISIBLE);
            }else{
                education_title.setTextColor(getResources().getColor(R.color.color_page_text_tab));
                education_line.setVisibility(View.GONE);
            }
        }else if(pIndex == 3){
            if(nStyle == 1){
                cartoon_title.setTextColor(getResources().getColor(R.color.color_tabTitle_selected));
                cartoon_line.setVisibility(View.VISIBLE);
            }else{
                cartoon_title.setTextColor(getResources().getColor(R.color.color_page_text_tab));
                cartoon_line.setVisibility(View.GONE);
            }
        }else if(pIndex == 4){
            if(nStyle == 1){
                festival_title.setTextColor(getResources().getColor(R.color.color_tabTitle_selected));
                festival_line.setVisibility(View.VISIBLE);
            }else{
                festival_title.setTextColor(getResources().getColor(R.color.color_page_text_tab));
                festival_line.setVisibility(View.GONE);
            }
        }


    }
}
