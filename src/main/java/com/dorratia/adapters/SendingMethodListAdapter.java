/*
 * Shows sending methods as a single-choice RecyclerView list: each AppSendingMethod gets a row
 * with a radio button, and a null entry gets a placeholder row. The adapter remembers the chosen
 * method by its payment method code in selectedMethod, starting from the value passed to the
 * constructor. onBindViewHolder checks and colours the row whose code equals that value. A tap on
 * a row reports the tapped method to the ClickListener, stores its code as the new selection and
 * rebinds all rows so the highlight moves. Methods with the code "Bank" get a fixed label and a
 * visible description line.
 */
package com.dorratia.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.apiResponse.AppSendingMethod;

import java.util.List;

public class SendingMethodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_EMPTY = 1;

    Activity mContext;
    List<AppSendingMethod> paymentMethods;
    private LayoutInflater inflater;
    SendingMethodListAdapter.ClickListener clickListener;
    /**
     * Code of the chosen method. Each bound row compares its method's code to this value, so it
     * must not be null once rows are drawn.
     */
    String selectedMethod = "";

    @Override
    public int getItemViewType(int position) {
        return (paymentMethods.get(position) == null) ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    int selectItem = -1;

    public SendingMethodListAdapter(Activity context, List<AppSendingMethod> data, String selectedMethod) {
        inflater = LayoutInflater.from(context);
        this.paymentMethods = data;
        this.mContext = context;
        this.selectedMethod = selectedMethod;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.sending_reason_list_item, parent, false);
            SendingMethodListAdapter.MyViewHolder holder = new SendingMethodListAdapter.MyViewHolder(view);
            return holder;
        } else if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_item, parent, false);
            SendingMethodListAdapter.EmptyViewHolder holder = new SendingMethodListAdapter.EmptyViewHolder(view);
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            String method_name = paymentMethods.get(position).getPaymentMethodName();
            // Both branches set the radio state and both text colours, because a recycled holder
            // still carries the previous row's look.
            if (selectedMethod.equals(paymentMethods.get(position).getPaymentMethodCode())) {
                myViewHolder.radio_btn.setChecked(true);
                myViewHolder.method_name_tv.setTextColor(mContext.getResources().getColor(R.color.status_process));
                myViewHolder.method_description_tv.setTextColor(mContext.getResources().getColor(R.color.status_process));
            } else {
                myViewHolder.radio_btn.setChecked(false);
                myViewHolder.method_name_tv.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                myViewHolder.method_description_tv.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            }
            // For "Bank" the label is a fixed string instead of the method name, and the
            // description view is shown only for this code. Other rows hide it with GONE so it
            // takes no space.
            if (paymentMethods.get(position).getPaymentMethodCode().equals("Bank")) {
                myViewHolder.method_name_tv.setText("Online Bank Transfer");
                myViewHolder.method_description_tv.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.method_description_tv.setVisibility(View.GONE);
                myViewHolder.method_name_tv.setText(method_name);
            }
        } else {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        return paymentMethods.size();
    }

    public void setClickListener(SendingMethodListAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void deleteItem(int position) {
        // The list shrinks before notifyItemRemoved, so RecyclerView sees the new count.
        paymentMethods.remove(position);
        notifyItemRemoved(position);
    }

    public void editItem(int position) {
        // Only rebinds the row; changes must already be in the list, and selectedMethod stays as
        // it is.
        notifyItemChanged(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView method_name_tv, method_description_tv;
        ImageView tick_img;
        RadioButton radio_btn;
        LinearLayout list_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            method_name_tv = itemView.findViewById(R.id.method_name_tv);
            list_item = itemView.findViewById(R.id.list_item);
            tick_img = itemView.findViewById(R.id.tick_img);
            radio_btn = itemView.findViewById(R.id.radio_btn);
            method_description_tv = itemView.findViewById(R.id.method_description_tv);

            // Only the method name gets the font loaded here; the description keeps its layout
            // style.
            Typeface type = Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Regular.otf");
            method_name_tv.setTypeface(type);
            list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap while the row's position is unknown (-1, pending layout) is ignored.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The listener is called first, while selectedMethod still holds the previous
                // choice, and it receives the method object itself rather than a position.
                clickListener.itemClicked(v, paymentMethods.get(getAdapterPosition()));
                selectedMethod = (paymentMethods.get(getAdapterPosition()).getPaymentMethodCode());
                // Rebinds every row so the previously checked row is unchecked and the tapped one
                // is checked; moving from "Bank" to another code, for example, unchecks the Bank
                // row.
                notifyDataSetChanged();
            }

        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

    }

    public interface ClickListener {
        public void itemClicked(View view, AppSendingMethod sendingMethods);
    }
}
