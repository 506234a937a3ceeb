/*
 * Shows VideoInfoBean items in a home-screen list inflated from class_item_home, with a cover and
 * a title, and reports row taps to an optional OnItemClickListener. The click listener is attached
 * once per holder and reads the adapter position at tap time. onBindViewHolder fills the cover and
 * title from mList. updateData replaces the contents of the caller's list in place and then
 * rebinds everything.
 */
package com.wellano.ppt.adapter;

import android.app.Activity;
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
import com.wellano.ppt.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class IndexClassDataAdapter extends RecyclerView.Adapter<IndexClassDataAdapter.RecyclerViewHolder> {

    private List<VideoInfoBean> mList;
    private Activity mActivity;
    private int currentPosition = 0;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int currentPostion);
    }

    /**
     * The list is stored by reference, not copied; its size is logged first, so a null list throws
     * here.
     */
    public IndexClassDataAdapter(Activity activity, List<VideoInfoBean> list) {
        Log.d("TAG--", list.size() + "");
        mActivity = activity;
        mList = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.class_item_home, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        // Any exception while wiring the click is swallowed without being logged.
        try {
            viewHolder.itemContainer.setOnClickListener(v -> {
                // Read at tap time because holders are bound to different rows; it can be
                // NO_POSITION (-1) during removal.
                currentPosition = viewHolder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);
                }
                notifyDataSetChanged();
            });
        } catch (Exception e) {

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
        // Marks the holder as not recyclable, so new holders are created instead of reusing bound
        // ones.
        viewHolder.setIsRecyclable(false);
        Log.d("TAG---index",String.valueOf(position));
        // This method has no try block, so an exception from mList.get or Glide reaches
        // RecyclerView; an empty cover URL shows default_img.
        if (TextUtils.isEmpty(mList.get(position).getCoverImage())) {
            Glide.with(mActivity).load(R.mipmap.default_img).into(viewHolder.imageView);
        } else {
            Glide.with(mActivity).load(mList.get(position).getCoverImage()).into(viewHolder.imageView);
        }
        viewHolder.titleView.setText(mList.get(position).getTitle());
        // The views line is set to empty text on every bind.
        viewHolder.viewsView.setText("");
    }

    /**
     * mList is the caller's list, so this clears and refills that object; an exception is printed
     * and can leave the list partly updated.
     */
    public void updateData(List<VideoInfoBean> list) {
        try {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once, when the holder is created.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private TextView viewsView;
        private LinearLayout itemContainer;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.class_item_img);
            titleView = itemView.findViewById(R.id.class_item_title);
            viewsView = itemView.findViewById(R.id.class_item_views);
            itemContainer = itemView.findViewById(R.id.class_item_container);
        }
    }
}
