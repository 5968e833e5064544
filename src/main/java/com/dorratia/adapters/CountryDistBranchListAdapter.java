/*
 * Lists bank branches in a RecyclerView and filters them by a search string. Each row shows the
 * branch name, the branch code, and the bank name with its bank code; a tap passes the
 * BankDistrictBranch at that position to the ClickListener. getFilter creates one SearchFilter,
 * which copies branchList once. Each search builds its result from that copy, and publishResults
 * clears branchList and refills it, so the caller's list object changes too.
 */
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

import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.database.DatabaseHandler;
import com.dorratia.models.BankDistrictBranch;

import java.util.ArrayList;
import java.util.List;

/**
 * Branch list with search over branch name and code. The filter rewrites branchList in place.
 */
public class CountryDistBranchListAdapter extends RecyclerView.Adapter<CountryDistBranchListAdapter.MyViewHolder> implements Filterable {

    ClickListener clickListener;

    private LayoutInflater inflater;
    /**
     * Held by reference; deleteItem and publishResults both change this same list object.
     */
    List<BankDistrictBranch> branchList;
    Activity mContext;
    DatabaseHandler daHandler;
    /**
     * Set by the constructor and compared in onBindViewHolder; no other shown code changes it.
     */
    int selectedPosition = -1;
    private SearchFilter searchFilter;
    ArrayList<BankDistrictBranch> FilteredArrList;

    public CountryDistBranchListAdapter(Activity mContext, List<BankDistrictBranch> data, int selectedPosition) {
        inflater = LayoutInflater.from(mContext);
        this.branchList = data;
        this.selectedPosition = selectedPosition;
        this.mContext = mContext;
        daHandler = DatabaseHandler.getInstance(mContext);
        FilteredArrList = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.bank_branch_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        holder.branch_name_tv.setText(branchList.get(position).getBranchName());
        holder.branch_code_tv.setText(branchList.get(position).getBranchCode());
        // A bank "Alpha" with code "AB1" shows as "Alpha(AB1)", with no space before the bracket.
        holder.bank_name_tv.setText(branchList.get(position).getBankName() + "(" + branchList.get(position).getBankCode() + ")");

        if (position == selectedPosition) {
            holder.tick_img.setVisibility(View.VISIBLE);
        } else {
            holder.tick_img.setVisibility(View.VISIBLE);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView branch_name_tv, branch_code_tv, bank_name_tv;
        LinearLayout list_item;
        ImageView tick_img;

        public MyViewHolder(View itemView) {
            super(itemView);

            branch_name_tv = itemView.findViewById(R.id.branch_name_tv);
            bank_name_tv = itemView.findViewById(R.id.bank_name_tv);
            // The branch code text comes from the view with id company_code_tv in
            // bank_branch_list_item.
            branch_code_tv = itemView.findViewById(R.id.company_code_tv);
            tick_img = itemView.findViewById(R.id.tick_img);
            list_item = itemView.findViewById(R.id.list_item);
            list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.list_item) {
                // A click during a layout change can give NO_POSITION (-1); it is ignored.
                if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                    clickListener.itemClicked(view, branchList.get(getAdapterPosition()));
            }
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void itemClicked(View v, BankDistrictBranch item);
    }

    @Override
    public int getItemCount() {
        return branchList.size();
    }

    /**
     * Removes only from branchList; a SearchFilter that already exists keeps its own copy, so the
     * item shows again on the next search or when the query is cleared.
     */
    public void deleteItem(int index) {
        branchList.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Only rebinds the row and leaves selectedPosition unchanged.
     */
    public void editItem(int index) {
        notifyItemChanged(index);
    }

    @Override
    public Filter getFilter() {

        // Created on the first call from branchList as it is at that moment; later calls return
        // the same filter, so branches added to branchList afterwards are never searched.
        if (searchFilter == null) {

            searchFilter = new SearchFilter(this, branchList);
        }

        return searchFilter;
    }

    public class SearchFilter extends Filter {

        private final CountryDistBranchListAdapter adapter;
        private List<BankDistrictBranch> originalList;
        ArrayList<BankDistrictBranch> FilteredArrList;

        /**
         * The copy is needed because publishResults clears branchList; holding a reference instead
         * would lose every branch on the first search.
         */
        private SearchFilter(CountryDistBranchListAdapter adapter, List<BankDistrictBranch> originalList) {
            this.adapter = adapter;
            this.originalList = new ArrayList<>(originalList);
            FilteredArrList = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            // A fresh list on each run, so results already handed to publishResults are not
            // emptied by the next search.
            FilteredArrList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            if (originalList == null)
                originalList = new ArrayList<>(branchList);
            // A null or empty query returns the whole copy, which restores the full list.
            if (charSequence == null || charSequence.length() == 0) {
                results.count = originalList.size();
                results.values = originalList;
            } else {
                // Matching is a case-insensitive substring test on the name or the code; the query
                // "ma" matches a branch named "Main Street" and a code "MA01".
                charSequence = charSequence.toString().toLowerCase();
                for (int i = 0; i < originalList.size(); i++) {
                    String branchName = originalList.get(i).getBranchName();
                    String branchCode = originalList.get(i).getBranchCode();
                    if (
                            branchName.toLowerCase().contains(charSequence.toString())
                                    || branchCode.toLowerCase().contains(charSequence.toString())
                    )
                        FilteredArrList.add(originalList.get(i));
                }
                results.count = FilteredArrList.size();
                results.values = FilteredArrList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // android.widget.Filter runs performFiltering on a worker thread and publishResults on
            // the UI thread, so branchList changes only on the UI thread. Clearing first does not
            // empty the source, because the values are always the filter's copy or
            // FilteredArrList, never branchList itself.
            adapter.branchList.clear();
            adapter.branchList.addAll((ArrayList<BankDistrictBranch>) filterResults.values);
            // A full refresh is used because the filtered list can differ from the old one at any
            // position.
            adapter.notifyDataSetChanged();
        }


    }

}
