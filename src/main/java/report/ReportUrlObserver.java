/*
 * Turns a report-info API response into a report page URL and opens that page. The response data
 * must be a ReportInfo. Its fields are appended as query parameters to DebugLog.reportBaseUrl, and
 * the result is logged and stored in the static DebugLog.reportUrl. Only then is
 * AppHelper.openSelfReportPage called with the held context.
 */
package report;

import android.content.Context;
import android.net.Uri;

import config.DebugLog;

import com.elvishew.xlog.XLog;

import model.ApiResponse;
import model.ReportInfo;

import io.reactivex.functions.Consumer;

import app.util.AppHelper;

public final class ReportUrlObserver implements Consumer {
    public final Context context;

    public ReportUrlObserver(Context context) {
        this.context = context;
    }

    @Override
    public final void accept(Object response) {
        ReportInfo info = (ReportInfo) ((ApiResponse) response).getData();
        Uri.Builder builder = Uri.parse(DebugLog.reportBaseUrl)
                .buildUpon();
        // Uri.Builder percent-encodes each value; partnerId is a fixed literal, not a field of the
        // response.
        builder.appendQueryParameter("partnerId", "YOUR_PARTNER_ID");
        builder.appendQueryParameter("imei", info.getImei());
        builder.appendQueryParameter("idNo", info.getIdNo());
        builder.appendQueryParameter("name", info.getName());
        builder.appendQueryParameter("phone", info.getPhone());
        builder.appendQueryParameter("orderNo", String.valueOf(info.getOrderNo()));
        builder.appendQueryParameter("gaid", info.getGaid());
        Uri reportUri = builder.build();
        XLog.d("report url=" + reportUri.toString());
        DebugLog.reportUrl = reportUri.toString();
        AppHelper.openSelfReportPage(context);
    }
}
