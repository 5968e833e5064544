/*
 * Feeds Country rows into a RecyclerView and narrows them by a typed query. onCreateViewHolder
 * inflates each row, onBindViewHolder fills the name or nationality, the currency code and a flag
 * image from assets, and a tap is passed with its Country to the ClickListener set through
 * setClickListener. getFilter hands out one SearchFilter: performFiltering builds the matching
 * list on Filter's worker thread, and publishResults rewrites countryList in place on the UI
 * thread. countryList is therefore shared state that filtering, deleteItem and the view holders
 * all read or change.
 */
package com.dorratia.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.dorratia.models.Country;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView list of Country rows, filterable by the name shown. Rows show the nationality instead
 * of the name when listType is 358.
 */
public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.MyViewHolder> implements Filterable {
    /**
     * The caller's list itself, not a copy, so deleteItem and publishResults also change the list
     * the caller holds.
     */
    List<Country> countryList;
    ClickListener clickListener;
    Context mContext;
    private LayoutInflater inflater;
    private SearchFilter searchFilter;
    DatabaseHandler daHandler;
    ArrayList<Country> FilteredArrList;
    /**
     * Only the value 358 switches rows to nationality; any other value shows the country name.
     */
    int listType =0;

    // data is passed into the constructor
    public CountryListAdapter(Context context, List<Country> data, int listType) {
        this.inflater = LayoutInflater.from(context);
        this.countryList = data;
        mContext = context;
        daHandler = DatabaseHandler.getInstance(mContext);
        FilteredArrList = new ArrayList<>();
        this.listType =listType;
    }

    @NonNull
    @Override
    public CountryListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View theView = inflater.inflate(R.layout.dialog_list_item, parent, false);
        return new CountryListAdapter.MyViewHolder(theView);
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(@NonNull CountryListAdapter.MyViewHolder holder, int position) {
        // performFiltering makes the same 358 test, so the text searched is the text shown; change
        // both together.
        if (listType == 358)
            holder.company.setText(countryList.get(position).getNationality());
        else
        holder.company.setText(countryList.get(position).getCountryName());
        // The currency code is shown whatever listType is.
        holder.currency_tv.setText(countryList.get(position).getCurrencyIsoCode());
        // The flag file is always named after the country name, even when nationality is shown,
        // e.g. a country named Japan loads flags/24/Japan.png; try-with-resources closes the
        // stream once it is decoded.
        try (InputStream flag = mContext.getAssets().open("flags/24/" + countryList.get(position).getCountryName() + ".png")) {
            holder.image.setImageDrawable(Drawable.createFromStream(flag, null));
        } catch (IOException e) {
            e.printStackTrace();
            // Setting a placeholder keeps a recycled holder from still showing the previous row's
            // flag.
            holder.image.setImageResource(R.drawable.select_country);
        }
    }

    @Override
    public int getItemCount() {
        return countryList.size();
    }

    public void setClickListener(CountryListAdapter.ClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView company, currency_tv;
        ImageView image;


        LinearLayout list_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            company = itemView.findViewById(R.id.company);
            currency_tv = itemView.findViewById(R.id.currency_tv);
            image = itemView.findViewById(R.id.image);
            list_item = itemView.findViewById(R.id.list_item);
            list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() may return -1 during layout changes; such a tap is ignored.
            if (view.getId() == R.id.list_item && clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.itemClicked(view, countryList.get(getAdapterPosition()));
            }
        }
    }

    // allows clicks events to be caught
    public interface ClickListener {
        void itemClicked(View view, Country country);
    }

    public void deleteItem(int index) {
        // index must be a valid position in countryList, or remove throws
        // IndexOutOfBoundsException before the adapter is notified.
        countryList.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Only redraws the row; the Country at index must already have been changed in countryList.
     */
    public void editItem(int index) {

        notifyItemChanged(index);
    }

    @Override
    public Filter getFilter() {
        // The filter copies countryList once, on its first request; later changes are not
        // filtered.
        if (searchFilter == null) {
            searchFilter = new SearchFilter(this, countryList);
        }
        return searchFilter;
    }

    public class SearchFilter extends Filter {

        private final CountryListAdapter adapter;
        private List<Country> originalList;
        ArrayList<Country> FilteredArrList;

        private SearchFilter(CountryListAdapter adapter, List<Country> originalList) {
            super();
            this.adapter = adapter;
            this.originalList = new ArrayList<>(originalList);
            FilteredArrList = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // A fresh list on every run, so a list already handed to publishResults is not changed
            // by a later run.
            FilteredArrList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            if (originalList == null) {
                originalList = new ArrayList<>(countryList);
            }
            if (charSequence != null && charSequence.length() != 0) {
                // Case-insensitive substring match on what the row shows; currency code is not
                // searched.
                final String query = charSequence.toString().toLowerCase();
                for (int i = 0; i < originalList.size(); i++) {
                    // The query is lower-cased once and each name on every pass, e.g. query "AN"
                    // becomes "an" and matches a row named Japan.
                    final String name = listType == 358 ? originalList.get(i).getNationality() : originalList.get(i).getCountryName();
                    if (name.toLowerCase().contains(query)) {
                        FilteredArrList.add(originalList.get(i));
                    }
                }
                results.count = FilteredArrList.size();
                results.values = FilteredArrList;
            } else {
                // A null or empty query puts back the whole snapshot taken when the filter was
                // built.
                results.count = originalList.size();
                results.values = originalList;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            // Clearing countryList before addAll is safe because results.values is always the
            // filter's own list, never countryList.
            adapter.countryList.clear();
            adapter.countryList.addAll((ArrayList<Country>) results.values);
            // The whole list is replaced, so no single-item notification would fit.
            adapter.notifyDataSetChanged();
        }
    }
}
