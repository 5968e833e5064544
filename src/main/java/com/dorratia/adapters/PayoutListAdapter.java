/*
 * Shows a list of AppPayer entries in a RecyclerView: each payer becomes a row with its name and a
 * "Rate: <rate> <currency>" line, and a null entry becomes a placeholder row. getItemViewType
 * picks the row kind from whether the entry is null, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills payer rows from the same list. The adapter keeps the
 * constructor's list by reference and shares it with the caller, so the caller's changes and the
 * adapter's deleteItem and editItem notifications must refer to the same positions. Taps on a
 * payer row reach an optional ClickListener as a position.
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
import com.dorratia.models.AppPayer;

import java.util.List;

public class PayoutListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two row kinds returned by getItemViewType; onCreateViewHolder branches on exactly these
     * values.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_EMPTY = 1;

    Activity mContext;
    List<AppPayer> payerList;
    private LayoutInflater inflater;
    PayoutListAdapter.ClickListener clickListener;

    @Override
    public int getItemViewType(int position) {
        return (payerList.get(position) == null) ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    public PayoutListAdapter(Activity context, List<AppPayer> data) {
        inflater = LayoutInflater.from(context);
        this.payerList = data;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.trans_payout_list_item, parent, false);
            PayoutListAdapter.MyViewHolder holder = new PayoutListAdapter.MyViewHolder(view);
            return holder;
        } else if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_item, parent, false);
            PayoutListAdapter.EmptyViewHolder holder = new PayoutListAdapter.EmptyViewHolder(view);
            return holder;
        }
        // Not reached in practice, because getItemViewType only returns the two values handled
        // above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            String name = payerList.get(position).getPayerName();
            myViewHolder.method_name_tv.setText(name);
            // Built by string concatenation, so a payer with rate 1.25 and code EUR reads "Rate:
            // 1.25 EUR".
            String rate = "Rate: "+payerList.get(position).getExchangeRate()+" "+payerList.get(position).getCurrencyIsoCode();
            myViewHolder.rate_tv.setText(rate);
        } else {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        return payerList.size();
    }

    public void setClickListener(PayoutListAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void deleteItem(int position) {
        // The entry must leave the list before notifyItemRemoved, because RecyclerView reads
        // getItemCount and the later positions right after the notification.
        payerList.remove(position);
        notifyItemRemoved(position);
    }

    public void editItem(int position) {
        // Only triggers a rebind; the item at this position must already have been changed in the
        // list.
        notifyItemChanged(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView method_name_tv, rate_tv;
        ImageView image;
        LinearLayout list_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            method_name_tv = itemView.findViewById(R.id.method_name_tv);
            rate_tv = itemView.findViewById(R.id.rate_tv);
            image = itemView.findViewById(R.id.image);
            list_item = itemView.findViewById(R.id.list_item);

            // Loaded from assets for each new holder, so every created row applies the font to
            // both text views.
            Typeface type = Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Regular.otf");
            method_name_tv.setTypeface(type);
            rate_tv.setTypeface(type);

            list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The listener receives the adapter position, not the payer, so it must index the
                // same list the adapter was built with.
                clickListener.itemClicked(v, getAdapterPosition());
            }
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

    }

    public interface ClickListener {
        public void itemClicked(View view, int position);
    }
}
