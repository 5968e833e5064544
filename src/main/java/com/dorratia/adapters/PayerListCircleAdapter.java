/*
 * Shows exchange rates per payer as RecyclerView rows, each with the payer name, the rate followed
 * by the receiving currency code, and a bank logo. onBindViewHolder shortens long rate strings
 * with DecimalFormat. It picks a logo by matching substrings of the lowercased payer name against
 * a fixed set and loads the image from app assets, falling back to a bundled icon.
 * onCreateViewHolder inflates a layout only for VIEW_TYPE_ITEM. The list is the caller's own:
 * deleteItem removes from it and editItem only triggers a rebind.
 */
package com.dorratia.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.apiResponse.AppUtils.ExchangeRate;
import com.dorratia.database.DatabaseHandler;

import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class PayerListCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ClickListener clickListener;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_EMPTY = 1;

    private LayoutInflater inflater;
    /**
     * Stored by reference, so deleteItem removes elements from the caller's list.
     */
    List<ExchangeRate> payerList;
    DatabaseHandler daHandler;

    Activity mContext;

    public PayerListCircleAdapter(Activity context, List<ExchangeRate> payerList) {
        inflater = LayoutInflater.from(context);

        this.payerList = payerList;
        this.mContext = context;

        daHandler = DatabaseHandler.getInstance(context);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View view = inflater.inflate(R.layout.exchange_rate_custome_item, parent, false);
            return new MyViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;

            myHolder.payer_name.setText(payerList.get(position).getPayerName());



            // Rate strings longer than four characters are reformatted. "#.####" keeps at most
            // four decimals and drops trailing zeros, and CEILING rounds up, so "110.123456"
            // becomes "110.1235" and "100.0" becomes "100". Shorter strings such as "1.5" are
            // shown as given. The string must parse as a double, or parseDouble throws
            // NumberFormatException.
            if(payerList.get(position).getExchangeRate().length()>4){
                DecimalFormat df = new DecimalFormat("#.####");
                df.setRoundingMode(RoundingMode.CEILING);
                String roundOff = df.format(Double.parseDouble(payerList.get(position).getExchangeRate()));
                // DecimalFormat uses the default locale's decimal separator. The rate and currency
                // code are joined with a single space.
                myHolder.payer_rate.setText(roundOff + " "+payerList.get(position).getRecievingCurrencyyISOCode());
            }else {
                myHolder.payer_rate.setText(payerList.get(position).getExchangeRate()+" "+payerList.get(position).getRecievingCurrencyyISOCode());
            }



            // set bank image
            try {

                // The logo comes from the first case-insensitive substring match on the payer
                // name, tested in this order. Some keys end with a space, so the name must contain
                // a space right after that word. Each match opens a PNG under bank_flag in the app
                // assets.
                if(payerList.get(position).getPayerName().toLowerCase().contains("al-arafah")){
                    // get input stream
                    InputStream ims = mContext.getAssets().open("bank_flag/al_arafah_islami.png");
                    // load image as Drawable
                    Drawable d = Drawable.createFromStream(ims, null);
                    myHolder.bank_logo_view.setImageDrawable(d);
                }else if(payerList.get(position).getPayerName().toLowerCase().contains("uttara")){
                    // get input stream
                    InputStream ims = mContext.getAssets().open("bank_flag/uttara_bank.png");
                    // load image as Drawable
                    Drawable d = Drawable.createFromStream(ims, null);
                    myHolder.bank_logo_view.setImageDrawable(d);
                }else if(payerList.get(position).getPayerName().toLowerCase().contains("premier bank")){
                    // get input stream
                    InputStream ims = mContext.getAssets().open("bank_flag/premier_bank.png");
                    // load image as Drawable
                    Drawable d = Drawable.createFromStream(ims, null);
                    myHolder.bank_logo_view.setImageDrawable(d);
                }else if(payerList.get(position).getPayerName().toLowerCase().contains("national credit")){
                    // get input stream
                    InputStream ims = mContext.getAssets().open("bank_flag/national_credit_and_commerce_bank.png");
                    // load image as Drawable
                    Drawable d = Drawable.createFromStream(ims, null);
                    myHolder.bank_logo_view.setImageDrawable(d);
                }
                else if(payerList.get(position).getPayerName().toLowerCase().contains("jamuna ")){
                    // get input stream
                    InputStream ims = mContext.getAssets().open("bank_flag/jamuna_bank.png");
                    // load image as Drawable
                    Drawable d = Drawable.createFromStream(ims, null);
                    myHolder.bank_logo_view.setImageDrawable(d);
                }else if(payerList.get(position).getPayerName().toLowerCase().contains("social islami ")){
                    // get input stream
                    InputStream ims = mContext.getAssets().open("bank_flag/social_islami_bank.png");
                    // load image as Drawable
                    Drawable d = Drawable.createFromStream(ims, null);
                    myHolder.bank_logo_view.setImageDrawable(d);
                }
                else if(payerList.get(position).getPayerName().toLowerCase().contains("south east bank")){
                    // get input stream
                    InputStream ims = mContext.getAssets().open("bank_flag/south_east_bank.png");
                    // load image as Drawable
                    Drawable d = Drawable.createFromStream(ims, null);
                    myHolder.bank_logo_view.setImageDrawable(d);
                }else if(payerList.get(position).getPayerName().toLowerCase().contains("south bangla agricultural")){
                    // get input stream
                    InputStream ims = mContext.getAssets().open("bank_flag/south_bangla_agriculture_bank.png");
                    // load image as Drawable
                    Drawable d = Drawable.createFromStream(ims, null);
                    myHolder.bank_logo_view.setImageDrawable(d);
                }else {
                    // Names that match no key get the bundled generic bank icon.
                    myHolder.bank_logo_view.setImageResource(R.drawable.bank_icon);
                }
            }
            catch (IOException ex) {
                // A missing or unreadable asset makes open throw IOException. The row then shows
                // the generic icon instead of keeping a recycled row's logo.
                ex.printStackTrace();
                myHolder.bank_logo_view.setImageResource(R.drawable.bank_icon);
            }

        }
        else
        {
            // Any other holder has nothing to bind.
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Null elements are reported as VIEW_TYPE_EMPTY.
        return (payerList.get(position) == null)? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Counts every element, including nulls.
        return payerList.size();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void deleteItem(int position) {
        // The list is changed before the notify call. The position must lie within the list, or
        // List.remove throws IndexOutOfBoundsException.
        payerList.remove(position);
        notifyItemRemoved(position);
    }

    public void editItem(int position) {
        // Only triggers a rebind; the element must already be updated in payerList.
        notifyItemChanged(position);
    }


    /**
     * Holds one rate row's views, looked up once when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView payer_name,payer_rate;
        ImageView bank_logo_view;

        public MyViewHolder(View itemView) {
            super(itemView);

            payer_rate = itemView.findViewById(R.id.exchange_rate);
            payer_name = itemView.findViewById(R.id.payer_name);
            bank_logo_view =  itemView.findViewById(R.id.bank_logo_view);


            // The light font is applied to the rate text only; the payer name keeps the font set
            // by the layout.
            Typeface light =  Typeface.createFromAsset(mContext.getAssets(),"fonts/Montserrat-Light.otf");
            payer_rate.setTypeface(light);



        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {



            }

        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public EmptyViewHolder(View noItemView) {
            super(noItemView);


        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {

            }
        }
    }


    /**
     * Has the same shape as the other list adapters' callbacks: the tapped view and its adapter
     * position.
     */
    public interface ClickListener {
        void itemClicked(View view, int position);

    }

}
