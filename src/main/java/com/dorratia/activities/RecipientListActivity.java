/*
 * Shows the user's saved recipients and turns a tap into the next step, either opening the
 * recipient form or continuing a money transfer. onViewReady asks BeneController for the list, and
 * the reply arrives in the @Subscribe methods: response builds benesList, or error just closes the
 * wait dialog. When the intent carries a "Transactions" extra, the activity runs in transaction
 * mode and keeps only recipients that match the transfer's country and payment method. Row taps,
 * the row's more-options area and the popup menu all index into benesList, copy the chosen
 * recipient into inProcessTransaction and open the summary screen. In bank mode they first send
 * recipients with incomplete bank details back to the form.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.adapters.BeneListAdapter;
import com.dorratia.apiResponse.AppBene.GetBeneListRes;
import com.dorratia.controller.BeneController;
import com.dorratia.models.AppBene;
import com.dorratia.models.InProcessTransaction;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.Utility;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Takes the adapter's row callbacks through itemClicked and the toolbar and add-button clicks
 * through onClick.
 */
public class RecipientListActivity extends BaseActivity implements BeneListAdapter.ClickListener,View.OnClickListener {
  RecyclerView recipient_rv;
  RelativeLayout recycler_view_ll;
  ImageView back_btn,back_btn_iv,add_bene_iv;
  BeneController beneController;
  /**
   * Starts empty and is replaced by each list response, so every click handler reads positions
   * from the most recent response.
   */
  List <AppBene> benesList=new ArrayList <>() ;
  InProcessTransaction inProcessTransaction;
  /**
   * Set only in onViewReady, and only when the intent has extras; it chooses filtering in response
   * and the branch taken in each click handler.
   */
  boolean isFromTransaction=false;
  /**
   * Both stay empty outside transaction mode, so paymentMethod.equals("Bank") is false there; in
   * this class, though, that check only runs in transaction mode.
   */
  String paymentMethod="",receivingISO="";
  Activity mContext;
  TextView add_recipient,existing_tv;
  LinearLayout add_recipient_ll,no_item_ll;
  RelativeLayout select_bene_ll;
  EditText search_et;
  BeneListAdapter beneListAdapter;
  @Override protected void onViewReady(Bundle savedInstanceState, Intent intent) {
    super.onViewReady(savedInstanceState, intent);
    mContext = this;
    beneController=new BeneController(mContext);
    initView();
    // The dialog opens before the request and is closed by response or error, so the screen is
    // blocked until one of them runs.
    showDialog("Please wait...");
    beneController.getBeneList();
    // The filter in response reads isFromTransaction and inProcessTransaction, which are set here,
    // after the request has already been issued.
    if (getIntent().getExtras() != null) {
      inProcessTransaction =getIntent().getParcelableExtra("Transactions");
      paymentMethod=inProcessTransaction.getPaymentMethod();
      receivingISO=inProcessTransaction.getReceiverCountryISO3();

      isFromTransaction=true;
      add_recipient_ll.setVisibility(View.GONE);
      select_bene_ll.setVisibility(View.VISIBLE);

    }
  }

  @Override protected int getContentView() {
    return R.layout.activity_recipient_list2;
  }

  /**
   * Left empty because initView sets up the toolbar title and typeface.
   */
  @Override protected void tooBarSetting() {

  }

  private void initView() {
    recipient_rv=findViewById(R.id.recipient_rv);
    recycler_view_ll=findViewById(R.id.recycler_view_ll);
    select_bene_ll=findViewById(R.id.select_bene_ll);
    add_recipient_ll=findViewById(R.id.add_recipient_ll);
    no_item_ll=findViewById(R.id.no_item_ll);
    add_recipient=findViewById(R.id.add_recipient);
    // titleToolbar is not declared in this class and is inherited from BaseActivity.
    titleToolbar=findViewById(R.id.titleToolbar);
    add_bene_iv=findViewById(R.id.add_bene_iv);
    existing_tv=findViewById(R.id.existing_tv);
    Typeface typeface_b=Utility.getCustomFont(mContext,1);
    existing_tv.setTypeface(Utility.getCustomFont(mContext,2));

    back_btn_iv=findViewById(R.id.back_btn_iv);
    back_btn=findViewById(R.id.back_btn);
    titleToolbar.setText("Recipient List");
    titleToolbar.setTypeface(typeface_b);

    add_recipient.setOnClickListener(this);
    back_btn_iv.setOnClickListener(this);
    back_btn.setOnClickListener(this);
    add_recipient_ll.setOnClickListener(this);
    add_bene_iv.setOnClickListener(this);
    // The adapter filters by recipient name or country ISO code.
    search_et=findViewById(R.id.search_et);
    search_et.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The adapter exists only after a non-empty list has arrived, so any text typed before
        // then is not passed to the filter.
        if (beneListAdapter!=null)
          beneListAdapter.getFilter().filter(charSequence.toString());
      }

      @Override public void afterTextChanged(Editable editable) {
      }
    });

  }

  /**
   * Any Throwable posted as an event only closes the wait dialog, and the list views stay as they
   * were.
   */
  @Subscribe
  public void error(Throwable error) {
    hideDialog();
  }

  @Subscribe
  public void response(GetBeneListRes res) {
    hideDialog();
    // A null or empty data list shows the no-item panel, the same as an empty result after
    // filtering below.
    if (res.getData()!=null&&res.getData().size()>0){
      benesList=new ArrayList<>();
      if (isFromTransaction){
        // "Bank" maps to pay method 10 and any other method maps to 9. With "Bank" and receiver
        // ISO3 "ABC", a recipient is kept only if its country code is "ABC" and getBenePayMethod()
        // is 10.
        int payMethodCode=inProcessTransaction.getPaymentMethod().equals("Bank")?10:9;
        for (int i=0;i<res.getData().size();i++){
          if ((res.getData().get(i).getBeneCountryIsoCode().equals(inProcessTransaction.getReceiverCountryISO3()))  && payMethodCode==res.getData().get(i).getBenePayMethod()){
            benesList.add(res.getData().get(i));
          }
        }
      }else {
        benesList=res.getData();

      }



      // Reached in transaction mode when no recipient matches, or when the list itself is empty;
      // the message then names the receiver's country.
      if (benesList.size()==0){
        recycler_view_ll.setVisibility(View.GONE);
        no_item_ll.setVisibility(View.VISIBLE);
        if (isFromTransaction){
          TextView no_item_tv=no_item_ll.findViewById(R.id.no_item_tv);
          no_item_tv.setText("No recipient added for "+inProcessTransaction.getReceiverCountry());
        }
        return;
      }
      // Reverses the order in place before display, so adapter position 0 is the last entry of the
      // response.
      Collections.reverse(benesList);
      recycler_view_ll.setVisibility(View.VISIBLE);
      no_item_ll.setVisibility(View.GONE);
      // Each response builds a fresh adapter over the new list and registers this activity as its
      // click listener.
      beneListAdapter=new BeneListAdapter(mContext,benesList,isFromTransaction);
      recipient_rv.setLayoutManager(new LinearLayoutManager(mContext));
      recipient_rv.setAdapter(beneListAdapter);
      beneListAdapter.setClickListener(this);

    }else {
      recycler_view_ll.setVisibility(View.GONE);
      no_item_ll.setVisibility(View.VISIBLE);
      if (isFromTransaction){
        TextView no_item_tv=no_item_ll.findViewById(R.id.no_item_tv);
        no_item_tv.setText("No recipient added for "+inProcessTransaction.getReceiverCountry());
      }
    }

  }

  /**
   * A child screen that returns RESULT_OK triggers a new fetch, and its response rebuilds the
   * list. No wait dialog is shown for this request.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      beneController.getBeneList();
    }

  }

  /**
   * position indexes benesList directly, and the view id picks among the more-options icon, the
   * row itself and the more-options area.
   */
  @Override public void itemClicked(View view, int position) {
    switch (view.getId()) {
      case R.id.menu_more_iv:
        showPopUpMenu(view,position);
        break;
      case R.id.list_item:
        // Outside transaction mode, a row tap opens the recipient form for that recipient.
        if (isFromTransaction) {
          if (paymentMethod.equals("Bank")) {

            String benBankName = benesList.get(position).getBeneBankName();
            String beneBankBranchCode = benesList.get(position).getBeneBankBranchCode();
            String beneAccountNumber = benesList.get(position).getBeneAccountNumber();
            // The IBAN stands in for a missing account number only for the completeness check
            // below.
            if (beneAccountNumber == null || beneAccountNumber.equals("")) {
              beneAccountNumber = benesList.get(position).getBeneIBAN();
            }
            // Needs a bank name, a branch code and either an account number or an IBAN. For
            // example, a recipient with an empty account number but a set IBAN passes this check.
            // Any missing value sends the user to the form with the payment method, shows a toast
            // and leaves the transaction unchanged.
            if (benBankName == null || benBankName.equals("") || beneBankBranchCode == null || beneBankBranchCode.equals("")
                || beneAccountNumber == null || beneAccountNumber.equals("")) {
              Navigate.goToAddRecipientActivity(mContext, benesList.get(position), paymentMethod);
              Utility.toastLong(mContext, "Please update bank information");
              return;
            }
            // Copies the same nine recipient fields in every selection path. For the account
            // number it copies the recipient's own value, not the IBAN fallback used in the check.
            inProcessTransaction.setReceiverPhoneNumber(benesList.get(position).getBenePhone());
            inProcessTransaction.setBeneID(benesList.get(position).getBeneID());
            inProcessTransaction.setReceiverName(benesList.get(position).getBeneName());
            inProcessTransaction.setReceiverBankName(benesList.get(position).getBeneBankName());
            inProcessTransaction.setReceiverBranchName(benesList.get(position).getBeneBranchName());
            inProcessTransaction.setReceiverBankCode(benesList.get(position).getBeneBankCode());
            inProcessTransaction.setReceiverBankBranchCode(benesList.get(position).getBeneBankBranchCode());
            inProcessTransaction.setReceiverBankAccountNumber(benesList.get(position).getBeneAccountNumber());
            inProcessTransaction.setReceiverBankIBAN(benesList.get(position).getBeneIBAN());
            Navigate.goToTransactionSummaryActivity(mContext, inProcessTransaction);


          } else {

            // Non-bank methods skip the completeness check and copy the bank fields as they are,
            // even when they are empty.
            inProcessTransaction.setReceiverPhoneNumber(benesList.get(position).getBenePhone());
            inProcessTransaction.setBeneID(benesList.get(position).getBeneID());
            inProcessTransaction.setReceiverName(benesList.get(position).getBeneName());
            inProcessTransaction.setReceiverBankName(benesList.get(position).getBeneBankName());
            inProcessTransaction.setReceiverBranchName(benesList.get(position).getBeneBranchName());
            inProcessTransaction.setReceiverBankCode(benesList.get(position).getBeneBankCode());
            inProcessTransaction.setReceiverBankBranchCode(benesList.get(position).getBeneBankBranchCode());
            inProcessTransaction.setReceiverBankAccountNumber(benesList.get(position).getBeneAccountNumber());
            inProcessTransaction.setReceiverBankIBAN(benesList.get(position).getBeneIBAN());
            Navigate.goToTransactionSummaryActivity(mContext, inProcessTransaction);
          }
        }else {
          Navigate.goToAddRecipientActivity(mContext,benesList.get(position));
        }
        break;
      // In transaction mode the bank check runs only for "Bank", and the field copy below is
      // shared by every method.
      case R.id.menu_more_ll:
        if (isFromTransaction) {
          if (paymentMethod.equals("Bank")) {
            String benBankName = benesList.get(position).getBeneBankName();
            String beneBankBranchCode = benesList.get(position).getBeneBankBranchCode();
            String beneAccountNumber = benesList.get(position).getBeneAccountNumber();
            if (beneAccountNumber == null || beneAccountNumber.equals("")) {
              beneAccountNumber = benesList.get(position).getBeneIBAN();
            }
            // The same completeness rule as the list-item and popup paths.
            if (benBankName == null || benBankName.equals("") || beneBankBranchCode == null || beneBankBranchCode.equals("")
                || beneAccountNumber == null || beneAccountNumber.equals("")) {
              Navigate.goToAddRecipientActivity(mContext, benesList.get(position), paymentMethod);
              Utility.toastLong(mContext, "Please update bank information");
              return;
            }
          }
          inProcessTransaction.setReceiverPhoneNumber(benesList.get(position).getBenePhone());
          inProcessTransaction.setBeneID(benesList.get(position).getBeneID());
          inProcessTransaction.setReceiverName(benesList.get(position).getBeneName());
          inProcessTransaction.setReceiverBankName(benesList.get(position).getBeneBankName());
          inProcessTransaction.setReceiverBranchName(benesList.get(position).getBeneBranchName());
          inProcessTransaction.setReceiverBankCode(benesList.get(position).getBeneBankCode());
          inProcessTransaction.setReceiverBankBranchCode(benesList.get(position).getBeneBankBranchCode());
          inProcessTransaction.setReceiverBankAccountNumber(benesList.get(position).getBeneAccountNumber());
          inProcessTransaction.setReceiverBankIBAN(benesList.get(position).getBeneIBAN());
          Navigate.goToTransactionSummaryActivity(mContext, inProcessTransaction);

        } else {
          // Outside transaction mode, Utility.canStartTransaction decides whether the
          // create-transaction screen opens at all; when it returns false, nothing happens.
          if (Utility.canStartTransaction(mContext)){
            Navigate.goToCreateTransActivity(mContext, benesList.get(position),true);
          }
        }
        break;
    }

  }

  /**
   * Both back controls act the same, and the three add controls share one branch.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back_btn_iv:
        onBackPressed();
        break;
      case R.id.back_btn:
        onBackPressed();
        break;
      case R.id.add_recipient:
      case R.id.add_bene_iv:
      case R.id.add_recipient_ll:
        // In transaction mode the new-recipient form receives the transfer's payment method and
        // receiving ISO3, so it is opened in that transfer's context.
        if (isFromTransaction){
          Navigate.goToAddRecipientActivity(mContext,paymentMethod,receivingISO);
        }else {
          Navigate.goToAddRecipientActivity(mContext);
        }
        break;

    }

  }

  /**
   * Builds a popup anchored to the tapped view. If the reflective call throws, the error is only
   * printed and the menu still opens.
   */
  private void showPopUpMenu(View view, int pos) {
    PopupMenu popup = new PopupMenu(mContext, view);
    // Reflection makes the menu item icons visible in the popup
    try {
      Method m = popup.getMenu().getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
      m.setAccessible(true);
      m.invoke(popup.getMenu(), true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    popup.getMenuInflater().inflate(R.menu.recipient_menu, popup.getMenu());
    // The listener captures pos, so its actions use the position of the row tapped when the menu
    // was opened.
    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
          // Details and edit open the same form, with the payment method added in transaction
          // mode.
          case R.id.details:
            if (isFromTransaction) {
              Navigate.goToAddRecipientActivity(mContext, benesList.get(pos),paymentMethod);
            }else {
              Navigate.goToAddRecipientActivity(mContext, benesList.get(pos));
            }
            break;
          case R.id.edit_recipient:
            if (isFromTransaction) {
              Navigate.goToAddRecipientActivity(mContext, benesList.get(pos),paymentMethod);
            }else {
              Navigate.goToAddRecipientActivity(mContext, benesList.get(pos));
            }
            break;
          // Applies the same transaction-mode logic as a row tap, including the bank completeness
          // check and the field copy. Outside transaction mode it opens the create-transaction
          // screen directly.
          case R.id.send_money:
            if (isFromTransaction) {
              if (paymentMethod.equals("Bank")) {

                String benBankName = benesList.get(pos).getBeneBankName();
                String beneBankBranchCode = benesList.get(pos).getBeneBankBranchCode();
                String beneAccountNumber = benesList.get(pos).getBeneAccountNumber();
                if (beneAccountNumber == null || beneAccountNumber.equals("")) {
                  beneAccountNumber = benesList.get(pos).getBeneIBAN();
                }
                if (benBankName == null || benBankName.equals("") || beneBankBranchCode == null || beneBankBranchCode.equals("")
                    || beneAccountNumber == null || beneAccountNumber.equals("")) {
                  Navigate.goToAddRecipientActivity(mContext, benesList.get(pos), paymentMethod);
                  Utility.toastLong(mContext, "Please update bank information");
                  // Returns true to mark the item as handled, even though the transaction was left
                  // unchanged.
                  return true;
                }
                inProcessTransaction.setReceiverPhoneNumber(benesList.get(pos).getBenePhone());
                inProcessTransaction.setBeneID(benesList.get(pos).getBeneID());
                inProcessTransaction.setReceiverName(benesList.get(pos).getBeneName());
                inProcessTransaction.setReceiverBankName(benesList.get(pos).getBeneBankName());
                inProcessTransaction.setReceiverBranchName(benesList.get(pos).getBeneBranchName());
                inProcessTransaction.setReceiverBankCode(benesList.get(pos).getBeneBankCode());
                inProcessTransaction.setReceiverBankBranchCode(benesList.get(pos).getBeneBankBranchCode());
                inProcessTransaction.setReceiverBankAccountNumber(benesList.get(pos).getBeneAccountNumber());
                inProcessTransaction.setReceiverBankIBAN(benesList.get(pos).getBeneIBAN());
                Navigate.goToTransactionSummaryActivity(mContext, inProcessTransaction);


              } else {

                inProcessTransaction.setReceiverPhoneNumber(benesList.get(pos).getBenePhone());
                inProcessTransaction.setBeneID(benesList.get(pos).getBeneID());
                inProcessTransaction.setReceiverName(benesList.get(pos).getBeneName());
                inProcessTransaction.setReceiverBankName(benesList.get(pos).getBeneBankName());
                inProcessTransaction.setReceiverBranchName(benesList.get(pos).getBeneBranchName());
                inProcessTransaction.setReceiverBankCode(benesList.get(pos).getBeneBankCode());
                inProcessTransaction.setReceiverBankBranchCode(benesList.get(pos).getBeneBankBranchCode());
                inProcessTransaction.setReceiverBankAccountNumber(benesList.get(pos).getBeneAccountNumber());
                inProcessTransaction.setReceiverBankIBAN(benesList.get(pos).getBeneIBAN());
                Navigate.goToTransactionSummaryActivity(mContext, inProcessTransaction);
              }
            }else {
              Navigate.goToCreateTransActivity(mContext, benesList.get(pos),true);
            }


            break;

        }
        // Every menu item, including unmatched ids, is reported as handled.
        return true;
      }
    });
    popup.show();
  }
}
