/*
 * Shows address suggestions in a RecyclerView and narrows them by a search text through Android's
 * Filter mechanism. Rows show the house number with the street, the city and the post code, and
 * null entries use a placeholder layout. getFilter creates a single SearchFilter that holds its
 * own copy of the full list. Each search matches the lowercased text against post code and street
 * on that copy. publishResults then replaces the contents of the adapter's list, which is the same
 * list object given to the constructor, and redraws every row. Taps on an address row reach an
 * optional ClickListener as a position within the list currently shown.
 */
package com.dorratia.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.database.DatabaseHandler;
import com.dorratia.models.AddressListItems;

import java.util.ArrayList;
import java.util.List;

public class PostCodeFinderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Row kinds used by getItemViewType and onCreateViewHolder; no other value is produced.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_EMPTY = 1;

    Activity mContext;
    List<AddressListItems> addressList;
    private LayoutInflater inflater;
    PostCodeFinderListAdapter.ClickListener clickListener;
    DatabaseHandler daHandler;
    private SearchFilter searchFilter;
    ArrayList<AddressListItems> FilteredArrList;

    public PostCodeFinderListAdapter(Activity context, List<AddressListItems> data) {
        inflater = LayoutInflater.from(context);
        this.addressList = data;
        this.mContext = context;
        daHandler = DatabaseHandler.getInstance(context);
        FilteredArrList = new ArrayList<AddressListItems>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.custome_address_list_item, parent, false);
            PostCodeFinderListAdapter.MyViewHolder holder = new PostCodeFinderListAdapter.MyViewHolder(view);
            return holder;
        } else if (viewType == VIEW_TYPE_EMPTY) {
            View view = inflater.inflate(R.layout.empty_list_item, parent, false);
            PostCodeFinderListAdapter.EmptyViewHolder holder = new PostCodeFinderListAdapter.EmptyViewHolder(view);
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // City and post code go to their own views, so only the house number and street share
            // this line, for example "5 Main Road".
            String address =addressList.get(position).getHouseNo()+" "+addressList.get(position).getAddress();
            myViewHolder.address_tv.setText(address);
            myViewHolder.city_tv.setText(addressList.get(position).getCity());
            myViewHolder.post_code_tv.setText(addressList.get(position).getPostCode());


        } else {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return (addressList.get(position) == null) ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    public void setClickListener(PostCodeFinderListAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void deleteItem(int position) {
        // The position refers to the shown list, which may be filtered. The returned element is
        // then removed from the filter's copy by equals, because its index there can differ.
        AddressListItems removed = addressList.remove(position);
        if (searchFilter != null) searchFilter.originalList.remove(removed);
        notifyItemRemoved(position);
    }

    public void editItem(int position) {
        // Only rebinds; the entry must already be changed in the shown list. The filter's copy
        // holds the same object references, so in-place edits appear there too.
        notifyItemChanged(position);
    }


    /**
     * The filter is made once, so its copy of the full list is taken on the first call; items
     * added later are not in it, and deleteItem removes from it too.
     */
    @Override
    public Filter getFilter() {

        if (searchFilter == null) {
            searchFilter = new SearchFilter(this,addressList);
        }
        return searchFilter;
    }
    public class SearchFilter extends Filter {
        private final PostCodeFinderListAdapter adapter;
        /**
         * Every search scans this list rather than the adapter's list, which publishResults
         * overwrites, so both narrowing and widening a search start from the full set.
         */
        private List<AddressListItems> originalList;
        ArrayList<AddressListItems> FilteredArrList;

        private SearchFilter(PostCodeFinderListAdapter adapter, List<AddressListItems> originalList) {
            this.adapter = adapter;
            this.originalList = new ArrayList<>(originalList);
            FilteredArrList = new ArrayList<AddressListItems>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A new result list on every run, so an earlier search's result being published is
            // left as it is.
            FilteredArrList = new ArrayList<>();
            final FilterResults result = new FilterResults();
            if (originalList == null) {
                originalList = new ArrayList<>(addressList);
            }
            // An empty or null search text returns the full copy. publishResults copies its items
            // into the adapter's list, so the two lists stay separate objects.
            if (constraint == null || constraint.length() == 0) {
                result.count = originalList.size();
                result.values = originalList;
            } else {
                // Both sides are lowercased, so matching ignores case: the text "ab1" matches the
                // post code "AB1 2CD".
                constraint = constraint.toString().toLowerCase();
                for (int i = 0; i < originalList.size(); i++) {
                    String postCode = originalList.get(i).getPostCode();
                    String address = originalList.get(i).getAddress();
                    // An item is kept when the text appears anywhere in its post code or its
                    // street; the house number and city are not searched.
                    if (postCode.toLowerCase().contains(constraint.toString())||address.toLowerCase().contains(constraint.toString())) {
                        FilteredArrList.add(originalList.get(i));
                    }
                }
                result.count = FilteredArrList.size();
                result.values = FilteredArrList;
            }
            return result;
        }

        /**
         * Filter runs performFiltering on a worker thread and this method on the UI thread, so the
         * adapter's list is rewritten here, next to the notify call.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            adapter.addressList.clear();
            // The cast holds because both possible result values, the full copy and the match
            // list, are ArrayLists.
            adapter.addressList.addAll((ArrayList<AddressListItems>) results.values);
            // The whole list may have changed, so every row is rebound instead of sending
            // item-level notifications.
            adapter.notifyDataSetChanged();
        }
    }
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView post_code_tv,city_tv,address_tv;
        LinearLayout list_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            post_code_tv = itemView.findViewById(R.id.post_code_tv);
            city_tv = itemView.findViewById(R.id.city_tv);
            address_tv = itemView.findViewById(R.id.address_tv);
            list_item = itemView.findViewById(R.id.list_item);

            Typeface type = Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Regular.otf");
            post_code_tv.setTypeface(type);
            city_tv.setTypeface(type);
            address_tv.setTypeface(type);
            list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The position indexes the list currently shown, which after a search is the
                // filtered result.
                clickListener.itemClicked(v, getAdapterPosition());
            }
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{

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
