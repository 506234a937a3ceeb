/*
 * Shows a list of VideoInfoBean items in a RecyclerView, each row inflated from class_item with a
 * cover image, a title and a view-count line built from getUpVote. onCreateViewHolder attaches one
 * click listener per holder, which passes the holder's adapter position at tap time to an optional
 * OnItemClickListener. onBindViewHolder then fills the row from mList. The adapter keeps the
 * caller's list object itself, so updateData and addData change that same list and then ask the
 * RecyclerView to rebind every row.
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
import com.wellano.ppt.util.EmptyUtils;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class ClassListDataAdapter extends RecyclerView.Adapter<ClassListDataAdapter.RecyclerViewHolder> {

    private List<VideoInfoBean> mList;
    private Activity mActivity;
    /**
     * Position of the last tapped row; starts at 0 and is overwritten on each click.
     */
    private int currentPosition = 0;
    /**
     * Written only by the two-argument updateData.
     */
    private String title = "";

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int currentPostion);
    }

    /**
     * The list is stored by reference, not copied, and its size is logged first, so a null list
     * throws here.
     */
    public ClassListDataAdapter(Activity activity, List<VideoInfoBean> list) {
        Log.d("TAG--", list.size() + "");
        mActivity = activity;
        mList = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.class_item, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        try {
            viewHolder.itemContainer.setOnClickListener(v -> {
                // The position is read when the tap happens, not when the holder is created,
                // because one holder is bound to different rows over time; it can be
                // RecyclerView.NO_POSITION (-1) while the item is being removed.
                currentPosition = viewHolder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);
                }
                // Runs after the listener, so every visible row is rebound once the callback has
                // returned.
                notifyDataSetChanged();

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
        try {
            // An empty cover URL falls back to the launcher icon.
            if (TextUtils.isEmpty(mList.get(position).getCoverImage())) {
                Glide.with(mActivity).load(R.mipmap.ic_launcher).into(viewHolder.imageView);
            } else {
                Glide.with(mActivity).load(mList.get(position).getCoverImage()).into(viewHolder.imageView);

                // When logo holds a nonzero resource id, a second Glide load into the same
                // ImageView follows the cover load and replaces it in that view.
                if (logo != null && logo != 0) {
                    Glide.with(mActivity).load(logo).into(viewHolder.imageView);
                }

            }
            viewHolder.titleView.setText(mList.get(position).getTitle());
            String number = mList.get(position).getUpVote();
            // When EmptyUtils reports the count empty the text becomes "0次观看"; otherwise a count
            // of 12 shows as "12次观看".
            if (EmptyUtils.isEmpty(number)) {
                number = "0";
            }

            // The free tag is hidden on every row.
            viewHolder.tvFree.setVisibility(View.GONE);

            viewHolder.viewsView.setText(number + "次观看");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Optional drawable resource id shown instead of every non-empty cover in onBindViewHolder;
     * null or 0 leaves the covers as loaded.
     */
    public Integer logo;

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears and refills mList in place; if list is the same object as mList, clear empties it
     * before addAll, so the result is an empty list.
     */
    public void updateData(List<VideoInfoBean> list, String title) {
        this.title = title;
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void updateData(List<VideoInfoBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current items without clearing, then rebinds all rows rather than only the
     * new range.
     */
    public void addData(List<VideoInfoBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's child views once when the holder is created, so binding does no view
     * lookups.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private TextView viewsView;
        private LinearLayout itemContainer;
        private TextView tvFree;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.class_item_img);
            titleView = itemView.findViewById(R.id.class_item_title);
            viewsView = itemView.findViewById(R.id.class_item_views);
            itemContainer = itemView.findViewById(R.id.class_item_container);
            tvFree = itemView.findViewById(R.id.tv_free);
        }
    }
}
