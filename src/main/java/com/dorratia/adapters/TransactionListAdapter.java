/*
 * Binds a list of AppTrans records to RecyclerView rows. onCreateViewHolder inflates the row
 * layout, MyViewHolder looks up its views and sets fonts once, and onBindViewHolder fills in the
 * text, a flag image and a status colour for each position. The context, inflater and list given
 * to the constructor are shared by every holder, because MyViewHolder is an inner class. Taps on a
 * row or on its menu icon go through MyViewHolder.onClick to the ClickListener most recently
 * passed to setClickListener.
 */
package com.dorratia.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.models.AppTrans;
import com.dorratia.utilities.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.MyViewHolder> {
    Context mContext;
    LayoutInflater inflater;
    /**
     * Held by reference, not copied, so changes the caller makes show up here, but RecyclerView
     * redraws only after a notify call. It must be non-null, since getItemCount reads its size.
     */
    List<AppTrans> transList;
    /**
     * Null until setClickListener is called, and clicks are ignored while it stays null.
     */
    private ClickListener clickListener;
    int circleWidth = 4;
    public TransactionListAdapter(Context context, List<AppTrans> transList) {
        this.mContext = context;
        this.transList = transList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to RecyclerView.
        View view = inflater.inflate(R.layout.transaction_list_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Both getBeneName and getPaymentNumber are trimmed, so both must be non-null for every
        // item.
        holder.recipient_name.setText(transList.get(position).getBeneName().trim());
        holder.payment_number.setText("" + transList.get(position).getPaymentNumber().trim());
        // Amount and currency are joined by a space, so a pay-out amount of 250 with currency GBP
        // shows as "250 GBP".
        holder.pay_in_amount_tv.setText( transList.get(position).getPayOutAmount() + " " + transList.get(position).getReceivingCurrency() );

        holder.date_tv.setText( Utility.userDateStringFormat( transList.get(position).getPaymentDate() ) );
        holder.status_tv.setText(transList.get(position).getPaymentStatus());
        // The cast requires the status_tv background in the layout to be a shape drawable. Any
        // other drawable throws ClassCastException here. mutate() keeps each row's colour its own.
        GradientDrawable background = (GradientDrawable) holder.status_tv.getBackground().mutate();
        // The asset path is built from the receiving country, so GBR gives flags/64/GBR.png.
        // Try-with-resources closes the stream whether or not the image decodes.
        try (InputStream flag = mContext.getAssets().open("flags/64/"+ transList.get(position).getReceivingCountry() +".png")) {
            holder.receiving_country_flag.setImageDrawable(Drawable.createFromStream(flag, null));
        } catch (IOException e) {
            e.printStackTrace();
            holder.receiving_country_flag.setImageResource(R.drawable.select_country);
        }
        // Statuses are matched with case-sensitive equals, so "paid" falls through to the final
        // else. Every branch sets a colour because holders are recycled; otherwise a row would
        // keep the colour of the transaction it showed before.
        if ( transList.get(position).getPaymentStatus().equals("Cancelled") || transList.get(position).getPaymentStatus().equals("Cancelling") ) {
            background.setColor(mContext.getResources().getColor(R.color.status_cancel));
            holder.status_tv.setBackground(background);
        } else if (transList.get(position).getPaymentStatus().equals("Canceled")) {
            background.setColor(mContext.getResources().getColor(R.color.status_cancel));
            holder.status_tv.setBackground(background);
        } else if (transList.get(position).getPaymentStatus().equals("Incomplete")) {
            background.setColor(mContext.getResources().getColor(R.color.status_incomplete));
            holder.status_tv.setBackground(background);
        } else if (transList.get(position).getPaymentStatus().equals("Available For Payout") || transList.get(position).getPaymentStatus().equals("Paid") || transList.get(position).getPaymentStatus().equals("Ok")) {
            background.setColor(mContext.getResources().getColor(R.color.status_success));
            holder.status_tv.setBackground(background);
        } else if (transList.get(position).getPaymentStatus().equals("Compliance Hold") ) {
            background.setColor(mContext.getResources().getColor(R.color.status_compliance_hold));
            holder.status_tv.setBackground(background);
        } else if (transList.get(position).getPaymentStatus().equals("In-process") ) {
            background.setColor(mContext.getResources().getColor(R.color.status_process));
            holder.status_tv.setBackground(background);
        } else {
            background.setColor(mContext.getResources().getColor(R.color.status_incomplete));
            holder.status_tv.setBackground(background);
        }
    }

    @Override
    public int getItemCount() {
        return transList.size();
    }

    /**
     * Inner rather than static, so it reads mContext and clickListener from the enclosing adapter.
     * Views are looked up and fonts applied once per holder, not on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView status_tv, trans_date_cap, recipient_name, pay_in_amount_tv, payment_number, date_tv, pin_code_caption_tv, receiver_amount_caption_tv;
        ImageView receiving_country_flag;
        ImageView menu_icon_iv;
        LinearLayout trans_list_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            status_tv = itemView.findViewById(R.id.status_tv);
            receiving_country_flag = itemView.findViewById(R.id.receiving_country_flag);
            trans_date_cap = itemView.findViewById(R.id.trans_date_cap);
            recipient_name = itemView.findViewById(R.id.recipient_name);
            pay_in_amount_tv = itemView.findViewById(R.id.pay_in_amount_tv);
            payment_number = itemView.findViewById(R.id.payment_number);
            date_tv = itemView.findViewById(R.id.date_tv);
            pin_code_caption_tv = itemView.findViewById(R.id.pin_code_caption_tv);
            receiver_amount_caption_tv = itemView.findViewById(R.id.receiver_amount_caption_tv);
            menu_icon_iv = itemView.findViewById(R.id.menu_icon_iv);
            trans_list_item = itemView.findViewById(R.id.list_item);
            // The row container and the menu icon share one onClick, and the listener tells them
            // apart by the View it receives.
            trans_list_item.setOnClickListener(this);
            menu_icon_iv.setOnClickListener(this);
            Typeface customFont =  Utility.getCustomFont( mContext, 3);
            Typeface customFont_normal =  Utility.getCustomFont( mContext, 1);
            recipient_name.setTypeface(customFont);
            receiver_amount_caption_tv.setTypeface(customFont_normal);
            pin_code_caption_tv.setTypeface(customFont_normal);
            trans_date_cap.setTypeface(customFont_normal);
            pay_in_amount_tv.setTypeface(customFont_normal);
            payment_number.setTypeface(customFont_normal);
            status_tv.setTypeface(customFont_normal);
            date_tv.setTypeface(customFont_normal);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the item has
                // been removed or a layout is pending, so listeners should check it before
                // indexing the list.
                clickListener.itemClicked(v, getAdapterPosition());
            }
        }
    }

    /**
     * The field is read at click time, so a listener set after rows are bound still gets clicks,
     * and passing null stops delivery.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the tapped view, either the row container or the menu icon, together with its
     * adapter position.
     */
    public interface ClickListener {
        void itemClicked(View view, int position);

    }
}
