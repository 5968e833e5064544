/*
 * Shows a user's documents in a RecyclerView, one row per AppDoc, with a placeholder row for each
 * null entry. getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills a document row from the element at that position. The document type
 * sets the icon and whether the expiry row shows. Both dates are cut at "T" and formatted by
 * Utility, and the expiry text turns red when Utility reports the date expired. A second view
 * button appears only when a back-side URL exists. Taps on either button or on the row go to the
 * ClickListener from setClickListener, with the adapter position.
 */
package com.dorratia.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.models.AppDoc;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import java.util.List;

public class DocListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set through setClickListener; while it is null, every tap is ignored.
     */
    ClickListener clickListener;
    /**
     * Row kinds returned by getItemViewType; a null list element maps to VIEW_TYPE_EMPTY.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_EMPTY = 1;

    private LayoutInflater inflater;
    /**
     * The caller's own list is stored, not a copy, so deleteItem changes the caller's list, and
     * changes made elsewhere appear only after a notify call.
     */
    List<AppDoc> documentList;
    Activity mContext;
    SharedPreferenceManager app_user_sp;

    public DocListAdapter(Activity context, List<AppDoc> documentList) {
        inflater = LayoutInflater.from(context);

        this.documentList = documentList;
        this.mContext = context;

        // The field is always null during construction, so each adapter creates its own
        // SharedPreferenceManager here.
        if (app_user_sp == null)
            app_user_sp = new SharedPreferenceManager(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Null elements act as placeholders: a list of [doc, null] gives one document row and one
        // empty-list row, and getItemCount counts both.
        return (documentList.get(position) == null) ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View view = inflater.inflate(R.layout.document_list_item, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_item, parent, false);
            return new EmptyViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The holder class follows getItemViewType, so a null element never reaches the
        // document-row code below.
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;

            myViewHolder.doc_type_name.setText(documentList.get(position).getDocTypeName());
            // Concatenating with "" turns the number into text whatever its type, so a null value
            // shows as the text null.
            myViewHolder.doc_no.setText("" + documentList.get(position).getDocNumber());


            // The first matching test wins. Most tests compare the type code, but one compares the
            // type name, so a row named "Utility Bill" takes that branch before the "4" and "0"
            // code checks. Every branch sets both expiry views, so a recycled row never keeps the
            // previous row's visibility.
            if (documentList.get(position).getDocType().equals("Resident Card")) {
                myViewHolder.expiry_value.setVisibility(View.VISIBLE);
                myViewHolder.expiry_date_tv.setVisibility(View.VISIBLE);
                myViewHolder.iv_doc_type.setImageResource(R.drawable.ico_resident_card);
            } else if (documentList.get(position).getDocType().equals("173")) {
                myViewHolder.iv_doc_type.setImageResource(R.drawable.ico_credit_card);
                myViewHolder.expiry_value.setVisibility(View.INVISIBLE);
                myViewHolder.expiry_date_tv.setVisibility(View.INVISIBLE);
            } else if (documentList.get(position).getDocType().equals("3")) {
                myViewHolder.expiry_value.setVisibility(View.VISIBLE);
                myViewHolder.expiry_date_tv.setVisibility(View.VISIBLE);
                myViewHolder.iv_doc_type.setImageResource(R.drawable.ico_id_card);
            } else if (documentList.get(position).getDocType().equals("1")) {
                myViewHolder.expiry_value.setVisibility(View.VISIBLE);
                myViewHolder.expiry_date_tv.setVisibility(View.VISIBLE);
                myViewHolder.iv_doc_type.setImageResource(R.drawable.ico_passport);
            } else if (documentList.get(position).getDocType().equals("2")) {
                myViewHolder.iv_doc_type.setImageResource(R.drawable.ico_license);
                myViewHolder.expiry_value.setVisibility(View.VISIBLE);
                myViewHolder.expiry_date_tv.setVisibility(View.VISIBLE);
            } else if (documentList.get(position).getDocType().equals("91")) {
                myViewHolder.iv_doc_type.setImageResource(R.drawable.ico_resident_card);
                myViewHolder.expiry_value.setVisibility(View.VISIBLE);
                myViewHolder.expiry_date_tv.setVisibility(View.VISIBLE);
            } else if (documentList.get(position).getDocType().equals("171")) {
                myViewHolder.iv_doc_type.setImageResource(R.drawable.ico_bank_statement);
                myViewHolder.expiry_value.setVisibility(View.INVISIBLE);
                myViewHolder.expiry_date_tv.setVisibility(View.INVISIBLE);
            } else if (documentList.get(position).getDocTypeName().equals("Utility Bill")) {
                myViewHolder.iv_doc_type.setImageResource(R.drawable.ico_utility_bill);
                myViewHolder.expiry_value.setVisibility(View.INVISIBLE);
                myViewHolder.expiry_date_tv.setVisibility(View.INVISIBLE);
            } else if (documentList.get(position).getDocType().equals("4")) {
                myViewHolder.iv_doc_type.setImageResource(R.drawable.ico_other);
                myViewHolder.expiry_value.setVisibility(View.VISIBLE);
                myViewHolder.expiry_date_tv.setVisibility(View.VISIBLE);
            } else if (documentList.get(position).getDocType().equals("0")) {
                myViewHolder.iv_doc_type.setImageResource(R.drawable.ico_other);
                myViewHolder.expiry_value.setVisibility(View.INVISIBLE);
                myViewHolder.expiry_date_tv.setVisibility(View.INVISIBLE);
            } else {
                // Unrecognised types get the generic icon and no expiry row.
                myViewHolder.iv_doc_type.setImageResource(R.drawable.ico_other);
                myViewHolder.expiry_value.setVisibility(View.INVISIBLE);
                myViewHolder.expiry_date_tv.setVisibility(View.INVISIBLE);
            }

            // Only the text before the first "T" is kept, so a timestamp written as date + "T" +
            // time yields just its date part. A string with no "T" is used whole.
            String expire_date_str[] = documentList.get(position).getDocExpireDate().split("T");
            String issued_date_str[] = documentList.get(position).getDocIssueDate().split("T");
            // Expiry is judged on the date part alone. Red marks an expired document; otherwise
            // both date texts are set to dark gray.
            if(Utility.isDocumentExpired(expire_date_str[0]))
            {
                myViewHolder.expiry_value.setTextColor(Color.RED);
            }
            else {
                myViewHolder.expiry_value.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                myViewHolder.issue_value.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            }

            // This runs after the type chain and overrides its visibility: proof-of-address and
            // utility-bill rows always hide the expiry row. Their expiry text is not set, so a
            // recycled row keeps its old expiry date, but it stays hidden; the issue date shows.
            myViewHolder.issue_value.setText("" + Utility.userDateStringFormat(issued_date_str[0]));
            if(documentList.get(position).getDocType().equals("Proof of Address") ||
                    documentList.get(position).getDocTypeName().equals("Utility Bill"))
            {
                myViewHolder.expiry_value.setVisibility(View.INVISIBLE);
                myViewHolder.expiry_date_tv.setVisibility(View.INVISIBLE);
            }
            else {
                // Only this branch writes expiry text, from the same date part that the expiry
                // check above used.
                myViewHolder.expiry_value.setText("" + Utility.userDateStringFormat(expire_date_str[0]));
            }


            // The second view button shows only for a non-null, non-empty back-side URL. GONE also
            // removes the button's space from the row layout.
            if (documentList.get(position).getDocBodyBackURL() != null &&
                    !documentList.get(position).getDocBodyBackURL().equals(""))
            {
                myViewHolder.doc_view_btn2.setVisibility(View.VISIBLE);
            }
            else {
                myViewHolder.doc_view_btn2.setVisibility(View.GONE);
            }
        } else {
            // Placeholder rows have static content, so nothing is bound.
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;

        }

    }

    @Override
    public int getItemCount() {
        // Includes the null placeholder elements.
        return documentList.size();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The list is changed before the notify call, so RecyclerView sees the new size. A position
     * outside the list makes List.remove throw IndexOutOfBoundsException.
     */
    public void deleteItem(int position) {
        documentList.remove(position);
        notifyItemRemoved(position);
    }

    public void editItem(int position) {
        // Only notifies; the caller must already have updated the element at that position, and
        // the row is then bound again.
        notifyItemChanged(position);
    }


    /**
     * Holds one document row's views. It looks them up and sets fonts once when the holder is
     * created, not on every bind, and it handles clicks for both buttons and the row container.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView doc_type_name, ref_cap_tv, doc_no, expiry_value, issue_value,expiry_date_tv,
        issue_date_tv;
        ImageView iv_doc_type;
        LinearLayout doc_view_btn;
        LinearLayout doc_view_btn2;
        LinearLayout list_item;

        public MyViewHolder(View itemView) {
            super(itemView);

            doc_type_name = itemView.findViewById(R.id.doc_type_name);
            iv_doc_type = itemView.findViewById(R.id.doc_type_iv);
            ref_cap_tv = itemView.findViewById(R.id.ref_cap_tv);
            doc_no = itemView.findViewById(R.id.doc_no_tv);
            expiry_value =  itemView.findViewById(R.id.expiry_value);
            issue_value =  itemView.findViewById(R.id.issue_value);

            doc_view_btn = itemView.findViewById(R.id.doc_view_btn);
            doc_view_btn2 = itemView.findViewById(R.id.doc_view_btn2);
            list_item = itemView.findViewById(R.id.list_item);
            issue_date_tv = itemView.findViewById(R.id.issue_date_tv);
            expiry_date_tv = itemView.findViewById(R.id.expiry_date_tv);


            // Fonts are fetched once per created holder; later binds reuse them.
            Typeface bold =  Utility.getCustomFont(mContext,3);
            Typeface regular =  Utility.getCustomFont(mContext,1);

            doc_type_name.setTypeface(bold);
            doc_no.setTypeface(regular);
            expiry_value.setTypeface(regular);
            ref_cap_tv.setTypeface(regular);

            issue_value.setTypeface(regular);
            issue_date_tv.setTypeface(regular);
            expiry_date_tv.setTypeface(regular);

            doc_view_btn.setOnClickListener(this);
            doc_view_btn2.setOnClickListener(this);
            list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // All three targets report the same way, and the listener tells them apart by view id.
            // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being removed,
            // and that value is passed on unchanged.
            switch (view.getId()) {
                case R.id.doc_view_btn:
                    if (clickListener != null) {
                        clickListener.itemClicked(view, getAdapterPosition());
                    }
                    break;

                case R.id.doc_view_btn2:
                    if (clickListener != null) {
                        clickListener.itemClicked(view, getAdapterPosition());
                    }
                    break;

                case R.id.list_item:
                    if (clickListener != null) {
                        clickListener.itemClicked(view, getAdapterPosition());
                    }
                    break;

            }

        }
    }

    /**
     * Wraps the empty_list_item layout; it has no fields because nothing is bound to it.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View noItemView) {
            super(noItemView);

        }
    }


    /**
     * Receives the tapped view and its adapter position; the view id shows which target was
     * tapped.
     */
    public interface ClickListener {
        void itemClicked(View view, int position);

    }

}
