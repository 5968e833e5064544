/*
 * Loads the signed-in user's profile from the server, shows it in an editable form and sends the
 * edited values back. On start it shows a progress dialog and asks UserController for the profile.
 * The reply comes through the EventBus subscribers, which fill the form and record the country,
 * contact and name values. The nationality and postal-code screens feed the form back through
 * onActivityResult. When the user taps update, the form is validated, copied into newUser and
 * sent, and the update reply decides whether to move on to creating a transaction or show a
 * success dialog.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratia.R;
import com.dorratia.apiResponse.AppUser.UpdateUserProfileRes;
import com.dorratia.controller.UserController;
import com.dorratia.controller.UtilsController;
import com.dorratia.customViews.MyEditText;
import com.dorratia.database.DatabaseHandler;
import com.dorratia.models.AppUser;
import com.dorratia.models.Country;
import com.dorratia.utilities.CustomDialog;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

public class ProfileActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    Activity mContext;
    DatabaseHandler dbHandler;
    /**
     * Built up across the activity: updateUI sets its currency code from the loaded profile, and
     * setUserDetails fills the rest just before the update request.
     */
    AppUser newUser=new AppUser();
    /**
     * Set from the loaded profile; setUserDetails uses it to look up the dialing code for the
     * phone number and sends it unchanged as the country code.
     */
    String userCountryISO="";
    public static final int CODE = 3254;
    Button update_profile_btn;
    ImageView back_btn_iv;
    RadioButton r_btn_male, r_btn_female;
    UserController userController;
    SharedPreferenceManager app_user_sp;
    Bundle bundle;
    String userFullName="";
    String userEmail="";
    String userContactNo="";
    /**
     * Holds "Male", "Female" or empty; written by updateUI and onCheckedChanged and checked by
     * fieldsValidation.
     */
    String gender="";
    MyEditText et_House_No,et_address;
    TextView tv_dob_day,tv_dob_month,tv_dob_year;
    MyEditText et_gender,et_postal_code;
    MyEditText et_country,et_city,et_BirthPlace,et_countrycode;
    RadioGroup gender_radio;
    /**
     * Filled only by the date picker, in dd-MM-yyyy form; it stays empty when the birth date came
     * from the loaded profile.
     */
    String dateOfBirth = "";
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog DateOfBirthPicker;
    LinearLayout et_date_of_birth;
    private final int ACTIVITY_CODE = 30021;
    /**
     * ISO3 code of the chosen nationality, set by updateUI or the selection screen result.
     */
    String nationalityISOCode="";
    MyEditText  spinnerNationality;
    boolean isFirstTime = true;
    UtilsController utilsController;
    RelativeLayout upload_image_ll;
    CircleImageView  profile_image;
    @Override
    protected int getContentView() {
        return R.layout.activity_profile;
    }
    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        userController = new UserController(this);
        utilsController=new UtilsController(mContext);
        app_user_sp=new SharedPreferenceManager(this);
        dbHandler = DatabaseHandler.getInstance(mContext);
        bundle=getIntent().getExtras();
        init();
        // The dialog stays up until the error or response subscriber hides it.
        showDialog("Load user data...");
        userController.getUserProfile();
    }
    @Override
    protected void tooBarSetting() {
    }
    public void init() {
        Typeface myRobotoTypefaceLight = Utility.getCustomFont(mContext, 1);
        et_date_of_birth=findViewById(R.id.et_date_of_birth);
        et_country = findViewById(R.id.et_country);
        et_city = findViewById(R.id.et_city);
        et_address = findViewById(R.id.et_address);
        et_House_No = findViewById(R.id.et_House_No);
        et_postal_code = findViewById(R.id.et_postal_code);
        et_BirthPlace = findViewById(R.id.et_BirthPlace);
        spinnerNationality = findViewById(R.id.spinnerNationality);
        r_btn_male = findViewById(R.id.r_btn_male);
        r_btn_female = findViewById(R.id.r_btn_female);
        gender_radio = findViewById(R.id.gender_radio);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        tv_dob_day=findViewById(R.id.day_et);
        tv_dob_month=findViewById(R.id.month_et);
        tv_dob_year=findViewById(R.id.year_et);
        tv_dob_year.setTypeface(myRobotoTypefaceLight);
        tv_dob_month.setTypeface(myRobotoTypefaceLight);
        tv_dob_day.setTypeface(myRobotoTypefaceLight);
        tv_dob_day.setEnabled(false);
        tv_dob_month.setEnabled(false);
        tv_dob_year.setEnabled(false);
        et_country.setTypeface(myRobotoTypefaceLight);
        et_city.setTypeface(myRobotoTypefaceLight);
        et_address.setTypeface(myRobotoTypefaceLight);
        et_House_No.setTypeface(myRobotoTypefaceLight);
        et_postal_code.setTypeface(myRobotoTypefaceLight);
        et_BirthPlace.setTypeface(myRobotoTypefaceLight);
        spinnerNationality.setTypeface(myRobotoTypefaceLight);
        r_btn_male.setTypeface(myRobotoTypefaceLight);
        r_btn_female.setTypeface(myRobotoTypefaceLight);
        update_profile_btn = findViewById(R.id.btn_update_profile);
        update_profile_btn.setTypeface(myRobotoTypefaceLight);
        // The day-month-year order and the "-" separator matter, because onDateSet and
        // setUserDetails split the formatted text on "-" and read the parts as day, month and
        // year.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
        update_profile_btn.setOnClickListener(this);
        back_btn_iv.setOnClickListener(this);
        spinnerNationality.setOnClickListener(this);
        gender_radio.setOnCheckedChangeListener(this);
        et_postal_code.setOnClickListener(this);
        // Must run before the lines below, because it creates DateOfBirthPicker, which they
        // dereference.
        setDateTimeField();
        Calendar.getInstance();
        /* latest selectable birth date lies 18 years back */
        Date date = new Date();
        // Date.getYear counts from 1900 and the deprecated Date(year, month, day) constructor
        // takes the same offset, so subtracting 18 moves the limit back 18 calendar years. The
        // limit lands on day 5 of the current month.
        int maxYear = date.getYear() - 18;
        int monthValue = date.getMonth();
        DateOfBirthPicker.getDatePicker().setMaxDate(new Date(maxYear,monthValue,5).getTime());
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_update_profile){

            // setUserDetails must run before updateUserProfile, so that newUser carries the
            // current form values when it is sent.
            if (fieldsValidation()) {
                showDialog("Updating...");
               setUserDetails();
                isFirstTime = false;
                userController.updateUserProfile(newUser);
            }
        }


        else if (id == R.id.et_date_of_birth) {

            DateOfBirthPicker.show();

        }
        else if (id == R.id.spinnerNationality) {
            Navigate.goToSelectionActivity(mContext, 358, ACTIVITY_CODE);
        } else if (id == R.id.et_postal_code) {
            // The current postal code goes to the finder screen, and its answer comes back in
            // onActivityResult.
            Navigate.goToPostCodeFinderActivity(mContext,et_postal_code.getText().toString().trim());
        }
        else if (id == R.id.back_btn_iv) {
            onBackPressed();
        }
    }

    /**
     * Builds one message listing every missing field. It returns true with no dialog when nothing
     * is missing, and otherwise shows the list in an OK dialog and returns false.
     */
    public boolean fieldsValidation() {



        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        alert.create();
        String feild;
        // The text starts as a single space when the date parts are present, so an unchanged " "
        // later means no check added a line. If the date is missing, the text instead starts with
        // the date line.
        if(tv_dob_day.getText().toString().equals("") || tv_dob_month.getText().toString().equals("") || tv_dob_year.getText().toString().equals("")){
            feild = " \n \u2022 Date of birth";
        }else{
            feild =" ";
        }
        if (et_House_No.getText().toString().trim().equals("")) {
            feild = feild + "\n \u2022 House no";
        }
        if (et_address.getText().toString().trim().equals("")) {
            feild = feild + "\n \u2022 Street address";
        }
        if (et_city.getText().toString().equals("")) {
            feild = feild + "\n \u2022 City";
        }
        if (et_postal_code.getText().toString().trim().equals("")) {
            feild = feild + "\n \u2022 Postal code";
        }
        // A null code skips this check. The shown nationality text is checked again further down,
        // so nationality can appear twice in the list.
        if (nationalityISOCode!=null && nationalityISOCode.trim().equals("")) {
            feild = feild + "\n \u2022 Nationality";
        }
        if (et_BirthPlace.getText().toString().trim().equals("")) {
            feild = feild + "\n \u2022 Birth place";
        }
        if (spinnerNationality.getText().toString().trim().equals("")) {
            feild = feild + "\n \u2022 Nationality";
        }
        if (gender.equals("")) {
            feild = feild + "\n \u2022 Gender";
        }
        if (feild.equals(" ")) {
            // The form values are copied to preferences only when at least one of these stored
            // keys is empty. When all of them are set, they are left untouched.
            if(app_user_sp.getString("user_phone").equals("") || app_user_sp.getString("user_house").equals("") || app_user_sp.getString("user_street").equals("") ||
                    app_user_sp.getString("user_city").equals("") || app_user_sp.getString("user_birth_place").equals("") ||
                    app_user_sp.getString("user_postal_code").equals("") ){
                app_user_sp.putString("user_house",et_House_No.getText().toString().trim());
                app_user_sp.putString("user_phone",userContactNo);
                app_user_sp.putString("user_street",et_address.getText().toString().trim());
                app_user_sp.putString("user_city",et_city.getText().toString().trim());
                app_user_sp.putString("user_nationality",nationalityISOCode);
                app_user_sp.putString("user_birth_place",et_BirthPlace.getText().toString().trim());
                app_user_sp.putString("user_postal_code",et_postal_code.getText().toString().trim());
            }
            return true;
        } else {
            String message = "Please update the missing information.\n" + feild;
            alert.setMessage(message);
            alert.show();
            return false;
        }
    }
    public void setDateTimeField() {
        // The date container opens the picker through the shared onClick handler.
        et_date_of_birth.setOnClickListener(this);
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.add(Calendar.DATE, -1);
        // The picker opens on yesterday's day and month, 18 years back.
        DateOfBirthPicker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                final Calendar mycal = Calendar.getInstance();
                final Calendar minDob = Calendar.getInstance();
                minDob.set(-17, 2, 5);
                mycal.set(year, monthOfYear, dayOfMonth);
                // A date before minDob brings up the age alert and leaves the date fields and
                // dateOfBirth unchanged.
                if (minDob.after(mycal)) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                    builder.setMessage("Your age must be 18+ for sending money");
                    builder.setCancelable(false);
                    builder.setPositiveButton(mContext.getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create();
                    builder.show();
                } else {
                    // Calendar months are zero-based, so day 7 with monthOfYear 2 formats as
                    // "07-03-…" and fills the month field with "03".
                    dateOfBirth = dateFormatter.format(mycal.getTime());
                    if (!dateOfBirth.equals("")){
                        String dateArray[] = dateOfBirth.split("-");
                        if (dateArray.length>0){
                            tv_dob_day.setText(dateArray[0]);
                            tv_dob_month.setText(dateArray[1]);
                            tv_dob_year.setText(dateArray[2]);
                        }
                    }

                }
            }
        }, newCalendar.get(Calendar.YEAR)-18, newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DATE));
    }
    private void setUserDetails() {
        // Email and full name are copied only when all three loaded values are non-empty.
        // Otherwise newUser keeps whatever it held before.
        if (!userEmail.equals("") && !userFullName.equals("") && !userContactNo.equals("")) {
            newUser.setEmail(userEmail);
            newUser.setFullName(userFullName);
        }
        // A picked date takes priority. Otherwise the three text fields filled by updateUI are
        // parsed; validation has already required them to be non-empty, and "07" parses as 7.
        if (!dateOfBirth.equals("")){
            String dateArray[] = dateOfBirth.split("-");
            if (dateArray.length>0){
                newUser.setBirthDay(Integer.parseInt(dateArray[0]));
                newUser.setBirthMonth(Integer.parseInt(dateArray[1]));
                newUser.setBirthYear(Integer.parseInt(dateArray[2]));
            }
        }
        else {
            newUser.setBirthDay(Integer.parseInt(tv_dob_day.getText().toString()));
            newUser.setBirthMonth(Integer.parseInt(tv_dob_month.getText().toString()));
            newUser.setBirthYear(Integer.parseInt(tv_dob_year.getText().toString()));
        }

        // This stays empty when the picker was not used, even though the separate day, month and
        // year values are set.
        newUser.setDOB(dateOfBirth);

        newUser.setGender(gender);
        // The dialing code of the loaded country is combined with the loaded contact number
        // through Utility.setPhoneNumber.
        Country country = dbHandler.getCountryByISO3(userCountryISO);
        String number = Utility.setPhoneNumber(userContactNo, country.getDialingCode());
        newUser.setPhone(number);
        newUser.setCountryIsoCode(userCountryISO);
        newUser.setNationalityIsoCode(nationalityISOCode);
        newUser.setCountryOfBirthIsoCode(et_BirthPlace.getText().toString().trim());
        newUser.setHouseNo(et_House_No.getText().toString().trim());
        newUser.setAddress(et_address.getText().toString().trim());
        newUser.setCity(et_city.getText().toString().trim());
        newUser.setPostalCode(et_postal_code.getText().toString().trim());

    }
    @Subscribe
    public void error(Throwable t) {
       hideDialog();
    }
    @Subscribe
    public void response(AppUser appUser) {
        hideDialog();
        if (appUser!=null){
            userCountryISO=appUser.getCountryIsoCode();
            updateUI(appUser);
        }
    }
    /**
     * A birth day of 0 is treated as having no stored birth date, and the date fields are left
     * blank.
     */
    public void updateUI(AppUser appUser) {
        newUser.setCurrencyIsoCode(appUser.getCurrencyIsoCode());
         userFullName=appUser.getFullName();
         userEmail=appUser.getEmail();

         userContactNo=appUser.getPhone();

        appUser.getBirthDay();
        appUser.getBirthMonth();
        appUser.getBirthYear();
        if (appUser.getBirthDay() != 0) {
            tv_dob_day.setText(String.valueOf(appUser.getBirthDay()));
            tv_dob_month.setText(String.valueOf(appUser.getBirthMonth()));
            tv_dob_year.setText(String.valueOf(appUser.getBirthYear()));
        }
        et_House_No.setText(appUser.getHouseNo());
        et_address.setText(appUser.getAddress());
        Country userCountry = dbHandler.getCountryByISO3(appUser.getCountryIsoCode());
        Country userNationalityCountry=dbHandler.getCountryByISO3(appUser.getNationalityIsoCode());
        if (appUser.getFirstName()!=null && !appUser.getFirstName().equals("")) {

            appUser.getFirstName().substring(0, 1);
        }
        if (appUser.getLastName()!=null && !appUser.getLastName().equals("") ) {
            appUser.getLastName().substring(0, 1);
        }

        // Nationality is filled only when the residence country is also found, so an unknown
        // country leaves nationalityISOCode as it was.
        if (userCountry != null) {
            et_country.setText(userCountry.getCountryName());
            if (userNationalityCountry != null) {
                spinnerNationality.setText(userNationalityCountry.getNationality());
                nationalityISOCode=userNationalityCountry.getIso3Code();
            }
        }
        et_city.setText(appUser.getCity());
        et_postal_code.setText(appUser.getPostalCode());
        et_BirthPlace.setText(appUser.getCountryOfBirthIsoCode());
        // Checking a radio button also fires onCheckedChanged, which sets the same gender value.
        // Any value other than "Male" or "Female" leaves both buttons unchecked.
        if (appUser.getGender()!=null && !appUser.getGender().equals("") ) {
            if (appUser.getGender().equals("Male")) {
                r_btn_male.setChecked(true);
                gender = "Male";
            } else if (appUser.getGender().equals("Female")) {
                r_btn_female.setChecked(true);
                gender = "Female";
            }
        }
    }
    @Subscribe
    public void appResult(UpdateUserProfileRes updateUserProfileRes) {
        hideDialog();
        if (bundle!=null){

            if (bundle.getBoolean("is_from_transaction")){
                Navigate.goToCreateTransActivity(mContext);
                mContext.finish();
            }else {
                CustomDialog.statusDialog(31, "You have successfully updated your profile", mContext, v ->
                        onBackPressed());
            }
        }
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is read from the group rather than from checkedId. Any other id leaves
        // gender unchanged.
        int id = group.getCheckedRadioButtonId();
        if (id == R.id.r_btn_male) {
            gender = "Male";
        } else if (id == R.id.r_btn_female) {
            gender = "Female";
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result from the nationality selection screen
        if (requestCode == ACTIVITY_CODE && resultCode == RESULT_OK) {

            // The selection screen returns a Parcelable Country under "country", which supplies
            // both the shown nationality and the ISO3 code.
            Country selectedCountry = data.getParcelableExtra("country");

            spinnerNationality.setText(selectedCountry.getNationality());
            nationalityISOCode=selectedCountry.getIso3Code();


        }  else if (requestCode == PostCodeFinderActivity.ACTIVITY_CODE && resultCode == RESULT_OK) {
            // The postcode finder returns four strings, and they overwrite the postal code,
            // street, house number and city fields together.
            String  postcode=data.getStringExtra("post_code");
            String post_address=data.getStringExtra("post_address");
            String post_house_no=data.getStringExtra("post_house_no");
            String post_city=data.getStringExtra("post_city");
            et_postal_code.setText(postcode);
            et_address.setText(post_address);
            et_House_No.setText(post_house_no);
            et_city.setText(post_city);
        }
    }
}
