/*
 * Builds a profile change request that the user sends to an admin as a complaint. Fields are
 * prefilled from stored preferences; on submit, validateFields requires at least one changed value
 * and all four fields filled in. The values are then packed into the text body of an AppComplaint
 * of type "Profile Change Request" and sent with UtilsController.createComplaint while a wait
 * dialog is shown. The reply comes back as a CreateComplaintRes event to addMesage, which hides
 * the dialog and, on the success code, shows a confirmation whose button returns RESULT_OK and
 * closes the screen. A Throwable event only hides the dialog.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dorratia.R;
import com.dorratia.apiResponse.AppUtils.CreateComplaintRes;
import com.dorratia.controller.UtilsController;
import com.dorratia.databinding.UpdateNameReqBinding;
import com.dorratia.interfaces.DialogClick;
import com.dorratia.models.AppComplaint;
import com.dorratia.utilities.Constants;
import com.dorratia.utilities.CustomDialog;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import org.greenrobot.eventbus.Subscribe;

public class UpdateProfileReqActivity extends BaseActivity implements View.OnClickListener {

    public static final int CODE = 451;

    Activity mContext;
    SharedPreferenceManager app_sp;
    UtilsController utilsController;
    UpdateNameReqBinding binding;

    @Override
    protected int getContentView() {
        return R.layout.activity_update_profile_req;
    }

    @Override
    protected void onViewReady(Bundle saveInstanceState, Intent intent) {
        super.onViewReady(saveInstanceState, intent);

        mContext = this;
        utilsController = new UtilsController(mContext);
        app_sp = new SharedPreferenceManager(mContext);

        // Sets the layout again through DataBindingUtil so that every later view access goes
        // through binding; initView must run after this line.
        binding = DataBindingUtil.setContentView(mContext, R.layout.activity_update_profile_req);

        initView();
    }


    private void initView() {
        // These preference keys must match the ones in validateFields, because the "nothing
        // changed" check compares the form against these same stored values.
        String email = app_sp.getString("user_email");
        String firstName = app_sp.getString("first_name");
        String lastName = app_sp.getString("last_name");
        app_sp.getString("full_name");
        String phone = app_sp.getString("phone_no");

        binding.firstNameEt.setText(firstName);
        binding.lastNameEt.setText(lastName);
        binding.emailAddressEt.setText(email);
        binding.phoneEt.setText(phone);


        // The back button and the toolbar title sit inside the included top layout, so they are
        // looked up by id under it rather than through generated binding fields.
        binding.topLayout.findViewById(R.id.back_btn_iv).setOnClickListener(this);
        binding.submitBtn.setOnClickListener(this);

        ((TextView) binding.topLayout.findViewById(R.id.titleToolbar)).setText("Request For Update");
    }

    @Override
    protected void tooBarSetting() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                if (validateFields()) {
                    AppComplaint appComplaint = new AppComplaint();
                    String message = "Information change to :\nFirst Name : " + binding.firstNameEt.getText().toString().trim();

                    message += "\nLast Name : " + binding.lastNameEt.getText().toString().trim();
                    message += "\nEmail : " + binding.emailAddressEt.getText().toString().trim();
                    message += "\nPhone : " + binding.phoneEt.getText().toString().trim();

                    // The description line is added only when the trimmed description is
                    // non-blank.
                    if (!binding.descriptionEt.getText().toString().trim().equals("")) {
                        message += "\nDescription : " + binding.descriptionEt.getText().toString().trim();
                    }

                    appComplaint.setBody(message);
                    appComplaint.setComplaintType("Profile Change Request");

                    // The dialog shown here is hidden again by either error or addMesage,
                    // whichever event arrives.
                    showDialog("Please wait...");
                    utilsController.createComplaint(appComplaint);

                    Utility.hideKeyboard(mContext);
                }
                break;

            case R.id.back_btn_iv:
                onBackPressed();
                break;

        }
    }

    private boolean validateFields() {
        String firstName = binding.firstNameEt.getText().toString().trim();
        String lastName = binding.lastNameEt.getText().toString().trim();
        String phone = binding.phoneEt.getText().toString().trim();
        String email = binding.emailAddressEt.getText().toString().trim();
        String savedEmail = app_sp.getString("user_email");
        String savedFirstName = app_sp.getString("first_name");
        String savedLastName = app_sp.getString("last_name");
        String savedPhoneNo = app_sp.getString("phone_no");

        boolean isValid = false;
        String message = "";
        boolean openDialog = true;

        // The unchanged check runs first, and then at most one field gets "Required", in the order
        // first name, last name, phone, email. For example, clearing a saved first name counts as
        // a change, so only that field is flagged and no dialog opens.
        if (email.equals(savedEmail) && firstName.equals(savedFirstName) && lastName.equals(savedLastName) && phone.equals(savedPhoneNo)) {
            message = "Please update something from the given fields for submitting your request to admin";
        } else if (firstName.equals("")) {
            binding.firstNameEt.setError("Required");
            openDialog = false;
        } else if (lastName.equals("")) {
            binding.lastNameEt.setError("Required");
            openDialog = false;
        } else if (phone.equals("")) {
            binding.phoneEt.setError("Required");
            openDialog = false;
        } else if (email.equals("")) {
            binding.emailAddressEt.setError("Required");
            openDialog = false;
        } else {
            isValid = true;
            openDialog = false;
        }

        // The dialog opens only in the unchanged case. The field-error branches and the valid
        // branch all clear openDialog.
        if (openDialog) {
            CustomDialog.statusDialog(32, message, mContext, null);
        }

        return isValid;
    }


    /**
     * EventBus subscriber for posted Throwables. It only dismisses the wait dialog and shows no
     * message.
     */
    @Subscribe
    public void error(Throwable e) {
        hideDialog();

    }

    @Subscribe
    public void addMesage(final CreateComplaintRes res) {
        hideDialog();

        // For any code other than Constants.SUCCESS_CODE, nothing is shown beyond hiding the
        // dialog.
        if (res.getResult().getCode() == Constants.SUCCESS_CODE) {
            CustomDialog.statusDialog(31, "Your complaint has been created and we will get back to you shortly!", mContext, new DialogClick() {
                @Override
                public void statusDialogButtonClick(boolean isConfirm) {
                    // RESULT_OK is set before leaving, so a caller that started this screen for a
                    // result can tell that the request was created.
                    setResult(Activity.RESULT_OK);
                    onBackPressed();
                }
            });
        }
    }
}
