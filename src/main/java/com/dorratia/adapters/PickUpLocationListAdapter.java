/*
 * Lists pick-up locations in a RecyclerView. Each non-null PickUpLocation becomes a row with a
 * business name, a one-line address, two phone numbers on separate lines and a fixed icon, and a
 * null entry becomes a placeholder row. getItemViewType decides the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder reads the entry at the same position from the
 * constructor's list, which the adapter keeps by reference. deleteItem and editItem change or
 * refresh that shared list and tell RecyclerView which position changed. Row taps go to an
 * optional ClickListener as a position.
 */
package com.dorratia.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.database.DatabaseHandler;
import com.dorratia.models.PickUpLocation;

import java.util.List;

public class PickUpLocationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds; getItemViewType returns only these, and onCreateViewHolder handles both.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_EMPTY = 1;

    Activity mContext;
    List<PickUpLocation> locationList;
    private LayoutInflater inflater;
    PickUpLocationListAdapter.ClickListener clickListener;
    DatabaseHandler daHandler;

    public PickUpLocationListAdapter(Activity context, List<PickUpLocation> data) {
        inflater = LayoutInflater.from(context);
        this.locationList = data;
        this.mContext = context;
        daHandler = DatabaseHandler.getInstance(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.address_location_list_item, parent, false);
            PickUpLocationListAdapter.MyViewHolder holder = new PickUpLocationListAdapter.MyViewHolder(view);
            return holder;
        } else if (viewType == VIEW_TYPE_EMPTY) {
            View view = inflater.inflate(R.layout.empty_list_item, parent, false);
            PickUpLocationListAdapter.EmptyViewHolder holder = new PickUpLocationListAdapter.EmptyViewHolder(view);
            return holder;
        }
        // Not reached, since getItemViewType never yields another value.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The parts are joined with single spaces in house-number, street, post-code, city
            // order, so house 5, "Main Road", post code "X1" and city "Y" give "5 Main Road X1 Y".
            String address = locationList.get(position).getHouseNo()+" "+locationList.get(position).getAddress()+" "+locationList.get(position).getPostCode()+" "+locationList.get(position).getCity();
            // Landline and mobile numbers are separated by a newline, so phone_tv shows them on
            // two lines.
            String contactDetail = locationList.get(position).getPhone()+"\n"+locationList.get(position).getCellPhone();
            myViewHolder.name_tv.setText(locationList.get(position).getBusinessName());
            myViewHolder.address_tv.setText(address);
            myViewHolder.phone_tv.setText(contactDetail);

            // Every location row gets the same drawable, whatever the entry holds.
            myViewHolder.location_image.setImageResource(R.drawable.pay_at_cash);

        } else {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry picks the placeholder layout.
        return (locationList.get(position) == null) ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return locationList.size();
    }

    public void setClickListener(PickUpLocationListAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void deleteItem(int position) {
        // The removal comes before notifyItemRemoved, so the count RecyclerView reads afterwards
        // already excludes the row.
        locationList.remove(position);
        notifyItemRemoved(position);
    }

    public void editItem(int position) {
        // Rebinds the row from the list; the caller must have updated the entry at this position
        // first.
        notifyItemChanged(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView name_tv, phone_tv,address_tv;
        ImageView location_image;
        LinearLayout list_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            phone_tv= itemView.findViewById(R.id.phone_tv);
            address_tv= itemView.findViewById(R.id.address_tv);
            location_image = itemView.findViewById(R.id.location_image);

            list_item = itemView.findViewById(R.id.list_item);
            // The click is taken on the inner list_item layout, not on the whole itemView.
            list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // Only the adapter position is passed, so the listener must read the entry from
                // the same list.
                clickListener.itemClicked(v, getAdapterPosition());
            }
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.itemClicked(v, getAdapterPosition());
            }
        }
    }

    public interface ClickListener {
        public void itemClicked(View view, int position);
    }
}
