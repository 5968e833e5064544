/*
 * Shows a plain list of strings in a RecyclerView: each entry becomes one text row with its image
 * hidden, and a null entry becomes a placeholder row. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder writes the string at that
 * position. The adapter keeps the constructor's list by reference, so deleteItem changes the
 * caller's list as well. A tap hands the tapped string to an optional ClickListener.
 */
package com.dorratia.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;

import java.util.List;

public class StaticListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds; getItemViewType only returns these two, so the null return in onCreateViewHolder
     * is not reached.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_EMPTY = 1;

    Activity mContext;
    List<String> itemList;
    private LayoutInflater inflater;
    StaticListAdapter.ClickListener clickListener;

    @Override
    public int getItemViewType(int position) {
        return (itemList.get(position) == null) ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    public StaticListAdapter(Activity context, List<String> data) {
        inflater = LayoutInflater.from(context);
        this.itemList = data;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            // Reuses the payment method row layout; its flag image is hidden on every bound row.
            View view = inflater.inflate(R.layout.payment_method_list_item, parent, false);
            StaticListAdapter.MyViewHolder holder = new StaticListAdapter.MyViewHolder(view);
            return holder;
        } else if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_item, parent, false);
            StaticListAdapter.EmptyViewHolder holder = new StaticListAdapter.EmptyViewHolder(view);
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            String name = itemList.get(position);
            // Hidden on every bind, so recycled holders never show an image.
            myViewHolder.image.setVisibility(View.GONE);
            myViewHolder.method_name_tv.setText(name);
        } else {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void setClickListener(StaticListAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void deleteItem(int position) {
        // The removal precedes notifyItemRemoved, so RecyclerView reads the reduced count.
        itemList.remove(position);
        notifyItemRemoved(position);
    }

    public void editItem(int position) {
        // Only rebinds; the string at this position must already be replaced in the list.
        notifyItemChanged(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView method_name_tv;
        ImageView image;
        LinearLayout list_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            method_name_tv = itemView.findViewById(R.id.method_name_tv);
            // This field holds the flag_image view, which onBindViewHolder hides.
            image = itemView.findViewById(R.id.flag_image);
            list_item = itemView.findViewById(R.id.list_item);

            // Created from assets for each new holder and applied to the text view.
            Typeface type = Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Regular.otf");
            method_name_tv.setTypeface(type);

            list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The listener gets the string itself; a tap while a pending removal makes the
            // position -1 is ignored.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The string is read at click time, so after edits the listener gets the current
                // text at that position.
                clickListener.itemClicked(v, itemList.get(getAdapterPosition()));
            }
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

    }

    public interface ClickListener {
        public void itemClicked(View view, String name);
    }
}
