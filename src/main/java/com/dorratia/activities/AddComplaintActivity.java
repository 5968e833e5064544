/*
 * Lets the user file a complaint or request, optionally tied to one of their payments, and sends
 * it to the server. onViewReady reads the intent extras and requests the complaint types.
 * Event-bus callbacks then drive the rest: complaintTypeRes stores the types and requests the
 * transactions, and transList fills both spinners. In cancel mode, transList also pre-selects and
 * locks the type and the payment. complaintType, paymentId and paymentNumber are written by the
 * spinner listeners and read by the send branch of onClick. addMesage sets refreshRequired after a
 * successful create, which makes onBackPressed return RESULT_OK to the caller.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorratia.R;
import com.dorratia.apiResponse.AppTrans.TransListRes;
import com.dorratia.apiResponse.AppUtils.CreateComplaintRes;
import com.dorratia.apiResponse.AppUtils.StaticListRes;
import com.dorratia.controller.TransController;
import com.dorratia.controller.UtilsController;
import com.dorratia.interfaces.DialogClick;
import com.dorratia.models.AppComplaint;
import com.dorratia.models.AppTrans;
import com.dorratia.utilities.Constants;
import com.dorratia.utilities.CustomDialog;
import com.dorratia.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AddComplaintActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	public static final int CODE = 3266;
	Activity mContext;
	RelativeLayout transaction_list_rl;
	Spinner complaint_type_sp, trans_list_sp;
	EditText message_et, payment_et;
	RelativeLayout complaint_type_rl;
	TextView choose_payment_tv, complaint_type, add_button_tv;
	RelativeLayout send_button;
	ImageView send_image_button, back_btn_iv;
	ProgressBar progress_bar;
	LinearLayout payment_no_ll;
	UtilsController utilsController;
	TransController transController;

	@Override
	protected int getContentView() {
		return R.layout.activity_add_complaint;
	}

	/**
	 * 0 means no payment is chosen; the send check and the payment spinner's prompt row both rely
	 * on this value.
	 */
	private int paymentId = 0;
	private String paymentNumber = "";
	private boolean isCancelable = false;
	private String complaintType = "";
	/**
	 * Set only by the success dialog's button, so the caller receives RESULT_OK only after a
	 * complaint was created.
	 */
	boolean refreshRequired = false;

	@Override
	protected void onViewReady(Bundle savedInstanceState, Intent intent) {
		super.onViewReady(savedInstanceState, intent);
		mContext = this;
		utilsController = new UtilsController(mContext);
		transController = new TransController(mContext);
		initView();
		showDialog("Please wait...");
		// The complaint-type request comes first because complaintTypeRes starts the transaction list
		// fetch. The wait dialog is only closed by transList, error or addMesage.
		utilsController.getStaticList("COMPLAINTTYPE");

		titleToolbar.setText("Add New Request");
		// Without extras, the defaults stay: no payment and not in cancel mode.
		if (getIntent().getExtras() != null) {
			paymentId = getIntent().getIntExtra("payment_id", 0);
			// A non-zero payment_id is shown in payment_et and made non-focusable, so the user
			// cannot type a different number.
			if (paymentId != 0) {
				payment_et.setText(paymentId + "");
				payment_et.setFocusable(false);

			}
			// Cancel mode only switches on from the extra, never off; besides the texts set here,
			// transList later uses it to pre-select and lock both spinners.
			if (getIntent().getBooleanExtra("is_cancel_request", false)) {
				isCancelable = getIntent().getBooleanExtra("is_cancel_request", false);
			}

			if (isCancelable) {
				titleToolbar.setText("Cancel Payment");
				add_button_tv.setText("Add Request");

			}
		}
	}

	@Override
	protected void tooBarSetting() {

	}

	/**
	 * titleToolbar is assigned here, before onViewReady sets its text. The two row listeners only
	 * open their spinners, and cancel mode removes them again in transList.
	 */
	private void initView() {
		add_button_tv = findViewById(R.id.add_button_tv);
		complaint_type = findViewById(R.id.complaint_type);
		choose_payment_tv = findViewById(R.id.choose_payment_tv);
		transaction_list_rl = findViewById(R.id.transaction_list_rl);
		message_et = findViewById(R.id.message_et);
		payment_et = findViewById(R.id.payment_et);
		complaint_type_sp = findViewById(R.id.complaint_type_sp);
		trans_list_sp = findViewById(R.id.trans_list_sp);
		send_button = findViewById(R.id.send_button);
		send_image_button = findViewById(R.id.send_image_button);
		payment_no_ll = findViewById(R.id.payment_no_ll);
		progress_bar = findViewById(R.id.progress_bar);
		back_btn_iv = findViewById(R.id.back_btn_iv);
		titleToolbar = findViewById(R.id.titleToolbar);
		send_button.setOnClickListener(this);
		back_btn_iv.setOnClickListener(this);
		findViewById(R.id.complaint_type_ll).setOnClickListener(this);
		findViewById(R.id.trans_list_ll).setOnClickListener(this);
	}

	/**
	 * Turns a type label into a code by substring, testing in this order. For example, "Urgent
	 * Payment" gives "2" and shows the payment row; a label matching none of the words gives "3"
	 * and hides the row.
	 */
	private void selectType(String type) {

		if (type.contains("Name Change")) {
			complaintType = "1";
			payment_no_ll.setVisibility(View.VISIBLE);
		} else if (type.contains("Urgent")) {
			complaintType = "2";
			payment_no_ll.setVisibility(View.VISIBLE);
		} else if (type.contains("Delay in Payment")) {
			complaintType = "3";
			payment_no_ll.setVisibility(View.VISIBLE);
		} else if (type.contains("Remarks")) {
			complaintType = "4";
			payment_no_ll.setVisibility(View.GONE);
		} else if (type.contains("Cancel Transaction")) {
			complaintType = "5";
			payment_no_ll.setVisibility(View.VISIBLE);
		} else if (type.contains("Others")) {
			complaintType = "6";
			payment_no_ll.setVisibility(View.GONE);
		} else {
			complaintType = "3";
			payment_no_ll.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn_iv:
				onBackPressed();
				break;
			case R.id.complaint_type_ll:
				// Tapping the row opens the spinner's dropdown through performClick.
				complaint_type_sp.performClick();
				break;
			case R.id.trans_list_ll:
				trans_list_sp.performClick();
				break;
			case R.id.send_button:
				// The checks run in this order, and each failure shows a toast and returns without
				// sending: type, then message text, then payment.
				if (complaintType.equals("")) {
					Utility.toastShort(mContext, "Please select type");
					return;
				}
				if (message_et.getText().toString().trim().equals("")) {
					Utility.toastShort(mContext, "Type your description");
					return;
				}
				// At this point complaintType holds the spinner label, not a numeric code, so
				// these checks look for the same words as onItemSelected does.
				if (complaintType.contains("Urgent") ||
						complaintType.contains("Name Change") ||
						complaintType.contains("Delay in Payment") ||
						complaintType.contains("Cancel Transaction")) {
					if (paymentId == 0) {
						Utility.toastShort(mContext, "Please select payment");
						return;
					}
				}
				String threadMessage = message_et.getText().toString().trim();
				// The progress bar replaces the send icon until error or addMesage swaps them
				// back.
				progress_bar.setVisibility(View.VISIBLE);
				send_image_button.setVisibility(View.INVISIBLE);
				AppComplaint complaint = new AppComplaint();
				complaint.setBody(threadMessage);
				// The label text itself is sent as the type, for example "Cancel Transaction",
				// together with the chosen payment id and number.
				complaint.setComplaintType(complaintType);
				complaint.setPaymentId(paymentId);
				complaint.setPaymentNumber(paymentNumber);
				utilsController.createComplaint(complaint);
				Utility.hideKeyboard(mContext);
				break;
		}
	}

	@Subscribe
	public void error(Throwable e) {
		progress_bar.setVisibility(View.INVISIBLE);
		send_image_button.setVisibility(View.VISIBLE);
		message_et.setText("");
		hideDialog();

	}

	@Subscribe
	public void addMesage(CreateComplaintRes res) {
		hideDialog();
		progress_bar.setVisibility(View.INVISIBLE);
		send_image_button.setVisibility(View.VISIBLE);
		// Only a success code clears the message and shows the dialog; on other codes the button
		// is restored and the text is kept.
		if (res.getResult().getCode() == Constants.SUCCESS_CODE) {
			message_et.setText("");
			CustomDialog.statusDialog(31, "Your complaint has been created and we will get back to you shortly!", mContext, new DialogClick() {
				@Override
				public void statusDialogButtonClick(boolean isPositive) {
					refreshRequired = true;
					onBackPressed();
				}
			});
		}
	}

	@Override
	public void onBackPressed() {
		// Without the flag no result is set, so the caller gets the Activity default of
		// RESULT_CANCELED.
		if (refreshRequired) {
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			super.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 is the prompt. In cancel mode complaintType is not cleared, so the type pre-set by
		// transList survives the selection event fired by the spinner.
		if (position == 0) {
			if (!isCancelable) {
				complaintType = "";
			}
		} else {
			complaintType = complaint_type_sp.getSelectedItem().toString().trim();
			complaint_type.setText(complaintType);
			// The payment list row is shown for the four payment-linked types and hidden for
			// Remarks, Others and any other label.
			if (complaintType.contains("Name Change")) {
				transaction_list_rl.setVisibility(View.VISIBLE);
			} else if (complaintType.contains("Urgent")) {
				transaction_list_rl.setVisibility(View.VISIBLE);
			} else if (complaintType.contains("Delay in Payment")) {
				transaction_list_rl.setVisibility(View.VISIBLE);
			} else if (complaintType.contains("Remarks")) {
				transaction_list_rl.setVisibility(View.GONE);
			} else if (complaintType.contains("Cancel Transaction")) {
				transaction_list_rl.setVisibility(View.VISIBLE);
			} else if (complaintType.contains("Others")) {
				transaction_list_rl.setVisibility(View.GONE);
			} else {
				transaction_list_rl.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Subscribe
	public void complaintTypeRes(StaticListRes res) {
		// The transaction list is fetched even when the type list fails. In that case
		// staticComplaintList stays empty.
		transController.getTransactionList(0);
		// On a failed code or an empty list, staticComplaintList keeps its previous contents.
		if (res.getResult().getCode() == Constants.SUCCESS_CODE) {
			if (res.getData().size() > 0) {
				staticComplaintList = new ArrayList<>();
				// The prompt occupies index 0, so spinner positions match list indexes. Any entry
				// whose id is "185" is left out.
				staticComplaintList.add("Select Complaint Type");
				for (int i = 0; i < res.getData().size(); i++) {
					if (!res.getData().get(i).getId().equals("185")) {
						staticComplaintList.add(res.getData().get(i).getText());
					}
				}
			}
		}
	}

	ArrayList<String> staticComplaintList = new ArrayList<>();
	List<AppTrans> transactionList;

	@Subscribe
	public void transList(TransListRes res) {
		// This response closes the wait dialog opened in onViewReady, whether or not it contains
		// any transactions.
		hideDialog();
		if (res.getData() != null && res.getData().size() > 0) {
			transactionList = res.getData();
			int position = 0;
			final List<String> transList = new ArrayList<>();
			transList.add("Choose Payment");
			for (int i = 0; i < transactionList.size(); i++) {
				// Each label reads "Ref#<number> - <currency><amount> - <beneficiary>". Index i
				// here becomes spinner position i + 1 because of the prompt row.
				transList.add("Ref#" + transactionList.get(i).getPaymentNumber() + " - "+ transactionList.get(i).getSendingCurrency() + transactionList.get(i).getPayInAmount() + " - " + transactionList.get(i).getBeneName());
				if (isCancelable) {
					// In cancel mode, position records the index of the transaction whose id
					// matches the payment_id extra. If nothing matches, it stays 0, so the first
					// transaction gets selected.
					if (paymentId == transactionList.get(i).getPaymentID()) {
						position = i;
					}
				}
			}

			ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.dropdown_trans_list_item, transList);
			trans_list_sp.setAdapter(adapter);
			trans_list_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (position == 0) {
						choose_payment_tv.setHint(transList.get(position));
						paymentId = 0;
						paymentNumber = "";
					} else {
						// The position - 1 offset skips the prompt row. For example, position 2
						// reads transactionList index 1.
						choose_payment_tv.setText(transactionList.get(position - 1).getPaymentNumber());
						paymentId = transactionList.get(position - 1).getPaymentID();
						paymentNumber = transactionList.get(position - 1).getPaymentNumber();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			// The type spinner is filled only now, so it relies on complaintTypeRes having already
			// filled staticComplaintList.
			ArrayAdapter complainAdapter = new ArrayAdapter(mContext, R.layout.static_list_item, staticComplaintList);
			complaint_type_sp.setAdapter(complainAdapter);
			complaint_type_sp.setOnItemSelectedListener(this);

			if (isCancelable) {
				transaction_list_rl.setVisibility(View.VISIBLE);
				// Index 5 is the fifth type after the prompt, so staticComplaintList must hold at
				// least six entries at this point.
				complaint_type.setText(staticComplaintList.get(5));
				complaintType=staticComplaintList.get(5);
				// The + 1 skips the prompt row. For example, a match at i = 2 selects spinner
				// position 3, which sets paymentId through the listener above.
				trans_list_sp.setSelection(position + 1);
				complaint_type_sp.setEnabled(false);
				complaint_type_sp.setFocusable(false);
				trans_list_sp.setEnabled(false);
				// Disabling both spinners and removing the row listeners locks the type and
				// payment for a cancel request.
				findViewById(R.id.complaint_type_ll).setOnClickListener(null);
				findViewById(R.id.trans_list_ll).setOnClickListener(null);
			}
		} else {
			// With no transactions, only Remarks and Others are offered, so none of the
			// payment-linked types can be chosen.
			transaction_list_rl.setVisibility(View.GONE);
			ArrayList complainTypeList = new ArrayList<>();
			complainTypeList.add("Select Complaint Type");
			complainTypeList.add("Remarks");
			complainTypeList.add("Others");
			ArrayAdapter complainAdapter = new ArrayAdapter(mContext, R.layout.static_list_item, complainTypeList);
			complaint_type_sp.setAdapter(complainAdapter);
			complaint_type_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// On the prompt row, the prompt text is only the hint and complaintType is "",
					// so the "Please select type" check in onClick catches it.
					complaintType = complaint_type_sp.getSelectedItem().toString().trim();
					if (position == 0) {
						complaint_type.setHint(complaintType);
						complaintType = "";
					} else {
						complaint_type.setText(complaintType);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

		}
	}


}
