/*
 * Shows a list of AppComplaint records in a RecyclerView, one row per complaint. onBindViewHolder
 * reads the complaint at the bound position and fills in the date, body, invoice label, status
 * text and color, a type label with its first letter, and the read or unread styling.
 * getItemViewType picks a type from the sender user type, but onCreateViewHolder inflates the same
 * layout for both types. Row taps go through MyViewHolder to the ClickListener given to
 * setClickListener, which receives the adapter position. deleteItem and editItem change
 * complaintList or refresh one row and notify the RecyclerView.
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.database.DatabaseHandler;
import com.dorratia.models.AppComplaint;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ComplaintListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    /**
     * Returned by getItemViewType when getSenderUserType() is exactly "0"; any other sender type
     * gives VIEW_RECEIVE_MESSAGE_TYPE.
     */
    private final int VIEW_SENT_MESSAGE_TYPE=1;
    private final int VIEW_RECEIVE_MESSAGE_TYPE=2;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so deleteItem removes from the caller's own list object.
     */
    List<AppComplaint> complaintList;
    Activity mContext;
    
    ClickListener clickListener;
    /**
     * Reassigned on every onCreateViewHolder call, so it only refers to the most recently created
     * holder.
     */
    MyViewHolder holder;

    SimpleDateFormat showDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
    DatabaseHandler daHandler;
    ArrayList<AppComplaint> FilteredArrList;
    SharedPreferenceManager app_sp;

    /**
     * The activity supplies the inflater, the color resources and the font assets used when rows
     * are created and bound.
     */
    public ComplaintListAdapter(Activity mContext, List<AppComplaint> data) {
        inflater = LayoutInflater.from(mContext);
        this.complaintList = data;
        this.mContext = mContext;
        daHandler = DatabaseHandler.getInstance(mContext);
        FilteredArrList = new ArrayList<>();
        app_sp = new SharedPreferenceManager(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=null;
        if (viewType == VIEW_SENT_MESSAGE_TYPE){
            view = inflater.inflate(R.layout.complaint_list_item, parent, false);
            holder = new MyViewHolder(view);
        }else{
            view = inflater.inflate(R.layout.complaint_list_item, parent, false);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder instances.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // All row data comes from complaintList.get(position), so position must be within 0 to
        // size-1.
        myViewHolder.date_and_time_tv.setText(Utility.userChatDateStringFormat(complaintList.get(position).getAddedDate()));
        myViewHolder.complaint_details.setText(complaintList.get(position).getBody());
        // Stays empty unless the payment id is positive; a payment id of 42 gives the label
        // "(Inv#42)".
        String complaint_id="";
        if (complaintList.get(position).getPaymentId()>0){
            complaint_id="(Inv#"+complaintList.get(position).getPaymentId()+")";
            myViewHolder.complaint_payment_id.setVisibility(View.VISIBLE);
        }
        // A status of "open" in any letter case is shown as "Active" in green; any other status is
        // shown as stored, in the cancel color.
        if (complaintList.get(position).getStatus().equalsIgnoreCase("open")){
            myViewHolder.status_tv.setText("Active");
            myViewHolder.status_tv.setTextColor(mContext.getResources().getColor(R.color.green_col));
        }else{
            myViewHolder.status_tv.setText(complaintList.get(position).getStatus());
            myViewHolder.status_tv.setTextColor(mContext.getResources().getColor(R.color.status_cancel));
        }
        String complaint_type="";
        
        // Maps type codes "1" to "6" to fixed labels and shows any other code as the raw string;
        // for example "3" gives "Delay Payment" and "9" stays "9".
        if (complaintList.get(position).getComplaintType().equals("1")){
            complaint_type="Name Changes";
        }else if (complaintList.get(position).getComplaintType().equals("2")){
            myViewHolder.complaint_type.setText("Urgent");
            complaint_type="Urgent";
        }  else if (complaintList.get(position).getComplaintType().equals("3")){
            complaint_type="Delay Payment";
        }else if (complaintList.get(position).getComplaintType().equals("4")){
            complaint_type="Remarks";
        }else if (complaintList.get(position).getComplaintType().equals("5")){
            complaint_type="Cancel Transaction";
        }else if (complaintList.get(position).getComplaintType().equals("6")){
            complaint_type="Other";
        } else{
            complaint_type=complaintList.get(position).getComplaintType();
        }
        // The badge letter is the label's first character, such as "D" for "Delay Payment"; the
        // length check keeps substring from throwing on an empty label.
        if(complaint_type.length()>0)
            myViewHolder.character_tv.setText(complaint_type.substring(0,1));
        else
            myViewHolder.character_tv.setText(complaint_type);
        myViewHolder.complaint_type.setText(complaint_type);
        myViewHolder.complaint_payment_id.setText(complaint_id);
        
        
        // A sender flag of "1" takes this branch (no badge, normal gray text, transparent
        // background), "0" takes the next one (badge, bold black text, highlight background), and
        // any other value takes the last one, which looks the same as this one. Each branch sets
        // the badge, the typeface, both text colors and the background, so a recycled row keeps
        // none of its previous complaint's styling.
        if( (complaintList.get(position).getIsReadSender().equals("1") && complaintList.get(position).getIsReadSender().equals("1")) ){
            myViewHolder.new_badge_ll.setVisibility(View.GONE);
            myViewHolder.complaint_details.setTypeface(myViewHolder.complaint_details.getTypeface(), Typeface.NORMAL);
            myViewHolder.complaint_details.setTextColor(mContext.getResources().getColor(R.color.gray));
            myViewHolder.date_and_time_tv.setTextColor(mContext.getResources().getColor(R.color.gray));
            myViewHolder.list_item_active.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        }else if(complaintList.get(position).getIsReadSender().equals("0") || complaintList.get(position).getIsReadSender().equals("1")){
            myViewHolder.new_badge_ll.setVisibility(View.VISIBLE);
            myViewHolder.list_item_active.setBackgroundColor(mContext.getResources().getColor(R.color.active_support_color));
            myViewHolder.complaint_details.setTypeface(myViewHolder.complaint_details.getTypeface(), Typeface.BOLD);
            myViewHolder.complaint_details.setTextColor(mContext.getResources().getColor(R.color.black));
            myViewHolder.date_and_time_tv.setTextColor(mContext.getResources().getColor(R.color.black));
        }else {
            myViewHolder.new_badge_ll.setVisibility(View.GONE);
            myViewHolder.complaint_details.setTypeface(myViewHolder.complaint_details.getTypeface(), Typeface.NORMAL);
            myViewHolder.complaint_details.setTextColor(mContext.getResources().getColor(R.color.gray));
            myViewHolder.date_and_time_tv.setTextColor(mContext.getResources().getColor(R.color.gray));
            myViewHolder.list_item_active.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        }
    
    }

    /**
     * Looks up the row's views once per created row and applies the regular Roboto font; the whole
     * list_item area is the click target.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView character_tv,status_tv,complaint_type,complaint_payment_id,date_and_time_tv,complaint_details;
        LinearLayout list_item,new_badge_ll;
        ConstraintLayout list_item_active;
        ImageView right_iv;

        public MyViewHolder(View itemView) {
            super(itemView);            
            character_tv = itemView.findViewById(R.id.character_tv);
            status_tv = itemView.findViewById(R.id.status_tv);
            complaint_type =  itemView.findViewById(R.id.complaint_type);
            complaint_payment_id =  itemView.findViewById(R.id.complaint_payment_id);
            date_and_time_tv=  itemView.findViewById(R.id.date_and_time_tv);
            complaint_details =  itemView.findViewById(R.id.complaint_details);
            list_item =  itemView.findViewById(R.id.list_item);
            new_badge_ll =  itemView.findViewById(R.id.new_badge_ll);
            list_item_active =  itemView.findViewById(R.id.list_item_active);
            // The font is read from assets each time a holder is created, not once for the
            // adapter.
            Typeface tf_roboto_regular = Typeface.createFromAsset(mContext.getAssets(), "fonts/roboto_regular.ttf");
            complaint_details.setTypeface(tf_roboto_regular);
            date_and_time_tv.setTypeface(tf_roboto_regular);
            complaint_type.setTypeface(tf_roboto_regular);
            complaint_payment_id.setTypeface(tf_roboto_regular);
            list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is passed on as getAdapterPosition returns it, so during a layout
            // change the listener can receive RecyclerView.NO_POSITION (-1).
            if (clickListener != null)
                clickListener.itemClicked(view, getAdapterPosition());
        }
    }

    /**
     * May be null; taps are then ignored.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void itemClicked(View v, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "0" gives the sent type; values such as "00" or " 0" give the
        // receive type.
        if (complaintList.get(position).getSenderUserType().equals("0")){
            // self msg
            return VIEW_SENT_MESSAGE_TYPE;
        }else{
            // other
            return VIEW_RECEIVE_MESSAGE_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        return complaintList.size();
    }

    /**
     * The index must be within 0 to size-1, or List.remove throws IndexOutOfBoundsException; only
     * that position is notified, and the rows after it shift down by one.
     */
    public void deleteItem(int index) {
        complaintList.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Only rebinds the row: the caller changes the AppComplaint in complaintList first, and
     * onBindViewHolder then redraws it.
     */
    public void editItem(int index) {
        notifyItemChanged(index);
    }
}
