package com.dorratia.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.database.DatabaseHandler;
import com.dorratia.models.CountryDistric;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView list of CountryDistric rows, filterable by district name or code. districtList is
 * the list shown and is changed in place by filtering and deleteItem.
 */
public class CountryDistListAdapter extends RecyclerView.Adapter<CountryDistListAdapter.MyViewHolder> implements Filterable {
    List<CountryDistric> districtList;
    int selectedPosition = -1;
    ClickListener clickListener;
    Activity mContext;
    private LayoutInflater inflater;
    private SearchFilter searchFilter;
    DatabaseHandler daHandler;
    ArrayList<CountryDistric> FilteredArrList;

    // data is passed into the constructor
    public CountryDistListAdapter(Activity context, List<CountryDistric> data, int selectedPosition) {
        this.inflater = LayoutInflater.from(context);
        this.districtList = data;
        // The third constructor argument is stored as the selected position; -1 matches no row.
        this.selectedPosition = selectedPosition;
        mContext = context;
        daHandler = DatabaseHandler.getInstance(mContext);
        FilteredArrList = new ArrayList<>();
    }

    @NonNull
    @Override
    public CountryDistListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View theView = inflater.inflate(R.layout.country_list_item, parent, false);
        return new MyViewHolder(theView);
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(@NonNull CountryDistListAdapter.MyViewHolder holder, int position) {
        holder.company_name_tv.setText(districtList.get(position).getDistrictName());
        holder.company_code_tv.setText(districtList.get(position).getDistrictCode());
        // Both branches set the same icon, so the selected row looks like every other row.
        if (position == selectedPosition) {
            holder.tick_img.setImageResource(R.drawable.ic_location);
        } else {
            holder.tick_img.setImageResource(R.drawable.ic_location);
        }
    }

    @Override
    public int getItemCount() {
        return districtList.size();
    }

    public void setClickListener(ClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView company_name_tv, company_code_tv;
        ImageView tick_img;

        LinearLayout list_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            company_name_tv = itemView.findViewById(R.id.company_name_tv);
            company_code_tv = itemView.findViewById(R.id.company_code_tv);
            tick_img = itemView.findViewById(R.id.tick_img);
            list_item = itemView.findViewById(R.id.list_item);
            list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() can be NO_POSITION (-1) while a change is pending; such a
            // click is ignored.
            if (view.getId() == R.id.list_item && clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.itemClicked(view, districtList.get(getAdapterPosition()));
            }
        }
    }

    // allows clicks events to be caught
    public interface ClickListener {
        void itemClicked(View view, CountryDistric district);
    }

    /**
     * Removes from the shared list, so the caller's list passed to the constructor shrinks too.
     */
    public void deleteItem(int index) {
        districtList.remove(index);
        notifyItemRemoved(index);
    }


    public void editItem(int index) {

        notifyItemChanged(index);
    }

    /**
     * The filter is built once, and it snapshots districtList at that moment; rows added or
     * deleted later never reach the snapshot.
     */
    @Override
    public Filter getFilter() {
        if (searchFilter == null) {
            searchFilter = new SearchFilter(this, districtList);
        }
        return searchFilter;
    }

    public class SearchFilter extends Filter {

        private final CountryDistListAdapter adapter;
        private List<CountryDistric> originalList;
        ArrayList<CountryDistric> FilteredArrList;

        private SearchFilter(CountryDistListAdapter adapter, List<CountryDistric> originalList) {
            super();
            this.adapter = adapter;
            this.originalList = new ArrayList<>(originalList);
            FilteredArrList = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // A new result list on every call, so a previous result being published is left as it
            // is.
            FilteredArrList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            if (originalList == null) {
                originalList = new ArrayList<>(districtList);
            }
            if (charSequence != null && charSequence.length() != 0) {
                // Matching is case-insensitive and by substring, e.g. "pun" matches "Pune" and a
                // code like "PUN01".
                final String query = charSequence.toString().toLowerCase();
                for (int i = 0; i < originalList.size(); i++) {
                    final String name = originalList.get(i).getDistrictName();
                    final String code = originalList.get(i).getDistrictCode();
                    // A district with a null name or code throws here.
                    if (name.toLowerCase().contains(query) || code.toLowerCase().contains(query)) {
                        FilteredArrList.add(originalList.get(i));
                    }
                }
                results.count = FilteredArrList.size();
                results.values = FilteredArrList;
            } else {
                results.count = originalList.size();
                results.values = originalList;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            // Clearing districtList first is safe even when it is the same object as the caller's
            // list, because results.values never points at districtList itself.
            adapter.districtList.clear();
            adapter.districtList.addAll((ArrayList<CountryDistric>) results.values);
            adapter.notifyDataSetChanged();
        }
    }
}
