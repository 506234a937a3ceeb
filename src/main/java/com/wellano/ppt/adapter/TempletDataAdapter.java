/*
 * Shows template videos as rows with a cover image, title, keywords and duration, taken from the
 * VideoInfoBean list given to the constructor. A tap on a row's container records its position,
 * reports it to the optional OnItemClickListener and rebinds every row. onBindViewHolder never
 * reads currentPosition, so no row looks different after the tap. updateData replaces the list's
 * contents and addData appends to them, both on the caller's list and both followed by a full
 * rebind.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wellano.ppt.R;
import com.wellano.ppt.util.GlideUtil;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class TempletDataAdapter  extends RecyclerView.Adapter<TempletDataAdapter.RecyclerViewHolder>{
    private List<VideoInfoBean> mList;
    private int currentPosition = 0;
    private Activity mActivity;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public TempletDataAdapter(Activity activity, List<VideoInfoBean> list){
        Log.d("TAG--",""+list.size());
        mActivity=activity;
        mList=list;
    }
    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("TAG--","onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.templete_item,null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        // If the layout has no container view, the resulting exception is caught and the row is
        // returned without a click handler.
        try {
            viewHolder.itemContainer.setOnClickListener(v -> {
                // Gives RecyclerView.NO_POSITION (-1) when the holder is no longer bound, and that
                // value is passed on as it is.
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
    public void onBindViewHolder(@NonNull TempletDataAdapter.RecyclerViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(position));
        try {
            // TextUtils.isEmpty treats a null cover and an empty cover alike, and both fall back
            // to the bundled default image. Any other cover goes through GlideUtil.getRequestUrl
            // before Glide loads it.
            if (TextUtils.isEmpty(mList.get(position).getCoverImage())){
                Glide.with(mActivity).load(R.mipmap.default_img).into(holder.imageView);
            }else {
                Glide.with(mActivity).load(GlideUtil.getRequestUrl(mList.get(position).getCoverImage())).into(holder.imageView);
            }
            holder.titleView.setText(mList.get(position).getTitle());
            holder.descView.setText(mList.get(position).getKeywords());
            holder.sizeView.setText(mList.get(position).getDuration());
        } catch (Exception e) {
            // An exception while binding one row is printed and does not stop other rows from
            // binding.
            e.printStackTrace();
        }
    }

    public void updateData(List<VideoInfoBean> list) {
        try {
            // Clearing and then adding keeps the same list object the adapter was built with.
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Appends the new beans, for example a next page of results. With 10 rows and 5 new beans the
     * list holds 15, and all rows rebind.
     */
    public void addData(List<VideoInfoBean> list){
        mList.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private TextView descView;
        private TextView sizeView;
        private LinearLayout itemContainer;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.item_templet_img);
            titleView=itemView.findViewById(R.id.item_templet_title);
            descView=itemView.findViewById(R.id.item_templet_desc);
            sizeView=itemView.findViewById(R.id.item_templet_size);
            itemContainer=itemView.findViewById(R.id.templet_item_container);
        }
    }
}
