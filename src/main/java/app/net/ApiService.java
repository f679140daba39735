/*
 * Declares the server endpoints as a Retrofit interface whose methods each return an RxJava
 * Observable of the reply envelope. Retrofit builds the implementation from the annotations, so
 * the path, the HTTP verb and how each argument travels (query, form field, serialized body, path
 * segment or multipart part) are all fixed here. Callers get an instance from NetworkClients, pass
 * the reply through ResponseDataTransformer and subscribe on the IO scheduler. Several flows chain
 * calls: a key request comes before sign-in, registration or a password reset, and certification
 * asks for the next open step after a step is submitted.
 */
package app.net;

import java.util.List;

import com.id.cashaku.bean.request.LoanApplyDetailReq;
import com.id.cashaku.bean.request.RepaymentDetailReq;
import com.id.cashaku.bean.response.BankCardListRes;
import com.id.cashaku.bean.response.OrderListRes;
import com.id.cashaku.bean.response.ProductListRes;
import com.id.cashaku.bean.response.RepaymentPlanRes;

import app.model.AccountInfo;
import app.model.LoginResponse;
import app.model.OrderInfo;
import app.model.OrderRecord;
import app.model.ProductInfo;
import app.model.ResultInfo;
import app.net.request.CertifyListReq;
import app.net.request.HomepageRecommendReq;
import app.request.CertifyRequest;
import app.request.FeedbackRequest;
import app.request.JobInfoReq;
import app.request.LoginRequest;
import app.request.PlanRequest;
import app.request.RegisterRequest;
import app.request.ResetPasswordRequest;
import app.request.SmsCodeRequest;
import app.request.SmsCountRequest;
import app.request.SubmitInfoRequest;
import app.response.ExistResult;
import app.response.OcrResult;
import app.response.PermissionResult;
import app.response.TokenResponse;
import app.response.VerifyResult;
import bean.BankList;
import model.ApiResponse;
import model.ApplyCondition;
import model.CardRecord;
import model.ConsentFlags;
import model.DictRes;
import model.OrderItem;
import model.RepayDetail;
import model.ReportInfo;
import model.UserProfileBean;
import okhttp3.MultipartBody;
import request.OrderListRequest;
import request.ProductListRequest;
import request.ReportRequest;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * The server's endpoints. Every reply is an {@link ApiResponse} envelope; its type argument is the
 * type of its data ({@code Object} where the call returns no data).
 */
public interface ApiService {

    // ---- app and logs ----

    @GET("app/status")
    Observable<ApiResponse<Object>> checkStatus();

    /**
     * Sends a crash or error report: the text, "caught" or "uncaught", and the app version.
     */
    @FormUrlEncoded
    @POST("log/error")
    Observable<ApiResponse<Object>> sendErrorLog(@Field("content") String content, @Field("type") String type,
            @Field("version") String version);

    /**
     * Both path segments are filled from the arguments, so the caller's event and action strings
     * become part of the URL, while the request object travels as the body.
     */
    @POST("report/{event}/{action}")
    Observable<ApiResponse<Object>> postReport(@Path("event") String event, @Path("action") String action,
            @Body ReportRequest request);

    /**
     * Takes no argument, so the request carries only what the client adds, such as the userId and
     * token headers.
     */
    @GET("report/user-info")
    Observable<ApiResponse<ReportInfo>> fetchReportUrl();

    // ---- sign-up, sign-in, password ----

    @GET("user/exist")
    Observable<ApiResponse<ExistResult>> checkPhoneExist(@Query("phone") String phone);

    /**
     * The number of SMS codes the phone has been sent for the request's purpose.
     */
    @POST("sms/count")
    Observable<ApiResponse<Integer>> getSmsCount(@Body SmsCountRequest request);

    /**
     * Sends a code; the data is the number of codes sent for this purpose so far.
     */
    @POST("sms/send")
    Observable<ApiResponse<Integer>> sendSmsCode(@Body SmsCodeRequest request);

    /**
     * The public key that the registration password is encrypted with.
     */
    @GET("user/register/key")
    Observable<ApiResponse<TokenResponse>> register();

    /**
     * This overload of register posts the form, while the variant with no arguments only fetches
     * the key; Java tells them apart by the argument alone, so a call without arguments never
     * registers anyone.
     */
    @POST("user/register")
    Observable<ApiResponse<LoginResponse>> register(@Body RegisterRequest request);

    /**
     * The public key that the new password is encrypted with.
     */
    @GET("user/password/key")
    Observable<ApiResponse<TokenResponse>> preparePasswordReset();

    /**
     * Pairs with preparePasswordReset: that call's key encrypts the new password, so it has to
     * come first.
     */
    @POST("user/password/reset")
    Observable<ApiResponse<Object>> resetPassword(@Body ResetPasswordRequest request);

    /**
     * Signs in with the phone number and the password, encrypted with the key of {@link #register()}.
     */
    @POST("user/login")
    Observable<ApiResponse<LoginResponse>> login(@Body LoginRequest request);

    /**
     * Has no parameters; the request carries only the headers that the shared client adds.
     */
    @GET("user/login-state")
    Observable<ApiResponse<Object>> queryLoginState();

    @POST("user/logout")
    Observable<ApiResponse<Object>> logout();

    // ---- user ----

    @GET("user/account")
    Observable<ApiResponse<AccountInfo>> getUserInfo();

    /**
     * Like getUserInfo it takes no arguments, but its data is a UserProfileBean rather than an
     * AccountInfo.
     */
    @GET("user/profile")
    Observable<ApiResponse<UserProfileBean>> getUserProfile();

    /**
     * Whether the user has passed identity certification.
     */
    @GET("user/certified")
    Observable<ApiResponse<Boolean>> getProfile();

    // ---- home ----

    @GET("home/first-load")
    Observable<ApiResponse<ConsentFlags>> queryFirstLoad();

    /**
     * This call and queryPageShowPause share the same Boolean reply shape and differ only in path.
     */
    @GET("home/page-show")
    Observable<ApiResponse<Boolean>> queryPageShow();

    @GET("home/page-show/pause")
    Observable<ApiResponse<Boolean>> queryPageShowPause();

    @GET("home/apply-condition")
    Observable<ApiResponse<ApplyCondition>> queryApplyCondition();

    /**
     * The body lists product ids already shown, and the reply leaves those products out.
     */
    @POST("home/products")
    Observable<ApiResponse<ProductListRes>> queryHomepageRecommend(@Body HomepageRecommendReq request);

    // ---- certification ----

    /**
     * Whether every certification step is done.
     */
    @GET("certify/state")
    Observable<ApiResponse<Boolean>> queryCertifyState();

    /**
     * The certify type of the next step open for the product, asked after a step is submitted.
     */
    @GET("certify/next-step")
    Observable<ApiResponse<String>> queryNextStep(@Query("productId") String productId);

    /**
     * The certify type of the next step open for the product.
     */
    @GET("certify/status")
    Observable<ApiResponse<String>> getCertifyStatus(@Query("productId") String productId);

    /**
     * The certify type of the next step open for the product, asked after the bank card step.
     */
    @GET("certify/bank/next-step")
    Observable<ApiResponse<String>> certifyBank(@Query("productId") String productId);

    /**
     * Takes no arguments; the data is a VerifyResult.
     */
    @GET("certify/identity")
    Observable<ApiResponse<VerifyResult>> getIdentityInfo();

    /**
     * Whether the "LIVENESS" or "OCR" check may start now.
     */
    @GET("certify/permission")
    Observable<ApiResponse<PermissionResult>> getCertifyInfo(@Query("type") String type);

    /**
     * Sent as a URL-encoded form with the single field livenessId, not as a body object.
     */
    @FormUrlEncoded
    @POST("certify/liveness")
    Observable<ApiResponse<Object>> submitLivenessId(@Field("livenessId") String livenessId);

    @Multipart
    @POST("certify/face-photo")
    Observable<ApiResponse<Object>> uploadFacePhoto(@Part MultipartBody.Part photo);

    /**
     * Has the same multipart shape as uploadFacePhoto, but the reply carries an OcrResult.
     */
    @Multipart
    @POST("certify/ocr")
    Observable<ApiResponse<OcrResult>> uploadIdCardPhoto(@Part MultipartBody.Part photo);

    /**
     * submitCertify and updateCertify take the same CertifyRequest and differ only in path.
     */
    @POST("certify/submit")
    Observable<ApiResponse<Object>> submitCertify(@Body CertifyRequest request);

    @POST("certify/update")
    Observable<ApiResponse<Object>> updateCertify(@Body CertifyRequest request);

    /**
     * Each form step posts its own body type, and the reply carries no data.
     */
    @POST("certify/base-info")
    Observable<ApiResponse<Object>> submitInfo(@Body SubmitInfoRequest request);

    @POST("certify/job-info")
    Observable<ApiResponse<Object>> saveJobInfo(@Body JobInfoReq request);

    /**
     * The banks a card can be bound with for the products.
     */
    @POST("certify/banks")
    Observable<ApiResponse<BankList>> queryCertifyList(@Body CertifyListReq request);

    /**
     * One dictionary: type is its name ("EDUCATION", "WEDDING_STATUS", "AREA", "JOB", "SALARY",
     * ...), key the product or certify type it is asked for.
     */
    @GET("dict")
    Observable<ApiResponse<DictRes>> getDictionary(@Query("type") String type, @Query("key") String key);

    // ---- products and loans ----

    @GET("product/detail")
    Observable<ApiResponse<ProductInfo>> getProductDetail(@Query("productId") String productId);

    /**
     * getProductDetail, getProductInfo and getConfirmInfo share the productId query and the
     * ProductInfo reply, so the caller chooses by endpoint, not by argument.
     */
    @GET("product/info")
    Observable<ApiResponse<ProductInfo>> getProductInfo(@Query("productId") String productId);

    @GET("product/confirm")
    Observable<ApiResponse<ProductInfo>> getConfirmInfo(@Query("productId") String productId);

    /**
     * The amounts of a loan: a trial for a product, amount and term, or an existing order.
     */
    @POST("loan/detail")
    Observable<ApiResponse<RepayDetail>> getLoanApplyDetail(@Body LoanApplyDetailReq request);

    /**
     * Sends the product, amount and term chosen for an order before it is applied for; the data
     * tells whether the result screen asks the user for a score.
     */
    @POST("loan/check")
    Observable<ApiResponse<Boolean>> checkApply(@Body LoanApplyDetailReq request);

    /**
     * Posts no body: the product, amount and term reach the server through checkApply beforehand.
     */
    @POST("loan/apply")
    Observable<ApiResponse<ResultInfo>> confirmApply();

    /**
     * Also posts no body; its data is a ReportInfo rather than a ResultInfo.
     */
    @POST("order/submit")
    Observable<ApiResponse<ReportInfo>> submitOrder();

    // ---- orders and repayment ----

    @POST("order/list")
    Observable<ApiResponse<OrderListRes>> queryOrderList(@Body OrderListRequest request);

    /**
     * Takes no arguments; the data is an OrderRecord.
     */
    @GET("order/result")
    Observable<ApiResponse<OrderRecord>> queryOrderResult();

    /**
     * Asks for the plan by order number in the query string, whereas fetchRepaymentPlan posts a
     * PlanRequest and gets an OrderInfo back.
     */
    @GET("repay/plan")
    Observable<ApiResponse<RepaymentPlanRes>> queryRepaymentPlan(@Query("orderNo") String orderNo);

    @POST("repay/plan/order")
    Observable<ApiResponse<OrderInfo>> fetchRepaymentPlan(@Body PlanRequest request);

    /**
     * Opens a repayment; the data is the pay code to pay with.
     */
    @POST("repay/submit")
    Observable<ApiResponse<OrderItem>> submitRepayment(@Body RepaymentDetailReq request);

    // ---- bank cards ----

    @GET("bank/cards")
    Observable<ApiResponse<List<BankCardListRes>>> getBankList();

    /**
     * The banks a card can be changed to for the products.
     */
    @POST("bank/options")
    Observable<ApiResponse<BankList>> getBankList(@Body ProductListRequest request);

    /**
     * The data is the list of CardRecord entries itself, not wrapped in another bean.
     */
    @GET("bank/history")
    Observable<ApiResponse<List<CardRecord>>> getBankCardHistory();

    /**
     * A GET with no parameters whose data is a ReportInfo.
     */
    @GET("bank/check")
    Observable<ApiResponse<ReportInfo>> checkBankCard();

    // ---- feedback ----

    @POST("feedback")
    Observable<ApiResponse<Object>> submitFeedback(@Body FeedbackRequest request);
}
