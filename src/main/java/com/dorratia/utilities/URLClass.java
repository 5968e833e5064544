/*
 * Holds the service's endpoint addresses as string constants in two forms: relative paths such as
 * users/sendotp, which become a full address only when joined onto BASE_URL, and complete
 * addresses that already carry the host and the api/ prefix. Nothing here joins the strings, so
 * that join is left to whoever reads the constants. Some relative and absolute constants resolve
 * to the same address, so moving one endpoint may mean editing both.
 */
package com.dorratia.utilities;

/**
 * Has only static constants and no methods, so it needs no instance.
 */
public class URLClass {

   /**
    * Ends with a slash while the relative paths start without one, so plain concatenation gives
    * exactly one separator: BASE_URL + VERIFY_OTP is the same text as VERIFY_OTP_URL. The full
    * addresses below are separate literals and do not follow a change to this value.
    */
   public static final String BASE_URL= "https://api.transferhub.example/api/";

    /**
     * Relative paths: each must be appended to BASE_URL, because on its own it has no scheme or
     * host.
     */
    public static final String SEND_OTP = "users/sendotp";
    public static final String VERIFY_OTP = "users/verifyotp";
    public static final String UPLOAD_PHOTO_URL = "users/updatephoto";
    public static final String POST_CODE_FINDER = "postcode/finder";
    public static final String GET_ADDRESS_LIST = "utils/postcodefinder";
    public static final String GET_ADDRESS_DETAILS = "utils/postcodefinderdetail";
    public static final String GET_STATIC_LIST = "utils/lists";
    public static final String CHANGE_PASSWORD = "users/changepassword";


    /**
     * The two dashboard addresses point at different paths, aceUser/GetDashboard and
     * users/getdashboard, so picking one name selects a distinct endpoint.
     */
    public static final String GETDASHBOARD_URL= "https://api.transferhub.example/api/aceUser/GetDashboard"  ;
    public static final String DASHBOARD_URL= "https://api.transferhub.example/api/users/getdashboard"  ;
    public static final String BANK_DETAILS_URL = "utils/bankdetailbybranchcode";
    public static final String DISTRICT_LIST = "utils/bankdistrictlist";
    /**
     * Joined to BASE_URL, this gives the same address as GET_COUNTRY_BANKS_BRANCH_LIST.
     */
    public static final String DISTRICT_BRANCH_LIST = "utils/bankbranchlist";
    public static final String GET_COUNTRY_BANKS_LIST= "https://api.transferhub.example/api/utils/countrybanklist"  ;
    public static final String GET_COUNTRY_BANKS_BRANCH_LIST = "https://api.transferhub.example/api/utils/bankbranchlist";
    public static final String SIGNUP_URL= "https://api.transferhub.example/api/users/register"  ;
    public static final String SIGNIN_URL= "https://api.transferhub.example/api/users/login"  ;
    public static final String FORGET_PASSWORD_URL= "https://api.transferhub.example/api/users/forgotpassword"  ;
    public static final String UPDATE_PROFILE_URL= "https://api.transferhub.example/api/users/updateprofile"  ;
    public static final String GET_PROFILE_URL= "https://api.transferhub.example/api/users/profile"  ;
    /**
     * These repeat SEND_OTP and VERIFY_OTP as full addresses, so editing one form leaves the other
     * unchanged.
     */
    public static final String SEND_OTP_URL= "https://api.transferhub.example/api/users/sendotp"  ;
    public static final String VERIFY_OTP_URL= "https://api.transferhub.example/api/users/verifyotp"  ;
    public static final String GET_COUNTRY_PAYMENT_METHOD= "https://api.transferhub.example/api/utils/allowedpayments" ;

    /**
     * Paths under api/ come in three spellings: lowercase, capitalised Api/ segments and
     * ace-prefixed ones. They differ by case, as TRANS_LIST_URL and GET_TRANS_LIST_URL show, so
     * keep each exactly as written.
     */
    public static final String TRANS_LIST_URL= "https://api.transferhub.example/api/Api/Trans/TransList";
    public static final String RECEIVING_COUNTRY_LIST_URL= "https://api.transferhub.example/api/Api/Utils/RecievingCountryList";
    public static final String SENDING_COUNTRY_LIST_URL= "https://api.transferhub.example/api/aceUtils/GetSendingCountryList";
    public static final String DASHBOARD_URL_V2= "https://api.transferhub.example/api/Api/Users/GetUserDashboard";
    public static final String ADD_RECIPIENT_URL= "https://api.transferhub.example/api/benes/createbene";
    public static final String DELETE_RECIPIENT_URL= "https://api.transferhub.example/api/Api/Benes/DeleteBene";
    public static final String GET_RECIPIENT_URL= "https://api.transferhub.example/api/aceBene/GetBene";
    public static final String CONTACTUS_URL = "https://api.transferhub.example/api/aceUtils/GetContactList";
    public static final String CANCEL_TRANSACTION_URL= "https://api.transferhub.example/api/trans/canceltrans";
    public static final String CREATE_TRANS_URL= "https://api.transferhub.example/api/trans/createtrans"  ;
    public static final String UPDATE_RECIPIENT_URL= "https://api.transferhub.example/api/benes/updatebene";
    /**
     * These two are relative: BASE_URL + GET_USER_PROMO_PROFILE_URL ends in
     * api/Api/Users/GetPromoProfile, the same shape as TRANS_LIST_URL.
     */
    public static final String GET_USER_PROMO_PROFILE_URL= "Api/Users/GetPromoProfile";
    public static final String SEND_EMAIL_TRANS= "Api/Trans/SendEmail";

    public static final String ADD_ID_URL= "https://api.transferhub.example/api/docs/createdoc"  ;
    public static final String EDIT_ID_URL= "https://api.transferhub.example/api/docs/updatedoc"  ;

    public static final String GET_TOKEN_URL= "https://api.transferhub.example/api/token";

    public static final String GET_SENDING_METHOD_LIST= "utils/sendingmethods";
    public static final String GET_PICK_UP_LOCATION_LIST= "utils/payinlocationlist";
    public static final String GET_DEPOSIT_BANK_DETAILS= "utils/depositbanklist";
    public static final String GET_TRANS_LIST_URL= "https://api.transferhub.example/api/trans/translist";
    public static final String GET_DOCUMENT_LIST_URL= "https://api.transferhub.example/api/docs/doclist"  ;
    public static final String GET_COUNTRY_LIST_URL= "https://api.transferhub.example/api/utils/countrylist"  ;
    public static final String GET_EXCHANGE_RATES_URL= "https://api.transferhub.example/api/aceUtils/GetExchangeRateList"  ;
    public static final String GET_PUBLIC_EXCHANGE= "https://api.transferhub.example/api/utils/publicexchangerate"  ;
    public static final String GET_COUNTRY_PAYER_LIST_URL= "https://api.transferhub.example/api/utils/payerlist"  ;
    public static final String GET_SERVICE_CHARGES_URL= "https://api.transferhub.example/api/utils/servicecharges"  ;
    /**
     * Relative, while the service charges address just above is full, so only this one follows
     * BASE_URL.
     */
    public static final String GET_PUBLIC_SERVICE_CHARGES_URL= "utils/publicservicecharges"  ;
    public static final String GET_PAYER_EXCHANGERATE_URL= "https://api.transferhub.example/api/aceUtils/GetExchangeRate"  ;
    public static final String GET_RECIPIENT_LIST_URL= "https://api.transferhub.example/api/benes/benelist"  ;
    /**
     * Complaint paths are relative and share the complaint/ segment; joined to BASE_URL they give,
     * for example, api/complaint/insertcomplaint.
     */
    public static final String CREATE_COMPLAINT_URL= "complaint/insertcomplaint"  ;
    public static final String CREATE_COMPLAINT_CHAT_URL= "complaint/insertcomplaintlog"  ;
    public static final String CREATE_COMPLAINT_LIST_URL= "complaint/getcomplaintlist"  ;
    public static final String GET_COMPLAINT_CHAT_URL= "complaint/getcomplaintloglist"  ;
    public static final String GET_BRANCH_LIST_URL= "https://api.transferhub.example/api/utils/payerbranchlist";
    /**
     * Same string as SENDING_COUNTRY_LIST_URL, so both names reach one endpoint.
     */
    public static final String GET_SENDING_COUNTRY_LIST_URL= "https://api.transferhub.example/api/aceUtils/GetSendingCountryList";
}
