/*
 * RecyclerView adapter for a complaint's chat thread. Each message's sender type picks the layout:
 * "0" gives the right-side layout, showing the user icon and the stored full name after the date.
 * Any other value gives the left-side layout, marked "(System Support)". Dates are formatted by
 * Utility.userChatDateStringFormat. A ClickListener can be set; it is called with the view and
 * adapter position when one of the holders' onClick methods runs.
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
import com.dorratia.database.DatabaseHandler;
import com.dorratia.models.AppComplaint;
import com.dorratia.models.AppComplaintChat;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

public class ComplaintChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_SENT_MESSAGE_TYPE = 1;
    private final int VIEW_RECEIVE_MESSAGE_TYPE = 2;
    private LayoutInflater inflater;
    List<AppComplaintChat> chatList;
    Activity mContext;

    SharedPreferenceManager app_sp;
    DatabaseHandler daHandler;

    ClickListener clickListener;

    ArrayList<AppComplaint> FilteredArrList;


    public ComplaintChatListAdapter(Activity context, List<AppComplaintChat> chatList) {
        inflater = LayoutInflater.from(context);
        this.chatList = chatList;
        this.mContext = context;
        daHandler = DatabaseHandler.getInstance(mContext);
        FilteredArrList = new ArrayList<>();
        app_sp = new SharedPreferenceManager(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;

        // Only the sent and received types are created here, matching the only two values
        // getItemViewType returns.
        if (viewType == VIEW_SENT_MESSAGE_TYPE) {
            v = inflater.inflate(R.layout.chat_right_layout, parent, false);
            return new MyViewHolder(v);

        } else if (viewType == VIEW_RECEIVE_MESSAGE_TYPE) {
            v = inflater.inflate(R.layout.chat_left_layout, parent, false);
            return new LeftViewHolder(v);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.right_tv.setText(chatList.get(position).getMessageBody());
            String dateStr = Utility.userChatDateStringFormat(chatList.get(position).getAddedDate());
            // The name is read from preferences on every bind. For a sent message the label reads
            // as the formatted date, then a space, then the stored full name.
            dateStr += " " + app_sp.getString("full_name");
            myHolder.date_and_time_tv.setText(dateStr);
            myHolder.right_iv.setImageResource(R.drawable.user_image_icon);

        } else {
            LeftViewHolder leftHolder = (LeftViewHolder) holder;
            leftHolder.left_tv.setText(chatList.get(position).getMessageBody());
            String dateStr = Utility.userChatDateStringFormat(chatList.get(position).getAddedDate());
            dateStr += " (System Support)";
            leftHolder.date_and_time_tv.setText(dateStr);
            leftHolder.left_iv.setImageResource(R.drawable.support_icon);

        }
    }

    @Override
    public int getItemViewType(int position) {

        // Only the exact string "0" counts as sent by the user. Any other value, such as "1", is
        // shown as a support message.
        if (chatList.get(position).getSenderUserType().equals("0"))
            return VIEW_SENT_MESSAGE_TYPE;
        else
            return VIEW_RECEIVE_MESSAGE_TYPE;
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView right_tv, date_and_time_tv;
        ImageView right_iv;
        LinearLayout list_item;


        public MyViewHolder(View itemView) {
            super(itemView);

            right_tv = itemView.findViewById(R.id.right_tv);
            date_and_time_tv = itemView.findViewById(R.id.date_and_time_tv);
            right_iv = itemView.findViewById(R.id.right_iv);


            // The font is created from assets each time a holder is created, not cached.
            Typeface normalFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/roboto_regular.ttf");

            right_tv.setTypeface(normalFont);
            date_and_time_tv.setTypeface(normalFont);


        }


        @Override
        public void onClick(View v) {
            if (clickListener != null)
                clickListener.itemClicked(v, getAdapterPosition());

        }
    }


    class LeftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView left_tv, date_and_time_tv;
        ImageView left_iv;
        LinearLayout list_item;

        public LeftViewHolder(View itemView) {
            super(itemView);

            left_tv = itemView.findViewById(R.id.left_tv);
            left_iv = itemView.findViewById(R.id.left_iv);
            date_and_time_tv = itemView.findViewById(R.id.date_and_time_tv);

            Typeface normalFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/roboto_regular.ttf");

            // The received layout sets the font only on the message text, and leaves the date
            // label in its layout font.
            left_tv.setTypeface(normalFont);

        }


        @Override
        public void onClick(View v) {
            if (clickListener != null)
                clickListener.itemClicked(v, getAdapterPosition());

        }
    }


    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void itemClicked(View v, int position);
    }

    public void deleteItem(final int position) {
        // The item is removed from the list before notifyItemRemoved, so the adapter's count
        // already matches when RecyclerView animates the removal.
        chatList.remove(position);
        notifyItemRemoved(position);
    }

    public void editItem(final int position) {
        notifyItemChanged(position);
    }

}
