/*
 * Lists recharge products as selectable cards, each with a name, a struck-through original price
 * and a sale price. One selected index, currentPosition, starts at 0 and changes only when a
 * card's container is tapped. The tap reports the new index to the optional OnItemClickListener
 * and then rebinds every row, so onBindViewHolder can move the selected background to the tapped
 * card. updateData replaces the contents of the list handed to the constructor instead of storing
 * a new list, and it leaves currentPosition as it was, so the same index stays selected after new
 * data arrives.
 */
package com.wellano.ppt.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellano.ppt.R;
import com.zsxf.framework.bean.RechageBean;

import java.util.List;

public class RechageProductDataAdapter extends RecyclerView.Adapter<RechageProductDataAdapter.RecyclerViewHolder> {

    /**
     * This is the caller's list itself, and updateData clears and refills it in place, so the
     * caller sees the same contents as the adapter.
     */
    private List<RechageBean> mList;
    /**
     * Index of the highlighted card, compared with each bound position in onBindViewHolder.
     */
    private int currentPosition = 0;
    private Activity mActivity;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    private String type;
    public RechageProductDataAdapter(Activity activity, List<RechageBean> list){
        Log.d("TAG--",""+list.size());
        mActivity=activity;
        mList=list;
    }
    @NonNull
    @Override
    public RechageProductDataAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("TAG--","onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.rechage_item,null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        viewHolder.itemContainer.setOnClickListener(v -> {
            // When the holder is no longer bound, getAdapterPosition gives
            // RecyclerView.NO_POSITION (-1), which matches no row and is passed to the listener
            // unchanged.
            currentPosition = viewHolder.getAdapterPosition();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(currentPosition);
            }
            // Every row is rebound because two cards change their look: the one losing the
            // highlight and the one gaining it.
            notifyDataSetChanged();
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RechageProductDataAdapter.RecyclerViewHolder holder, int position) {
        // Keeps this holder out of RecyclerView's recycle pool, so its views are not reused for
        // other positions.
        holder.setIsRecyclable(false);
        Log.d("TAG---", String.valueOf(position));
        try {
            // The two branches differ only in the background drawable, and texts, strike-through
            // and colors are set the same way in both. For example, a sale price of 19.9 shows as
            // ¥19.9, and the original price shows after its label with a line through it.
            if (currentPosition == position) {
                holder.titleView.setText(mList.get(position).getName());
                holder.priceView.setText("原价： ¥"+ mList.get(position).getPrice());
                holder.salePriceView.setText("¥"+ mList.get(position).getSalePrice());
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.background_rechage_circle_selected));

                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.color_page_text));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.color_rechage_price_def));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.color_rechage_text));

            } else {
                holder.titleView.setText(mList.get(position).getName());
                holder.priceView.setText("原价： ¥"+ mList.get(position).getPrice());
                holder.salePriceView.setText("¥"+ mList.get(position).getSalePrice());
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.background_rechage_circle));

                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.color_page_text));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.color_rechage_price_def));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.color_rechage_text));
            }
        } catch (Exception e) {
            // An out-of-range position or a failing getter is printed, and the row keeps what it
            // showed before.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView priceView;
        private TextView salePriceView;
        private LinearLayout itemContainer;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.rechage_item_title);
            priceView=itemView.findViewById(R.id.rechage_item_price);
            salePriceView=itemView.findViewById(R.id.rechage_item_sale_price);
            itemContainer=itemView.findViewById(R.id.rechage_item_container);
        }
    }
    public void updateData(List<RechageBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
