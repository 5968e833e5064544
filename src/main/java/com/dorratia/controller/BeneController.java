/*
 * Sends beneficiary create, list, fetch, update and delete requests through the Retrofit
 * ApiInterface and reports each outcome through the default EventBus instead of return values.
 * Each public method builds a request from SharedPreferenceManager values, and for create and
 * update from the fields of an AppBene, then enqueues it. The callback posts the response body on
 * success or a Throwable on failure, and shows toasts on the stored Activity. A result code of 101
 * calls Navigate.tokenExpire instead of posting. Events are posted with post, not postSticky, so a
 * subscriber must be registered before the call to receive the result.
 */
package com.dorratia.controller;

import android.app.Activity;

import com.dorratia.apiRequest.AppBene.CreateBeneReq;
import com.dorratia.apiRequest.AppBene.DeleteBeneReq;
import com.dorratia.apiRequest.AppBene.GetBeneListReq;
import com.dorratia.apiRequest.AppBene.GetBeneReq;
import com.dorratia.apiRequest.AppBene.UpdateBeneReq;
import com.dorratia.apiResponse.AppBene.AddBeneRes;
import com.dorratia.apiResponse.AppBene.DeleteBeneRes;
import com.dorratia.apiResponse.AppBene.GetBeneListRes;
import com.dorratia.apiResponse.AppBene.GetBeneRes;
import com.dorratia.apiResponse.AppBene.UpdateBeneRes;
import com.dorratia.models.AppBene;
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

public class BeneController {

    /**
     * The controller that getInstance creates and caches; it lives in this object's field, not a
     * static one, so every newly constructed BeneController starts with none.
     */
    private BeneController mInstance;
    Activity mContext;
    /**
     * Supplies user_id, authkey and auth_token; each request method reads them when it is called
     * rather than storing them in this class, so stored login values that change are used on the
     * next call.
     */
    SharedPreferenceManager app_user_sp;

    /**
     * This is an instance method, so a controller must already exist to call it; the first
     * Activity passed is kept in this object's own field and later calls on the same object reuse
     * it, ignoring their own argument.
     */
    public BeneController getInstance(Activity mContext) {
        if (mInstance == null) {
            mInstance = new BeneController(mContext);
        }
        return mInstance;
    }

    /**
     * Builds the preference reader from the same Activity that is kept for toasts and navigation;
     * that Activity stays referenced for as long as this controller or any pending callback does.
     */
    public BeneController(Activity context) {
        this.app_user_sp = new SharedPreferenceManager(context);
        this.mContext = context;
    }

    public void addBene(AppBene bene) {

        CreateBeneReq req = new CreateBeneReq();
        // The token input is the stored authkey string with the integer user id appended, e.g.
        // authkey "k9" and user_id 42 give "k942", which Encryption.encodeAuthKey turns into the
        // token that is sent.
        req.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        req.setID(app_user_sp.getInt("user_id"));
        req.setAppID("YOUR_APP_ID");
        req.setBeneAccountNumber(bene.getBeneAccountNumber());
        req.setBeneAddress(bene.getBeneAddress());
        req.setBeneBankBranchCode(bene.getBeneBankBranchCode());
        req.setBeneBankCode(bene.getBeneBankCode());
        req.setBeneBankName(bene.getBeneBankName());
        req.setBeneBranchName(bene.getBeneBranchName());
        req.setBeneCity(bene.getBeneCity());
        req.setBeneCountryIsoCode(bene.getBeneCountryIsoCode());
        req.setBeneFirstName(bene.getBeneFirstName());
        req.setBeneLastName(bene.getBeneLastName());
        req.setBeneMiddleName(bene.getBeneMiddleName());
        req.setBeneIBAN(bene.getBeneIBAN());
        req.setBeneIBAN(bene.getBeneIBAN());
        req.setBenePayMethod(bene.getBenePayMethod());
        req.setBenePhone(bene.getBenePhone());
        req.setBenePostCode(bene.getBenePostCode());
        req.setBeneRelationWithSender(bene.getBeneRelationWithSender());
        req.setBeneAddress(bene.getBeneAddress());
        req.setUserId(app_user_sp.getInt("user_id"));

        // Each call creates a new ApiInterface proxy from ApiClient's Retrofit client; enqueue
        // returns at once and one of the two callback methods runs later.
        Call<AddBeneRes> requestCall = ApiClient.getClient().create(ApiInterface.class).addBene(req);
        requestCall.enqueue(new Callback<AddBeneRes>() {

            @Override
            public void onResponse(Call<AddBeneRes> call, Response<AddBeneRes> response) {

                // Retrofit gives a null body for non-2xx HTTP responses; this path posts a bare
                // Throwable so waiting subscribers see a failure, then calls Navigate.tokenExpire.
                if (response.body() == null) {
                    EventBus.getDefault().post(new Throwable());
                    Navigate.tokenExpire(mContext);
                } else {
                    // On success the whole AddBeneRes is posted, so subscribers tell success from
                    // failure by the event's type, AddBeneRes or Throwable.
                    if (response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                        EventBus.getDefault().post(response.body());
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                    } else if (response.body().getResult().getCode() == 101) {
                        Navigate.tokenExpire(mContext);
                    } else {
                        EventBus.getDefault().post(new Throwable());
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<AddBeneRes> call, Throwable t) {
                // A network or processing failure posts a new Throwable without a message instead
                // of t, so the cause reaches the user only through the toast.
                EventBus.getDefault().post(new Throwable());
                Utility.toastShort(mContext, t.getMessage());

            }
        });


    }

    /**
     * Requests the current user's beneficiary list with the same token, ID, UserId and app id
     * scheme as addBene.
     */
    public void getBeneList() {


        GetBeneListReq req = new GetBeneListReq();
        req.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        req.setID(app_user_sp.getInt("user_id"));
        req.setUserId(app_user_sp.getInt("user_id"));
        req.setAppID("YOUR_APP_ID");
        Call<GetBeneListRes> requestCall = ApiClient.getClient().create(ApiInterface.class).getBeneList(req);

        requestCall.enqueue(new Callback<GetBeneListRes>() {

            @Override
            public void onResponse(Call<GetBeneListRes> call, Response<GetBeneListRes> response) {

                if (response.body() == null) {
                    EventBus.getDefault().post(new Throwable());
                    Navigate.tokenExpire(mContext);
                } else {
                    // Codes SUCCESS_CODE and 102 both deliver the GetBeneListRes, so a subscriber
                    // gets the same event type for either code and must read the code itself to
                    // tell them apart.
                    if (response.body().getResult().getCode() == Constants.SUCCESS_CODE || response.body().getResult().getCode() == 102) {
                        EventBus.getDefault().post(response.body());
                    } else if (response.body().getResult().getCode() == 101) {
                        Navigate.tokenExpire(mContext);
                    } else {
                        EventBus.getDefault().post(new Throwable());
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetBeneListRes> call, Throwable t) {
                // Unlike addBene, the original Throwable t is posted here, so subscribers can
                // inspect the cause.
                EventBus.getDefault().post(t);
                Utility.toastShort(mContext, t.getMessage());

            }
        });
    }

    /**
     * Fetches one beneficiary by id with credentials unlike the other methods here: the stored
     * auth_token plus a fixed auth key, with no user id or app id, and the status read through
     * getAceResult.
     */
    public void getBene(int beneId) {


        GetBeneReq req = new GetBeneReq();
        req.setAuthToken(app_user_sp.getString("auth_token"));
        req.setAuthKey("YOUR_AUTH_KEY");
        req.setBeneID(beneId);

        Call<GetBeneRes> requestCall = ApiClient.getClient().create(ApiInterface.class).getBene(req);

        requestCall.enqueue(new Callback<GetBeneRes>() {

            @Override
            public void onResponse(Call<GetBeneRes> call, Response<GetBeneRes> response) {

                // A null body toasts response.message(), the HTTP status text, and posts a
                // Throwable, but does not call Navigate.tokenExpire.
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else {
                    if (response.body().getAceResult().getCode() == Constants.SUCCESS_CODE) {
                        EventBus.getDefault().post(response.body());
                        Utility.toastShort(mContext, response.body().getAceResult().getMessage());
                    } else if (response.body().getAceResult().getCode() == 101) {
                        Navigate.tokenExpire(mContext);
                    } else {
                        // For any other code only a toast is shown and nothing is posted, so a
                        // subscriber waiting for a result receives no event.
                        Utility.toastShort(mContext, response.body().getAceResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetBeneRes> call, Throwable t) {
                // A failed call is only toasted; no event is posted.
                Utility.toastShort(mContext, t.getMessage());

            }
        });
    }

    /**
     * Sends the given AppBene's BeneID, which selects the record, together with its other fields;
     * unlike addBene it also sends BeneName.
     */
    public void updateBene(AppBene bene) {

        UpdateBeneReq req = new UpdateBeneReq();
        req.setID(app_user_sp.getInt("user_id"));
        req.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        req.setUserId(app_user_sp.getInt("user_id"));
        req.setAppID("YOUR_APP_ID");
        req.setBeneID(bene.getBeneID());
        req.setBeneAccountNumber(bene.getBeneAccountNumber());
        req.setBeneAddress(bene.getBeneAddress());
        req.setBeneBankBranchCode(bene.getBeneBankBranchCode());
        req.setBeneBankCode(bene.getBeneBankCode());
        req.setBeneBankName(bene.getBeneBankName());
        req.setBeneBranchName(bene.getBeneBranchName());
        req.setBeneMiddleName(bene.getBeneMiddleName());
        req.setBeneCity(bene.getBeneCity());
        req.setBeneCountryIsoCode(bene.getBeneCountryIsoCode());
        req.setBeneFirstName(bene.getBeneFirstName());
        req.setBeneLastName(bene.getBeneLastName());
        req.setBeneIBAN(bene.getBeneIBAN());
        req.setBenePayMethod(bene.getBenePayMethod());
        req.setBenePhone(bene.getBenePhone());
        req.setBenePostCode(bene.getBenePostCode());
        req.setBeneRelationWithSender(bene.getBeneRelationWithSender());
        req.setBeneName(bene.getBeneName());
        Call<UpdateBeneRes> requestCall = ApiClient.getClient().create(ApiInterface.class).updateBene(req);
        requestCall.enqueue(new Callback<UpdateBeneRes>() {

            @Override
            public void onResponse(Call<UpdateBeneRes> call, Response<UpdateBeneRes> response) {

                if (response.body() == null) {
                    EventBus.getDefault().post(new Throwable());
                    Navigate.tokenExpire(mContext);
                } else {
                    // Success posts UpdateBeneRes without a toast, while addBene also toasts the
                    // server message.
                    if (response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                        EventBus.getDefault().post(response.body());
                    } else if (response.body().getResult().getCode() == 101) {
                        Navigate.tokenExpire(mContext);
                    } else {
                        EventBus.getDefault().post(new Throwable());
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateBeneRes> call, Throwable t) {
                EventBus.getDefault().post(t);
                Utility.toastShort(mContext, t.getMessage());

            }
        });


    }

    /**
     * Sends only the token, app id and beneficiary id; unlike the other token-based calls here it
     * sets no separate ID or UserId, so user_id reaches the request only inside the token input.
     */
    public void deleteBene(int beneId) {

        DeleteBeneReq req = new DeleteBeneReq();
        req.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        req.setAppID("YOUR_APP_ID");
        req.setBeneID(beneId);

        Call<DeleteBeneRes> requestCall = ApiClient.getClient().create(ApiInterface.class).deleteBene(req);

        requestCall.enqueue(new Callback<DeleteBeneRes>() {

            @Override
            public void onResponse(Call<DeleteBeneRes> call, Response<DeleteBeneRes> response) {

                // A null body toasts the HTTP status text and posts a Throwable, as in getBene.
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else {
                    // The status is read through getAceResult as in getBene; success both posts
                    // DeleteBeneRes and toasts the server message.
                    if (response.body().getAceResult().getCode() == Constants.SUCCESS_CODE) {
                        EventBus.getDefault().post(response.body());
                        Utility.toastShort(mContext, response.body().getAceResult().getMessage());
                    } else if (response.body().getAceResult().getCode() == 101) {
                        Navigate.tokenExpire(mContext);
                    } else {
                        EventBus.getDefault().post(new Throwable());
                        Utility.toastShort(mContext, response.body().getAceResult().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteBeneRes> call, Throwable t) {
                EventBus.getDefault().post(t);
                Utility.toastShort(mContext, t.getMessage());

            }
        });
    }
}
