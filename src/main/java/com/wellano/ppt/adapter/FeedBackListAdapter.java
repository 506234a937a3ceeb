/*
 * Lists FeedBackBean entries, each row showing a masked phone number, the creation time, the
 * opinion text and, when there is one, the reply. onBindViewHolder reads each bean from mList and
 * getPhoneString masks the number before it is shown. The adapter keeps the caller's list object.
 * updateData and addData change that list in place and then trigger a full rebind.
 */
package com.wellano.ppt.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellano.ppt.R;
import com.wellano.ppt.component.JustifyTextView;
import com.wellano.ppt.util.EmptyUtils;
import com.zsxf.framework.bean.FeedBackBean;

import java.util.List;

public class FeedBackListAdapter extends RecyclerView.Adapter<FeedBackListAdapter.RecyclerViewHolder> {

    private String TAG = "FeedBackListAdapter";
    private List<FeedBackBean> mList;
    private Activity mActivity;
    private int currentPosition = -1;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int currentPostion);
    }

    /**
     * The list is kept by reference, so later updates change the caller's list too; a null list
     * throws on the size log.
     */
    public FeedBackListAdapter(Activity activity, List<FeedBackBean> list) {
        Log.d("TAG--", list.size() + "");
        mActivity = activity;
        mList = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_feedback_list, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
        try {
            // Any exception while binding is printed, and the row keeps whatever its views showed
            // from an earlier bind.
            FeedBackBean bean = mList.get(position);
            viewHolder.phone_txt.setText(getPhoneString(bean.getPhone()));
            viewHolder.create_time_txt.setText(bean.getCreateTime());
            viewHolder.opinion_txt.setText(bean.getOpinion());
            // The reply area is hidden explicitly when there is no reply, because holders are
            // rebound to other rows and would otherwise keep a previous row's reply visible.
            if (EmptyUtils.isNotEmpty(bean.getReply())) {
                viewHolder.reply_container.setVisibility(View.VISIBLE);
                viewHolder.reply_txt.setText(bean.getReply());
            } else {
                viewHolder.reply_container.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears and refills mList in place; passing mList itself empties it, since clear runs before
     * addAll.
     */
    public void updateData(List<FeedBackBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing and rebinds every row.
     */
    public void addData(List<FeedBackBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Masks a phone number for display by keeping only its first three and last two characters.
     */
    private String getPhoneString(String phone) {
        if (EmptyUtils.isNotEmpty(phone)) {
            // Inputs of 6 or more characters are masked, e.g. 13812345678 (11 chars) becomes
            // 138******78. The mask is always six asterisks whatever the length, so 123456 becomes
            // 123******56.
            if (phone.length() >= 6) {
                String desPhone = phone.substring(0, 3);
                desPhone += "******";
                return desPhone + phone.substring(phone.length() - 2);
            } else {
                // Values shorter than 6 characters are shown unmasked, as are values EmptyUtils
                // reports empty.
                return phone;
            }
        }
        return phone;
    }

    /**
     * Caches the row's views at creation; opinion_txt and reply_txt are JustifyTextView rather
     * than plain TextView.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView phone_txt;
        private TextView create_time_txt;
        private JustifyTextView opinion_txt;
        private LinearLayout reply_container;
        private JustifyTextView reply_txt;
        private LinearLayout opinion_container;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            opinion_container = itemView.findViewById(R.id.opinion_container);
            reply_container = itemView.findViewById(R.id.reply_container);
            phone_txt = itemView.findViewById(R.id.phone_txt);
            create_time_txt = itemView.findViewById(R.id.create_time_txt);
            opinion_txt = itemView.findViewById(R.id.opinion_txt);
            reply_txt = itemView.findViewById(R.id.reply_txt);
        }
    }
}
