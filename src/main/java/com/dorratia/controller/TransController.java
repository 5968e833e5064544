/*
 * Wraps four authenticated calls to the app's transaction API: listing, creating and cancelling
 * transactions, and emailing a transaction. Each method fills a request from the user's stored
 * authkey and user_id, sends it asynchronously through Retrofit and returns at once. Results reach
 * the rest of the app only through the default EventBus. A successful response body is posted
 * as-is, while any failure is posted as a Throwable and also shown as a toast, so subscribers must
 * listen for both types. Result code 101 instead hands control to Navigate.tokenExpire and posts
 * nothing.
 */
package com.dorratia.controller;

import android.app.Activity;

import com.dorratia.apiRequest.AppTrans.CancelTransReq;
import com.dorratia.apiRequest.AppTrans.CreateTransactionReq;
import com.dorratia.apiRequest.AppTrans.SendEmailReq;
import com.dorratia.apiRequest.AppTrans.TransListReq;
import com.dorratia.apiResponse.AppTrans.CancelTransRes;
import com.dorratia.apiResponse.AppTrans.CreateTransRes;
import com.dorratia.apiResponse.AppTrans.TransListRes;
import com.dorratia.apiResponse.MyAppResult;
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

public class TransController {
    private TransController mInstance;
    /**
     * Activity used for every toast and for Navigate.tokenExpire inside the request callbacks.
     */
    Activity mContext;
    /**
     * Holds the authkey, user_id and user_nationality, which are read while each request is built,
     * so values saved later are picked up by the next call.
     */
    SharedPreferenceManager app_user_sp;

    /**
     * Returns the controller cached in mInstance, building it from context on the first call;
     * later calls ignore their context argument.
     */
    public TransController getInstance(Activity context) {
        if (mInstance == null) {
            mInstance = new TransController(context);
        }
        return mInstance;
    }

    /**
     * Only opens the preference store on the given activity; nothing is sent until one of the
     * request methods is called.
     */
    public TransController(Activity context) {
        app_user_sp = new SharedPreferenceManager(context);
        mContext = context;
    }

    // get transactions list
    public void getTransactionList(int limit) {
        TransListReq transListReq = new TransListReq();
        // The token is encodeAuthKey applied to the stored authkey followed directly by the
        // user_id; e.g. authkey "abc" and user_id 42 give "abc42" before encoding. All four
        // methods use the same recipe.
        transListReq.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        transListReq.setID(app_user_sp.getInt("user_id"));
        transListReq.setAppID("YOUR_APP_ID");
        transListReq.setLimit(limit);

        // A fresh ApiInterface is created from ApiClient's Retrofit client on every call.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<TransListRes> requestCall = apiService.getTransList(transListReq);
        // enqueue sends the call in the background, so this method returns before any result
        // exists and the caller must wait for an EventBus event.
        requestCall.enqueue(new Callback<TransListRes>() {
            @Override
            public void onResponse(Call<TransListRes> call, Response<TransListRes> response) {
                // Retrofit leaves the body null for a non-success HTTP status, so
                // response.message() carries the status text shown in the toast.
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else {
                    // Only this list call also accepts code 102 and skips the getRflag check; e.g.
                    // a reply with code 102 is posted as a TransListRes exactly like SUCCESS_CODE.
                    if (response.body().getResult().getCode() == Constants.SUCCESS_CODE || response.body().getResult().getCode() == 102) {
                        EventBus.getDefault().post(response.body());
                    } else if (response.body().getResult().getCode() == 101) {
                        // Code 101 goes to Navigate.tokenExpire and posts no event, so subscribers
                        // waiting for a result hear nothing.
                        Navigate.tokenExpire(mContext);
                    } else {
                        EventBus.getDefault().post(new Throwable());
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<TransListRes> call, Throwable t) {
                // The throwable's message is toasted, but a new empty Throwable is posted, so
                // subscribers cannot see the cause.
                Utility.toastLong(mContext, t.getMessage());
                EventBus.getDefault().post(new Throwable());

            }
        });
    }

    // create transaction
    public void createTransaction(CreateTransactionReq data) {
        // This mutates the caller's request object. App ID, user ID, token, nationality and device
        // type "AND" are overwritten, and the payment number is replaced with an empty string
        // whatever the caller set.
        data.setAppID("YOUR_APP_ID");
        data.setID(app_user_sp.getInt("user_id"));
        data.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        data.setPaymentNumber("");
        data.setSenderNationality(app_user_sp.getString("user_nationality"));
        data.setDeviceType("AND");

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<CreateTransRes> requestCall = apiService.createTransaction(data);

        requestCall.enqueue(new Callback<CreateTransRes>() {
            @Override
            public void onResponse(Call<CreateTransRes> call, Response<CreateTransRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else {
                    // Success needs both getRflag() == 1 and SUCCESS_CODE; e.g. rflag 0 with
                    // SUCCESS_CODE falls through to the error branch and toasts the server
                    // message.
                    if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                        EventBus.getDefault().post(response.body());
                    } else if (response.body().getResult().getCode() == 101) {
                        Navigate.tokenExpire(mContext);
                    } else {
                        EventBus.getDefault().post(new Throwable());
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                    }
                }
            }//onResponse

            @Override
            public void onFailure(Call<CreateTransRes> call, Throwable t) {

                EventBus.getDefault().post(new Throwable());
                Utility.toastShort(mContext, t.getMessage());
            }

        });
    }

    //Cancel transaction
    public void cancelTransaction(String trNumber, String reason) {
        CancelTransReq data = new CancelTransReq();
        data.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        data.setID(app_user_sp.getInt("user_id"));
        data.setAppID("YOUR_APP_ID");
        // trNumber is sent unchanged as the payment number, and reason as the cancel reason.
        data.setPaymentNumber(trNumber);
        data.setCancelReason(reason);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<CancelTransRes> requestCall = apiService.cancelTrans(data);
        requestCall.enqueue(new Callback<CancelTransRes>() {
            @Override
            public void onResponse(Call<CancelTransRes> call, Response<CancelTransRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else {
                    if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                        EventBus.getDefault().post(response.body());
                    } else if (response.body().getResult().getCode() == 101) {
                        Navigate.tokenExpire(mContext);
                    } else {
                        EventBus.getDefault().post(new Throwable());
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                    }
                }
            }//onResponse

            @Override
            public void onFailure(Call<CancelTransRes> call, Throwable t) {
                // Unlike the other methods, this posts the original throwable, so subscribers can
                // read its cause.
                EventBus.getDefault().post(t);
                Utility.toastShort(mContext, t.getMessage());
            }

        });
    }

    // Send transaction email
    public void sendEmailTrans(int trxId) {
        SendEmailReq data = new SendEmailReq();
        // The transaction is identified by trxId as the payment ID, and the user ID goes through
        // setUserId rather than setID.
        data.setPaymentId(trxId);
        data.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        data.setUserId(app_user_sp.getInt("user_id"));
        data.setAppID("YOUR_APP_ID");

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<MyAppResult> requestCall = apiService.sendEmailTrans(data);
        requestCall.enqueue(new Callback<MyAppResult>() {
            @Override
            public void onResponse(Call<MyAppResult> call, Response<MyAppResult> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else {
                    // The reply type is a plain MyAppResult, so that is what subscribers receive
                    // on success.
                    if (response.body().getResult().getRflag() == 1 && response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                        EventBus.getDefault().post(response.body());
                    } else if (response.body().getResult().getCode() == 101) {
                        Navigate.tokenExpire(mContext);
                    } else {
                        EventBus.getDefault().post(new Throwable());
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                    }
                }
            }//onResponse

            @Override
            public void onFailure(Call<MyAppResult> call, Throwable t) {

                EventBus.getDefault().post(new Throwable());
                Utility.toastShort(mContext, t.getMessage());
            }

        });
    }
}
