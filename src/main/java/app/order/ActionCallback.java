/*
 * Turns a permission result or a list's load-more request into the next step for its fragment. A
 * granted permission opens liveness capture or the image-picker launcher, chosen by the type
 * string in extra. Load-more fetches the following order page.
 */
package app.order;

import ai.advance.liveness.sdk.activity.LivenessActivity;

import android.content.Intent;

import app.base.BaseFragment;
import io.reactivex.functions.Consumer;
import app.response.PermissionResult;
import config.DebugLog;
import app.util.AppHelper;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.id.cashaku.bean.response.OrderListRes;
import report.ErrorUtils;

import java.util.Objects;

/**
 * Serves two fragments. accept expects a FaceCertifyFragment with a String extra, and onLoadMore an
 * OrderTwoFragment with an OrderListRes; any other pairing throws ClassCastException.
 */
public final class ActionCallback implements Consumer, OnLoadMoreListener {
    public final BaseFragment fragment;

    public final Object extra;

    public ActionCallback(BaseFragment owner, Object extra) {
        this.fragment = owner;
        this.extra = extra;
    }

    @Override
    public final void accept(Object value) {
        FaceCertifyFragment fragment = (FaceCertifyFragment) this.fragment;
        String type = (String) this.extra;
        PermissionResult result = (PermissionResult) value;
        Objects.requireNonNull(fragment);
        // A denied permission does nothing. A type other than LIVENESS or OCR also does nothing.
        if (result.isGranted()) {
            if ("LIVENESS".equals(type)) {
                // The previous liveness token and certify id are emptied before a new capture
                // starts.
                fragment.livenessToken = "";
                fragment.certifyId = "";
                Intent intent = new Intent(fragment.requireActivity(), LivenessActivity.class);
                AppHelper.cachedValue = DebugLog.getUserId();
                ErrorUtils.submitReport(5, 14, null);
                // 1000 is the request code the capture result returns with.
                fragment.startActivityForResult(intent, 1000);
            }
            if ("OCR".equals(type)) {
                fragment.imagePickerLauncher.launch("android.permission.CAMERA");
            }
        }
    }

    @Override
    public final void onLoadMore() {
        OrderTwoFragment fragment = (OrderTwoFragment) this.fragment;
        OrderListRes orderListRes = (OrderListRes) this.extra;
        Objects.requireNonNull(fragment);
        // Loads only when the next page is beyond the current one. With next 3 and current 2, page
        // 3 is loaded; with next 2 and current 2, no request is made.
        if (orderListRes.getNextPage().intValue() > orderListRes.getCurrentPage().intValue()) {
            fragment.loadOrders(orderListRes.getNextPage());
        }
    }
}
