/*
 * Shows a template's detail images, one per VideoExtBean link, and uses a default image when a
 * link is empty. onBindViewHolder loads each image and gives it a click handler. That handler
 * copies every link from mList into imgList and opens an XPopup viewer at that row, and
 * ImageLoader serves the viewer's loads at original size. The container's own tap handler records
 * the position, calls the optional OnItemClickListener and rebinds all rows, but binding never
 * reads currentPosition. updateData and addData change the caller's list in place.
 */
package com.wellano.ppt.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.wellano.ppt.R;
import com.zsxf.framework.bean.VideoExtBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the detail images from VideoExtBean links. Tapping a container records its position, and
 * tapping an image opens a viewer over imgList, at that image.
 */
public class TempletImageDataAdapter  extends RecyclerView.Adapter<TempletImageDataAdapter.RecyclerViewHolder>{
    /**
     * The links in mList, taken again on each image tap. The viewer pages through this list.
     */
    public ArrayList<Object> imgList = new ArrayList<>();
    private List<VideoExtBean> mList;
    private int currentPosition = 0;
    private Activity mActivity;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public TempletImageDataAdapter(Activity activity, List<VideoExtBean> list){
        Log.d("TAG--",""+list.size());
        mActivity=activity;
        mList=list;

    }
    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("TAG--","onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.templete_detail_item,null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        try {
            // The image has its own click listener, so taps on it open the viewer and never reach
            // this handler. Only taps elsewhere in the container arrive here.
            viewHolder.itemContainer.setOnClickListener(v -> {
                // RecyclerView.NO_POSITION (-1) is passed on when the holder is no longer bound.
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
    public void onBindViewHolder(@NonNull TempletImageDataAdapter.RecyclerViewHolder holder, int position) {
        // The holder stays out of the recycle pool, and each bind sets a new image listener that
        // captures this position.
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(position));
        try {
            ImageView imageView=holder.imageView;
            // Null and empty links both show the default image. Empty links still go into imgList,
            // so the viewer can page to an entry that the grid shows as the default image.
            if (TextUtils.isEmpty(mList.get(position).getLink())){
                Glide.with(mActivity).load(R.mipmap.default_img).into(holder.imageView);
            }else {
                Glide.with(mActivity).load(mList.get(position).getLink()).into(holder.imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer starts at this row's image.
                    imgList.clear();
                    // imgList is rebuilt from the whole list on every tap, so links added by
                    // addData since the last tap are included. For example, 3 rows plus 2 added
                    // give 5 pages.
                    for (VideoExtBean bean : mList) {
                        imgList.add(bean.getLink());
                    }
                    new XPopup.Builder(mActivity).asImageViewer(imageView, position, imgList,
                            new OnSrcViewUpdateListener() {
                                // Finds the image by its id inside the child at the paged index,
                                // because here the row's root is a container and not the
                                // ImageView.
                                @Override
                                public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                    // 作用是当Pager切换了图片，需要更新源View
                                    popupView.updateSrcView((ImageView) ((RecyclerView) holder.itemView.getParent()).getChildAt(position).findViewById(R.id.templet_item_img));
                                }
                            },
                            new ImageLoader()
                    ).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            // Requests the image at its full size instead of the size of the target view.
            Glide.with(imageView).load(uri).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                // Waits on the calling thread until Glide has fetched the file into its cache. Any
                // failure is printed and null is returned.
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
    public void updateData(List<VideoExtBean> list) {
        try {
            // Clears and refills the list from the constructor, keeping the same object. imgList
            // is rebuilt only at the next image tap.
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void addData(List<VideoExtBean> list){
        // Appends the new beans and rebinds everything. The positions of existing rows do not
        // change.
        mList.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private LinearLayout itemContainer;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.templet_item_img);
            itemContainer=itemView.findViewById(R.id.templet_item_container);
        }
    }
}
