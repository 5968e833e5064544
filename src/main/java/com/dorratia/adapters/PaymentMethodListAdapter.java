/*
 * Shows payment methods in a RecyclerView, one row per PaymentMethods element with its name and an
 * icon, and an empty-list row for each null element. getItemViewType chooses the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in the name and
 * icon. A tap anywhere on a row goes to the ClickListener with the adapter position.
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
import com.dorratia.models.PaymentMethods;

import java.util.List;

public class PaymentMethodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ClickListener clickListener;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_EMPTY = 1;

    private LayoutInflater inflater;
    /**
     * Stored by reference, so deleteItem removes elements from the caller's list.
     */
    List<PaymentMethods> paymentMethods;
    Activity mContext;

    public PaymentMethodListAdapter(Activity context, List<PaymentMethods> paymentMethods) {
        inflater = LayoutInflater.from(context);

        this.paymentMethods = paymentMethods;
        this.mContext = context;


    }

    @Override
    public int getItemViewType(int position) {
        // A null element becomes an empty-list row, and getItemCount still counts it.
        return (paymentMethods.get(position) == null)? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.payment_method_list_item, parent, false);
            return new MyViewHolder(view);
        }else if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_item, parent, false);
            return new EmptyViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;


            myHolder.method_name_tv.setText(paymentMethods.get(position).getPaymentMethodName());


            // This is an exact, case-sensitive match: only the code "Cash" gets the cash-pickup
            // icon, and every other code, including other spellings, gets the bank icon. Both
            // branches set the image, so a recycled row never keeps an old icon.
            if(paymentMethods.get(position).getPaymentMethodCode().equals("Cash"))
            {
                myHolder.flag_image.setImageResource(R.drawable.cash_pickup_icon1);
            }
            else {
                myHolder.flag_image.setImageResource(R.drawable.bank_method_icon);
            }



        }
        else
        {
            // Empty rows have static content, so nothing is bound.
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;

        }


    }

    @Override
    public int getItemCount() {return paymentMethods.size();}

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void deleteItem(int position) {
        // The list is changed before the notify call, so RecyclerView sees the new size. An
        // out-of-range position throws from List.remove.
        paymentMethods.remove(position);
        notifyItemRemoved(position);
    }

    public void editItem(int position) {
        // The caller updates the element first; this only binds the row again.
        notifyItemChanged(position);
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView  method_name_tv;

        ImageView flag_image;
        LinearLayout list_item;


        public MyViewHolder(View itemView) {
            super(itemView);

            method_name_tv = itemView.findViewById(R.id.method_name_tv);
            flag_image = itemView.findViewById(R.id.flag_image);
            list_item = itemView.findViewById(R.id.list_item);

            // The font is loaded once per created holder and applied to the name only.
            Typeface regular =  Typeface.createFromAsset(mContext.getAssets(),"fonts/Montserrat-Regular.otf");
            method_name_tv.setTypeface(regular);

            // Only the row container listens, so onClick needs no check on the view id.
            list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (clickListener != null) {
                // getAdapterPosition may be RecyclerView.NO_POSITION while the row is being
                // removed; that value is passed on as is.
                clickListener.itemClicked(view, getAdapterPosition());
            }

        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View noItemView) {
            super(noItemView);

        }
    }


    /**
     * Receives the tapped row view and its position in paymentMethods.
     */
    public interface ClickListener {
        void itemClicked(View view, int position);

    }
}
