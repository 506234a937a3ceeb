/*
 * Shows image links in a grid and opens them in a full-screen XPopup viewer. bind loads each item
 * with Glide and, on a tap, hands mDataList and the tapped position to the viewer. The viewer's
 * own loads go through ImageLoader, which asks Glide for the original size. updateData and addData
 * reduce each VideoExtBean to its link before storing it, so the list holds links and not beans.
 */
package com.wellano.ppt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.wellano.ppt.R;
import com.zsxf.framework.bean.VideoExtBean;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid of image links that opens a full-screen viewer on tap. Its data is its own mDataList.
 */
public class TempletDetailDataAdapter extends EasyAdapter<Object>{
    /**
     * This adapter's list, read by the grid and the viewer. It starts as a copy of the given list.
     */
    public final ArrayList<Object> mDataList;
    public TempletDetailDataAdapter(List<Object> list) {
        this(new ArrayList<>(list));
    }

    private TempletDetailDataAdapter(ArrayList<Object> dataList) {
        // super receives the list itself, so the adapter's data and the viewer's data stay one list.
        super(dataList, R.layout.templete_adapter_image);
        mDataList = dataList;
    }

    @Override
    protected void bind(@NotNull ViewHolder holder, Object item, int position) {
        ImageView imageView=holder.getView(R.id.templete_adapter_item_img);
        // The item goes to Glide as it is, so it is whatever getLink returned in updateData or
        // addData.
        Glide.with(imageView).load(item).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets this same mDataList, so it pages through the full current list,
                // starting at the tapped position.
                new XPopup.Builder(holder.itemView.getContext()).asImageViewer(imageView, position, mDataList,
                        false, true, -1, -1, -1, false,
                        new OnSrcViewUpdateListener() {
                            // The child at the paged index is cast straight to ImageView, which
                            // needs each grid item's root view to be the ImageView itself.
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                // 作用是当Pager切换了图片，需要更新源View
                                popupView.updateSrcView((ImageView) ((RecyclerView) holder.itemView.getParent()).getChildAt(position));
                            }
                        },
                        new ImageLoader()
                ).show();
            }
        });
    }

    public static class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            // SIZE_ORIGINAL makes Glide load the image at its full size instead of the size of the
            // target view.
            Glide.with(imageView).load(uri).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                // Blocks the calling thread until Glide has downloaded the file into its cache.
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when the download fails or the wait is interrupted.
            return null;
        }
    }
    public void updateData(List<VideoExtBean> videoExtBeanList) {
        try {
            // Clearing comes first, so a null or empty argument leaves an empty grid, which the
            // following notify then shows.
            mDataList.clear();
            if (videoExtBeanList != null && videoExtBeanList.size()>0) {
                List<Object> temp=new ArrayList<>();
                for (VideoExtBean videoExtBean : videoExtBeanList) {
                    // Links are collected into temp first and added to mDataList in a single
                    // addAll.
                    temp.add(videoExtBean.getLink());
                }
                mDataList.addAll(temp);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addData(List<VideoExtBean> videoExtBeanList) {
        if (videoExtBeanList != null && videoExtBeanList.size()>0) {
            List<Object> temp=new ArrayList<>();
            for (VideoExtBean videoExtBean : videoExtBeanList) {
                temp.add(videoExtBean.getLink());
            }
            mDataList.addAll(temp);
        }
        // Also runs for a null or empty argument, which rebinds without any change to the data.
        notifyDataSetChanged();
    }
}
