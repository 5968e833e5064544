/*
 * Shows the account screen with the user's name, customer ID, unread-message badge and profile
 * photo, plus rows that open the profile, password, web pages, complaints and slider screens. On
 * start it shows a wait dialog and asks UserController for dashboard data; the subscribed response
 * handler fills the views and stores the document count, while error only hides the dialog. The
 * new-message broadcast and any other child activity that returns RESULT_OK trigger the same
 * dashboard refresh. A camera or gallery result is displayed, compressed and uploaded as
 * multipart, and a progress dialog is updated through the ProgressRequestBody callbacks.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorratia.R;
import com.dorratia.apiResponse.AppUser.UserDashboardRes;
import com.dorratia.apiResponse.MyAppResult;
import com.dorratia.controller.UserController;
import com.dorratia.receiver.MessageReceiver;
import com.dorratia.retrofit.ApiClient;
import com.dorratia.retrofit.ApiInterface;
import com.dorratia.utilities.AppAnimation;
import com.dorratia.utilities.Encryption;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.ProgressRequestBody;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener, ProgressRequestBody.UploadCallbacks {

    String url = "";
    LinearLayout profile_ll, change_pass_ll, privacy_policy_ll, contact_us_ll, logout_ll, about_us_ll,
            dashboard_notification_badge_ll;
    RelativeLayout help_ll;

    TextView user_name_tv, user_id_tv, title_toolbar;
    CircleImageView profile_image;

    Activity mContext;
    ImageView back_btn_iv;
    SharedPreferenceManager app_user_sp;
    ImageLoader imageLoader;

    public final static int CODE = 1122;
    RelativeLayout upload_image_ll;
    UserController userController;

    /**
     * Null until the first showDialogWithProgress call builds it; the upload callbacks dismiss it,
     * so it must exist before an upload starts.
     */
    AlertDialog mProgressProfileDialog = null;
    /**
     * Both are taken from the dialog layout when the dialog is built, and onProgressUpdate writes
     * to them afterwards.
     */
    ProgressBar dialogProgressBar;
    TextView dialogProgressText;

    IntentFilter intentFilter;
    MessageReceiver messageReceiver;


    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        // mContext has to be set before initViews, because initViews passes it to
        // Utility.getCustomFont.
        mContext = MyAccountActivity.this;
        userController = new UserController(this);
        app_user_sp = new SharedPreferenceManager(mContext);

        initViews();

        // Both subscribed handlers, response and error, call hideDialog, so this dialog closes on
        // success or failure.
        showDialog("Please wait...");
        userController.getDashboardData();

        // This builds the receiver and its filter and registers it.
        initMessageBroadcastReceiver();

    }

    @Subscribe
    public void error(Throwable throwable) {
        hideDialog();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void tooBarSetting() {

    }

    /**
     * Looks up every view, applies the regular font to the name, ID and title, and routes all
     * clickable rows and the back button to onClick.
     */
    private void initViews() {

        Typeface regular = Utility.getCustomFont(mContext, 1);

        user_name_tv = findViewById(R.id.user_name_tv);
        user_id_tv = findViewById(R.id.user_id_tv);

        user_name_tv.setTypeface(regular);
        user_id_tv.setTypeface(regular);

        dashboard_notification_badge_ll = findViewById(R.id.dashboard_notification_badge_ll);

        profile_ll = findViewById(R.id.profile_ll);
        change_pass_ll = findViewById(R.id.change_password_ll);
        privacy_policy_ll = findViewById(R.id.privacy_policy_ll);
        contact_us_ll = findViewById(R.id.contact_us_ll);
        about_us_ll = findViewById(R.id.about_us_ll);
        help_ll = findViewById(R.id.help_ll);
        logout_ll = findViewById(R.id.logout_ll);
        upload_image_ll = findViewById(R.id.upload_image_ll);

        profile_image = findViewById(R.id.profile_image);

        back_btn_iv = findViewById(R.id.back_btn_iv);

        title_toolbar = findViewById(R.id.titleToolbar);
        title_toolbar.setTypeface(regular);
        title_toolbar.setText("My Profile");

        profile_ll.setOnClickListener(this);
        change_pass_ll.setOnClickListener(this);
        privacy_policy_ll.setOnClickListener(this);
        contact_us_ll.setOnClickListener(this);
        about_us_ll.setOnClickListener(this);
        help_ll.setOnClickListener(this);
        logout_ll.setOnClickListener(this);
        back_btn_iv.setOnClickListener(this);
        upload_image_ll.setOnClickListener(this);
    }

    /**
     * The id checks are separate ifs rather than else-ifs, but the ids differ, so a single click
     * matches at most one branch.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.profile_ll) {

            // A completed profile opens the read-only view; otherwise the edit screen opens with
            // false passed to it.
            if (Utility.isUserProfileCompleted(mContext)) {
                Navigate.goToProfileViewActivity(mContext);
            } else {
                Navigate.goToProfileActivity(mContext, false);
            }
        }

        if (view.getId() == R.id.change_password_ll) {
            Navigate.goToChangePasswordActivity(mContext);
        }

        if (view.getId() == R.id.privacy_policy_ll) {
            url = "http://remit-portal.example/en/privcy.php";
            Navigate.goToWebViewActivity(mContext, "http://remit-portal.example/en/privcy.php", "Privacy Policy");
        }

        if (view.getId() == R.id.about_us_ll) {
            url = "https://transfer-site.example/en/about.php";
            Navigate.goToWebViewActivity(mContext, "https://transfer-site.example/en/about.php", "About Us");
        }

        if (view.getId() == R.id.contact_us_ll) {
            url = "http://remit-portal.example/en/contact.php";
            Navigate.goToWebViewActivity(mContext, "http://remit-portal.example/en/contact.php", "Contact Us");
        }

        if (view.getId() == R.id.help_ll) {
            Navigate.goToComplaintListActivity(mContext);
        }

        // Logging out here only navigates to the slider screen; nothing in this method clears
        // stored preferences.
        if (view.getId() == R.id.logout_ll) {
            Navigate.goToSliderActivity(mContext);
        }

        if (view.getId() == R.id.back_btn_iv) {
            onBackPressed();
        }

        if (view.getId() == R.id.upload_image_ll) {
            openDialog();
        }
    }

    /**
     * Fills the header from the dashboard response. The photo URL comes from the "user_photo"
     * preference, not from the response, so a new upload appears here only after that preference
     * changes.
     */
    @Subscribe
    public void response(UserDashboardRes userDashboardRes) {
        hideDialog();

        AppAnimation.slideInFromRight(user_name_tv, mContext);
        AppAnimation.slideInFromLeft(user_id_tv, mContext);

        user_name_tv.setText(userDashboardRes.getData().getFullName());
        user_id_tv.setText("Customer ID # " + String.valueOf(userDashboardRes.getData().getCustomerID()));

        // The document count is kept in preferences so that other screens can read it without
        // calling the API again.
        app_user_sp.putInt("document_count", userDashboardRes.getDashboard().getTotalIDoc());

        String url = app_user_sp.getString("user_photo");

        setNotificationCount(userDashboardRes.getDashboard().getTotalUnreadMessages());

        // Picasso and the white 4-pixel border are used only for a non-null, non-empty URL;
        // otherwise the image from the layout stays in place.
        if (url != null) {
            if (!url.equals("")) {
                Picasso.get().load(url)
                        .placeholder(R.drawable.user_image)
                        .into(profile_image);
                profile_image.setBorderColor(mContext.getResources().getColor(R.color.app_white));
                profile_image.setBorderWidth(4);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK with an empty intent is set before super so the calling activity always
        // receives an OK result when the user leaves by back.
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 667 carries the camera photo written to imageUri. The preview bitmap is set
        // only when compression succeeds, but the file copy and upload run regardless.
        if (requestCode == 667 && resultCode == RESULT_OK) {
            // camera image update profile picture and uploading to server
            Bitmap bitmap = Utility.compressImage(mContext, imageUri);
            if (bitmap != null) {
                profile_image.setImageBitmap(bitmap);
            }

            File file = new File(Utility.createCopyAndReturnRealPath(mContext, imageUri));
            File compressedFile = Utility.saveBitmapToFile(file);

            // The progress dialog has to be built before uploadFileToServer, because the upload
            // callbacks and onProgressUpdate use it.
            showDialogWithProgress(mContext.getResources().getString(R.string.updating_information));
            uploadFileToServer(compressedFile);

        } else if (requestCode == 665 && resultCode == RESULT_OK) {
            // gallery image update profile picture and uploading to server
            try {
                Uri imageUri = data.getData();
                Bitmap selectedImage = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), imageUri);
                profile_image.setImageBitmap(selectedImage);

                File file = new File(Utility.createCopyAndReturnRealPath(mContext, imageUri));
                File compressedFile = Utility.saveBitmapToFile(file);
                showDialogWithProgress(mContext.getResources().getString(R.string.updating_information));
                uploadFileToServer(compressedFile);

            } catch (Exception e) {
                Utility.toastShort(mContext, mContext.getResources().getString(R.string.canceled));
            }
        } else {
            // Any other request code that returns RESULT_OK refreshes the dashboard. A camera or
            // gallery result that is not OK also falls through to here but does nothing.
            if (resultCode == RESULT_OK) {
                // call api to get the document count
                userController.getDashboardData();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission result 30 launches the camera and keeps the returned Uri for the 667 result;
        // result 20 opens an image chooser. Both require the first permission to be granted.
        if (requestCode == 30 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            imageUri = Utility.dispatchTakePictureIntent(mContext);
        } else if (requestCode == 20 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // From API 33 the photo picker is used instead of the gallery activity; the return
            // keeps both from opening.
            if (Build.VERSION.SDK_INT >= 33) {
                Navigate.goToPhotoPicker(mContext);
                return;
            }

            Navigate.goToGalleryActivity(mContext);
        }
    }

    /**
     * Uploads the photo as multipart with the token, user ID, app ID and a second PhotoBody entry
     * in a map of parts. The file part is wrapped in ProgressRequestBody so that upload progress
     * reaches onProgressUpdate.
     */
    private void uploadFileToServer(File file) {

        String authkey = app_user_sp.getString("authkey");
        int userId = app_user_sp.getInt("user_id");

        // The token is the encoded concatenation of the stored authkey and the user id, so authkey
        // "abc" with id 42 encodes "abc42".
        String token = Encryption.encodeAuthKey(authkey + userId);

        // create upload service client
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(file, "image/*", this);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("PhotoBody", file.getName(), progressRequestBody);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        RequestBody token_var = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody id = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(app_user_sp.getInt("user_id")));
        RequestBody appId = RequestBody.create(MediaType.parse("text/plain"), "YOUR_APP_ID");

        HashMap<String, RequestBody> descriptionRequest = new HashMap<>();
        descriptionRequest.put("Token", token_var);
        descriptionRequest.put("ID", id);
        descriptionRequest.put("PhotoBody", fileBody);
        descriptionRequest.put("AppID", appId);

        Call<MyAppResult> call = apiService.uploadPhoto(fileToUpload, descriptionRequest);
        call.enqueue(new Callback<MyAppResult>() {
            @Override
            public void onResponse(Call<MyAppResult> call, Response<MyAppResult> response) {
                // Any HTTP response, whatever its status or body, counts as success here and sets
                // RESULT_OK; a failure only closes the dialog.
                mProgressProfileDialog.dismiss();
                setResult(RESULT_OK);
            }

            @Override
            public void onFailure(Call<MyAppResult> call, Throwable t) {
                mProgressProfileDialog.dismiss();
            }
        });
    }

    /**
     * The first call builds, titles and shows the dialog with msg. Later calls reuse it, show it
     * again only if hidden and then add keep-screen-on, and never change its text.
     */
    protected void showDialogWithProgress(String msg) {

        if (mProgressProfileDialog == null) {

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.custome_dialog_with_progress, null);

            dialogProgressText = view.findViewById(R.id.textView);
            dialogProgressBar = view.findViewById(R.id.dialogProgressBar);
            dialogProgressText.setText(msg);

            alert.setView(view);

            mProgressProfileDialog = alert.create();

            mProgressProfileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressProfileDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            mProgressProfileDialog.show();
        }
        if (!mProgressProfileDialog.isShowing()) {
            mProgressProfileDialog.show();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onProgressUpdate(int percentage) {
        // Percentage comes straight from ProgressRequestBody; at 45 the text reads
        // "Uploading...45%".
        dialogProgressBar.setProgress(percentage);
        dialogProgressText.setText("Uploading..." + percentage + "%");
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }

    private void initMessageBroadcastReceiver() {

        intentFilter = new IntentFilter();
        intentFilter.addAction("com.dorratia.NEW_MESSAGE_INTENT");

        // Each new-message broadcast refreshes the dashboard, which updates the unread badge
        // through response.
        messageReceiver = new MessageReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);

                userController.getDashboardData();

            }
        };
        // Below Android O the receiver is never registered, so onDestroy unregisters it only on O+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
            registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            unregisterReceiver(messageReceiver);
    }

    /**
     * A count of 150 shows "99+", 7 shows "7", and zero or a negative count hides the badge. The
     * badge's first child must be a TextView.
     */
    public void setNotificationCount(int count) {

        if (count > 0) {
            dashboard_notification_badge_ll.setVisibility(View.VISIBLE);

            if (count > 99) {
                ((TextView) dashboard_notification_badge_ll.getChildAt(0)).setText("99+");
            } else {
                ((TextView) dashboard_notification_badge_ll.getChildAt(0)).setText("" + count);
            }
        } else {
            dashboard_notification_badge_ll.setVisibility(View.GONE);
        }
    }
}
