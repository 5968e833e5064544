/*
 * Wraps the account calls (sign-in, sign-up, OTP send and verify, password recovery and change,
 * profile read and update, dashboard, photo upload, promo lookup and a location lookup) as
 * Retrofit requests that are enqueued asynchronously. No method returns a result to its caller.
 * Each callback may show a toast on the given Activity and posts either a response object or a
 * Throwable on the default EventBus, so screens must subscribe to the matching types. State is
 * shared through a SharedPreferenceManager. Sign-in stores "authkey" and "user_id", and the later
 * authenticated calls read both back to build their token, so sign-in must have succeeded before
 * those calls. Sign-up, profile update and the dashboard call also write cached profile fields to
 * the same preferences.
 */
package com.dorratia.controller;

import android.app.Activity;

import com.dorratia.apiRequest.AppUser.ChangePasswordReq;
import com.dorratia.apiRequest.AppUser.GetUserProfileReq;
import com.dorratia.apiRequest.AppUser.PassRecoveryReq;
import com.dorratia.apiRequest.AppUser.RegisterUserReq;
import com.dorratia.apiRequest.AppUser.SendOTPReq;
import com.dorratia.apiRequest.AppUser.SignInReq;
import com.dorratia.apiRequest.AppUser.UpdateUserReq;
import com.dorratia.apiRequest.AppUser.UploadPhotoReq;
import com.dorratia.apiRequest.AppUser.VerifyOTPReq;
import com.dorratia.apiRequest.ReqWithAuth;
import com.dorratia.apiRequest.UserPromoProfileReq;
import com.dorratia.apiResponse.AppUser.ChangePasswordRes;
import com.dorratia.apiResponse.AppUser.GetUserProfileRes;
import com.dorratia.apiResponse.AppUser.PassRecoveryRes;
import com.dorratia.apiResponse.AppUser.SendOTPRes;
import com.dorratia.apiResponse.AppUser.SignInRes;
import com.dorratia.apiResponse.AppUser.SignUpRes;
import com.dorratia.apiResponse.AppUser.UpdateUserProfileRes;
import com.dorratia.apiResponse.AppUser.UserDashboardRes;
import com.dorratia.apiResponse.AppUser.VerifyOTPRes;
import com.dorratia.models.AppUser;
import com.dorratia.models.CountryInfoRes;
import com.dorratia.retrofit.ApiClient;
import com.dorratia.retrofit.ApiInterface;
import com.dorratia.utilities.Constants;
import com.dorratia.utilities.Encryption;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no request state between calls. Each method builds a fresh request object and gets a fresh
 * ApiInterface from ApiClient.getClient(), so several calls can be in flight at once without
 * affecting each other.
 */
public class UserController {

    /**
     * Preference store that holds the saved credentials and the cached profile fields. It is built
     * in the constructor from the same Activity as mContext.
     */
    SharedPreferenceManager app_user_sp;
    /**
     * Activity used for every toast, connectivity check and navigation inside the callbacks. The
     * Call objects are not kept, so an enqueued request cannot be cancelled through this class,
     * and its callback still uses this Activity when it arrives.
     */
    Activity mContext;
    /**
     * Instance field, not static, so the cached controller belongs to the object that getInstance
     * is called on, not to the class.
     */
    private UserController mInstance;

    /**
     * The first call builds a controller for the given Activity and caches it. Later calls on the
     * same object return that cached controller and ignore their argument. A caller must already
     * hold a controller from the public constructor to call this.
     */
    public UserController getInstance(Activity mContext)
    {
        if(mInstance == null)
        {
            mInstance = new UserController(mContext);
        }
        return mInstance;
    }

    /**
     * Binds the controller to one Activity. Both fields are set here and never reassigned, so
     * every later toast and preference access goes through this Activity.
     */
    public UserController(Activity mContext)
    {
        app_user_sp = new SharedPreferenceManager(mContext);
        this.mContext = mContext;
    }

    /**
     * Signs in with email and password. On success it saves auth_token, user_id and authkey, which
     * getUserProfile, changePassword, updateUserProfile, getDashboardData and updateUserPhoto read
     * back. It then posts the SignInRes. Every failure path posts a Throwable instead.
     */
    public void getUserToken(String email, String password)
    {
        // This is the only method here that checks connectivity before sending. When offline, no
        // request is made: a toast shows and a Throwable is posted, so a subscriber waiting for
        // the result still gets an event.
        if (Utility.isNetworkAvailable(mContext)) {
            Call<SignInRes> callbackRequest = null;
            SignInReq signInReq = new SignInReq();
            signInReq.setEmail(email);
            signInReq.setPassword(password);
            // The token field is the app id passed through Encryption.encodeEmail. signUpUser,
            // sendOTP, verifyOTP and recoverPassword use the same pairing, so none of them needs
            // stored credentials.
            signInReq.setToken(Encryption.encodeEmail("YOUR_APP_ID"));
            signInReq.setAppID("YOUR_APP_ID");
            // Sends the stored "firebase_token" as the device token. If that key was never saved,
            // whatever the preference manager returns for a missing key is sent as is.
            signInReq.setDeviceToken(app_user_sp.getString("firebase_token"));
            signInReq.setDeviceType("AND");
            callbackRequest = ApiClient.getClient()
                    .create(ApiInterface.class)
                    .userAuthentication(signInReq);

            // enqueue returns at once. Every outcome is delivered later from this callback through
            // the EventBus.
            callbackRequest.enqueue(new Callback<SignInRes>() {
                @Override
                public void onResponse(Call<SignInRes> call, Response<SignInRes> response) {
                    // Retrofit leaves the body null for a non-2xx status or an empty body. Any
                    // such response posts a Throwable and then calls Navigate.tokenExpire,
                    // whatever the actual status was.
                    if (response.body() == null) {
                        EventBus.getDefault().post(new Throwable());
                        Navigate.tokenExpire(mContext);
                        return;
                    }
                    else if (response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                        app_user_sp.putString("auth_token", response.body().getData().getAuth_token());
                        // user_id arrives as a string and is parsed here. A non-numeric value
                        // makes Integer.parseInt throw after auth_token is already saved. In that
                        // case user_id and authkey are not written and no event is posted.
                        app_user_sp.putInt("user_id", Integer.parseInt(response.body().getData().getUser_id()));
                        app_user_sp.putString("authkey", response.body().getData().getAuth_key());
                        // Posted only after the three values are saved, so a subscriber that runs
                        // synchronously can already build tokens from them.
                        EventBus.getDefault().post(response.body());
                    }
                    else {
                        // Any result code other than SUCCESS_CODE toasts the server message and
                        // posts a new Throwable. The SignInRes itself is posted only on success.
                        Utility.toastLong(mContext, response.body().getResult().getMessage());
                        EventBus.getDefault().post(new Throwable());
                    }
                }

                @Override
                public void onFailure(Call<SignInRes> call, Throwable t) {
                    // Transport failures, such as no connection, a timeout or a body that cannot
                    // be converted, post the actual Throwable before its message is toasted.
                    EventBus.getDefault().post(t);
                    Utility.toastLong(mContext, t.getMessage());
                }
            });
        } else {
            Utility.toastLong(mContext, "Please check your internet connection");
            EventBus.getDefault().post(new Throwable());
        }

    }

    /**
     * Delegates to getUserToken with no extra steps, so it has the same connectivity check, saved
     * values and events.
     */
    public void authenticateUser(String email, String password)
    {
        getUserToken(email, password);
    }

    /**
     * Registers a new account. There is no connectivity check here, so with no network the failure
     * arrives through onFailure. Email and password come from the parameters and every other field
     * comes from appUser, which must be non-null because its getters are called right away.
     */
    public void signUpUser(String email, String password, AppUser appUser)
    {
        Call<SignUpRes> callbackRequest = null;
        RegisterUserReq req  = new RegisterUserReq();
        req.setEmail(email);
        req.setToken(Encryption.encodeEmail("YOUR_APP_ID"));
        req.setPassword(password);
        req.setAppID("YOUR_APP_ID");
        req.setCountryIsoCode(appUser.getCountryIsoCode());
        req.setPhone(appUser.getPhone());
        req.setFirstName(appUser.getFirstName());
        req.setMiddleName(appUser.getMiddleName());
        req.setLastName(appUser.getLastName());
        req.setGender(appUser.getGender());
        // The referral code is sent only when it is non-null and non-empty. Otherwise the field
        // keeps whatever RegisterUserReq holds by default.
        if(appUser.getReferralCode() != null && !appUser.getReferralCode().equals("")){
            req.setReferralCode(appUser.getReferralCode());
        }
        callbackRequest = ApiClient.getClient()
                .create(ApiInterface.class)
                .signUpUser(req);
        callbackRequest.enqueue(new Callback<SignUpRes>() {
            @Override
            public void onResponse(Call<SignUpRes> call, Response<SignUpRes> response) {
                if (response.body() == null) {
                    EventBus.getDefault().post(new Throwable());
                    Navigate.tokenExpire(mContext);
                    return;
                }
                else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    // The auth token is read from the response root; every other value comes from
                    // getData(). The phone number is saved under both phone_no and user_phone.
                    // "authkey" is not written here, so calls that build a token from it still
                    // need a sign-in.
                    app_user_sp.putString("auth_token", response.body().getAuthToken());
                    app_user_sp.putString("full_name", response.body().getData().getFullName());
                    app_user_sp.putString("first_name", response.body().getData().getFirstName());
                    app_user_sp.putString("last_name", response.body().getData().getLastName());
                    app_user_sp.putString("phone_no", response.body().getData().getPhone());
                    // The id is taken as an int directly, with no parsing, unlike the string id in
                    // sign-in.
                    app_user_sp.putInt("user_id", response.body().getData().getID());
                    app_user_sp.putString("user_email", response.body().getData().getEmail());
                    app_user_sp.putString("user_country_iso3", response.body().getData().getCountryIsoCode());
                    app_user_sp.putString("user_currency_code", response.body().getData().getCurrencyIsoCode());
                    app_user_sp.putString("user_dob", response.body().getData().getDOB());
                    app_user_sp.putInt("customer_id", response.body().getData().getCustomerID());
                    app_user_sp.putString("user_phone", response.body().getData().getPhone());
                    app_user_sp.putString("user_house", response.body().getData().getHouseNo());
                    app_user_sp.putString("user_street", response.body().getData().getAddress());
                    app_user_sp.putString("user_city", response.body().getData().getCity());
                    app_user_sp.putString("user_nationality", response.body().getData().getNationalityIsoCode());
                    app_user_sp.putString("user_postal_code", response.body().getData().getPostalCode());
                    app_user_sp.putString("user_birth_place", response.body().getData().getCountryOfBirthIsoCode());
                    app_user_sp.putString("user_occupation", response.body().getData().getOccupation());

                    app_user_sp.putString("promo_code", response.body().getData().getAgentPromoCode());
                    // Resets is_sign_up_promo_code to an empty string on every successful sign-up.
                    app_user_sp.putString("is_sign_up_promo_code", "");
                    EventBus.getDefault().post(response.body());
                }
                else if (response.body().getResult().getCode() == 101) {
                    Navigate.tokenExpire(mContext);
                }
                else {
                    Utility.toastLong(mContext, response.body().getResult().getMessage());
                    // Other failures post the SignUpRes itself, not a Throwable. A subscriber
                    // therefore gets the same type on success and failure and must read
                    // getResult() to tell them apart.
                    EventBus.getDefault().post(response.body());
                }
            }

            @Override
            public void onFailure(Call<SignUpRes> call, Throwable t) {
                EventBus.getDefault().post(t);
                Utility.toastLong(mContext, t.getMessage());
            }
        });
    }

    /**
     * Requests a one-time code for the email with delivery type "E" and OTP type 4. verifyOTP
     * sends the same type value 4. Success posts SendOTPRes and every other outcome posts a
     * Throwable.
     */
    public void sendOTP(String email)
    {
        Call<SendOTPRes> callOnline = null;

        SendOTPReq sendOTPReq = new SendOTPReq();
        sendOTPReq.setToken(Encryption.encodeEmail("YOUR_APP_ID"));
        sendOTPReq.setAppID("YOUR_APP_ID");
        sendOTPReq.setEmail(email);
        sendOTPReq.setDeliveryType("E");
        sendOTPReq.setOTPType(4);
        callOnline = ApiClient.getClient().create(ApiInterface.class).sendOTP(sendOTPReq);
        callOnline.enqueue(new Callback<SendOTPRes>() {
            @Override
            public void onResponse(Call<SendOTPRes> call, Response<SendOTPRes> response) {

                if (response.body() == null) {
                    EventBus.getDefault().post(new Throwable());
                    Navigate.tokenExpire(mContext);
                    return;
                }
                else if(response.body().getResult().getCode() == Constants.SUCCESS_CODE){
                    EventBus.getDefault().post(response.body());
                }
                else {
                    Utility.toastLong(mContext, response.body().getResult().getMessage());
                    EventBus.getDefault().post(new Throwable());
                }
            }

            @Override
            public void onFailure(Call<SendOTPRes> call, Throwable t) {
                EventBus.getDefault().post(t);
                Utility.toastLong(mContext, t.getMessage());
            }
        });
    }

    /**
     * Sends the received code and the new password in one request, so verifying the code and
     * setting the password happen in a single server call. Only SUCCESS_CODE posts the
     * VerifyOTPRes.
     */
    public void verifyOTP(String email, String otp, String newPassword)
    {
        Call<VerifyOTPRes> callOnline = null;

        VerifyOTPReq verifyOTPReq = new VerifyOTPReq();
        verifyOTPReq.setToken(Encryption.encodeEmail("YOUR_APP_ID"));
        verifyOTPReq.setAppID("YOUR_APP_ID");
        verifyOTPReq.setEmail(email);
        verifyOTPReq.setOTP(otp);
        verifyOTPReq.setNewPassword(newPassword);
        verifyOTPReq.setOTPType(4);
        callOnline = ApiClient.getClient().create(ApiInterface.class).verifyOTP(verifyOTPReq);
        callOnline.enqueue(new Callback<VerifyOTPRes>() {
            @Override
            public void onResponse(Call<VerifyOTPRes> call, Response<VerifyOTPRes> response) {

                if (response.body() == null) {
                    EventBus.getDefault().post(new Throwable());
                    Navigate.tokenExpire(mContext);
                    return;
                }
                else if(response.body().getResult().getCode() == Constants.SUCCESS_CODE){
                    EventBus.getDefault().post(response.body());
                }else if (response.body().getResult().getCode() == 100) {
                    Utility.toastLong(mContext, response.body().getResult().getDescription());
                    EventBus.getDefault().post(new Throwable());
                }
                else {
                    Utility.toastLong(mContext, response.body().getResult().getMessage());
                    EventBus.getDefault().post(new Throwable());
                }
            }

            @Override
            public void onFailure(Call<VerifyOTPRes> call, Throwable t) {
                EventBus.getDefault().post(t);
                Utility.toastLong(mContext, t.getMessage());
            }
        });
    }

    /**
     * Looks up the device's country from a fixed external endpoint. It sends no stored credentials
     * and no app id. Success posts the CountryInfoRes; every other outcome posts a Throwable.
     */
    public void getCountryInfo()
    {
        String url = "http://ip-api.com/json";
        Call<CountryInfoRes> callOnline = null;
        callOnline = ApiClient.getClient()
                .create(ApiInterface.class)
                .getCountry(url);
        callOnline.enqueue(new Callback<CountryInfoRes>() {
            @Override
            public void onResponse(Call<CountryInfoRes> call, Response<CountryInfoRes> response) {
                // Unlike the account calls, a null body here only toasts the HTTP status message
                // and posts a Throwable, with no navigation.
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                    return;
                }
                else if((response.body().getStatus() != null) && response.body().getStatus().equals("success")) {
                    EventBus.getDefault().post(response.body());
                }
                else {
                    // Failure posts a new Throwable before toasting the status string. The body
                    // itself is not posted.
                    EventBus.getDefault().post(new Throwable());
                    Utility.toastLong(mContext, response.body().getStatus());
                }
            }

            @Override
            public void onFailure(Call<CountryInfoRes> call, Throwable t) {
                Utility.toastLong(mContext, t.getMessage());
                EventBus.getDefault().post(t);
            }
        });
    }

    /**
     * Starts password recovery.
     */
    public void recoverPassword(String email) {

        // Uses the same app-id token as sign-in, so only the email identifies the account.
        PassRecoveryReq req = new PassRecoveryReq();
        req.setEmail(email);
        req.setToken(Encryption.encodeEmail("YOUR_APP_ID"));
        req.setAppID("YOUR_APP_ID");

        Call<PassRecoveryRes> requestCall = ApiClient.getClient()
                .create(ApiInterface.class)
                .recoverPassword(req);

        requestCall.enqueue(new Callback<PassRecoveryRes>() {
            @Override
            public void onResponse(Call<PassRecoveryRes> call, Response<PassRecoveryRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                    return;
                }
                else if (response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    EventBus.getDefault().post(response.body());
                } else {
                    EventBus.getDefault().post(response.body());
                }
            }

            @Override
            public void onFailure(Call<PassRecoveryRes> call, Throwable t) {
                // Posts a new Throwable rather than t, so the failure's cause is visible only in
                // the toast.
                Utility.toastShort(mContext, t.getMessage());
                EventBus.getDefault().post(new Throwable());
            }
        });
    }

    /**
     * Fetches the signed-in user's profile. The token is the stored authkey followed by user_id.
     * For example, authkey "k9" and user_id 42 join to "k942" before Encryption.encodeAuthKey. On
     * success it posts only getData(), not the whole response, and writes nothing to preferences.
     */
    public void getUserProfile() {

        Call<GetUserProfileRes> requestCall = null;
        GetUserProfileReq req = new GetUserProfileReq();
        req.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey")+app_user_sp.getInt("user_id")));
        req.setID(app_user_sp.getInt("user_id"));

        requestCall = ApiClient.getClient().create(ApiInterface.class)
                .getUserProfile(req);
        requestCall.enqueue(new Callback<GetUserProfileRes>() {
            @Override
            public void onResponse(Call<GetUserProfileRes> call, Response<GetUserProfileRes> response) {
                if (response.body() != null) {
                    if (response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                        EventBus.getDefault().post(response.body().getData());
                    }
                    else if (response.body().getResult().getCode() == 101) {
                        Navigate.goToLoginActivity(mContext);
                    }
                    else {
                        Utility.toastLong(mContext, response.body().getResult().getMessage());
                    }
                } else {
                    Utility.toastLong(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                }
            }

            @Override
            public void onFailure(Call<GetUserProfileRes> call, Throwable t) {
                EventBus.getDefault().post(t);
                Utility.toastLong(mContext, t.getMessage());
            }
        });
    }

    /**
     * Looks up a profile by agent promo code, sent with a fixed auth key instead of stored
     * credentials. An event is posted only when the body is null. Result codes and transport
     * failures reach the user only as toasts.
     */
    public void getUserPromoProfile(String promoCode) {

        Call<GetUserProfileRes> requestCall = null;
        UserPromoProfileReq req = new UserPromoProfileReq();
        req.setAuthKey("YOUR_AUTH_KEY");
        req.setAgentPromoCode(promoCode);

        requestCall = ApiClient.getClient().create(ApiInterface.class)
                .getUserPromoProfile(req);
        requestCall.enqueue(new Callback<GetUserProfileRes>() {
            @Override
            public void onResponse(Call<GetUserProfileRes> call, Response<GetUserProfileRes> response) {

                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                    return;
                }
                else if (response.body() != null) {
                    if (response.body().getResult().getCode() == Constants.SUCCESS_CODE) {

                    }else if(response.body().getResult().getCode()==104){
                        Utility.toastLong(mContext, response.body().getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserProfileRes> call, Throwable t) {
                Utility.toastLong(mContext, t.getMessage());
            }
        });
    }

    /**
     * Changes the password using stored credentials. The token is the encoded authkey plus
     * user_id, while the authKey field carries a fixed value. Success needs rflag 1 and
     * SUCCESS_CODE and posts the ChangePasswordRes.
     */
    public void changePassword(String oldPassword, final String newPassword){

        Call<ChangePasswordRes> requestCall = null;
        ChangePasswordReq req = new ChangePasswordReq();

        req.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey")+app_user_sp.getInt("user_id")));
        req.setAuthKey("YOUR_AUTH_KEY");
        req.setID(app_user_sp.getInt("user_id"));
        req.setOldPassword(oldPassword);
        req.setNewPassword(newPassword);

        requestCall = ApiClient.getClient()
                .create(ApiInterface.class)
                .changePassword(req);
        requestCall.enqueue(new Callback<ChangePasswordRes>() {
            @Override
            public void onResponse(Call<ChangePasswordRes> call, Response<ChangePasswordRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                    return;
                }
                else if (response.body() != null) {
                    if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                        EventBus.getDefault().post(response.body());
                    }
                    else if (response.body().getResult().getCode() == 101) {
                        Navigate.tokenExpire(mContext);
                    }
                    else {
                        Utility.toastLong(mContext, response.body().getResult().getMessage());
                        // Other codes toast and then post the ChangePasswordRes itself. A
                        // subscriber therefore receives the same type on success and failure.
                        EventBus.getDefault().post(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordRes> call, Throwable t) {
                EventBus.getDefault().post(t);
                Utility.toastLong(mContext, t.getMessage());
            }
        });

    }

    /**
     * Sends the whole edited profile. The token and authKey fields carry the same value,
     * encodeAuthKey of authkey plus user_id. Cached preferences are updated only after the server
     * confirms with rflag 1 and SUCCESS_CODE, and they are taken from appUser, not from the
     * response.
     */
    public void updateUserProfile(final AppUser appUser) {

        Call<UpdateUserProfileRes> requestCall;
        UpdateUserReq req = new UpdateUserReq();
        req.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey")+app_user_sp.getInt("user_id")));
        req.setID(app_user_sp.getInt("user_id"));
        req.setAuthKey(Encryption.encodeAuthKey(app_user_sp.getString("authkey")+app_user_sp.getInt("user_id")));
        req.setAddress(appUser.getAddress());
        req.setCity(appUser.getCity());
        req.setCountryIsoCode(appUser.getCountryIsoCode());
        req.setCountryOfBirthIsoCode(appUser.getCountryOfBirthIsoCode());
        req.setBirthDay(appUser.getBirthDay());
        req.setBirthMonth(appUser.getBirthMonth());
        req.setBirthYear(appUser.getBirthYear());
        req.setDOB(appUser.getDOB());
        req.setEmail(appUser.getEmail());
        req.setEmployer(appUser.getEmployer());
        req.setGender(appUser.getGender());
        req.setHouseNo(appUser.getHouseNo());
        req.setNationalityIsoCode(appUser.getNationalityIsoCode());
        req.setOccupation(appUser.getOccupation());
        req.setPhone(appUser.getPhone());
        req.setPostalCode(appUser.getPostalCode());
        String firstName = "";
        String lastName = "";

        // Split the full name at the first space into first and last name
        if(appUser.getFullName() !=null && appUser.getFullName().contains(" ")) {
            // Example: "Mary Ann Smith" gives first name "Mary" and last name "Ann Smith". "Mary"
            // alone gives first "Mary" and last "". A null full name gives a null first name and
            // last "". A leading space, as in " Mary", gives first "" and last "Mary".
            firstName = appUser.getFullName().substring(0, appUser.getFullName().indexOf(" "));
            lastName = appUser.getFullName().substring(appUser.getFullName().indexOf(" ") + 1, appUser.getFullName().length());
        }else{
            firstName = appUser.getFullName();
        }
        req.setFirstName(firstName);
        req.setLastName(lastName);
        req.setPostalCode(appUser.getPostalCode());
        req.setOccupation(appUser.getOccupation());
        req.setID(app_user_sp.getInt("user_id"));

        requestCall = ApiClient.getClient()
                .create(ApiInterface.class)
                .updateUserProfile(req);
        requestCall.enqueue(new Callback<UpdateUserProfileRes>() {
            @Override
            public void onResponse(Call<UpdateUserProfileRes> call, Response<UpdateUserProfileRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                    return;
                }
                else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    // The event is posted before the preferences are written. Under EventBus's
                    // default POSTING mode, a subscriber runs inside this call and still reads the
                    // old cached values.
                    EventBus.getDefault().post(response.body());

                    // full_name is saved exactly as entered, while first_name and last_name come
                    // from the split values held in req. The two stay consistent only through that
                    // split.
                    app_user_sp.putString("full_name", appUser.getFullName());
                    app_user_sp.putString("first_name", req.getFirstName());
                    app_user_sp.putString("last_name", req.getLastName());
                    app_user_sp.putString("phone_no", appUser.getPhone());
                    app_user_sp.putString("user_email", appUser.getEmail());
                    app_user_sp.putString("user_country_iso3", appUser.getCountryIsoCode());
                    app_user_sp.putString("user_currency_code", appUser.getCurrencyIsoCode());
                    app_user_sp.putString("user_dob", appUser.getDOB());
                    app_user_sp.putInt("customer_id", appUser.getCustomerID());
                    app_user_sp.putString("user_phone", appUser.getPhone());
                    app_user_sp.putString("user_house", appUser.getHouseNo());
                    app_user_sp.putString("user_street", appUser.getAddress());
                    app_user_sp.putString("user_city", appUser.getCity());
                    app_user_sp.putString("user_nationality", appUser.getNationalityIsoCode());
                    app_user_sp.putString("user_postal_code", appUser.getPostalCode());
                    app_user_sp.putString("user_birth_place", appUser.getCountryOfBirthIsoCode());
                    app_user_sp.putString("user_occupation", appUser.getOccupation());

                    app_user_sp.putString("promo_code", appUser.getAgentPromoCode());
                }
                else if (response.body().getResult().getCode() == 101) {
                    Navigate.goToLoginActivity(mContext);
                }
                else {
                    Utility.toastShort(mContext, response.body().getResult().getMessage());
                    EventBus.getDefault().post(new Throwable());
                }
            }

            @Override
            public void onFailure(Call<UpdateUserProfileRes> call, Throwable t) {
                // Posts a new Throwable rather than t, so the cause appears only in the toast.
                Utility.toastShort(mContext, t.getMessage());
                EventBus.getDefault().post(new Throwable());
            }
        });
    }

    /**
     * Refreshes the cached profile from the dashboard endpoint, using the same authkey plus
     * user_id token. It overwrites every cached profile preference, including user_id and
     * user_photo, before posting the UserDashboardRes.
     */
    public void getDashboardData(){

        Call<UserDashboardRes> requestCall;

        ReqWithAuth req = new ReqWithAuth();
        req.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey")+app_user_sp.getInt("user_id")));
        req.setID(app_user_sp.getInt("user_id"));

        requestCall = ApiClient.getClient().create(ApiInterface.class)
                .getDashboardData(req);
        requestCall.enqueue(new Callback<UserDashboardRes>() {
            @Override
            public void onResponse(Call<UserDashboardRes> call, Response<UserDashboardRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                    return;
                }
                else if (response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    app_user_sp.putString("full_name", response.body().getData().getFullName());
                    // Replaces the stored user_id with the server's value. Tokens built afterwards
                    // in this class use this new id.
                    app_user_sp.putInt("user_id", response.body().getData().getID());
                    app_user_sp.putString("user_email", response.body().getData().getEmail());
                    app_user_sp.putString("first_name", response.body().getData().getFirstName());
                    app_user_sp.putString("last_name", response.body().getData().getLastName());
                    app_user_sp.putString("phone_no", response.body().getData().getPhone());
                    app_user_sp.putString("user_country_iso3", response.body().getData().getCountryIsoCode());
                    app_user_sp.putString("user_currency_code", response.body().getData().getCurrencyIsoCode());
                    app_user_sp.putString("user_dob", response.body().getData().getDOB());
                    app_user_sp.putInt("customer_id", response.body().getData().getCustomerID());
                    app_user_sp.putString("user_phone", response.body().getData().getPhone());
                    app_user_sp.putString("user_house", response.body().getData().getHouseNo());
                    app_user_sp.putString("user_street", response.body().getData().getAddress());
                    app_user_sp.putString("user_city", response.body().getData().getCity());
                    app_user_sp.putString("user_nationality", response.body().getData().getNationalityIsoCode());
                    app_user_sp.putString("user_postal_code", response.body().getData().getPostalCode());
                    app_user_sp.putString("user_birth_place", response.body().getData().getCountryOfBirthIsoCode());
                    app_user_sp.putString("user_occupation", response.body().getData().getOccupation());
                    app_user_sp.putString("promo_code", response.body().getData().getAgentPromoCode());
                    app_user_sp.putString("user_photo", response.body().getData().getPhoto());
                    EventBus.getDefault().post(response.body());
                }
                else if (response.body().getResult().getCode() == 101) {
                    // Code 101 calls Navigate.tokenExpire and posts no event.
                    Navigate.tokenExpire(mContext);
                }
                else {
                    Utility.toastShort(mContext, response.body().getResult().getMessage());
                    EventBus.getDefault().post(new Throwable());
                }
            }

            @Override
            public void onFailure(Call<UserDashboardRes> call, Throwable t) {
                Utility.toastShort(mContext, t.getMessage());
                EventBus.getDefault().post(t);
            }
        });
    }

    /**
     * Uploads a photo passed as a string. Here authKey carries encodeAuthKey of authkey plus
     * user_id, and token carries the stored auth_token. The other authenticated calls put the
     * encoded value in the token field instead.
     */
    public void updateUserPhoto(String photoByte){

        Call<UpdateUserProfileRes> requestCall;
        UploadPhotoReq req = new UploadPhotoReq();
        req.setPhotoBody(photoByte);
        req.setAuthKey(Encryption.encodeAuthKey(app_user_sp.getString("authkey")+app_user_sp.getInt("user_id")));
        req.setID(app_user_sp.getInt("user_id"));
        req.setToken(app_user_sp.getString("auth_token"));

        requestCall = ApiClient.getClient()
                .create(ApiInterface.class)
                .updateUserPhoto(req);

        requestCall.enqueue(new Callback<UpdateUserProfileRes>() {
            @Override
            public void onResponse(Call<UpdateUserProfileRes> call, Response<UpdateUserProfileRes> response) {
                if (response.body() != null) {

                    // Success posts the response but does not save user_photo. In this class only
                    // getDashboardData writes that key.
                    if (response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                        EventBus.getDefault().post(response.body());
                    }
                    else if (response.body().getResult().getCode() == 101) {
                        Navigate.goToLoginActivity(mContext);
                    }
                    else {
                        // Codes other than SUCCESS_CODE and 101 toast only and post no event.
                        Utility.toastLong(mContext, response.body().getResult().getMessage());
                    }
                } else {
                    Utility.toastLong(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                }
            }

            @Override
            public void onFailure(Call<UpdateUserProfileRes> call, Throwable t) {
                EventBus.getDefault().post(t);
                Utility.toastLong(mContext, t.getMessage());
            }
        });
    }

}
