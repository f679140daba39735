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

/**
 * The server's endpoints. Every reply is an {@link ApiResponse} envelope; its type argument is the
 * type of its data ({@code Object} where the call returns no data).
 */
public interface ApiService {

    // ---- app and logs ----

    @GET("app/status")
    a7.e_2<ApiResponse<Object>> checkStatus();

    /**
     * Sends a crash or error report: the text, "caught" or "uncaught", and the app version.
     */
    @FormUrlEncoded
    @POST("log/error")
    a7.e_2<ApiResponse<Object>> sendErrorLog(@Field("content") String content, @Field("type") String type,
            @Field("version") String version);

    @POST("report/{event}/{action}")
    a7.e_2<ApiResponse<Object>> postReport(@Path("event") String event, @Path("action") String action,
            @Body ReportRequest request);

    @GET("report/user-info")
    a7.e_2<ApiResponse<ReportInfo>> fetchReportUrl();

    // ---- sign-up, sign-in, password ----

    @GET("user/exist")
    a7.e_2<ApiResponse<ExistResult>> checkPhoneExist(@Query("phone") String phone);

    /**
     * The number of SMS codes the phone has been sent for the request's purpose.
     */
    @POST("sms/count")
    a7.e_2<ApiResponse<Integer>> getSmsCount(@Body SmsCountRequest request);

    /**
     * Sends a code; the data is the number of codes sent for this purpose so far.
     */
    @POST("sms/send")
    a7.e_2<ApiResponse<Integer>> sendSmsCode(@Body SmsCodeRequest request);

    /**
     * The public key that the registration password is encrypted with.
     */
    @GET("user/register/key")
    a7.e_2<ApiResponse<TokenResponse>> register();

    @POST("user/register")
    a7.e_2<ApiResponse<LoginResponse>> register(@Body RegisterRequest request);

    /**
     * The public key that the new password is encrypted with.
     */
    @GET("user/password/key")
    a7.e_2<ApiResponse<TokenResponse>> preparePasswordReset();

    @POST("user/password/reset")
    a7.e_2<ApiResponse<Object>> resetPassword(@Body ResetPasswordRequest request);

    /**
     * Signs in with the phone number and the password, encrypted with the key of {@link #register()}.
     */
    @POST("user/login")
    a7.e_2<ApiResponse<LoginResponse>> login(@Body LoginRequest request);

    @GET("user/login-state")
    a7.e_2<ApiResponse<Object>> queryLoginState();

    @POST("user/logout")
    a7.e_2<ApiResponse<Object>> logout();

    // ---- user ----

    @GET("user/account")
    a7.e_2<ApiResponse<AccountInfo>> getUserInfo();

    @GET("user/profile")
    a7.e_2<ApiResponse<UserProfileBean>> getUserProfile();

    /**
     * Whether the user has passed identity certification.
     */
    @GET("user/certified")
    a7.e_2<ApiResponse<Boolean>> getProfile();

    // ---- home ----

    @GET("home/first-load")
    a7.e_2<ApiResponse<ConsentFlags>> queryFirstLoad();

    @GET("home/page-show")
    a7.e_2<ApiResponse<Boolean>> queryPageShow();

    @GET("home/page-show/pause")
    a7.e_2<ApiResponse<Boolean>> queryPageShowPause();

    @GET("home/apply-condition")
    a7.e_2<ApiResponse<ApplyCondition>> queryApplyCondition();

    @POST("home/products")
    a7.e_2<ApiResponse<ProductListRes>> queryHomepageRecommend(@Body HomepageRecommendReq request);

    // ---- certification ----

    /**
     * Whether every certification step is done.
     */
    @GET("certify/state")
    a7.e_2<ApiResponse<Boolean>> queryCertifyState();

    /**
     * The certify type of the next step open for the product, asked after a step is submitted.
     */
    @GET("certify/next-step")
    a7.e_2<ApiResponse<String>> queryNextStep(@Query("productId") String productId);

    /**
     * The certify type of the next step open for the product.
     */
    @GET("certify/status")
    a7.e_2<ApiResponse<String>> getCertifyStatus(@Query("productId") String productId);

    /**
     * The certify type of the next step open for the product, asked after the bank card step.
     */
    @GET("certify/bank/next-step")
    a7.e_2<ApiResponse<String>> certifyBank(@Query("productId") String productId);

    @GET("certify/identity")
    a7.e_2<ApiResponse<VerifyResult>> getIdentityInfo();

    /**
     * Whether the "LIVENESS" or "OCR" check may start now.
     */
    @GET("certify/permission")
    a7.e_2<ApiResponse<PermissionResult>> getCertifyInfo(@Query("type") String type);

    @FormUrlEncoded
    @POST("certify/liveness")
    a7.e_2<ApiResponse<Object>> submitLivenessId(@Field("livenessId") String livenessId);

    @Multipart
    @POST("certify/face-photo")
    a7.e_2<ApiResponse<Object>> uploadFacePhoto(@Part MultipartBody.Part photo);

    @Multipart
    @POST("certify/ocr")
    a7.e_2<ApiResponse<OcrResult>> uploadIdCardPhoto(@Part MultipartBody.Part photo);

    @POST("certify/submit")
    a7.e_2<ApiResponse<Object>> submitCertify(@Body CertifyRequest request);

    @POST("certify/update")
    a7.e_2<ApiResponse<Object>> updateCertify(@Body CertifyRequest request);

    @POST("certify/base-info")
    a7.e_2<ApiResponse<Object>> submitInfo(@Body SubmitInfoRequest request);

    @POST("certify/job-info")
    a7.e_2<ApiResponse<Object>> saveJobInfo(@Body JobInfoReq request);

    /**
     * The banks a card can be bound with for the products.
     */
    @POST("certify/banks")
    a7.e_2<ApiResponse<BankList>> queryCertifyList(@Body CertifyListReq request);

    /**
     * One dictionary: type is its name ("EDUCATION", "WEDDING_STATUS", "AREA", "JOB", "SALARY",
     * ...), key the product or certify type it is asked for.
     */
    @GET("dict")
    a7.e_2<ApiResponse<DictRes>> getDictionary(@Query("type") String type, @Query("key") String key);

    // ---- products and loans ----

    @GET("product/detail")
    a7.e_2<ApiResponse<ProductInfo>> getProductDetail(@Query("productId") String productId);

    @GET("product/info")
    a7.e_2<ApiResponse<ProductInfo>> getProductInfo(@Query("productId") String productId);

    @GET("product/confirm")
    a7.e_2<ApiResponse<ProductInfo>> getConfirmInfo(@Query("productId") String productId);

    /**
     * The amounts of a loan: a trial for a product, amount and term, or an existing order.
     */
    @POST("loan/detail")
    a7.e_2<ApiResponse<RepayDetail>> getLoanApplyDetail(@Body LoanApplyDetailReq request);

    /**
     * Sends the product, amount and term chosen for an order before it is applied for; the data
     * tells whether the result screen asks the user for a score.
     */
    @POST("loan/check")
    a7.e_2<ApiResponse<Boolean>> checkApply(@Body LoanApplyDetailReq request);

    @POST("loan/apply")
    a7.e_2<ApiResponse<ResultInfo>> confirmApply();

    @POST("order/submit")
    a7.e_2<ApiResponse<ReportInfo>> submitOrder();

    // ---- orders and repayment ----

    @POST("order/list")
    a7.e_2<ApiResponse<OrderListRes>> queryOrderList(@Body OrderListRequest request);

    @GET("order/result")
    a7.e_2<ApiResponse<OrderRecord>> queryOrderResult();

    @GET("repay/plan")
    a7.e_2<ApiResponse<RepaymentPlanRes>> queryRepaymentPlan(@Query("orderNo") String orderNo);

    @POST("repay/plan/order")
    a7.e_2<ApiResponse<OrderInfo>> fetchRepaymentPlan(@Body PlanRequest request);

    /**
     * Opens a repayment; the data is the pay code to pay with.
     */
    @POST("repay/submit")
    a7.e_2<ApiResponse<OrderItem>> submitRepayment(@Body RepaymentDetailReq request);

    // ---- bank cards ----

    @GET("bank/cards")
    a7.e_2<ApiResponse<List<BankCardListRes>>> getBankList();

    /**
     * The banks a card can be changed to for the products.
     */
    @POST("bank/options")
    a7.e_2<ApiResponse<BankList>> getBankList(@Body ProductListRequest request);

    @GET("bank/history")
    a7.e_2<ApiResponse<List<CardRecord>>> getBankCardHistory();

    @GET("bank/check")
    a7.e_2<ApiResponse<ReportInfo>> checkBankCard();

    // ---- feedback ----

    @POST("feedback")
    a7.e_2<ApiResponse<Object>> submitFeedback(@Body FeedbackRequest request);
}
