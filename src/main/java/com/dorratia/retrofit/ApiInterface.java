/*
 * Declares the Retrofit endpoints for the app's user, beneficiary, transaction, document,
 * complaint and lookup calls. Retrofit builds the implementation at runtime, and each method
 * returns an unexecuted Call that sends nothing until execute or enqueue is invoked on it. Many
 * paths are absolute URLs on one fixed host, which Retrofit uses as they stand, ignoring the base
 * URL. The bare relative paths resolve against whatever base URL the Retrofit instance was built
 * with. Objects passed with @Body are serialized by that instance's converter, and the same
 * converter turns each response body into the declared result type.
 */
package com.dorratia.retrofit;

import com.dorratia.apiRequest.AppBene.CreateBeneReq;
import com.dorratia.apiRequest.AppBene.DeleteBeneReq;
import com.dorratia.apiRequest.AppBene.GetBeneListReq;
import com.dorratia.apiRequest.AppBene.GetBeneReq;
import com.dorratia.apiRequest.AppBene.UpdateBeneReq;
import com.dorratia.apiRequest.AppDocs.CreateDocumentReq;
import com.dorratia.apiRequest.AppDocs.GetDocListReq;
import com.dorratia.apiRequest.AppTrans.CancelTransReq;
import com.dorratia.apiRequest.AppTrans.CreateTransactionReq;
import com.dorratia.apiRequest.AppTrans.SendEmailReq;
import com.dorratia.apiRequest.AppTrans.TransListReq;
import com.dorratia.apiRequest.AppUser.ChangePasswordReq;
import com.dorratia.apiRequest.AppUser.GetUserProfileReq;
import com.dorratia.apiRequest.AppUser.PassRecoveryReq;
import com.dorratia.apiRequest.AppUser.RegisterUserReq;
import com.dorratia.apiRequest.AppUser.SendOTPReq;
import com.dorratia.apiRequest.AppUser.SignInReq;
import com.dorratia.apiRequest.AppUser.UpdateUserReq;
import com.dorratia.apiRequest.AppUser.UploadPhotoReq;
import com.dorratia.apiRequest.AppUser.VerifyOTPReq;
import com.dorratia.apiRequest.AppUtils.AddressListReq;
import com.dorratia.apiRequest.AppUtils.BankBranchesIndia;
import com.dorratia.apiRequest.AppUtils.BankDetailsReq;
import com.dorratia.apiRequest.AppUtils.BanksReq;
import com.dorratia.apiRequest.AppUtils.BranchListReq;
import com.dorratia.apiRequest.AppUtils.CountryPaymentMethodReq;
import com.dorratia.apiRequest.AppUtils.CountryReq;
import com.dorratia.apiRequest.AppUtils.CreateChatReq;
import com.dorratia.apiRequest.AppUtils.ExchangeRateReq;
import com.dorratia.apiRequest.AppUtils.NewComplaintReq;
import com.dorratia.apiRequest.AppUtils.PayerListReq;
import com.dorratia.apiRequest.AppUtils.PublicExRateListReq;
import com.dorratia.apiRequest.AppUtils.PublicServiceChargesReq;
import com.dorratia.apiRequest.AppUtils.ServiceChargesReq;
import com.dorratia.apiRequest.AppUtils.StaticListReq;
import com.dorratia.apiRequest.PickUpLocationReq;
import com.dorratia.apiRequest.ReqWithAuth;
import com.dorratia.apiRequest.UserPromoProfileReq;
import com.dorratia.apiResponse.AppBene.AddBeneRes;
import com.dorratia.apiResponse.AppBene.DeleteBeneRes;
import com.dorratia.apiResponse.AppBene.GetBeneListRes;
import com.dorratia.apiResponse.AppBene.GetBeneRes;
import com.dorratia.apiResponse.AppBene.UpdateBeneRes;
import com.dorratia.apiResponse.AppDocs.AddDocRes;
import com.dorratia.apiResponse.AppDocs.GetDocListRes;
import com.dorratia.apiResponse.AppTrans.CancelTransRes;
import com.dorratia.apiResponse.AppTrans.CreateTransRes;
import com.dorratia.apiResponse.AppTrans.TransListRes;
import com.dorratia.apiResponse.AppUser.ChangePasswordRes;
import com.dorratia.apiResponse.AppUser.GetUserProfileRes;
import com.dorratia.apiResponse.AppUser.PassRecoveryRes;
import com.dorratia.apiResponse.AppUser.SendOTPRes;
import com.dorratia.apiResponse.AppUser.SignInRes;
import com.dorratia.apiResponse.AppUser.SignUpRes;
import com.dorratia.apiResponse.AppUser.UpdateUserProfileRes;
import com.dorratia.apiResponse.AppUser.UserDashboardRes;
import com.dorratia.apiResponse.AppUser.VerifyOTPRes;
import com.dorratia.apiResponse.AppUtils.AddressListRes;
import com.dorratia.apiResponse.AppUtils.BankBranchesListIndia;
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
import com.dorratia.apiResponse.AppUtils.GetDashboardRes;
import com.dorratia.apiResponse.AppUtils.PayerListRes;
import com.dorratia.apiResponse.AppUtils.PublicExRateRes;
import com.dorratia.apiResponse.AppUtils.ReceivingCountriesRes;
import com.dorratia.apiResponse.AppUtils.SendingCountriesRes;
import com.dorratia.apiResponse.AppUtils.ServiceChargesRes;
import com.dorratia.apiResponse.AppUtils.StaticListRes;
import com.dorratia.apiResponse.MyAppResult;
import com.dorratia.apiResponse.PickUpLocationRes;
import com.dorratia.apiResponse.SendingMethodRes;
import com.dorratia.models.CountryInfoRes;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface ApiInterface {

    /**
     * sendOTP and verifyOTP post separate request types to sibling paths, and nothing here
     * enforces an order between them, so any sequencing is left to the caller.
     */
    @POST("https://api.transferhub.example/api/users/sendotp")
    Call<SendOTPRes> sendOTP(@Body SendOTPReq sendOTPReq);

    @POST("https://api.transferhub.example/api/users/verifyotp")
    Call<VerifyOTPRes> verifyOTP(@Body VerifyOTPReq verifyOTPReq);

    @POST("https://api.transferhub.example/api/users/register")
    Call<SignUpRes> signUpUser(@Body RegisterUserReq registerUserReq);

    @POST("https://api.transferhub.example/api/users/login")
    Call<SignInRes> userAuthentication(@Body SignInReq signInReq);

    @POST("https://api.transferhub.example/api/users/forgotpassword")
    Call<PassRecoveryRes> recoverPassword(@Body PassRecoveryReq passRecoveryReq);

    /**
     * getUserProfile and getUserPromoProfile both deserialize into GetUserProfileRes, so a field
     * change in that class affects what both endpoints can return.
     */
    @POST("https://api.transferhub.example/api/users/profile")
    Call<GetUserProfileRes> getUserProfile(@Body GetUserProfileReq getUserProfileReq);

    @POST("https://api.transferhub.example/api/Api/Benes/DeleteBene")
    Call<DeleteBeneRes> deleteBene(@Body DeleteBeneReq deleteBeneReq);

    /**
     * The receiving-country and sending-country lookups take only a ReqWithAuth body, as do
     * getDashboardData, getDashboard and getComplaintList, so that one class carries the whole
     * request for all five calls.
     */
    @POST("https://api.transferhub.example/api/Api/Utils/RecievingCountryList")
    Call<ReceivingCountriesRes> getReceivingCountries(@Body ReqWithAuth reqWithAuth);

    @POST("https://api.transferhub.example/api/aceUtils/GetSendingCountryList")
    Call<SendingCountriesRes> getSendingCountries(@Body ReqWithAuth reqWithAuth);

    @POST("https://api.transferhub.example/api/aceBene/GetBene")
    Call<GetBeneRes> getBene(@Body GetBeneReq getBeneReq);

    @POST("https://api.transferhub.example/api/aceUtils/GetExchangeRate")
    Call<ExchangeRateRes> getExchangeRate(@Body ExchangeRateReq exchangeRateReq);

    @POST("https://api.transferhub.example/api/utils/publicexchangerate")
    Call<PublicExRateRes> getPublicExchangeRate(@Body PublicExRateListReq publicExRateListReq);

    @POST("https://api.transferhub.example/api/utils/payerbranchlist")
    Call<BranchListRes> getBranchList(@Body BranchListReq branchListReq);

    @POST("https://api.transferhub.example/api/trans/createtrans")
    Call<CreateTransRes> createTransaction(@Body CreateTransactionReq createTransactionReq);

    @POST("https://api.transferhub.example/api/trans/translist")
    Call<TransListRes> getTransList(@Body TransListReq transListReq);

    /**
     * A relative path like this one is resolved against the Retrofit base URL; having no leading
     * slash, it is appended to the base URL's own path, which Retrofit requires to end in a slash.
     */
    @POST("Api/Users/GetPromoProfile")
    Call<GetUserProfileRes> getUserPromoProfile(@Body UserPromoProfileReq userPromoProfileReq);

    @POST("https://api.transferhub.example/api/trans/canceltrans")
    Call<CancelTransRes> cancelTrans(@Body CancelTransReq cancelTransReq);

    /**
     * getServiceCharges and getPublicServiceCharges share ServiceChargesRes but differ in request
     * type and in host, this one absolute and the public one relative to the base URL.
     */
    @POST("https://api.transferhub.example/api/utils/servicecharges")
    Call<ServiceChargesRes> getServiceCharges(@Body ServiceChargesReq serviceChargesReq);

    @POST("https://api.transferhub.example/api/utils/payerlist")
    Call<PayerListRes> getPayerList(@Body PayerListReq payerListReq);

    @POST("https://api.transferhub.example/api/users/updateprofile")
    Call<UpdateUserProfileRes> updateUserProfile(@Body UpdateUserReq updateUserReq);

    /**
     * sendEmailTrans, uploadPhoto and createChat return the generic MyAppResult rather than a
     * response class of their own.
     */
    @POST("Api/Trans/SendEmail")
    Call<MyAppResult> sendEmailTrans(@Body SendEmailReq sendEmailReq);

    @POST("https://api.transferhub.example/api/utils/allowedpayments")
    Call<CountryPaymentMethodRes> getCountryPaymentMethods(@Body CountryPaymentMethodReq countryPaymentMethodReq);

    @POST("https://api.transferhub.example/api/utils/countrylist")
    Call<CountriesRes> getAllCountries(@Body CountryReq countryReq);

    /**
     * updateUserPhoto and uploadPhoto post to the same relative path; this one sends an
     * UploadPhotoReq as a converter-serialized body, while uploadPhoto sends multipart form data.
     */
    @POST("users/updatephoto")
    Call<UpdateUserProfileRes> updateUserPhoto(@Body UploadPhotoReq uploadPhotoReq);

    @Multipart
    @POST("users/updatephoto")
    Call<MyAppResult> uploadPhoto(@Part MultipartBody.Part file, @PartMap HashMap<String, RequestBody> params);

    /**
     * getDashboardData and getDashboard both post a ReqWithAuth, but to different paths, and they
     * return different types, UserDashboardRes and GetDashboardRes.
     */
    @POST("https://api.transferhub.example/api/users/getdashboard")
    Call<UserDashboardRes> getDashboardData(@Body ReqWithAuth reqWithAuth);

    /**
     * createDocument is overloaded by arity: this form sends only the file part plus the map, and
     * the other adds a second part for a thumbnail. Both post to the same createdoc path as
     * addDocument, which sends a plain serialized body instead.
     */
    @Multipart
    @POST("https://api.transferhub.example/api/docs/createdoc")
    Call<AddDocRes> createDocument(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("https://api.transferhub.example/api/docs/createdoc")
    Call<AddDocRes> createDocument(@Part MultipartBody.Part file, @Part MultipartBody.Part thumb, @PartMap Map<String, RequestBody> params);

    /**
     * addDocument and editDocument share CreateDocumentReq, so one request class serves both
     * creation and update, while the path alone decides which happens.
     */
    @POST("https://api.transferhub.example/api/docs/createdoc")
    Call<AddDocRes> addDocument(@Body CreateDocumentReq createDocumentReq);

    @POST("https://api.transferhub.example/api/docs/updatedoc")
    Call<AddDocRes> editDocument(@Body CreateDocumentReq createDocumentReq);

    @POST("https://api.transferhub.example/api/docs/doclist")
    Call<GetDocListRes> getDocList(@Body GetDocListReq getDocListReq);

    @POST("https://api.transferhub.example/api/aceUser/GetDashboard")
    Call<GetDashboardRes> getDashboard(@Body ReqWithAuth reqWithAuth);

    /**
     * getBanksList and getDistList take the same BanksReq type, though they differ in host: this
     * one is absolute and getDistList is relative to the base URL.
     */
    @POST("https://api.transferhub.example/api/utils/countrybanklist")
    Call<BanksRes> getBanksList(@Body BanksReq banksReq);

    @POST("utils/bankdistrictlist")
    Call<DistrictRes> getDistList(@Body BanksReq banksReq);

    @POST("https://api.transferhub.example/api/benes/createbene")
    Call<AddBeneRes> addBene(@Body CreateBeneReq createBeneReq);

    @POST("https://api.transferhub.example/api/benes/updatebene")
    Call<UpdateBeneRes> updateBene(@Body UpdateBeneReq updateBeneReq);

    @POST("https://api.transferhub.example/api/benes/benelist")
    Call<GetBeneListRes> getBeneList(@Body GetBeneListReq getBeneListReq);

    /**
     * Pickup locations, sending methods and deposit banks all take a PickUpLocationReq; only the
     * path and the response type differ among the three.
     */
    @POST("utils/payinlocationlist")
    Call<PickUpLocationRes> getPickupLocationList(@Body PickUpLocationReq pickUpLocationReq);

    @POST("utils/sendingmethods")
    Call<SendingMethodRes> getSendingMethodList(@Body PickUpLocationReq pickUpLocationReq);

    @POST("utils/depositbanklist")
    Call<DepositBankRes> getDepositBankDetails(@Body PickUpLocationReq pickUpLocationReq);

    @POST("utils/publicservicecharges")
    Call<ServiceChargesRes> getPublicServiceCharges(@Body PublicServiceChargesReq publicServiceChargesReq);

    @POST("utils/lists")
    Call<StaticListRes> getStaticList(@Body StaticListReq staticListReq);

    /**
     * getBankDistBranchesList and getBankBranchesListIndia both send BankBranchesIndia to a
     * bankbranchlist path, one relative to the base URL and one absolute, and they deserialize
     * into different response classes.
     */
    @POST("utils/bankbranchlist")
    Call<BankDistBranchListRes> getBankDistBranchesList(@Body BankBranchesIndia bankBranchesIndia);

    @POST("complaint/getcomplaintlist")
    Call<ComplaintListRes> getComplaintList(@Body ReqWithAuth reqWithAuth);

    @POST("complaint/insertcomplaint")
    Call<CreateComplaintRes> createComplaint(@Body NewComplaintReq newComplaintReq);

    @POST("postcode/finder")
    Call<AddressListRes> getAddressByPostCode(@Body AddressListReq addressListReq);

    /**
     * createChat and getComplaintChatList share CreateChatReq; the first posts to
     * insertcomplaintlog and returns MyAppResult, the second posts to getcomplaintloglist and
     * returns ChatListRes.
     */
    @POST("complaint/insertcomplaintlog")
    Call<MyAppResult> createChat(@Body CreateChatReq createChatReq);

    @POST("utils/bankdetailbybranchcode")
    Call<BankDetailsRes> getBankDetails(@Body BankDetailsReq bankDetailsReq);

    @POST("complaint/getcomplaintloglist")
    Call<ChatListRes> getComplaintChatList(@Body CreateChatReq createChatReq);

    @GET
    Call<CountryInfoRes> getCountry(@Url String url);

    @POST("https://api.transferhub.example/api/utils/bankbranchlist")
    Call<BankBranchesListIndia> getBankBranchesListIndia(@Body BankBranchesIndia bankBranchesIndia);

    /**
     * changePassword is relative, so it goes to the base-URL host rather than to the absolute host
     * used by the login and profile calls.
     */
    @POST("users/changepassword")
    Call<ChangePasswordRes> changePassword(@Body ChangePasswordReq changePasswordReq);

}
