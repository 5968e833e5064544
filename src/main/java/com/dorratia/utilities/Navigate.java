/*
 * Static helpers that build Intents and launch the app's screens, plus the system image pickers,
 * dialer, browser and map app, from a given Activity. Each method fixes the target screen and the
 * extra keys it sends, so the receiving screen must read the same key strings. Methods that use
 * startActivityForResult deliver their result to the caller's onActivityResult under the request
 * code chosen here; methods that use startActivity return nothing. For an expired session,
 * tokenExpire stores a flag through SharedPreferenceManager and then clears the task through
 * goToSliderActivity.
 */
package com.dorratia.utilities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorratia.activities.AddComplaintActivity;
import com.dorratia.activities.AddDocActivity;
import com.dorratia.activities.BankTransferDetailsActivity;
import com.dorratia.activities.BankdetailsActivity;
import com.dorratia.activities.CalculateRateActivity;
import com.dorratia.activities.ChangePasswordActivity;
import com.dorratia.activities.ComplaintActivity;
import com.dorratia.activities.ComplaintListActivity;
import com.dorratia.activities.CreateTransactionStep1Activity;
import com.dorratia.activities.CreateTransactionStep2Activity;
import com.dorratia.activities.DocListActivity;
import com.dorratia.activities.ForgetPasswordActivity;
import com.dorratia.activities.MainActivity;
import com.dorratia.activities.MyAccountActivity;
import com.dorratia.activities.OTPVerificationActivity;
import com.dorratia.activities.PaymentActivity;
import com.dorratia.activities.PickupLocationActivity;
import com.dorratia.activities.PostCodeFinderActivity;
import com.dorratia.activities.ProfileActivity;
import com.dorratia.activities.ProfileViewActivity;
import com.dorratia.activities.RecipientActivity;
import com.dorratia.activities.RecipientListActivity;
import com.dorratia.activities.RegisterActivity;
import com.dorratia.activities.SelectCountryBankActivity;
import com.dorratia.activities.SelectionActivity;
import com.dorratia.activities.SendingMethodListActivity;
import com.dorratia.activities.SettingActivity;
import com.dorratia.activities.SignInActivity;
import com.dorratia.activities.SliderActivity;
import com.dorratia.activities.TodayRateActivity;
import com.dorratia.activities.TransactionDetailsActivity;
import com.dorratia.activities.TransactionListActivity;
import com.dorratia.activities.TransactionSummaryActivity;
import com.dorratia.activities.UpdateProfileReqActivity;
import com.dorratia.activities.WebViewActivity;
import com.dorratia.apiResponse.AppUtils.BankDetsils;
import com.dorratia.models.AppBene;
import com.dorratia.models.AppDoc;
import com.dorratia.models.AppTrans;
import com.dorratia.models.InProcessTransaction;

/**
 * Holds only static methods and no state. Every method takes a live Activity, which both starts
 * the Intent and receives any result.
 */
public class Navigate {


    /**
     * Wraps the system photo-picker action in a chooser. The result arrives under request code
     * 665, the same code goToGalleryActivity uses, so onActivityResult cannot tell the two pickers
     * apart by code alone.
     */
    public static void goToPhotoPicker(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 665);
    }

    /**
     * Starts the slider screen as the root of a fresh task. NEW_TASK together with CLEAR_TASK
     * removes the activities already in that task, and finish() also ends the calling activity.
     */
    public static void goToSliderActivity(Activity activity) {
        Intent intent = new Intent(activity, SliderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }



    /**
     * Sends the ISO-3 country code and the current bank name. The result comes back under
     * SelectCountryBankActivity's own SELECT_ACTIVITY_CODE constant, so callers should match on
     * that constant.
     */
    public static void goToSelectCountryBankList(Activity activity, String isoCode, String bankName) {
        Intent intent = new Intent(activity, SelectCountryBankActivity.class);
        intent.putExtra("country_iso_3_code_key", isoCode);
        intent.putExtra("bank_name_key", bankName);
        activity.startActivityForResult(intent, SelectCountryBankActivity.SELECT_ACTIVITY_CODE);
    }



    /**
     * Handles an expired session in a fixed order. The flag is written first with a blocking
     * commit, then a long toast is shown, then goToSliderActivity clears the task and finishes
     * this activity. Writing before navigating means the flag is already stored when the new task
     * starts.
     */
    public static void tokenExpire(Activity activity) {
        SharedPreferenceManager preferenceManager = new SharedPreferenceManager(activity);
        preferenceManager.putBoolean("is_session_expire", true);
        Utility.toastLong(activity, "Session expire please login again");
        goToSliderActivity(activity);
    }

    /**
     * Sends the email under 'user_email'. Because it uses startActivity without a request code,
     * the caller gets no result back.
     */
    public static void goToOTPVerificationActivity(Activity activity, String email) {
        Intent intent = new Intent(activity, OTPVerificationActivity.class);
        intent.putExtra("user_email", email);
        activity.startActivity(intent);
    }

    /**
     * Sends the complaint's fields as separate extras instead of one object. The id is an int,
     * while status, sender type and read flag are strings, so the reader must use matching getter
     * types. The result returns under request code 3003.
     */
    public static void goToComplaintChatActivity(Activity activity, int complaintId, String complaintTitle, String complaintDetails, String complaintStatus, String sendUserType, String isRead) {
        Intent intent = new Intent(activity, ComplaintActivity.class);
        intent.putExtra("complaint_id", complaintId);
        intent.putExtra("complaint_title", complaintTitle);
        intent.putExtra("complaint_details", complaintDetails);
        intent.putExtra("complaint_status", complaintStatus);
        intent.putExtra("complaint_sender_user_type", sendUserType);
        intent.putExtra("is_read_admin", isRead);

        activity.startActivityForResult(intent, 3003);
    }

    /**
     * Opens the complaint form for a payment without the 'is_cancel_request' extra. The
     * three-argument overload adds that extra, and both overloads report back under
     * AddComplaintActivity.CODE.
     */
    public static void goToAddComplaintActivity(Activity activity, int paymentId) {
        Intent intent = new Intent(activity, AddComplaintActivity.class);
        intent.putExtra("payment_id", paymentId);
        activity.startActivityForResult(intent, AddComplaintActivity.CODE);
    }

    /**
     * The result returns under MyAccountActivity.CODE.
     */
    public static void goToAccountActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, MyAccountActivity.class), MyAccountActivity.CODE);
    }

    public static void goToAddComplaintActivity(Activity activity, int paymentId, boolean isCancelRequest) {
        Intent intent = new Intent(activity, AddComplaintActivity.class);
        intent.putExtra("payment_id", paymentId);
        intent.putExtra("is_cancel_request", isCancelRequest);
        activity.startActivityForResult(intent, AddComplaintActivity.CODE);
    }

    /**
     * Uses the same clear-task pattern as goToSliderActivity, so the sign-in screen is left as the
     * only activity.
     */
    public static void goToLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Clears the task and makes MainActivity its root. finish() is not called here, but CLEAR_TASK
     * already empties the task that the new activity starts in.
     */
    public static void goToDashBoard(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void goToRegisterActivity(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

    public static void goToTodayRateActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TodayRateActivity.class));
    }

    public static void goToCalculateRateActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CalculateRateActivity.class));
    }

    /**
     * Tells the rate screen under 'is_login' whether the user is logged in. The one-argument
     * overload sends no such extra.
     */
    public static void goToTodayRateActivity(Activity activity, boolean isLogin) {
        Intent intent = new Intent(activity, TodayRateActivity.class);
        intent.putExtra("is_login", isLogin);
        activity.startActivity(intent);
    }

    public static void goToForgetPasswordActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ForgetPasswordActivity.class));
    }

    /**
     * 'is_from_transaction' is sent along with the launch, and the result comes back under
     * ProfileActivity.CODE.
     */
    public static void goToProfileActivity(Activity activity, boolean isFromTransaction) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.putExtra("is_from_transaction", isFromTransaction);
        activity.startActivityForResult(intent, ProfileActivity.CODE);
    }

    public static void goToChangePasswordActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
    }

    public static void goToSettingActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    /**
     * Builds a tel: URI from the trimmed number and opens the dialer with it filled in;
     * ACTION_DIAL does not place the call. phoneNumber must be non-null because trim() is called
     * on it. For example, ' 0123 ' becomes 'tel:0123'.
     */
    public static void goToCallingActivity(Activity activity, String phoneNumber) {
        String url = "tel:"+phoneNumber.trim();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    public static void goToComplaintListActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ComplaintListActivity.class), ComplaintListActivity.CODE);
    }

    public static void goToProfileViewActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ProfileViewActivity.class), ProfileViewActivity.CODE);
    }

    public static void goToUpdateProfileActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UpdateProfileReqActivity.class), UpdateProfileReqActivity.CODE);
    }
    /**
     * Passes the whole AppTrans under 'Transactions'. Several methods here use that same key, for
     * both AppTrans and InProcessTransaction objects. No result is expected.
     */
    public static void goToTransDetailsActivity(Activity activity, AppTrans appTrans) {
        Intent intent = new Intent(activity, TransactionDetailsActivity.class);
        intent.putExtra("Transactions", appTrans);
        activity.startActivity(intent);

    }

    /**
     * Starts step one of transaction creation and expects a result under request code 6000. The
     * overload that takes a recipient uses startActivity instead, so it returns nothing to its
     * caller.
     */
    public static void goToCreateTransActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CreateTransactionStep1Activity.class), 6000);
    }

    public static void goToTransactionListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TransactionListActivity.class));
    }

    public static void goToDocumentListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, DocListActivity.class));
    }

    /**
     * Passes an existing AppDoc under 'document'; the no-argument overload sends no document. Both
     * overloads use request code 4001, so the caller cannot tell the two launches apart by code.
     */
    public static void goToAddDocumentActivity(Activity activity, AppDoc appDoc) {
        Intent intent = new Intent(activity, AddDocActivity.class);
        intent.putExtra("document", appDoc);
        activity.startActivityForResult(intent, 4001);
    }

    public static void goToAddDocumentActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, AddDocActivity.class), 4001);
    }

    /**
     * Opens the list without 'is_from_transaction' or filters and expects no result.
     */
    public static void goToRecipientListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, RecipientListActivity.class));
    }

    /**
     * Forces 'is_from_transaction' to true and passes the payment method and ISO-3 country code.
     * The result comes back under request code 888.
     */
    public static void goToRecipientListFromTransActivity(Activity activity, String paymentMethod, String isoCode) {
        Intent intent = new Intent(activity, RecipientListActivity.class);
        intent.putExtra("is_from_transaction", true);
        intent.putExtra("payment_method", paymentMethod);
        intent.putExtra("country_iso_3_code_key", isoCode);
        activity.startActivityForResult(intent, 888);
    }

    /**
     * Sends only the in-progress transaction under 'Transactions', without the flag, payment
     * method or country code, and shares request code 888 with the other overload.
     */
    public static void goToRecipientListFromTransActivity(Activity activity, InProcessTransaction transaction) {
        Intent intent = new Intent(activity, RecipientListActivity.class);
        intent.putExtra("Transactions", transaction);
        activity.startActivityForResult(intent, 888);
    }

    /**
     * Generic content picker using ACTION_GET_CONTENT for any image type, wrapped in a chooser. It
     * shares request code 665 with goToPhotoPicker.
     */
    public static void goToGalleryActivity(Activity activity){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult( Intent.createChooser(intent, "Select Picture"),665);
    }

    /**
     * Preselects an AppBene under 'Recipient' and sets 'isFromBene'. This camelCase key, unlike
     * the snake_case keys elsewhere, must be read with the exact same spelling. Because it uses
     * startActivity, no result returns.
     */
    public static void goToCreateTransActivity(Activity activity, AppBene recipient, boolean isFromBene) {
        Intent intent = new Intent(activity, CreateTransactionStep1Activity.class);
        intent.putExtra("Recipient", recipient);
        intent.putExtra("isFromBene", isFromBene);
        activity.startActivity(intent);
    }

    /**
     * All four goToAddRecipientActivity overloads open RecipientActivity under request code 3001.
     * They differ only in which of 'Recipient', 'payment_method' and 'country_iso_3_code_key' they
     * set.
     */
    public static void goToAddRecipientActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, RecipientActivity.class), 3001);
    }
    public static void goToAddRecipientActivity(Activity activity, String paymentMethod, String isoCode) {
        Intent intent = new Intent(activity, RecipientActivity.class);
        intent.putExtra("payment_method", paymentMethod);
        intent.putExtra("country_iso_3_code_key", isoCode);
        activity.startActivityForResult(intent, 3001);
    }
    public static void goToAddRecipientActivity(Activity activity, AppBene recipient) {
        Intent intent = new Intent(activity, RecipientActivity.class);
        intent.putExtra("Recipient", recipient);
        activity.startActivityForResult(intent,3001);
    }
    public static void goToAddRecipientActivity(Activity activity, AppBene recipient, String paymentMethod) {
        Intent intent = new Intent(activity, RecipientActivity.class);
        intent.putExtra("Recipient", recipient);
        intent.putExtra("payment_method", paymentMethod);
        activity.startActivityForResult(intent,3001);
    }
    /**
     * Only the three-argument overload sends 'title'.
     */
    public static void goToWebViewActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void goToWebViewActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * The caller supplies the request code, so one screen can open several SelectionActivity lists
     * and tell their results apart. 'list_type_key' is set by every overload, and the other extras
     * vary.
     */
    public static void goToSelectionActivity(Activity activity, int listType, int requestCode) {
        Intent intent = new Intent(activity, SelectionActivity.class);
        intent.putExtra("list_type_key", listType);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void goToSelectionActivity(Activity activity, int listType, String isoCode, int requestCode) {
        Intent intent = new Intent(activity, SelectionActivity.class);
        intent.putExtra("list_type_key", listType);
        intent.putExtra("country_iso_3_code_key", isoCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Java picks this overload when the third argument is an int. Swapping payerId and requestCode
     * would still compile, so argument order matters.
     */
    public static void goToSelectionActivity(Activity activity, int listType, int payerId, int requestCode) {
        Intent intent = new Intent(activity, SelectionActivity.class);
        intent.putExtra("list_type_key", listType);
        intent.putExtra("payer_id", payerId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Launches SelectionActivity, not SelectCountryBankActivity (goToSelectCountryBankList opens
     * that one). It adds 'bank_name_key' to the list type and country code.
     */
    public static void goToCountryBankListActivity(Activity activity, int listType, String isoCode, String bankName, int requestCode) {
        Intent intent = new Intent(activity, SelectionActivity.class);
        intent.putExtra("list_type_key", listType);
        intent.putExtra("country_iso_3_code_key", isoCode);
        intent.putExtra("bank_name_key", bankName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The currencies travel as one String under 'currencies', not as a list.
     */
    public static void goToCurrencySelectionActivity(Activity activity, int listType,String currencies, int requestCode) {
        Intent intent = new Intent(activity, SelectionActivity.class);
        intent.putExtra("list_type_key", listType);
        intent.putExtra("currencies", currencies);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sets the list type, country code and payment method together.
     */
    public static void goToSelectionActivity(Activity activity, int listType, String isoCode, String paymentMethod, int requestCode) {
        Intent intent = new Intent(activity, SelectionActivity.class);
        intent.putExtra("list_type_key", listType);
        intent.putExtra("country_iso_3_code_key", isoCode);
        intent.putExtra("payment_method", paymentMethod);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void goToPaymentActivity(Activity activity, int paymentId, String pageUrl) {
        Intent i = new Intent(activity, PaymentActivity.class);
        i.putExtra("payment_id", paymentId);
        i.putExtra("page_url", pageUrl);
        activity.startActivity(i);
    }

    /**
     * Carries the InProcessTransaction under 'Transactions' into step two and expects a result
     * under request code 451. goToTransactionSummaryActivity passes the same object type but asks
     * for no result.
     */
    public static void goToCreateTransStep2Activity(Activity activity, InProcessTransaction transaction) {
        Intent intent = new Intent(activity, CreateTransactionStep2Activity.class);
        intent.putExtra("Transactions", transaction);
        activity.startActivityForResult(intent, 451);

    }

    public static void goToTransactionSummaryActivity(Activity activity, InProcessTransaction transaction) {
        Intent intent = new Intent(activity, TransactionSummaryActivity.class);
        intent.putExtra("Transactions", transaction);
        activity.startActivity(intent);
    }

    /**
     * Sends the entered postcode and expects the chosen address back under
     * PostCodeFinderActivity.ACTIVITY_CODE.
     */
    public static void goToPostCodeFinderActivity(Activity activity, String postCode) {

        Intent i = new Intent(activity, PostCodeFinderActivity.class);
        i.putExtra("post_code", postCode);
        activity.startActivityForResult(i, PostCodeFinderActivity.ACTIVITY_CODE);

    }

    /**
     * Sends an AppTrans plus 'is_from_list' and expects a result. goToBankTransferDetailsActivity
     * sends the same two extras but asks for no result.
     */
    public static void goToPickupLocationActivity(Activity activity, AppTrans transaction, boolean isFromList) {
        Intent intent = new Intent(activity, PickupLocationActivity.class);
        intent.putExtra("Transactions", transaction);
        intent.putExtra("is_from_list", isFromList);
        activity.startActivityForResult(intent, PickupLocationActivity.ACTIVITY_CODE);

    }

    public static void goToBankTransferDetailsActivity(Activity activity, AppTrans transaction, boolean isFromList) {
        Intent intent = new Intent(activity, BankTransferDetailsActivity.class);
        intent.putExtra("Transactions", transaction);
        intent.putExtra("is_from_list", isFromList);
        activity.startActivity(intent);
    }

    /**
     * Both goToBankDetailsActivity overloads use BankdetailsActivity.ACTIVITY_CODE. This one omits
     * 'bank_details' and 'is_bank_details_verified', which the five-argument overload adds.
     */
    public static void goToBankDetailsActivity(Activity activity, String isoCode, String continent) {
        Intent intent = new Intent(activity, BankdetailsActivity.class);
        intent.putExtra("country_iso_3_code_key", isoCode);
        intent.putExtra("continent", continent);
        activity.startActivityForResult(intent, BankdetailsActivity.ACTIVITY_CODE);
    }

    public static void goToBankDetailsActivity(Activity activity, String isoCode, String continent, BankDetsils bankDetails, boolean isBankDetailsVerified) {
        Intent intent = new Intent(activity, BankdetailsActivity.class);
        intent.putExtra("country_iso_3_code_key", isoCode);
        intent.putExtra("continent", continent);
        intent.putExtra("bank_details", bankDetails);
        intent.putExtra("is_bank_details_verified", isBankDetailsVerified);
        activity.startActivityForResult(intent, BankdetailsActivity.ACTIVITY_CODE);

    }

    /**
     * Any app registered for the URL's scheme may open it. If none matches, startActivity throws
     * ActivityNotFoundException, which is not caught here. goToGoogleMapActivity uses this method
     * as its web fallback.
     */
    public static void goToSystemBrowserActivity(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * The query is encoded before it is joined into the URI, so characters like & or # in it stay
     * part of the query.
     */
    public static void goToGoogleMapActivity(Activity activity, String query) {
        // Create a Uri with the search query
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(query));

        // Create an Intent with ACTION_VIEW action and the Uri
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

        // Set the package to Google Maps to ensure it handles the intent
        mapIntent.setPackage("com.google.android.apps.maps");

        // Check if Google Maps app is installed
        if (mapIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Start the activity if Google Maps app is installed
            activity.startActivity(mapIntent);
        } else {
            // If Google Maps app is not installed, provide a web fallback option
            goToSystemBrowserActivity(activity,"https://www.google.com/maps/search/?api=1&query="+Uri.encode(query));
        }
    }


    /**
     * Sends the current sending method and expects the chosen one back under request code 337.
     */
    public static void goToSendingMethodActivity(Activity activity, String sendingMethod) {

        Intent i = new Intent(activity, SendingMethodListActivity.class);
        i.putExtra("sending_method", sendingMethod);
        activity.startActivityForResult(i, 337);

    }
}
