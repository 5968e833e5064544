package com.dorratia.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.database.DatabaseHandler;
import com.dorratia.models.CountryBank;

import java.util.ArrayList;
import java.util.List;

/**
 * Bank list with search. The filter replaces the contents of bankList in place, so the
 * caller's list object changes as well.
 */
public class CountryBankListAdapter extends RecyclerView.Adapter<CountryBankListAdapter.MyViewHolder> implements Filterable {

    ClickListener clickListener;
    private SearchFilter searchFilter;
    
    private LayoutInflater inflater;
    List<CountryBank> bankList;
    Activity mContext;
    int selectedPosition = -1;
    DatabaseHandler daHandler;
    ArrayList<CountryBank> FilteredArrList;

    public CountryBankListAdapter(Activity mContext, List<CountryBank> data, int selectedPosition) {
        inflater = LayoutInflater.from(mContext);
        this.bankList = data;
        this.selectedPosition = selectedPosition;
        this.mContext = mContext;
        daHandler = DatabaseHandler.getInstance(mContext);
        FilteredArrList = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.country_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {


        holder.company_name_tv.setText(bankList.get(position).getBankName());
        holder.company_code_tv.setText(bankList.get(position).getBankCode());

        // The last row acts as the "add a bank" entry
        if (position == bankList.size()-1){
            ((LinearLayout)holder.tick_img.getParent()).setVisibility(View.GONE);
            holder.company_name_tv.setTextColor(mContext.getResources().getColor(R.color.col_red));
            holder.company_name_tv.setTextSize(15);
            holder.company_name_tv.setText("Not in list (Click to add)");
            holder.company_name_tv.setGravity(Gravity.CENTER);
        }else {
            // Resets every property changed by the "add" branch, because holders are recycled.
            holder.company_name_tv.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            holder.company_name_tv.setGravity(Gravity.LEFT);
            holder.company_name_tv.setTextSize(14);
            ((LinearLayout)holder.tick_img.getParent()).setVisibility(View.VISIBLE);
        }
        
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView company_name_tv,company_code_tv;
        LinearLayout list_item;
        ImageView tick_img;

        public MyViewHolder(View itemView) {
            super(itemView);

            company_name_tv = itemView.findViewById(R.id.company_name_tv);
            company_code_tv = itemView.findViewById(R.id.company_code_tv);
            tick_img = itemView.findViewById(R.id.tick_img);
            list_item =  itemView.findViewById(R.id.list_item);
            list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.list_item) {
                // The item is read before editItem rebinds the row. A tap at NO_POSITION (-1),
                // during a layout change, is ignored.
                if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    clickListener.itemClicked(view, bankList.get(getAdapterPosition()));
                    editItem(getAdapterPosition());
                }
            }
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void itemClicked(View v, CountryBank item);
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    public void deleteItem(int index) {
        CountryBank removed = bankList.remove(index);
        if (searchFilter != null) searchFilter.originalList.remove(removed);
        notifyItemRemoved(index);
    }

    public void editItem(int index) {
        selectedPosition = index;
        notifyItemChanged(index);
    }

    @Override
    public Filter getFilter() {
        
        // The filter is created once and snapshots the list as it is at that moment. Items added
        // to bankList afterwards are never searched; deleteItem removes from it too.
        if (searchFilter == null) {

            searchFilter = new SearchFilter(this, bankList);
        }
        
        return searchFilter;
    }

    /**
     * Case-insensitive substring search on bank name or bank code. Results are written back into
     * the adapter's own list.
     */
    public class SearchFilter extends Filter {

        private final CountryBankListAdapter adapter;
        private List<CountryBank> originalList;
        ArrayList<CountryBank> FilteredArrList;

        private SearchFilter(CountryBankListAdapter adapter, List<CountryBank> originalList) {
            this.adapter = adapter;
            // The copy is needed because publishResults clears bankList. Without it, the
            // source list would be emptied on every search.
            this.originalList = new ArrayList<>(originalList);
            FilteredArrList = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            // A new result list on each run, so an earlier run's values being published stay as
            // they are.
            FilteredArrList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            if (originalList == null)
                originalList = new ArrayList<>(bankList);
            // An empty or null query restores the full snapshot.
            if (charSequence == null || charSequence.length() == 0) {
                results.count = originalList.size();
                results.values = originalList;
            } else {
                // The query is lowercased once, and each name and code is lowercased per item. A
                // null bank name or code throws.
                charSequence = charSequence.toString().toLowerCase();
                // The last row, the "add a bank" entry, is not searched: it stays last below.
                for (int i = 0; i < originalList.size() - 1; i++) {
                    String bankName = originalList.get(i).getBankName();
                    String bankCode = originalList.get(i).getBankCode();
                    if (
                        bankName.toLowerCase().contains(charSequence.toString())
                                || bankCode.toLowerCase().contains(charSequence.toString())
                    )
                        FilteredArrList.add(originalList.get(i));
                }
                if (!originalList.isEmpty())
                    FilteredArrList.add(originalList.get(originalList.size() - 1));
                results.count = FilteredArrList.size();
                results.values = FilteredArrList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clearing and then adding all is safe here because the values are never the same list
            // object as bankList.
            adapter.bankList.clear();
            adapter.bankList.addAll((ArrayList<CountryBank>) filterResults.values);
            adapter.notifyDataSetChanged();
        }


    }
}
