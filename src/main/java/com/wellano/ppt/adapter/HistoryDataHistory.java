/*
 * Lists locally stored DownloadRecord entries with a cover, a title and the formatted creation
 * time, and gives each row a pop-up menu to share, view or delete the record. The records are
 * copied into the adapter's own ArrayList, not kept by reference. Tapping a row, or choosing 查看,
 * opens TemplateDetailActivity with the record's fields as extras. 分享 opens the share panel
 * through ShareAction, unless pay mode is on and the user is not a VIP, in which case the
 * listener's toVip is called instead. 删除 asks for confirmation, then removes the record from the
 * list and deletes it by key through the DAO.
 */
package com.wellano.ppt.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.wellano.ppt.App;
import com.wellano.ppt.R;
import com.wellano.ppt.activity.TemplateDetailActivity;
import com.wellano.ppt.bean.ResponseUtils;
import com.wellano.ppt.config.InitAdConfig;
import com.wellano.ppt.entity.DownloadRecord;
import com.wellano.ppt.util.DateUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class HistoryDataHistory extends RecyclerView.Adapter<HistoryDataHistory.RecyclerViewHolder> {

    String TAG = "HistoryDataHistory";
    /**
     * The adapter's own copy of the records; the constructor and the update methods fill it, and
     * the caller's list is not changed by this class.
     */
    private List<DownloadRecord> mList = new ArrayList<>();
    private Activity mActivity;
    private int currentPosition = -1;

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    /**
     * toVip is called when 分享 is picked while pay mode is on and the user is not a VIP;
     * onItemClick is declared for implementers.
     */
    public interface OnItemClickListener {
        public void onItemClick(int currentPostion);

        void toVip();
    }

    /**
     * Copies the records into mList; an ArrayList throws on addAll of a null list.
     */
    public HistoryDataHistory(Activity activity, List<DownloadRecord> list) {
        mActivity = activity;
        mList.addAll(list);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.history_make_item, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        //点击更多
        try {
            viewHolder.moreView.setOnClickListener(v -> {
                // The position is read once, when the menu opens, and used for whichever action is
                // picked. It may be NO_POSITION (-1), which the bounds checks in the three actions
                // turn into no-ops.
                final int index = viewHolder.getAdapterPosition();
                new XPopup.Builder(mActivity).hasShadowBg(false)
                        .atView(v)
                        .asAttachList(new String[]{"分享", "查看", "删除"},
                                null,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        Log.d(TAG, "text" + text + " position = " + position);
                                        if (position == 0) {
                                            // onItemClickListener is used here without a null
                                            // check, so it must be set before a non-VIP user can
                                            // pick share in pay mode.
                                            if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                                                onItemClickListener.toVip();
                                            } else {
                                                goShare(index);
                                            }
                                        } else if (position == 1) {
                                            goViewTemplete(index);
                                        } else if (position == 2) {
                                            goDelTemplete(index);
                                        }
                                    }
                                }, 0, 0)
                        .show();
            });

            // A tap on the row body opens the same detail screen as 查看 and then rebinds all rows.
            viewHolder.itemContainer.setOnClickListener(v -> {
                goViewTemplete(viewHolder.getAdapterPosition());
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
        // Marks the holder as not recyclable, so RecyclerView keeps it out of its recycled pool
        // and creates new holders instead of reusing this one.
        viewHolder.setIsRecyclable(false);
        try {
            // Records without a cover URL show default_img.
            if (TextUtils.isEmpty(mList.get(position).getCoverImage())) {
                Glide.with(mActivity).load(R.mipmap.default_img).into(viewHolder.imageView);
            } else {
                Glide.with(mActivity).load(mList.get(position).getCoverImage()).into(viewHolder.imageView);
            }
            viewHolder.titleView.setText(mList.get(position).getSourceTitle());
            // The creation date is formatted with the pattern yyyy-MM-dd HH:mm by DateUtils.
            viewHolder.timeView.setText(DateUtils.dataToString(mList.get(position).getCreateDate(), "yyyy-MM-dd HH:mm"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces all records and rebinds every row; the new list is logged first.
     */
    public void updateData(List<DownloadRecord> list) {
        Log.d(TAG, "替换数据" + list);
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Appends records to the end and rebinds every row.
     */
    public void addData(List<DownloadRecord> list) {
        Log.d(TAG, "更新数据" + list);
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 删除
     *
     * @param position
     */
    final void goDelTemplete(int position) {
        // Out-of-range positions, including -1, return before any dialog is shown.
        if (position < 0 || position >= mList.size()) {
            return;
        }
        Long id = mList.get(position).getId();
        new XPopup.Builder(mActivity).asConfirm("提示", "你确定要删除此记录吗?", "取消", "确定",
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // id was read when the dialog opened, so a later change of the list
                        // cannot delete another record.
                        Log.d(TAG, "--id-" + id);
                        // A new list without the chosen id is built and passed to updateData,
                        // which clears mList and refills it. The list on screen changes before the
                        // database delete runs, and a failed delete is only printed by
                        // delMakeRecord.
                        List<DownloadRecord> list = new ArrayList<>();
                        for (DownloadRecord recode : mList) {
                            if (recode.getId() != id) {
                                list.add(recode);
                            }
                        }
                        updateData(list);
                        delMakeRecord(id);
                    }
                }, null, false).show();
    }

    /**
     * 删除本地数据库
     *
     * @param id
     */
    private void delMakeRecord(Long id) {
        try {
            // deleteByKey removes the DownloadRecord whose primary key is id; any exception is
            // printed and not rethrown.
            App.getDaoSession().getDownloadRecordDao().deleteByKey(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看模板
     *
     * @param position
     */
    final void goViewTemplete(int position) {
        try {
            // Out-of-range positions, including -1, open nothing.
            if (position >= 0 && position < mList.size()) {
                Intent intent = new Intent(mActivity, TemplateDetailActivity.class);
                DownloadRecord data = mList.get(position);
                // The extras are read from the record at this position. sourceDuration carries
                // getSourceDesc, and fromType is always the string "1" from this adapter.
                intent.putExtra("sourceId", data.getSourceId());
                intent.putExtra("sourceUrl", data.getSourceUrl());
                intent.putExtra("coverImage", data.getCoverImage());
                intent.putExtra("sourceTitle", data.getSourceTitle());
                intent.putExtra("sourceKeywords", data.getSourceKeyWords());
                intent.putExtra("sourceDuration", data.getSourceDesc());
                intent.putExtra("fromType", "1");
                mActivity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each share callback only logs the platform or the error message; the list is not changed on
     * start, success, failure or cancel.
     */
    UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d(TAG, "onStart platform = " + platform);
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d(TAG, "onResult platform= " + platform);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.d(TAG, "onError Throwable= " + t.getMessage());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d(TAG, "onCancel platform= " + platform);
        }
    };

    /**
     * 分享
     *
     * @param position
     */
    final void goShare(int position) {
        try {
            // Positions outside the list, including -1, share nothing.
            if (position >= 0 && position < mList.size()) {
                DownloadRecord data = mList.get(position);
                // The cover URL becomes the thumbnail and the source title is used as the title,
                // description and accompanying text; the panel offers the four SHARE_MEDIA targets
                // listed, with shareListener receiving the result.
                UMImage thumb = new UMImage(mActivity, data.getCoverImage());
                UMWeb web = new UMWeb(data.getSourceUrl());
                web.setTitle(data.getSourceTitle());//标题
                web.setThumb(thumb);  //缩略图
                web.setDescription(data.getSourceTitle());//描述
                new ShareAction(mActivity).withText(data.getSourceTitle()).withMedia(web).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).open();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the row's views once per holder; moreView opens the action menu and itemContainer
     * takes row taps.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private TextView timeView;
        private ImageView moreView;
        private LinearLayout itemContainer;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.make_record_iv);
            titleView = itemView.findViewById(R.id.make_record_text);
            timeView = itemView.findViewById(R.id.make_record_time);
            moreView = itemView.findViewById(R.id.make_record_more);
            itemContainer = itemView.findViewById(R.id.make_record_content);
        }
    }
}
