/*
 * Sends document create, edit and list requests through the Retrofit ApiInterface and publishes
 * each outcome on the default EventBus instead of returning it. Request fields come from an AppDoc
 * and from SharedPreferenceManager (user_id and authkey). The success payload differs by method:
 * addDoc and editDoc post the inner result object, while getDocList posts the whole response. A
 * result code of 101 calls Navigate.tokenExpire and posts nothing.
 */
package com.dorratia.controller;

import android.app.Activity;
import android.app.ProgressDialog;

import com.dorratia.apiRequest.AppDocs.CreateDocumentReq;
import com.dorratia.apiRequest.AppDocs.GetDocListReq;
import com.dorratia.apiResponse.AppDocs.AddDocRes;
import com.dorratia.apiResponse.AppDocs.GetDocListRes;
import com.dorratia.models.AppDoc;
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

public class DocController {

    /**
     * Cached controller for getInstance, held in this object's field rather than shared across
     * instances.
     */
    private DocController mInstance;
    ProgressDialog pd;
    Activity mContext;
    SharedPreferenceManager app_user_sp;

    /**
     * On the first call this builds and keeps a second DocController from the argument; later
     * calls on the same object return that one and ignore their Activity.
     */
    public DocController getInstance(Activity mContext) {
        if (mInstance == null) {
            mInstance = new DocController(mContext);
        }
        return mInstance;
    }

    public DocController(Activity context) {
        this.app_user_sp = new SharedPreferenceManager(context);
        mContext = context;
    }

    /**
     * Unlike editDoc and getDocList, this request carries only user_id and the AppDoc fields; no
     * token, ID or app id is set.
     */
    public void addDoc(AppDoc doc) {

        CreateDocumentReq req = new CreateDocumentReq();

        req.setDocBody(doc.getDocBody());
        req.setDocBodyBack(doc.getDocBodyBack());
        req.setDocExpireDate(doc.getDocExpireDate());
        req.setDocIssueDate(doc.getDocIssueDate());
        req.setDocNumber(doc.getDocNumber());
        req.setDocType(doc.getDocType());
        req.setUserId(app_user_sp.getInt("user_id"));
        req.setDocBody(doc.getDocBody());

        Call<AddDocRes> requestCall = ApiClient.getClient().create(ApiInterface.class).addDocument(req);

        requestCall.enqueue(new Callback<AddDocRes>() {

            @Override
            public void onResponse(Call<AddDocRes> call, Response<AddDocRes> response) {
                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else {
                    // Success posts the inner result object rather than AddDocRes, so subscribers
                    // must listen for that result type.
                    if (response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                        EventBus.getDefault().post(response.body().getResult());
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                    } else if (response.body().getResult().getCode() == 101) {
                        Navigate.tokenExpire(mContext);
                    } else {
                        // Other codes post the full AddDocRes, not a Throwable, so a subscriber to
                        // AddDocRes also receives failures and has to check the code.
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                        EventBus.getDefault().post(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<AddDocRes> call, Throwable t) {

                EventBus.getDefault().post(t);
                Utility.toastShort(mContext, t.getMessage());

            }
        });
    }

    /**
     * Reuses CreateDocumentReq but sets DocID to select the document, plus the token, ID, app id
     * and issuer country; DocType and DocBodyBack are not sent.
     */
    public void editDoc(AppDoc doc) {

        CreateDocumentReq req = new CreateDocumentReq();

        req.setDocID(doc.getDocID());
        req.setAppID("YOUR_APP_ID");
        req.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));
        req.setID(app_user_sp.getInt("user_id"));
        req.setDocExpireDate(doc.getDocExpireDate());
        req.setDocIssueDate(doc.getDocIssueDate());
        req.setDocNumber(doc.getDocNumber());
        req.setIssuerCountryIsoCode(doc.getIssuerCountryIsoCode());
        req.setDocBody(doc.getDocBody());

        Call<AddDocRes> requestCall = ApiClient.getClient().create(ApiInterface.class).editDocument(req);

        requestCall.enqueue(new Callback<AddDocRes>() {

            @Override
            public void onResponse(Call<AddDocRes> call, Response<AddDocRes> response) {

                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else {
                    if (response.body().getResult().getCode() == Constants.SUCCESS_CODE) {
                        EventBus.getDefault().post(response.body().getResult());
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                    } else if (response.body().getResult().getCode() == 101) {
                        Navigate.tokenExpire(mContext);
                    } else {
                        // Unlike addDoc, other codes post a Throwable here, so failures and
                        // successes reach subscribers as different event types.
                        Utility.toastShort(mContext, response.body().getResult().getMessage());
                        EventBus.getDefault().post(new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(Call<AddDocRes> call, Throwable t) {

                EventBus.getDefault().post(t);
                Utility.toastShort(mContext, t.getMessage());

            }
        });
    }

    /**
     * Requests the current user's documents; the token is encoded from authkey followed by
     * user_id, as in editDoc.
     */
    public void getDocList() {


        GetDocListReq req = new GetDocListReq();
        req.setAppID("YOUR_APP_ID");
        req.setID(app_user_sp.getInt("user_id"));
        req.setToken(Encryption.encodeAuthKey(app_user_sp.getString("authkey") + app_user_sp.getInt("user_id")));

        Call<GetDocListRes> requestCall = ApiClient.getClient().create(ApiInterface.class).getDocList(req);

        requestCall.enqueue(new Callback<GetDocListRes>() {

            @Override
            public void onResponse(Call<GetDocListRes> call, Response<GetDocListRes> response) {

                if (response.body() == null) {
                    Utility.toastShort(mContext, response.message());
                    EventBus.getDefault().post(new Throwable());
                } else {
                    // Codes SUCCESS_CODE and 102 both deliver the GetDocListRes, so subscribers
                    // must read the code to tell the two apart.
                    if (response.body().getResult().getCode() == Constants.SUCCESS_CODE || response.body().getResult().getCode() == 102) {
                        EventBus.getDefault().post(response.body());
                    } else if (response.body().getResult().getCode() == 101) {
                        Navigate.tokenExpire(mContext);
                    } else {
                        // This error path uses a long toast, while the others in this class use
                        // short ones.
                        Utility.toastLong(mContext, response.body().getResult().getMessage());
                        EventBus.getDefault().post(new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetDocListRes> call, Throwable t) {
                // The cause t is only shown in the toast; subscribers receive a new Throwable
                // without a message.
                Utility.toastShort(mContext, t.getMessage());
                EventBus.getDefault().post(new Throwable());

            }
        });
    }
}
