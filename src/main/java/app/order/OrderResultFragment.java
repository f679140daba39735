/*
 * Shows the result of an order. The result block starts hidden. When the view is created, a
 * ScoreDialog may appear first. Then the order result is fetched on an IO thread and delivered on
 * the main thread to ActionDispatcher kind 8, failures go to ResultCallback.orderResultError, and
 * event 13 is reported.
 */
package app.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.id.cashaku.ui.OrderMakeResultActivity;
import com.kilkre.pinjol.R;

import java.util.Objects;

import app.device.ResultCallback;
import app.net.NetworkClients;
import app.base.BaseFragment;
import dialogs.ScoreDialog;
import app.rx.ResponseDataTransformer;
import app.rx.SchedulerProvider;
import report.ErrorUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public class OrderResultFragment extends BaseFragment {
    public LinearLayout resultLayout;
    public RecyclerView resultList;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(R.layout.fragment_order_result, container, false);
        this.resultLayout = root.findViewById(R.id.order_result_ll);
        // Starts GONE, and nothing in this class makes it visible again.
        this.resultLayout.setVisibility(View.GONE);
        this.resultList = root.findViewById(R.id.order_result_rv);
        DividerItemDecoration divider = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.custom_divider);
        Objects.requireNonNull(drawable);
        divider.setDrawable(drawable);
        this.resultList.addItemDecoration(divider);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The host must be an OrderMakeResultActivity, or the cast throws ClassCastException. Its
        // needScore flag decides whether the rating dialog appears before the request starts.
        if (((OrderMakeResultActivity) requireActivity()).needScore) {
            ScoreDialog scoreDialog = new ScoreDialog(requireActivity());
            // ViewUpdater kind 5 receives the dialog's callbacks.
            scoreDialog.setListener(new ViewUpdater(this, 5));
            scoreDialog.show();
        }
        Observable query = NetworkClients.getApiService().queryOrderResult().compose(ResponseDataTransformer.INSTANCE);
        SchedulerProvider scheduler = this.schedulerProvider;
        // Throws NullPointerException if schedulerProvider is unset, even though scheduling itself
        // uses Schedulers.io() and the main thread.
        Objects.requireNonNull(scheduler);
        Observable observable = query.subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Observable observed = observable.observeOn(mainThread);
        ActionDispatcher consumer = new ActionDispatcher(this, 8);
        ResultCallback errorCallback = ResultCallback.orderResultError;
        LambdaObserver observer = new LambdaObserver<>(consumer, errorCallback,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observed.subscribe(observer);
        // Added to disposables so the request can be cancelled together with the fragment's other
        // subscriptions.
        disposables.add(observer);
        ErrorUtils.submitReport(13, 0, null);
    }
}
