/*
 * Collects the fields and images for one user document and sends them to the server, either as a
 * new upload or as an edit of the document passed in. onViewReady picks the mode, fills or
 * defaults the form, and asks UtilsController for the country list, whose CountriesRes comes back
 * over EventBus to countries(). Image picks go through BaseActivity's chooser, and imageSide tells
 * onActivityResult which side a result belongs to. Saving first runs validateFields; an edit goes
 * through DocController and is answered by the editResponse or error subscribers, while a new
 * document is sent from here with its own Retrofit callback.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.dorratia.R;
import com.dorratia.adapters.CustomCountryListAdapter;
import com.dorratia.apiResponse.AppDocs.AddDocRes;
import com.dorratia.apiResponse.AppResult;
import com.dorratia.apiResponse.AppUtils.CountriesRes;
import com.dorratia.controller.DocController;
import com.dorratia.controller.UtilsController;
import com.dorratia.models.AppDoc;
import com.dorratia.models.Country;
import com.dorratia.retrofit.ApiClient;
import com.dorratia.retrofit.ApiInterface;
import com.dorratia.utilities.Constants;
import com.dorratia.utilities.Encryption;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a document (multipart upload of the front and, optionally, back image) or, with the
 * "document" extra, edits its number, dates and issuer country. Returns RESULT_OK to DocList
 * (request code 4001) on success.
 */
public class AddDocActivity extends BaseActivity implements View.OnClickListener {
    Activity mContext;
    SharedPreferenceManager app_user_sp;
    UtilsController utilsController;
    DocController docController;
    Spinner doc_type_sp;
    EditText doc_number_et, issuer_country_et, issue_date_et, expiry_date_et;
    LinearLayout expiry_date_ll, images_ll;
    ImageView front_image_iv, back_image_iv, back_btn_iv;
    Button save_btn;

    /**
     * Parallel arrays: the spinner shows docTypeNames and the same index picks the code sent to
     * the server; index 0 is the placeholder with an empty code, which validateFields rejects for
     * new documents.
     */
    String[] docTypeNames = {"Select Document Type", "Passport", "Driving Licence", "ID Card", "Resident Card", "Bank Statement", "Credit Card", "Other"};
    String[] docTypeCodes = {"", "1", "2", "3", "91", "171", "173", "4"};

    AppDoc appDoc;
    /**
     * True once a document arrives in the intent; it changes which checks validateFields runs and
     * which save path is taken.
     */
    boolean isEdit = false;
    List<Country> countryList;
    /**
     * Holds the chosen country's ISO3 code while the text field shows its name; validation and
     * both save paths read this field, not the text.
     */
    String issuerCountryIso3 = "";
    // 1 while the front image is being picked, 2 for the back image.
    int imageSide = 1;
    /**
     * Null until an image is picked for that side; frontFile is required for a new document,
     * backFile stays optional.
     */
    File frontFile, backFile;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_doc;
    }

    @Override
    protected void tooBarSetting() {

    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        app_user_sp = new SharedPreferenceManager(mContext);
        utilsController = new UtilsController(mContext);
        docController = new DocController(mContext);
        initView();

        // Edit mode starts only when the intent carries a parcelable under document.
        if (getIntent().getParcelableExtra("document") != null) {
            appDoc = getIntent().getParcelableExtra("document");
            isEdit = true;
            titleToolbar.setText("Edit Document");
            // No break, so the last matching code wins; if none matches, the spinner stays on the
            // placeholder.
            for (int i = 0; i < docTypeCodes.length; i++) {
                if (docTypeCodes[i].equals(appDoc.getDocType())) {
                    doc_type_sp.setSelection(i);
                }
            }
            // updatedoc carries neither the type nor the back image, so both stay as they are.
            doc_type_sp.setEnabled(false);
            images_ll.setVisibility(View.GONE);
            doc_number_et.setText(appDoc.getDocNumber());
            // Keeps what comes before the first T, turning a server value of the form
            // yyyy-MM-ddTHH:mm:ss into the yyyy-MM-dd form the date picker also writes.
            issue_date_et.setText(appDoc.getDocIssueDate().split("T")[0]);
            expiry_date_et.setText(appDoc.getDocExpireDate().split("T")[0]);
            issuerCountryIso3 = appDoc.getIssuerCountryIsoCode();
            // The ISO3 code is shown until countries() finds it in the loaded list and replaces
            // the text with the country name.
            issuer_country_et.setText(issuerCountryIso3);
        } else {
            titleToolbar.setText("Add Document");
            // A new document defaults to the user's stored country; the field stays blank until
            // countries() writes the matching name.
            issuerCountryIso3 = app_user_sp.getString("user_country_iso3");
        }
        // The answer comes back later through the countries() subscriber, not as a return value.
        utilsController.getCountries("9");
    }

    private void initView() {
        doc_type_sp = findViewById(R.id.doc_type_sp);
        doc_number_et = findViewById(R.id.doc_number_et);
        issuer_country_et = findViewById(R.id.issuer_country_et);
        issue_date_et = findViewById(R.id.issue_date_et);
        expiry_date_et = findViewById(R.id.expiry_date_et);
        expiry_date_ll = findViewById(R.id.expiry_date_ll);
        images_ll = findViewById(R.id.images_ll);
        front_image_iv = findViewById(R.id.front_image_iv);
        back_image_iv = findViewById(R.id.back_image_iv);
        save_btn = findViewById(R.id.save_btn);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        titleToolbar.setTypeface(Utility.getCustomFont(mContext, 1));

        doc_type_sp.setAdapter(new ArrayAdapter<>(mContext, R.layout.spinner_item, docTypeNames));
        doc_type_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Bank statements and credit cards have no expiry date.
                if (docTypeCodes[position].equals("171") || docTypeCodes[position].equals("173")) {
                    // Hiding the row also removes the expiry from validation and makes
                    // uploadDocument send an empty expiry date.
                    expiry_date_ll.setVisibility(View.GONE);
                } else {
                    expiry_date_ll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        issuer_country_et.setOnClickListener(this);
        issue_date_et.setOnClickListener(this);
        expiry_date_et.setOnClickListener(this);
        front_image_iv.setOnClickListener(this);
        back_image_iv.setOnClickListener(this);
        save_btn.setOnClickListener(this);
        back_btn_iv.setOnClickListener(this);
    }

    @Subscribe
    public void countries(CountriesRes res) {
        // Any CountriesRes delivered while this screen is started replaces the list; with no break
        // the last match names the field, and with no match the field keeps its previous text.
        countryList = res.getData();
        for (int i = 0; i < countryList.size(); i++) {
            if (countryList.get(i).getIso3Code().equals(issuerCountryIso3)) {
                issuer_country_et.setText(countryList.get(i).getCountryName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn_iv:
                onBackPressed();
                break;
            case R.id.issuer_country_et:
                showCountryList();
                break;
            case R.id.issue_date_et:
            case R.id.expiry_date_et:
                // Both date fields share one picker, which writes into whichever field was tapped.
                showDatePicker((EditText) v);
                break;
            case R.id.front_image_iv:
                // The side is set before the chooser opens, because the later result carries
                // nothing saying which image it is for.
                imageSide = 1;
                openDialog();
                break;
            case R.id.back_image_iv:
                imageSide = 2;
                openDialog();
                break;
            case R.id.save_btn:
                if (validateFields()) {
                    Utility.hideKeyboard(mContext);
                    if (isEdit) {
                        // An edit changes the parcelled document in place and sends it whole; the
                        // expiry text is copied even while its row is hidden.
                        appDoc.setDocNumber(doc_number_et.getText().toString().trim());
                        appDoc.setDocIssueDate(issue_date_et.getText().toString());
                        appDoc.setDocExpireDate(expiry_date_et.getText().toString());
                        appDoc.setIssuerCountryIsoCode(issuerCountryIso3);
                        showDialog("Updating...");
                        docController.editDoc(appDoc);
                    } else {
                        showDialog("Uploading...");
                        uploadDocument();
                    }
                }
                break;
        }
    }

    private void showCountryList() {
        // Until the list has arrived, a tap on the country field does nothing.
        if (countryList == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Issuer country");
        builder.setAdapter(new CustomCountryListAdapter(mContext, R.layout.custome_country_list_item, countryList), (dialog, which) -> {
            // A pick updates both the code kept for saving and the name shown.
            issuerCountryIso3 = countryList.get(which).getIso3Code();
            issuer_country_et.setText(countryList.get(which).getCountryName());
        });
        builder.show();
    }

    /**
     * Dates are kept as yyyy-MM-dd, the form the document list splits out of the server dates.
     */
    private void showDatePicker(final EditText dateEt) {
        Calendar calendar = Calendar.getInstance();
        // Opens on today's date; Calendar months start at zero, so month index 2 is written as 03.
        new DatePickerDialog(mContext, (view, year, month, dayOfMonth) ->
                dateEt.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Checks run in order and only the first failure is shown; the type and image checks apply to
     * new documents only, and the expiry check only while its row is visible.
     */
    private boolean validateFields() {
        String error = "";
        if (!isEdit && doc_type_sp.getSelectedItemPosition() == 0) {
            error = "Please select document type";
        } else if (doc_number_et.getText().toString().trim().equals("")) {
            error = "Document number is empty";
        } else if (issuerCountryIso3 == null || issuerCountryIso3.equals("")) {
            error = "Please select issuer country";
        } else if (issue_date_et.getText().toString().equals("")) {
            error = "Please select issue date";
        } else if (expiry_date_ll.getVisibility() == View.VISIBLE && expiry_date_et.getText().toString().equals("")) {
            error = "Please select expiry date";
        } else if (!isEdit && frontFile == null) {
            error = "Please add the document image";
        }
        if (!error.equals("")) {
            Utility.toastShort(mContext, error);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // imageSide, set when the chooser opened, routes both the preview and the stored file to
        // the front or back.
        ImageView imageView = imageSide == 1 ? front_image_iv : back_image_iv;
        // For 667 the image is read from imageUri, set in BaseActivity when the capture intent
        // started; the compressed bitmap only feeds the preview, while the stored file comes from
        // a copy of the Uri passed through saveBitmapToFile.
        if (requestCode == 667 && resultCode == RESULT_OK) {
            Bitmap bitmap = Utility.compressImage(mContext, imageUri);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            File file = new File(Utility.createCopyAndReturnRealPath(mContext, imageUri));
            setImageFile(Utility.saveBitmapToFile(file));
        } else if (requestCode == 665 && resultCode == RESULT_OK) {
            // For 665 the image's Uri arrives in the result data; any exception shows the canceled
            // message and leaves that side's stored file unchanged.
            try {
                Uri imageUri = data.getData();
                Bitmap selectedImage = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), imageUri);
                imageView.setImageBitmap(selectedImage);
                File file = new File(Utility.createCopyAndReturnRealPath(mContext, imageUri));
                setImageFile(Utility.saveBitmapToFile(file));
            } catch (Exception e) {
                Utility.toastShort(mContext, mContext.getResources().getString(R.string.canceled));
            }
        }
    }

    private void setImageFile(File file) {
        // Called only from onActivityResult, after a tap on a side has set imageSide.
        if (imageSide == 1) {
            frontFile = file;
        } else {
            backFile = file;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted request continues the action that asked for it: 30 starts the camera and keeps
        // its Uri for onActivityResult, 20 opens the photo picker on API 33 and above or the
        // gallery below; a denial or empty result does nothing.
        if (requestCode == 30 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            imageUri = Utility.dispatchTakePictureIntent(mContext);
        } else if (requestCode == 20 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 33) {
                Navigate.goToPhotoPicker(mContext);
                return;
            }
            Navigate.goToGalleryActivity(mContext);
        }
    }

    /**
     * Multipart createdoc: the images go as the DocBody / DocBodyBack file parts, the other
     * CreateDocumentReq fields as text parts.
     */
    private void uploadDocument() {
        // The token is the stored auth key joined with the user id, passed through
        // Encryption.encodeAuthKey, and is sent together with that same id.
        int userId = app_user_sp.getInt("user_id");
        String token = Encryption.encodeAuthKey(app_user_sp.getString("authkey") + userId);

        // Each map key becomes the name of one text part of the multipart request.
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("Token", textPart(token));
        params.put("ID", textPart(String.valueOf(userId)));
        params.put("AppID", textPart("YOUR_APP_ID"));
        // validateFields has already excluded position 0, so a real type code is sent.
        params.put("DocType", textPart(docTypeCodes[doc_type_sp.getSelectedItemPosition()]));
        params.put("DocNumber", textPart(doc_number_et.getText().toString().trim()));
        params.put("DocIssueDate", textPart(issue_date_et.getText().toString()));
        params.put("DocExpireDate", textPart(expiry_date_ll.getVisibility() == View.VISIBLE ? expiry_date_et.getText().toString() : ""));
        params.put("IssuerCountryIsoCode", textPart(issuerCountryIso3));
        params.put("UserId", textPart(String.valueOf(userId)));

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // frontFile is non-null here because validateFields requires it before a new document is
        // saved.
        MultipartBody.Part front = MultipartBody.Part.createFormData("DocBody", frontFile.getName(), RequestBody.create(MediaType.parse("image/*"), frontFile));
        Call<AddDocRes> call;
        // With a back image the two-file overload is used; otherwise the request carries only
        // DocBody.
        if (backFile != null) {
            MultipartBody.Part back = MultipartBody.Part.createFormData("DocBodyBack", backFile.getName(), RequestBody.create(MediaType.parse("image/*"), backFile));
            call = apiService.createDocument(front, back, params);
        } else {
            call = apiService.createDocument(front, params);
        }
        call.enqueue(new Callback<AddDocRes>() {
            @Override
            public void onResponse(Call<AddDocRes> call, Response<AddDocRes> response) {
                hideDialog();
                // A null body, as on a non-2xx reply, shows the HTTP status message instead of a
                // server result.
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                } else if (response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    Utility.toastShort(mContext, response.body().getResult().getMessage());
                    // RESULT_OK is set before finish so the calling screen sees the success.
                    setResult(RESULT_OK);
                    finish();
                } else if (response.body().getResult().getCode() == 101) {
                    // Result code 101 goes to Navigate.tokenExpire instead of a toast.
                    Navigate.tokenExpire(mContext);
                } else {
                    Utility.toastShort(mContext, response.body().getResult().getMessage());
                }
            }

            @Override
            public void onFailure(Call<AddDocRes> call, Throwable t) {
                hideDialog();
                // A network or parsing failure shows the throwable's message, and the form stays
                // filled for another try.
                Utility.toastShort(mContext, t.getMessage());
            }
        });
    }

    private RequestBody textPart(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * editDoc posts only the result on success; its failures arrive as a Throwable.
     */
    @Subscribe
    public void editResponse(AppResult result) {
        // Any AppResult delivered while this screen is started closes the dialog and ends the
        // screen with RESULT_OK.
        hideDialog();
        setResult(RESULT_OK);
        finish();
    }

    @Subscribe
    public void error(Throwable throwable) {
        // Only the progress dialog is closed, so the form stays open and can be saved again.
        hideDialog();
    }
}
