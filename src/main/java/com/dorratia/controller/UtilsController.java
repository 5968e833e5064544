/*
 * Wraps the app's utility REST endpoints (addresses, countries, public rates and charges,
 * complaints and their chat, payers, branches, banks, districts, static lists, pickup locations,
 * sending methods and deposit banks) behind one method per endpoint. Each method builds a Retrofit
 * request, mostly from values stored in shared preferences, and enqueues it asynchronously without
 * returning anything. Results reach the UI only through the default EventBus: a success posts the
 * typed response body, and most failures post a Throwable and show a toast. A result code of 101
 * is handed to Navigate.tokenExpire and posts no event, so a subscriber waiting for a reply to
 * that call hears nothing. Every request carries APIConstants.appID, and most signed-in calls
 * derive their token from the stored authkey and user_id at the moment the method is called.
 */
package com.dorratia.controller;

import android.app.Activity;

import com.dorratia.apiRequest.AppUtils.AddressListReq;
import com.dorratia.apiRequest.AppUtils.BankBranchesIndia;
import com.dorratia.apiRequest.AppUtils.BankDetailsReq;
import com.dorratia.apiRequest.AppUtils.BanksReq;
import com.dorratia.apiRequest.AppUtils.BranchListReq;
import com.dorratia.apiRequest.AppUtils.CountryPaymentMethodReq;
import com.dorratia.apiRequest.AppUtils.CountryReq;
import com.dorratia.apiRequest.AppUtils.CreateChatReq;
import com.dorratia.apiRequest.AppUtils.ExchangeRateReq;
import com.dorratia.apiRequest.AppUtils.ExchangeRateRequest;
import com.dorratia.apiRequest.AppUtils.NewComplaintReq;
import com.dorratia.apiRequest.AppUtils.PayerListReq;
import com.dorratia.apiRequest.AppUtils.PublicExRateListReq;
import com.dorratia.apiRequest.AppUtils.PublicServiceChargesReq;
import com.dorratia.apiRequest.AppUtils.ServiceChargesReq;
import com.dorratia.apiRequest.AppUtils.StaticListReq;
import com.dorratia.apiRequest.PickUpLocationReq;
import com.dorratia.apiRequest.ReqWithAuth;
import com.dorratia.apiResponse.AppUtils.AddressListRes;
import com.dorratia.apiResponse.AppUtils.BankDetailsRes;
import com.dorratia.apiResponse.AppUtils.BankDistBranchListRes;
import com.dorratia.apiResponse.AppUtils.BanksRes;
import com.dorratia.apiResponse.AppUtils.BranchListRes;
import com.dorratia.apiResponse.AppUtils.ChatListRes;
import com.dorratia.apiResponse.AppUtils.ComplaintListRes;
import com.dorratia.apiResponse.AppUtils.CountriesRes;
import com.dorratia.apiResponse.AppUtils.CountryPaymentMethodRes;
import com.dorratia.apiResponse.AppUtils.CreateComplaintRes;
import com.dorratia.apiResponse.AppUtils.DepositBankRes;
import com.dorratia.apiResponse.AppUtils.DistrictRes;
import com.dorratia.apiResponse.AppUtils.ExchangeRateRes;
import com.dorratia.apiResponse.AppUtils.PayerListRes;
import com.dorratia.apiResponse.AppUtils.PublicExRateRes;
import com.dorratia.apiResponse.AppUtils.ServiceChargesRes;
import com.dorratia.apiResponse.AppUtils.StaticListRes;
import com.dorratia.apiResponse.MyAppResult;
import com.dorratia.apiResponse.PickUpLocationRes;
import com.dorratia.apiResponse.SendingMethodRes;
import com.dorratia.database.DatabaseHandler;
import com.dorratia.models.AppChat;
import com.dorratia.models.AppComplaint;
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
 * Holds no per-request state: each method reads the current user from app_user_sp when it runs, so
 * calls made after the stored login changes use the new values. Subscribers tell replies apart
 * only by the posted class, because every method posts its own response type on success. Replies
 * to different calls arrive in whatever order the network returns them.
 */
public class UtilsController {
    /**
     * Kept for the whole life of the controller and used inside every callback to show toasts and
     * to call Navigate.tokenExpire, so callbacks that arrive late still use this Activity.
     */
    Activity mContext;
    /**
     * An instance field, not a static one, so whatever getInstance caches lives only inside the
     * object on which getInstance was called.
     */
    private UtilsController mInstance;
    /**
     * Source of user_id, authkey, auth_token, full_name, user_country_iso3 and the db_countries
     * flag; it is read at call time and never cached in this class.
     */
    SharedPreferenceManager app_user_sp;
    /**
     * Used only by getCountries to store the country list; that method may replace this field with
     * a fresh handler.
     */
    DatabaseHandler dbHandler;

    /**
     * On the first call it builds a new controller from the given Activity and stores it; later
     * calls on the same object return that stored controller and ignore the Activity passed in.
     */
    public UtilsController getInstance(Activity mContext) {
        if (mInstance == null) {
            mInstance = new UtilsController(mContext);
        }
        return mInstance;
    }

    /**
     * Creates the preferences wrapper and database handler from the same Activity that is later
     * used for toasts, so all three share one context.
     */
    public UtilsController(Activity mContext) {
        this.app_user_sp = new SharedPreferenceManager(mContext);
        this.dbHandler = new DatabaseHandler(mContext);
        this.mContext = mContext;

    }

    /**
     * appID is sent as AppID with every request, and the public endpoints that need no signed-in
     * user also derive their token from it through Encryption.
     */
    interface APIConstants {
        public static final String appID = "YOUR_APP_ID";
    }

    /**
     * Looks up addresses for a postcode on behalf of the signed-in user and posts AddressListRes,
     * or a Throwable on failure.
     */
    public void getAddressList(String postCode) {
        AddressListReq addressListReq = new AddressListReq();
        addressListReq.setID(app_user_sp.getInt("user_id"));
        // The token input is the stored authkey followed directly by the numeric user_id, so an
        // authkey "abc" and a user_id 42 produce the input "abc42" before encoding; the same
        // pattern is repeated by most signed-in methods below.
        addressListReq.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        addressListReq.setAppID(APIConstants.appID);
        addressListReq.setPostCode(postCode);
        // A fresh ApiInterface proxy is created on every call from ApiClient's client; no proxy is
        // kept between calls.
        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<AddressListRes> addressListResCall = commonAPI.getAddressByPostCode(addressListReq);
        addressListResCall.enqueue(new Callback<AddressListRes>() {
            @Override
            public void onResponse(Call<AddressListRes> call, Response<AddressListRes> response) {
                // The branches are checked in order: a null body, which Retrofit gives for a
                // non-2xx status or an empty reply, toasts the HTTP status message; codes
                // SUCCESS_CODE and 102 both post the body; 101 goes to token expiry; anything else
                // posts a Throwable. Unlike most methods, rflag is not checked here, so
                // subscribers must handle 102 bodies.
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getCode() == Constants.SUCCESS_CODE || response.body().getResult().getCode() == 102)
                    EventBus.getDefault().post(response.body());
                else if (response.body().getResult().getCode() == 101)
                    Navigate.tokenExpire(mContext);
                else {
                    // The Throwable is posted before the toast and carries no message, so
                    // subscribers cannot read the server's reason from it.
                    EventBus.getDefault().post(new Throwable());
                    Utility.toastShort(mContext, response.body().getResult().getMessage());
                }
            }

            @Override
            public void onFailure(Call<AddressListRes> call, Throwable t) {
                // A transport failure posts a new empty Throwable rather than t, so the network
                // error text reaches the user only through the toast.
                EventBus.getDefault().post(new Throwable());
                Utility.toastShort(mContext, t.getMessage());
            }
        });
    }

    /**
     * Fetches countries of a given type without needing a signed-in user, posts CountriesRes with
     * the type written into its message, and caches the list locally when the type is "9".
     */
    public void getCountries(final String type) {
        CountryReq countryReq = new CountryReq();
        countryReq.setType(type);
        // The token is derived from appID alone, so this call works before any user has signed in.
        countryReq.setToken(Encryption.encodeEmail(APIConstants.appID));
        countryReq.setAppID(APIConstants.appID);
        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<CountriesRes> countriesResCall = commonAPI.getAllCountries(countryReq);
        countriesResCall.enqueue(new Callback<CountriesRes>() {
            @Override
            public void onResponse(Call<CountriesRes> call, Response<CountriesRes> response) {
                // The reply is accepted only when rflag is 1 and the code is SUCCESS_CODE; either
                // check failing sends control to the error branch.
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    // A successful reply with null or empty data posts no event and shows no
                    // toast, so subscribers waiting for the list receive nothing in that case.
                    if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                        // the requested type is passed back to subscribers in the message field
                        response.body().getResult().setMessage(type);
                        EventBus.getDefault().post(response.body());
                        // The database is filled only for type "9" and only while the db_countries
                        // flag is false; the event has already been posted by this point, so
                        // subscribers are not delayed by the insert.
                        if (type.equals("9") && !app_user_sp.getBoolean("db_countries")) {
                            // Replaces the field with a new handler built from mContext before
                            // inserting, so the constructor's handler is dropped after the first
                            // insert.
                            dbHandler = new DatabaseHandler(mContext);
                            boolean success = dbHandler.insertAllCountries(response.body().getData());
                            // The insert's own result is stored as the flag, so a failed insert
                            // leaves it false and the next type "9" reply tries again, while a
                            // successful one makes later calls skip the insert.
                            app_user_sp.putBoolean("db_countries", success);
                        }
                    }
                } else {
                    // The error branch only toasts or hands off to token expiry and posts no
                    // Throwable, so subscribers must not rely on an event for every failed
                    // countries call.
                    if (response.body().getResult().getCode() == 101)
                        Navigate.tokenExpire(mContext);
                    else
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CountriesRes> call, Throwable t) {
                Utility.toastShort(mContext, t.getMessage());
                // Unlike most methods, the original Throwable t is posted, so subscribers can read
                // the network error from it.
                EventBus.getDefault().post(t);
            }
        });
    }

    /**
     * Requests public exchange rates for a country pair without a signed-in user and posts
     * PublicExRateRes, or a Throwable on any failure except code 101.
     */
    public void getPublicExchangeRates(String receivingCountry, String sendingCountry) {
        PublicExRateListReq publicExRateReq = new PublicExRateListReq();
        publicExRateReq.setToken(Encryption.encodeEmail(APIConstants.appID));
        publicExRateReq.setAppID(APIConstants.appID);

        // When both countries are equal, the sending country falls back to "GBR" and the given
        // sending value is not used. The same rule appears in getPublicServiceCharges; both must
        // stay in step so public rates and charges are quoted for the same corridor.
        if (receivingCountry.equals(sendingCountry))
            publicExRateReq.setSendingCountryIso3Code("GBR");
        else
            publicExRateReq.setSendingCountryIso3Code(sendingCountry);

        publicExRateReq.setReceivingCountryIso3Code(receivingCountry);
        publicExRateReq.setPayers("1");

        // Built after the sending country has been chosen, so the request already holds the
        // corridor that the server will quote.
        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<PublicExRateRes> publicExRateResCall = commonAPI.getPublicExchangeRate(publicExRateReq);
        publicExRateResCall.enqueue(new Callback<PublicExRateRes>() {
            @Override
            public void onResponse(Call<PublicExRateRes> call, Response<PublicExRateRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    EventBus.getDefault().post(response.body());
                } else {
                    // Code 102 gets its own fixed toast text instead of the server message; both
                    // the 102 case and the generic case post a Throwable, and 101 posts nothing.
                    if (response.body().getResult().getCode() == 101)
                        Navigate.tokenExpire(mContext);
                    else if (response.body().getResult().getCode() == 102) {
                        Utility.toastShort(mContext, "No exchange rate available");
                        EventBus.getDefault().post(new Throwable());
                    } else {
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                        EventBus.getDefault().post(new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(Call<PublicExRateRes> call, Throwable t) {
                Utility.toastShort(mContext, t.getMessage());
                EventBus.getDefault().post(new Throwable());
            }
        });
    }

    /**
     * Requests public service charges for an amount on a country pair without a signed-in user and
     * posts ServiceChargesRes on success.
     */
    public void getPublicServiceCharges(String receivingCountry, String sendingCountry, double amount) {
        PublicServiceChargesReq publicServiceChargesReq = new PublicServiceChargesReq();
        publicServiceChargesReq.setAmount(amount);
        publicServiceChargesReq.setToken(Encryption.encodeEmail(APIConstants.appID));
        publicServiceChargesReq.setAppID(APIConstants.appID);
        // With receiving "IND" and sending "IND" the request goes out with sending "GBR"; with
        // receiving "IND" and sending "USA" it goes out with "USA".
        if (receivingCountry.equals(sendingCountry))
            publicServiceChargesReq.setSendingCountryIso3Code("GBR");
        else
            publicServiceChargesReq.setSendingCountryIso3Code(sendingCountry);

        publicServiceChargesReq.setReceivingCountryIso3Code(receivingCountry);

        // On success this posts the same ServiceChargesRes type as getServiceCharges, so a
        // subscriber to that type receives replies from both methods.
        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<ServiceChargesRes> serviceChargesResCall = commonAPI.getPublicServiceCharges(publicServiceChargesReq);
        serviceChargesResCall.enqueue(new Callback<ServiceChargesRes>() {
            @Override
            public void onResponse(Call<ServiceChargesRes> call, Response<ServiceChargesRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    EventBus.getDefault().post(response.body());
                } else {
                    if (response.body().getResult().getCode() == 101)
                        Navigate.tokenExpire(mContext);
                    else {
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                        EventBus.getDefault().post(new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceChargesRes> call, Throwable t) {
                Utility.toastShort(mContext, t.getMessage());
                EventBus.getDefault().post(new Throwable());
            }
        });
    }

    /**
     * Fetches the signed-in user's complaints and posts ComplaintListRes, or a Throwable when the
     * call fails.
     */
    public void getComplaintList() {
        // ReqWithAuth carries only the token, appID and user ID; no filter is sent, so the server
        // decides which complaints come back.
        ReqWithAuth reqWithAuth=new ReqWithAuth();
        reqWithAuth.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        reqWithAuth.setAppID(APIConstants.appID);
        reqWithAuth.setID(app_user_sp.getInt("user_id"));

        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<ComplaintListRes> complaintListResCall = commonAPI.getComplaintList(reqWithAuth);
        complaintListResCall.enqueue(new Callback<ComplaintListRes>() {
            @Override
            public void onResponse(Call<ComplaintListRes> call, Response<ComplaintListRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE){
                    EventBus.getDefault().post(response.body());
                }else {
                    // Code 100 shows the result's description in a long toast, while other
                    // failures show the result's message in a short toast; both post a Throwable,
                    // and 101 posts nothing.
                    if (response.body().getResult().getCode() == 100){
                        Utility.toastLong(mContext, response.body().getResult().getDescription());
                        EventBus.getDefault().post(new Throwable());
                    }else if (response.body().getResult().getCode() == 101) {
                        Navigate.tokenExpire(mContext);
                    } else {
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                        EventBus.getDefault().post(new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(Call<ComplaintListRes> call, Throwable t) {
                // Posts the original Throwable t, so a subscriber can tell a network failure from
                // a server error, which arrives as an empty Throwable.
                Utility.toastLong(mContext, t.getMessage());
                EventBus.getDefault().post(t);
            }
        });
    }
    /**
     * Fetches the chat messages of one complaint for the signed-in user and posts ChatListRes;
     * complaintId selects the thread.
     */
    public void getChatList(int complaintId) {
        CreateChatReq reqWithAuth=new CreateChatReq();
        reqWithAuth.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        reqWithAuth.setAppID(APIConstants.appID);
        reqWithAuth.setID(app_user_sp.getInt("user_id"));
        reqWithAuth.setComplaintId(complaintId);

        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<ChatListRes> chatListResCall = commonAPI.getComplaintChatList(reqWithAuth);
        chatListResCall.enqueue(new Callback<ChatListRes>() {
            @Override
            public void onResponse(Call<ChatListRes> call, Response<ChatListRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE){
                    EventBus.getDefault().post(response.body());
                }else {
                    // Checks 101 before 100, the reverse of getComplaintList, but the codes are
                    // distinct so each code still reaches the same outcome.
                    if (response.body().getResult().getCode() == 101) {
                        Navigate.tokenExpire(mContext);
                    }else if (response.body().getResult().getCode() == 100){
                        Utility.toastLong(mContext, response.body().getResult().getDescription());
                        EventBus.getDefault().post(new Throwable());
                    } else {
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                        EventBus.getDefault().post(new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(Call<ChatListRes> call, Throwable t) {
                Utility.toastLong(mContext, t.getMessage());
                EventBus.getDefault().post(t);
            }
        });
    }

    /**
     * Sends one chat message for a complaint as the signed-in user and posts the plain MyAppResult
     * on success.
     */
    public void createChat(AppChat chat) {
        CreateChatReq reqWithAuth=new CreateChatReq();
        reqWithAuth.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        reqWithAuth.setAppID(APIConstants.appID);
        reqWithAuth.setID(app_user_sp.getInt("user_id"));
        // Writes the current user_id into the caller's AppChat object as a string, for example 42
        // becomes "42", so the caller's object is changed even if the call later fails.
        chat.setSenderUserId(""+app_user_sp.getInt("user_id"));
        // Sender type 0 is sent as an int here, while createComplaint sends its sender type as the
        // string "0".
        reqWithAuth.setSenderUserType(0);
        reqWithAuth.setComplaintId(chat.getComplaintId());
        reqWithAuth.setMessageBody(chat.getMessageBody());
        // The whole chat object, now holding the sender ID, goes into the request alongside the
        // complaint ID and message body that were copied out of it.
        reqWithAuth.setComplaintLog(chat);

        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        // The success event is a bare MyAppResult, so any subscriber to that type receives it
        // whichever call produced it.
        Call<MyAppResult> createChatCall = commonAPI.createChat(reqWithAuth);
        createChatCall.enqueue(new Callback<MyAppResult>() {
            @Override
            public void onResponse(Call<MyAppResult> call, Response<MyAppResult> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE){
                    EventBus.getDefault().post(response.body());
                }else {
                    // Same order of cases as getComplaintList: 100 gives a long toast of the
                    // description, 101 goes to token expiry, and all others give a short toast of
                    // the message.
                    if (response.body().getResult().getCode() == 100){
                        Utility.toastLong(mContext, response.body().getResult().getDescription());
                        EventBus.getDefault().post(new Throwable());
                    }else if (response.body().getResult().getCode() == 101) {
                        Navigate.tokenExpire(mContext);
                    } else {
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                        EventBus.getDefault().post(new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(Call<MyAppResult> call, Throwable t) {
                Utility.toastLong(mContext, t.getMessage());
                EventBus.getDefault().post(t);
            }
        });
    }

    /**
     * Files a new complaint about a payment for the signed-in user and posts CreateComplaintRes,
     * or a Throwable on failure.
     */
    public void createComplaint(AppComplaint complaint) {
        NewComplaintReq newComplaintReq=new NewComplaintReq();
        newComplaintReq.setID(app_user_sp.getInt("user_id"));
        newComplaintReq.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        newComplaintReq.setAppID(APIConstants.appID);
        // The sender's name and ID come from stored preferences, not from the AppComplaint, so
        // only the payment and complaint details are taken from the caller.
        newComplaintReq.setSenderUserName(app_user_sp.getString("full_name"));
        newComplaintReq.setSenderUserId(app_user_sp.getInt("user_id"));
        newComplaintReq.setSenderUserType("0");
        newComplaintReq.setPaymentId(complaint.getPaymentId());
        newComplaintReq.setComplaintType(complaint.getComplaintType());
        newComplaintReq.setBody(complaint.getBody());
        newComplaintReq.setPaymentNumber(complaint.getPaymentNumber());

        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<CreateComplaintRes> createComplaintResCall = commonAPI.createComplaint(newComplaintReq);
        createComplaintResCall.enqueue(new Callback<CreateComplaintRes>() {
            @Override
            public void onResponse(Call<CreateComplaintRes> call, Response<CreateComplaintRes> response) {
                // The null check is inverted compared with the other methods, but the outcomes
                // match: a null body gives a long toast of the HTTP status message and a
                // Throwable.
                if (response.body()!=null) {
                    if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                        EventBus.getDefault().post(response.body());
                    } else {
                        if (response.body().getResult().getCode() == 100) {
                            Utility.toastLong(mContext, response.body().getResult().getDescription());
                            EventBus.getDefault().post(new Throwable());
                        } else if (response.body().getResult().getCode() == 101) {
                            Navigate.tokenExpire(mContext);
                        } else {
                            Utility.toastShort(mContext, response.body().getResult().getMessage());
                            EventBus.getDefault().post(new Throwable());
                        }
                    }
                }else {
                    Utility.toastLong(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                }
            }

            @Override
            public void onFailure(Call<CreateComplaintRes> call, Throwable t) {
                Utility.toastShort(mContext, t.getMessage());
                // Posts the original Throwable t after a short toast.
                EventBus.getDefault().post(t);
            }
        });
    }

    /**
     * Fetches the payment methods available for a receiving country and posts
     * CountryPaymentMethodRes, or a Throwable on any failure except 101.
     */
    public void getCountryPaymentMethod(String receivingCountry) {
        CountryPaymentMethodReq methodReq = new CountryPaymentMethodReq();
        methodReq.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        methodReq.setID(app_user_sp.getInt("user_id"));
        methodReq.setAppID(APIConstants.appID);
        methodReq.setCountryIso3Code(receivingCountry);

        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        // Only the receiving country is sent; the sending side is not part of this request.
        Call<CountryPaymentMethodRes> paymentMethodCall = commonAPI.getCountryPaymentMethods(methodReq);
        paymentMethodCall.enqueue(new Callback<CountryPaymentMethodRes>() {
            @Override
            public void onResponse(Call<CountryPaymentMethodRes> call, Response<CountryPaymentMethodRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    EventBus.getDefault().post(response.body());
                } else if (response.body().getResult().getCode() == 101)
                    Navigate.tokenExpire(mContext);
                else {
                    Utility.toastShort(mContext, response.body().getResult().getMessage());
                    EventBus.getDefault().post(new Throwable());
                }
            }

            @Override
            public void onFailure(Call<CountryPaymentMethodRes> call, Throwable t) {
                Utility.toastShort(mContext, t.getMessage());
                EventBus.getDefault().post(t);
            }
        });
    }

    /**
     * Lists payers for a receiving country and payment method and posts PayerListRes; the results
     * typically feed getPayerBranchList and getServiceCharges, which take a payer ID.
     */
    public void getCountryPayerList(String receivingCountry, String paymentMode) {
        PayerListReq payerListReq = new PayerListReq();
        payerListReq.setID(app_user_sp.getInt("user_id"));
        payerListReq.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        payerListReq.setAppID(APIConstants.appID);
        payerListReq.setReceivingCountryIso3Code(receivingCountry);
        payerListReq.setPaymentMethod(paymentMode);
        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<PayerListRes> payerListResCall = commonAPI.getPayerList(payerListReq);
        payerListResCall.enqueue(new Callback<PayerListRes>() {
            @Override
            public void onResponse(Call<PayerListRes> call, Response<PayerListRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    EventBus.getDefault().post(response.body());
                } else {
                    if (response.body().getResult().getCode() == 101)
                        Navigate.tokenExpire(mContext);
                    else if (response.body().getResult().getCode() == 102) {
                        // Code 102 shows a fixed long toast instead of the server text and still
                        // posts a Throwable, so subscribers see it as an ordinary failure.
                        Utility.toastLong(mContext, "No payer available");
                        EventBus.getDefault().post(new Throwable());
                    } else {
                        EventBus.getDefault().post(new Throwable());
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<PayerListRes> call, Throwable t) {
                // The original Throwable is posted before the toast is shown.
                EventBus.getDefault().post(t);
                Utility.toastShort(mContext, t.getMessage());
            }
        });
    }

    /**
     * Lists branches for one payer ID for the signed-in user and posts BranchListRes; any failure
     * except 101 posts an empty Throwable.
     */
    public void getPayerBranchList( int payerId) {
        BranchListReq branchListReq = new BranchListReq();
        branchListReq.setID(app_user_sp.getInt("user_id"));
        branchListReq.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        branchListReq.setAppID(APIConstants.appID);
        branchListReq.setPayerID(payerId);
        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<BranchListRes> branchListResCall = commonAPI.getBranchList(branchListReq);
        branchListResCall.enqueue(new Callback<BranchListRes>() {
            @Override
            public void onResponse(Call<BranchListRes> call, Response<BranchListRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    EventBus.getDefault().post(response.body());
                } else {
                    if (response.body().getResult().getCode() == 101)
                        Navigate.tokenExpire(mContext);
                    else {
                        EventBus.getDefault().post(new Throwable());
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BranchListRes> call, Throwable t) {
                // A new empty Throwable is posted instead of t, so subscribers cannot see the
                // network error.
                EventBus.getDefault().post(new Throwable());
                Utility.toastShort(mContext, t.getMessage());
            }
        });
    }

    /**
     * Requests the exchange rate for one payer and posts ExchangeRateRes on success.
     */
    public void getExchangeRate( int payerId) {
        ExchangeRateReq exchangeRateReq = new ExchangeRateReq();
        exchangeRateReq.setAppID(APIConstants.appID);
        // The payer ID is nested in an inner request object, and no user ID or token is set on
        // either object, only appID.
        ExchangeRateRequest exchangeRateRequest = new ExchangeRateRequest();
        exchangeRateRequest.setPayerID(payerId);
        exchangeRateReq.setAceExchangeRateRequest(exchangeRateRequest);
        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<ExchangeRateRes> exchangeRateResCall = commonAPI.getExchangeRate(exchangeRateReq);
        exchangeRateResCall.enqueue(new Callback<ExchangeRateRes>() {
            @Override
            public void onResponse(Call<ExchangeRateRes> call, Response<ExchangeRateRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    EventBus.getDefault().post(response.body());
                } else {
                    if (response.body().getResult().getCode() == 101)
                        Navigate.tokenExpire(mContext);
                    else {
                        EventBus.getDefault().post(new Throwable());
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ExchangeRateRes> call, Throwable t) {
                // Posts the original Throwable t, unlike getPayerBranchList, which posts an empty
                // one.
                EventBus.getDefault().post(t);
                Utility.toastShort(mContext, t.getMessage());
            }
        });
    }

    /**
     * Requests charges for sending an amount through one payer for the signed-in user; success
     * posts ServiceChargesRes, the same type that getPublicServiceCharges posts.
     */
    public void getServiceCharges(Double amount, int payer_id) {
        ServiceChargesReq servicechargesReq = new ServiceChargesReq();
        servicechargesReq.setID(app_user_sp.getInt("user_id"));
        servicechargesReq.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        // The amount is passed on exactly as received; no rounding or range check happens here.
        servicechargesReq.setAmount(amount);
        servicechargesReq.setPayerId(payer_id);
        servicechargesReq.setAppID(APIConstants.appID);
        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<ServiceChargesRes> serviceChargesResCall = commonAPI.getServiceCharges(servicechargesReq);
        serviceChargesResCall.enqueue(new Callback<ServiceChargesRes>() {
            @Override
            public void onResponse(Call<ServiceChargesRes> call, Response<ServiceChargesRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    EventBus.getDefault().post(response.body());
                } else {
                    if (response.body().getResult().getCode() == 101)
                        Navigate.tokenExpire(mContext);
                    else {
                        EventBus.getDefault().post(new Throwable());
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceChargesRes> call, Throwable t) {
                EventBus.getDefault().post(t);
                Utility.toastShort(mContext, t.getMessage());
            }
        });
    }

    /**
     * Lists banks in a receiving country for the signed-in user and posts BanksRes.
     */
    public void getBanksList(String receivingCountry) {
        BanksReq banksReq = new BanksReq();
        banksReq.setID(app_user_sp.getInt("user_id"));
        banksReq.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        banksReq.setAppID(APIConstants.appID);
        banksReq.setReceivingCountryIso3Code(receivingCountry);

        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<BanksRes> banksResCall = commonAPI.getBanksList(banksReq);
        banksResCall.enqueue(new Callback<BanksRes>() {
            @Override
            public void onResponse(Call<BanksRes> call, Response<BanksRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    EventBus.getDefault().post(response.body());
                } else {
                    if (response.body().getResult().getCode() == 101)
                        Navigate.tokenExpire(mContext);
                    else {
                        // On any error other than 101 the body itself is posted, not a Throwable,
                        // and no toast is shown, so BanksRes subscribers must check the result
                        // code to tell success from failure.
                        EventBus.getDefault().post(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<BanksRes> call, Throwable t) {
                // A network failure posts an empty Throwable, the only case in which this method
                // posts one.
                EventBus.getDefault().post(new Throwable());
                Utility.toastShort(mContext, t.getMessage());
            }
        });
    }

    /**
     * Lists branches of a bank within a district of the receiving country for the signed-in user
     * and posts BankDistBranchListRes, or an empty Throwable on failure.
     */
    public void getBankDistrictBranchesList( String receivingCountry, String BankCode, String districtCode, String searchBranchName) {
        BankBranchesIndia districtBranchesReq = new BankBranchesIndia();
        districtBranchesReq.setID(app_user_sp.getInt("user_id"));
        // The token is read as stored under auth_token rather than built with
        // Encryption.encodeAuthKey, so this call depends on that preference being set; getDistList
        // does the same.
        districtBranchesReq.setToken(app_user_sp.getString("auth_token"));
        districtBranchesReq.setAppID(APIConstants.appID);
        districtBranchesReq.setBankCode(BankCode);
        districtBranchesReq.setBranchName(null);
        districtBranchesReq.setDistrictCode(districtCode);
        districtBranchesReq.setReceivingCountryIso3Code(receivingCountry);


        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<BankDistBranchListRes> bankDistBranchesCall = commonAPI.getBankDistBranchesList(districtBranchesReq);
        bankDistBranchesCall.enqueue(new Callback<BankDistBranchListRes>() {
            @Override
            public void onResponse(Call<BankDistBranchListRes> call, Response<BankDistBranchListRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    EventBus.getDefault().post(response.body());
                } else {
                    if (response.body().getResult().getCode() == 101)
                        Navigate.tokenExpire(mContext);
                    else {
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                        EventBus.getDefault().post(new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(Call<BankDistBranchListRes> call, Throwable t) {
                Utility.toastShort(mContext, t.getMessage());
                EventBus.getDefault().post(new Throwable());
            }
        });
    }

    /**
     * Lists districts for a bank code and posts DistrictRes; it reuses BanksReq and sets only the
     * bank code, leaving the receiving country unset.
     */
    public void getDistList(String bankCode) {
        BanksReq bankDistListReq = new BanksReq();
        bankDistListReq.setID(app_user_sp.getInt("user_id"));
        bankDistListReq.setToken(app_user_sp.getString("auth_token"));
        bankDistListReq.setAppID(APIConstants.appID);
        bankDistListReq.setBankCode(bankCode);

        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<DistrictRes> districtResCall = commonAPI.getDistList(bankDistListReq);
        districtResCall.enqueue(new Callback<DistrictRes>() {
            @Override
            public void onResponse(Call<DistrictRes> call, Response<DistrictRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    EventBus.getDefault().post(response.body());
                } else {
                    if (response.body().getResult().getCode() == 101)
                        Navigate.tokenExpire(mContext);
                    else {
                        EventBus.getDefault().post(new Throwable());
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DistrictRes> call, Throwable t) {
                EventBus.getDefault().post(new Throwable());
                Utility.toastShort(mContext, t.getMessage());
            }
        });
    }

    /**
     * Fetches a server-defined static list selected by listType and posts StaticListRes.
     */
    public void getStaticList(String listType) {
        StaticListReq staticListReq = new StaticListReq();
        staticListReq.setID(app_user_sp.getInt("user_id"));
        staticListReq.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        staticListReq.setAppID(APIConstants.appID);
        staticListReq.setListType(listType);

        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<StaticListRes> staticListResCall = commonAPI.getStaticList(staticListReq);
        staticListResCall.enqueue(new Callback<StaticListRes>() {
            @Override
            public void onResponse(Call<StaticListRes> call, Response<StaticListRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    EventBus.getDefault().post(response.body());
                } else {
                    if (response.body().getResult().getCode() == 101)
                        Navigate.tokenExpire(mContext);
                    else {
                        // Errors other than 101 post an empty Throwable with no toast, so the user
                        // sees nothing unless the subscriber reacts.
                        EventBus.getDefault().post(new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(Call<StaticListRes> call, Throwable t) {
                Utility.toastShort(mContext, t.getMessage());
                EventBus.getDefault().post(new Throwable());
            }
        });
    }

    /**
     * Lists pickup locations for the user's stored country, read from user_country_iso3, and posts
     * PickUpLocationRes.
     */
    public void getPickupLocation() {
        PickUpLocationReq locationReq = new PickUpLocationReq();
        locationReq.setID(app_user_sp.getInt("user_id"));
        locationReq.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        locationReq.setCountryIso3Code(app_user_sp.getString("user_country_iso3"));
        locationReq.setAppID(APIConstants.appID);

        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<PickUpLocationRes> pickUpLocationResCall = commonAPI.getPickupLocationList(locationReq);
        pickUpLocationResCall.enqueue(new Callback<PickUpLocationRes>() {
            @Override
            public void onResponse(Call<PickUpLocationRes> call, Response<PickUpLocationRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    EventBus.getDefault().post(response.body());
                } else {
                    if (response.body().getResult().getCode() == 101)
                        Navigate.tokenExpire(mContext);
                    else {
                        // Silent failure: an empty Throwable is posted with no toast.
                        EventBus.getDefault().post(new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(Call<PickUpLocationRes> call, Throwable t) {
                Utility.toastShort(mContext, t.getMessage());
                EventBus.getDefault().post(new Throwable());
            }
        });
    }

    /**
     * Sends the same request fields as getPickupLocation to a different endpoint and posts
     * SendingMethodRes; the country again comes from user_country_iso3.
     */
    public void getSendingMethod() {
        PickUpLocationReq locationReq = new PickUpLocationReq();
        locationReq.setID(app_user_sp.getInt("user_id"));
        locationReq.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        locationReq.setAppID(APIConstants.appID);
        locationReq.setCountryIso3Code(app_user_sp.getString("user_country_iso3"));

        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<SendingMethodRes> sendingMethodResCall = commonAPI.getSendingMethodList(locationReq);
        sendingMethodResCall.enqueue(new Callback<SendingMethodRes>() {
            @Override
            public void onResponse(Call<SendingMethodRes> call, Response<SendingMethodRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    EventBus.getDefault().post(response.body());
                } else {
                    if (response.body().getResult().getCode() == 101)
                        Navigate.tokenExpire(mContext);
                    else {
                        // Silent failure as in getPickupLocation: an empty Throwable and no toast.
                        EventBus.getDefault().post(new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(Call<SendingMethodRes> call, Throwable t) {
                Utility.toastShort(mContext, t.getMessage());
                EventBus.getDefault().post(new Throwable());
            }
        });
    }

    /**
     * Looks up bank details for an IFSC code without a signed-in user and posts BankDetailsRes,
     * including for code 102.
     */
    public void getBankDetailsByIFSC( String ifsccode) {
        BankDetailsReq bankDetailsReq = new BankDetailsReq();
        // The token is built from appID through encodeAuthKey, not from the user's authkey, so
        // this call needs no stored login.
        bankDetailsReq.setToken(Encryption.encodeAuthKey(APIConstants.appID));
        bankDetailsReq.setAppID(APIConstants.appID);
        // Every space is removed before sending, so "ABCD 0001 23" is sent as "ABCD000123"; a null
        // code would throw here before any request is made.
        bankDetailsReq.setIFSCCode(ifsccode.replace(" ", ""));

        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<BankDetailsRes> bankDetailsResCall = commonAPI.getBankDetails(bankDetailsReq);
        bankDetailsResCall.enqueue(new Callback<BankDetailsRes>() {
            @Override
            public void onResponse(Call<BankDetailsRes> call, Response<BankDetailsRes> response) {
                // Like getAddressList, rflag is not checked: codes SUCCESS_CODE and 102 both post
                // the body, 101 goes to token expiry, and other codes post an empty Throwable with
                // no toast.
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getCode() == Constants.SUCCESS_CODE || response.body().getResult().getCode() == 102)
                    EventBus.getDefault().post(response.body());
                else if (response.body().getResult().getCode() == 101)
                    Navigate.tokenExpire(mContext);
                else {
                    EventBus.getDefault().post(new Throwable());
                }
            }

            @Override
            public void onFailure(Call<BankDetailsRes> call, Throwable t) {
                Utility.toastShort(mContext, t.getMessage());
                EventBus.getDefault().post(new Throwable());
            }
        });
    }

    /**
     * Fetches deposit bank details for the given country for the signed-in user and posts
     * DepositBankRes.
     */
    public void getDepositBankDetails( String countryISOCode3) {
        PickUpLocationReq locationReq = new PickUpLocationReq();
        locationReq.setID(app_user_sp.getInt("user_id"));
        locationReq.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        // The country is taken from the argument, unlike getPickupLocation and getSendingMethod,
        // which read it from preferences.
        locationReq.setCountryIso3Code(countryISOCode3);
        ApiInterface commonAPI = ApiClient.getClient().create(ApiInterface.class);
        Call<DepositBankRes> depositBankResCall = commonAPI.getDepositBankDetails(locationReq);
        depositBankResCall.enqueue(new Callback<DepositBankRes>() {
            @Override
            public void onResponse(Call<DepositBankRes> call, Response<DepositBankRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                    EventBus.getDefault().post(response.body());
                } else {
                    if (response.body().getResult().getCode() == 101)
                        Navigate.tokenExpire(mContext);
                    else {
                        // Errors other than 101 post an empty Throwable and show no toast.
                        EventBus.getDefault().post(new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(Call<DepositBankRes> call, Throwable t) {
                Utility.toastShort(mContext, t.getMessage());
                EventBus.getDefault().post(new Throwable());
            }
        });
    }
}
