/*
 * Shows a vertical list of bank card changes under a fixed screen title. The view step only builds
 * the list with a divider between rows. Once the view exists, the history is requested from the
 * API on an IO thread, and the result is handed back on the main thread to a callback dispatcher.
 * The observer is added to the fragment's disposables so it shares that set's lifetime. A report
 * with code 18 is submitted after the request starts.
 */
package app.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import input.CallbackDispatcher;
import app.net.NetworkClients;
import report.ErrorUtils;
import app.rx.ResponseDataTransformer;
import app.rx.SchedulerProvider;
import app.ui.click.ErrorHandlers;

import com.id.cashaku.ui.MyContainerActivity;
import com.kilkre.pinjol.R;

import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public class BankCardHistoryFragment extends BaseFragment {
    public RecyclerView bankCarModifyRv;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_bank_card_history_modify_list, viewGroup, false);
        this.bankCarModifyRv = rootView.findViewById(R.id.bank_car_modify_rv);
        ((MyContainerActivity) requireActivity()).titleText.setText(R.string.certify_bank_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.bankCarModifyRv.setLayoutManager(linearLayoutManager);
        FragmentActivity decorationContext = requireActivity();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(decorationContext, DividerItemDecoration.VERTICAL);
        FragmentActivity drawableContext = requireActivity();
        // Each requireActivity call throws IllegalStateException if the fragment is no longer
        // attached.
        Drawable divider = ContextCompat.getDrawable(drawableContext, R.drawable.custom_divider2);
        // Fails fast if the divider resource cannot be loaded, instead of passing null to
        // setDrawable.
        Objects.requireNonNull(divider);
        dividerItemDecoration.setDrawable(divider);
        this.bankCarModifyRv.addItemDecoration(dividerItemDecoration);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Observable stream = NetworkClients.getApiService().getBankCardHistory().compose(ResponseDataTransformer.INSTANCE);
        SchedulerProvider scope = this.schedulerProvider;
        // Throws NullPointerException if the base class has not set schedulerProvider.
        Objects.requireNonNull(scope);
        Observable ioStream = stream.subscribeOn(Schedulers.io());
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        Observable observed = ioStream.observeOn(mainScheduler);
        // Selector 3 chooses which handler the dispatcher runs for the history result.
        CallbackDispatcher onResult = new CallbackDispatcher(this, 3);
        ErrorHandlers onError = ErrorHandlers.BANK_CARD_HISTORY;
        LambdaObserver observer = new LambdaObserver<>(onResult, onError,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // The request only starts here, at subscribe; adding the observer to disposables lets the
        // fragment cancel it later.
        observed.subscribe(observer);
        disposables.add(observer);
        ErrorUtils.submitReport(18, 0, null);
    }
}
