/*
 * Binds each BankBranch to a row with name and address text, and turns each null element into an
 * empty-list row through getItemViewType and onCreateViewHolder. The list belongs to the caller:
 * deleteItem removes from it and then notifies, while editItem only triggers a rebind. A tap on a
 * row's container goes to the ClickListener set by setClickListener, with the adapter position.
 */
package com.dorratia.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.models.BankBranch;

import java.util.List;

/**
 * Lists payout bank branches with name and address; a null element is shown as an empty-list row.
 */
public class PayoutBranchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ClickListener clickListener;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_EMPTY = 1;

    private LayoutInflater inflater;
    /**
     * Stored by reference, so removals through deleteItem change the caller's list.
     */
    List<BankBranch> branchList;
    Activity mContext;

    public PayoutBranchListAdapter(Activity context, List<BankBranch> branchList) {
        inflater = LayoutInflater.from(context);

        this.branchList = branchList;
        this.mContext = context;


    }

    @Override
    public int getItemViewType(int position) {
        // Null elements map to VIEW_TYPE_EMPTY and still count in getItemCount.
        return (branchList.get(position) == null)? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View view = inflater.inflate(R.layout.payout_branch_list_item, parent, false);
            return new MyViewHolder(view);
        }else if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_item, parent, false);
            return new EmptyViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;

            // Both texts are set on every bind, so a recycled row shows only the current branch. A
            // null name or address leaves that TextView empty.
            String branch_name = branchList.get(position).getBranchName();
            String branch_address = branchList.get(position).getBranchAddress();

            myHolder.branch_address_tv.setText(branch_address);
            myHolder.branch_name_tv.setText(branch_name);

        }
        else
        {
            // Empty rows need nothing bound.
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;

        }


    }

    @Override
    public int getItemCount() {return branchList.size();}

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void deleteItem(int position) {
        // Removing before the notify call keeps the adapter's count in step with RecyclerView. An
        // out-of-range position throws from List.remove.
        branchList.remove(position);
        notifyItemRemoved(position);
    }

    public void editItem(int position) {
        // Expects the element to be changed in branchList already; this only binds the row again.
        notifyItemChanged(position);
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView branch_name_tv, branch_address_tv;

        LinearLayout list_item;


        public MyViewHolder(View itemView) {
            super(itemView);


            branch_name_tv = itemView.findViewById(R.id.branch_name_tv);
            branch_address_tv = itemView.findViewById(R.id.branch_address_tv);
            list_item = itemView.findViewById(R.id.list_item);

            // The font is read from assets once per created holder, not on every bind.
            Typeface regular =  Typeface.createFromAsset(mContext.getAssets(),"fonts/Montserrat-Regular.otf");
            branch_name_tv.setTypeface(regular);
            branch_address_tv.setTypeface(regular);

            // Only the container listens, so every tap on a row reports the same view.
            list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (clickListener != null) {
                // The position may be RecyclerView.NO_POSITION during a removal and is passed on
                // unchanged.
                clickListener.itemClicked(view, getAdapterPosition());
            }

        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View noItemView) {
            super(noItemView);

        }
    }


    /**
     * Receives the tapped container view and the branch's position in branchList.
     */
    public interface ClickListener {
        void itemClicked(View view, int position);

    }
}
