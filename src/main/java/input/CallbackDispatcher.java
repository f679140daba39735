/*
 * One class serves as the callback for many screens: it implements six listener interfaces and
 * picks its behavior from the integer kind fixed at construction, casting target to the activity,
 * fragment or view that kind expects. Every method except onCommitContent switches on kind, and
 * any unmatched kind falls to that method's default branch, so a kind paired with the wrong target
 * fails with a ClassCastException. onCommitContent ignores kind and treats target as a View,
 * turning keyboard-committed content into a ContentInfoCompat for it. The Consumer branches fill
 * views or fields from server results, open screens, or, for kind 4, start a further request.
 */
package input;

import app.order.ui.BankHistoryAdapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.gson.Gson;
import com.id.cashaku.bean.BankCardEntity;
import com.id.cashaku.bean.BankHistoryEntity;
import com.id.cashaku.bean.response.OrderListRes;
import com.id.cashaku.ui.LoginContainerActivity;
import com.id.cashaku.ui.MyContainerActivity;
import com.id.cashaku.ui.OrderContainerActivity;
import com.id.cashaku.ui.OrderMakeSureActivity;
import com.id.cashaku.ui.OrderRepayDetailActivity;
import com.id.cashaku.ui.SplashActivity;
import com.kilkre.pinjol.R;

import config.DebugLog;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import http.Dispatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.elvishew.xlog.XLog;

import bean.BankList;
import model.CardRecord;
import app.model.OrderRecord;
import model.DictRes;
import model.RepayDetail;
import model.OrderItem;
import model.ReportInfo;

import app.net.NetworkClients;

import app.order.BankCardFragment;
import app.order.BankCardHistoryFragment;
import app.order.CertifyBankFragment;
import app.order.CertifyInfoFragment;
import app.order.OrderResultConsumer;
import app.order.ClipboardCopyListener;
import app.order.ContactsFragment;
import app.order.OrderDefaultResultFragment;
import app.order.OrderListFragment;
import app.order.OrderResultFragment;
import app.order.ProductInfoFragment;
import app.order.RegisterFragment;
import app.order.MyProfileFragment;
import app.order.ReportResultHandler;
import app.order.RepaymentInfoFragment;
import app.order.ForgetPasswordFragment;

import recycler.ClickDispatcher;

import report.ErrorUtils;

import app.rx.ResponseDataTransformer;
import app.util.AppHelper;

public final class CallbackDispatcher implements InputConnectionCompat.OnCommitContentListener, Consumer, ActivityResultCallback, Action, OnItemClickListener, Dispatch.Callback {
    /**
     * Selects the branch in each switch; the cases cover 1 through 11, and each method handles
     * only some of them, so for example kind 7 passed to accept lands in its default branch.
     */
    public final int kind;

    /**
     * Cast to a different concrete type in each branch, so its class must match what kind selects.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Adapts content that an input method commits into the view's receive-content path. It returns
     * true only when the view consumes all of it, and returns false on a failed permission request
     * or leftover content so that ContentInputConnection falls back to the wrapped connection.
     */
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // The read-URI grant is only requested on API 25 and later, and only when the keyboard
        // sets the grant flag; otherwise the content is passed on without a grant.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                // If the grant request throws, the content is rejected instead of being forwarded
                // with a URI the receiver cannot read.
                inputContentInfoCompat.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfoCompat.InputContentInfoImpl inputContentInfoCompatImpl = inputContentInfoCompat.impl;
            InputContentInfo inputContentInfo = (InputContentInfo) inputContentInfoCompatImpl.getInfo();
            // A null bundle becomes an empty one and a given bundle is copied, so the caller's
            // extras are never changed by the put below.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            // Places the platform InputContentInfo in the extras, so a receiver can reach the
            // original object that holds the permission grant.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // The content URI becomes the only item of the clip, labelled with the IME's description.
        ClipData clipData = new ClipData(inputContentInfoCompat.impl.getDescription(), new ClipData.Item(inputContentInfoCompat.impl.getContentUri()));
        ContentInfoCompat.BuilderCompat builder;
        // API 31 and later use the builder backed by the platform ContentInfo; earlier versions
        // use the compat builder. Both are tagged with the input-method source.
        if (sdkInt >= Build.VERSION_CODES.S) {
            builder = new ContentInfoCompat.BuilderCompat31Impl(clipData, ContentInfo.SOURCE_INPUT_METHOD);
        } else {
            builder = new ContentInfoCompat.BuilderCompatImpl(clipData, ContentInfo.SOURCE_INPUT_METHOD);
        }
        builder.setLinkUri(inputContentInfoCompat.impl.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever part of the payload the view did not consume, so
        // null means everything was taken.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            return true;
        }
        return false;
    }

    /**
     * Action callback: kind 7 puts the register-send label back on the send-code button and makes
     * it clickable again. Every other kind switches the result screen to its failure look by
     * changing the progress icon, hiding the top text and showing the item icon and the bottom
     * layout.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 7:
                ((ForgetPasswordFragment) target).sendCodeButton.setText(R.string.register_send);
                ((ForgetPasswordFragment) target).sendCodeButton.setClickable(true);
                break;
            default:
                ((OrderDefaultResultFragment) target).progressIcon.setImageResource(R.mipmap.res_failed_progress);
                ((OrderDefaultResultFragment) target).topTextLayout.setVisibility(View.GONE);
                ((OrderDefaultResultFragment) target).threeItemIcon.setVisibility(View.VISIBLE);
                ((OrderDefaultResultFragment) target).bottomLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Activity-result callback: kind 2 handles a permission map on the splash screen, and every
     * other kind handles a credential-picker result for registration.
     */
    @Override
    public final void onActivityResult(Object output) {
        switch (kind) {
            case 2: {
                SplashActivity splashActivity = (SplashActivity) target;
                // Maps each requested permission to whether it was granted.
                Map grants = (Map) output;
                XLog.d(grants);
                // A single denied permission is enough to close the splash screen and end the
                // whole process, and all of them must be granted to go on to login.
                if (grants.containsValue(Boolean.FALSE)) {
                    splashActivity.finish();
                    // Exits the process right after finishing the activity, so no other screen
                    // gets shown.
                    System.exit(0);
                } else {
                    // The splash screen is finished after login starts, so Back does not return to
                    // it.
                    splashActivity.startActivity(new Intent(splashActivity, LoginContainerActivity.class));
                    splashActivity.finish();
                }
                return;
            }
            default: {
                RegisterFragment registerFragment = (RegisterFragment) target;
                ActivityResult result = (ActivityResult) output;
                // Cancelled or missing results leave the phone field untouched.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        try {
                            // If the extra is missing, the null Credential throws here and the
                            // catch below swallows it, leaving the field unchanged.
                            String phoneNumber = ((Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential")).getId();
                            if (phoneNumber.contains("+")) {
                                // Any number that contains a plus drops its first three
                                // characters, wherever the plus sits: "+12 345" becomes " 345",
                                // then "345" after the trim.
                                phoneNumber = phoneNumber.substring(3).trim();
                            }
                            // An id that is empty after stripping fills nothing and leaves the
                            // progress state alone.
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                registerFragment.registerPhone.setText(phoneNumber);
                                registerFragment.setProgressState(1);
                                registerFragment.log("auto input phoneNumber :" + phoneNumber);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Item-click callback: kind 11 routes a clicked order row by its status string, and every
     * other kind opens the confirm screen for the clicked product.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, int position) {
        switch (kind) {
            case 11: {
                Fragment orderListFragment = (OrderListFragment) target;
                OrderListRes.OrderRecordList orderRecordEntity =
                        (OrderListRes.OrderRecordList) adapter.getItem(position);
                String orderDate = orderRecordEntity.getOrderDate();
                // The status is compared as a string with fixed codes; the three checks match
                // distinct values, so at most one fires, and an unlisted code does nothing.
                if ("170".equals(orderDate) || "180".equals(orderDate)) {
                    Intent intent = new Intent(orderListFragment.getContext(), OrderContainerActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole record is handed to the order container as a Parcelable under this
                    // key.
                    bundle.putParcelable("Order_Container_Order_Info", orderRecordEntity);
                    intent.putExtras(bundle);
                    orderListFragment.requireContext().startActivity(intent);
                }
                if ("169".equals(orderDate)) {
                    Intent intent2 = new Intent(orderListFragment.requireActivity(), MyContainerActivity.class);
                    Bundle bundle2 = new Bundle();
                    // Tells the container which page to open, using the key/value pair that the
                    // container reads.
                    bundle2.putString("myFromContainerKey", "myFromBankList");
                    intent2.putExtras(bundle2);
                    orderListFragment.startActivity(intent2);
                }
                if ("110".equals(orderDate)) {
                    AppHelper.openSelfReportPage(orderListFragment.requireActivity());
                }
                return;
            }
            default: {
                Fragment orderResultFragment = (OrderResultFragment) target;
                XLog.d(position);
                OrderRecord.Item goodsEntity =
                        (OrderRecord.Item) adapter.getItem(position);
                XLog.i(goodsEntity.getProductId().toString());
                Intent intent = new Intent(orderResultFragment.getContext(), OrderMakeSureActivity.class);
                // The product id is sent as text, so getProductId must not be null or toString
                // throws.
                intent.putExtra("comeProductId", goodsEntity.getProductId().toString());
                orderResultFragment.requireContext().startActivity(intent);
                // Finishes the result screen after launching the confirm screen, so Back skips
                // past it.
                orderResultFragment.requireActivity().finish();
                return;
            }
        }
    }

    /**
     * Consumer callback: most kinds take a server result and copy it into the target's views or
     * fields; the existing note below lists the type each kind expects.
     */
    @Override
    public final void accept(Object value) {
        // Each kind expects its own type of value. Kind 4 ignores value and starts a request instead.
        switch (kind) {
            case 1: {
                OrderRepayDetailActivity orderRepayDetailActivity = (OrderRepayDetailActivity) target;
                RepayDetail repayDetail = (RepayDetail) value;
                // A null detail leaves every view as it was.
                if (repayDetail != null) {
                    orderRepayDetailActivity.orderItemTimeView
                            .setText(
                                    ErrorUtils.formatDate(repayDetail.getRepayTime().toString()));
                    orderRepayDetailActivity.repayPlanMoneyView
                            .setText(
                                    ErrorUtils.formatCount(repayDetail.getRepayAmount()));
                    // The format string takes two arguments, the formatted principal and the
                    // formatted fee, in that order.
                    String messageFormat =
                            orderRepayDetailActivity.getResources().
                                    getString(R.string.order_repay_message);
                    // Both the plan view and the item money view show the same formatted repay
                    // amount.
                    orderRepayDetailActivity.orderItemMoneyView.
                            setText(ErrorUtils.formatCount(repayDetail.getRepayAmount()));
                    orderRepayDetailActivity.orderItemMessageView.
                            setText(String.format(messageFormat, ErrorUtils.formatCount(repayDetail.getAmount()), ErrorUtils.formatCount(repayDetail.getFee())));
                }
                return;
            }

            case 3: {
                BankCardHistoryFragment bankCardHistoryFragment = (BankCardHistoryFragment) target;
                List bankCardList = (List) value;
                ArrayList<BankHistoryEntity> bankHistory = new ArrayList<>();
                // Each record carries its card as a JSON string that is parsed with a fresh Gson;
                // a null string yields a null bankCard, and malformed JSON throws out of accept.
                // An empty list gives an empty adapter.
                for (CardRecord cardRecordRes : (List<CardRecord>) bankCardList) {
                    String cardJson = cardRecordRes.getCardJson();
                    BankCardEntity bankCardEntity = new Gson().fromJson(cardJson,
                            BankCardEntity.class);
                    BankHistoryEntity bankHistoryEntity = new BankHistoryEntity();
                    bankHistoryEntity.bankCard = bankCardEntity;
                    bankHistoryEntity.recordNo = cardRecordRes.getRecordNo().toString();
                    bankHistoryEntity.recordTime = cardRecordRes.getRecordTime();
                    bankHistory.add(bankHistoryEntity);
                }
                // A new adapter replaces any earlier one on every call, so the list always shows
                // the latest result.
                BankHistoryAdapter bankHistoryAdapter = new BankHistoryAdapter(bankHistory);
                bankCardHistoryFragment.bankCarModifyRv.setAdapter(bankHistoryAdapter);
                return;
            }

            case 4: {
                CertifyBankFragment certifyBankFragment = (CertifyBankFragment) target;
                String productNo = certifyBankFragment.certifyType;
                // Requests bank certification for the fragment's certify type. The transformer is
                // applied first, then the work runs on the io scheduler and results are delivered
                // on the main thread.
                Observable request = NetworkClients.getApiService().certifyBank(productNo).compose(ResponseDataTransformer.INSTANCE);
                Observable subscribed = request.subscribeOn(Schedulers.io());
                Scheduler mainThread = AndroidSchedulers.mainThread();
                Observable observed = subscribed.observeOn(mainThread);
                // Success goes to OrderResultConsumer with the same product number, and errors go
                // to the shared ReportResultHandler; completion and subscription need no action.
                OrderResultConsumer resultHandler = new OrderResultConsumer(certifyBankFragment, productNo);
                ReportResultHandler errorHandler = ReportResultHandler.INSTANCE;
                LambdaObserver observer = new LambdaObserver<>(resultHandler, errorHandler,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
                observed.subscribe(observer);
                // Registering the observer lets the fragment dispose this request along with its
                // other subscriptions.
                certifyBankFragment.disposables.add(observer);
                return;
            }

            case 5: {
                ContactsFragment contactsFragment = (ContactsFragment) target;
                DictRes options = (DictRes) value;
                // Replaces the relation choices wholesale; it does not merge with earlier ones.
                contactsFragment.relationOptions = options.getList();
                return;
            }

            case 6: {
                CertifyInfoFragment certifyInfoFragment = (CertifyInfoFragment) target;
                DictRes options = (DictRes) value;
                certifyInfoFragment.secondaryOptionList = options.getList();
                return;
            }

            case 8:
                ((BankCardFragment) target).bankSelector = (BankList) value;
                return;

            // Builds the report page address from the base URL plus the user's identifiers as
            // query parameters, which Uri.Builder encodes, then opens the page.
            case 9: {
                Fragment reportFragment = (MyProfileFragment) target;
                ReportInfo userInfo = (ReportInfo) value;
                Uri.Builder builder = Uri.parse(DebugLog.reportBaseUrl).buildUpon();
                builder.appendQueryParameter("partnerId", "YOUR_PARTNER_ID");
                builder.appendQueryParameter("imei", userInfo.getImei());
                builder.appendQueryParameter("idNo", userInfo.getIdNo());
                builder.appendQueryParameter("name", userInfo.getName());
                builder.appendQueryParameter("phone", userInfo.getPhone());
                // The order number is turned into text with String.valueOf before it is appended.
                builder.appendQueryParameter("orderNo", String.valueOf(userInfo.getOrderNo()));
                builder.appendQueryParameter("gaid", userInfo.getGaid());
                Uri uri = builder.build();
                XLog.d("report url=" + uri.toString());
                // The finished URL goes into a static field shared across the process before
                // openSelfReportPage is called.
                DebugLog.reportUrl = uri.toString();
                AppHelper.openSelfReportPage(reportFragment.requireActivity());
                return;
            }

            case 10: {
                RepaymentInfoFragment repaymentInfoFragment = (RepaymentInfoFragment) target;
                OrderItem repaymentCodeEntity = (OrderItem) value;
                // Only the copy-code repay type shows a card; a null entity or any other type
                // changes nothing.
                if (repaymentCodeEntity != null && "copyCode".equals(
                        repaymentInfoFragment.repayType)) {
                    View itemView = LayoutInflater.from(repaymentInfoFragment.
                            requireActivity()).inflate(R.layout.order_item_copy_code, null, false);
                    TextView tellView = itemView.
                            findViewById(R.id.order_item_copy_tell_tv);
                    TextView codeView = itemView.
                            findViewById(R.id.order_item_copy_repay_code_tv);
                    ImageView copyIcon = itemView.
                            findViewById(R.id.order_item_copy_icon);
                    TextView copyButton = itemView.
                            findViewById(R.id.order_item_copy_one);
                    TextView leadView = itemView.
                            findViewById(R.id.order_item_repayment_lead);
                    tellView.setText(
                            repaymentCodeEntity.getTellText());
                    codeView.setText(repaymentCodeEntity.getPayCode());
                    // The copy button gets the entity and both views, so that one listener can
                    // copy the code and update the icon and text.
                    copyButton.setOnClickListener(new ClipboardCopyListener(repaymentInfoFragment,
                            repaymentCodeEntity, copyIcon, copyButton));
                    // The lead link is handled by ClickDispatcher kind 2 with the same entity.
                    leadView.setOnClickListener(new ClickDispatcher(repaymentInfoFragment, repaymentCodeEntity, 2));
                    // Clearing the container first keeps repeated results from stacking more than
                    // one card.
                    repaymentInfoFragment.infoContainer.removeAllViews();
                    repaymentInfoFragment.infoContainer.addView(itemView);
                }
                return;
            }

            // Default kind: fills the product screen's three amount lines, each prefixed with "RP
            // ".
            default: {
                ProductInfoFragment productInfoFragment = (ProductInfoFragment) target;
                RepayDetail accountInfoEntity = (RepayDetail) value;
                if (accountInfoEntity != null) {
                    productInfoFragment.infoOneText
                            .setText(String.format("RP %s", ErrorUtils.formatCount(
                                    accountInfoEntity.getRepayAmount())));
                    productInfoFragment.infoTwoText
                            .setText(String.format("RP %s", ErrorUtils.formatCount(
                            accountInfoEntity.getAmount())));
                    TextView sureRepaymentView = productInfoFragment.infoThreeText;
                    Object[] args = new Object[1];

                    // A missing fee counts as zero: interest 1000 with a null fee shows "RP " plus
                    // formatCount(1000.0).
                    double fee = accountInfoEntity.getFee() == null ? 0.0d : accountInfoEntity.getFee().doubleValue();
                    args[0] = ErrorUtils.formatCount(accountInfoEntity.getInterest() + fee);
                    sureRepaymentView.setText(String.format("RP %s", args));
                }
                return;
            }
        }
    }
}
