/*
 * RecyclerView adapter for the beneficiary list, with search by name or country code. A null entry
 * in the list is drawn with the empty-row layout. Each real row shows initials, the payment method
 * with its phone, account or IBAN, and a flag image loaded from assets using the country that
 * DatabaseHandler returns for the ISO3 code. Taps on the row and on the more-menu are forwarded to
 * ClickListener with the adapter position. getFilter creates a SearchFilter once, holding a copy
 * of the list as it was then. Filtering clears and refills recipientList in place, so
 * recipientList is the shown subset while the filter's copy is the full set.
 */
package com.dorratia.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import com.dorratia.models.AppBene;
import com.dorratia.models.Country;
import com.dorratia.utilities.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BeneListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {


    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_EMPTY = 1;
    private LayoutInflater inflater;
    List<AppBene> recipientList;
    private Activity mContext;
    boolean isFromTransaction;

    DatabaseHandler daHandler;

    ClickListener clickListener;

    ArrayList<AppBene> FilteredArrList;
    private SearchFilter searchFilter;

    /**
     * The list is kept by reference, not copied, so filtering and deleteItem also change the
     * caller's list.
     */
    public BeneListAdapter(Activity context, List<AppBene> recipientList, boolean isFromTransaction) {
        inflater = LayoutInflater.from(context);
        this.recipientList = recipientList;
        this.mContext = context;
        this.isFromTransaction = isFromTransaction;
        daHandler=  DatabaseHandler.getInstance(mContext);
        FilteredArrList = new ArrayList<>();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == VIEW_TYPE_ITEM) {
            v = inflater.inflate(R.layout.recipient_list_item, parent, false);
            return new MyViewHolder(v);

        } else if (viewType == VIEW_TYPE_EMPTY) {
            v = inflater.inflate(R.layout.empty_list_item, parent, false);
            return new EmptyViewHolder(v);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;

            // The country is looked up in the database on every bind, using the beneficiary's ISO3
            // code.
            Country country=daHandler.getCountryByISO3(recipientList.get(position).getBeneCountryIsoCode());
            myHolder.bene_name.setText(recipientList.get(position).getBeneName().toUpperCase());

            // Initials: first letter of the first and last names. With no last name, the second
            // letter of the first name is used instead, where it has one.
            String nameCap = recipientList.get(position).getBeneFirstName().length() > 0 ? recipientList.get(position).getBeneFirstName().substring(0, 1) : "";
            if (recipientList.get(position).getBeneLastName() != null && recipientList.get(position).getBeneLastName().length() > 0) {
                nameCap += recipientList.get(position).getBeneLastName().substring(0, 1);
            } else if (recipientList.get(position).getBeneFirstName().length() > 1) {
                nameCap += recipientList.get(position).getBeneFirstName().substring(1, 2);
            }

            myHolder.name_cap_tv.setText(nameCap.toUpperCase());

            // Payment method 9 is labelled "Cash Pick-up" and shows the phone number. Method 10 is
            // labelled "Deposit to Bank" and shows the account number.
            if (recipientList.get(position).getBenePayMethod() == 9) {
                myHolder.payment_method.setText("Cash Pick-up");
                myHolder.number_tv.setText("" + recipientList.get(position).getBenePhone());
                myHolder.ref_caption_tv.setText("Phone: ");

            } else if (recipientList.get(position).getBenePayMethod() == 10) {
                myHolder.number_tv.setText("" + recipientList.get(position).getBeneAccountNumber());
                myHolder.payment_method.setText("Deposit to Bank");
                myHolder.ref_caption_tv.setText("A/C No: ");

                // When the account number is an empty string, the row shows the IBAN under an
                // "IBAN: " caption instead.
                if(recipientList.get(position).getBeneAccountNumber().equals("")){
                    myHolder.ref_caption_tv.setText("IBAN: ");
                    myHolder.number_tv.setText("" + recipientList.get(position).getBeneIBAN());
                }

            }

            try {
                // The flag file name is the country name, for example "flags/24/Jordan.png". If
                // the asset cannot be opened, the IOException is caught and its stack trace is
                // printed.
                myHolder.flag_img_view.setImageDrawable(Drawable.createFromStream(mContext.getAssets().open("flags/24/"+country.getCountryName()+".png"), null));
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries in recipientList pick the empty-row layout. Every other entry picks the
        // beneficiary row layout.
        return (null == recipientList.get(position) ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM);
    }

    @Override
    public int getItemCount() {
        return recipientList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView bene_name, payment_method, number_tv, name_cap_tv, ref_caption_tv, method_caption_tv;
        ImageView flag_img_view, menu_more_iv;
        LinearLayout list_item, view_edit_ll, menu_more_ll;


        public MyViewHolder(View itemView) {
            super(itemView);

            bene_name = itemView.findViewById(R.id.recipient_name);
            payment_method = itemView.findViewById(R.id.payment_method);
            number_tv = itemView.findViewById(R.id.number_tv);
            flag_img_view = itemView.findViewById(R.id.flag_img_view);
            menu_more_ll = itemView.findViewById(R.id.menu_more_ll);
            menu_more_iv = itemView.findViewById(R.id.menu_more_iv);
            method_caption_tv = itemView.findViewById(R.id.method_caption_tv);
            name_cap_tv = itemView.findViewById(R.id.name_cap_tv);
            ref_caption_tv = itemView.findViewById(R.id.ref_caption_tv);
            list_item = itemView.findViewById(R.id.list_item);


            Typeface titleFont = Utility.getCustomFont(mContext, 3);
            Utility.getCustomFont(mContext, 1);

            bene_name.setTypeface(titleFont);

            // The row, the more-menu container and the more-menu icon all share one handler, so
            // the listener tells them apart by the view passed in.
            list_item.setOnClickListener(this);

            menu_more_ll.setOnClickListener(this);

            menu_more_iv.setOnClickListener(this);


        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position in recipientList, so after
            // filtering it indexes the shown subset, not the full list.
            if (clickListener != null)
                clickListener.itemClicked(v, getAdapterPosition());

        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public EmptyViewHolder(View itemView) {
            super(itemView);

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

    /**
     * The position is into the currently shown list. The removed object is then taken out of the
     * filter's full copy by equality, which removes the first matching element.
     */
    public void deleteItem(final int position) {
        AppBene removed = recipientList.remove(position);
        // The filter's copy loses it too, so clearing a search does not bring it back.
        if (searchFilter != null) searchFilter.originalList.remove(removed);
        notifyItemRemoved(position);
    }

    /**
     * Only triggers a rebind, so the caller must already have changed the object at this position.
     */
    public void editItem(final int position) {
        notifyItemChanged(position);
    }


    // Filter the recycler view
    @Override
    public Filter getFilter() {
        // The filter's copy is taken from recipientList on the first call only. Items added to
        // recipientList afterwards are not searchable, and are lost once a filter result is
        // published.
        if (searchFilter == null) {
            searchFilter = new SearchFilter(this, recipientList);
        }
        return searchFilter;
    }


    // Filters the list by beneficiary name or country ISO code
    public class SearchFilter extends Filter {
        private final BeneListAdapter adapter;
        private List<AppBene> originalList;
        ArrayList<AppBene> FilteredArrList;

        private SearchFilter(BeneListAdapter adapter, List<AppBene> originalList) {
            super();
            this.adapter = adapter;
            // The copy is needed because publishResults clears recipientList. Filtering straight
            // over that list would empty the source it searches.
            this.originalList = new ArrayList<>(originalList);
            FilteredArrList = new ArrayList<>();
        }


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilteredArrList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            if (originalList == null) {
                originalList = new ArrayList<>(recipientList);

            }
            // An empty or null query publishes the full copy, which restores every entry.
            if (constraint == null || constraint.length() == 0) {

                results.count = originalList.size();
                results.values = originalList;
            } else {
                // Matching ignores case. For example, "jo" matches the name "JOHN SMITH" or the
                // ISO code "JOR".
                constraint = constraint.toString().toLowerCase();

                for (int i = 0; i < originalList.size(); i++) {
                 // An empty-row (null) entry matches no query.
                 if (originalList.get(i) == null) continue;
                 String name = originalList.get(i).getBeneName();
                 String isoCode= originalList.get(i).getBeneCountryIsoCode();

                 if(name.toLowerCase().contains(constraint.toString())||isoCode.toLowerCase().contains(constraint.toString())){
                     FilteredArrList.add(originalList.get(i));
                 }
                }
                // set the Filtered result to return
                results.count = FilteredArrList.size();
                // Each filtering pass makes a new FilteredArrList, so an earlier result being
                // published is never cleared.
                results.values = FilteredArrList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread after performFiltering finishes in the background. addAll
            // copies the elements, so recipientList and the filter's full copy stay separate lists
            // even when results.values is that full copy.
            adapter.recipientList.clear();
            adapter.recipientList.addAll((ArrayList<AppBene>) results.values);
            adapter.notifyDataSetChanged();

        }
    }

}
