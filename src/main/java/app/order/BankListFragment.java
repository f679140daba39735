/*
 * Shows the user's bank cards in two lists: a vertical list for the bank list and a two-column
 * grid for the recommend list. The host activity must be a MyContainerActivity, because
 * onCreateView casts it to set the shared title. Each time the fragment starts, it asks the API
 * for the bank list on an io thread. The result is delivered on the main thread to ViewUpdater
 * mode 0, and failures go to ListeningErrorLogger.HANDLER_0. The views found in onCreateView are
 * kept in public fields, so other objects holding this fragment can reach them.
 */
package app.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.net.NetworkClients;
import app.order.ui.OrderClickListener;
import app.rx.ResponseDataTransformer;
import app.rx.SchedulerProvider;
import com.id.cashaku.ui.MyContainerActivity;
import com.kilkre.pinjol.R;
import report.ErrorUtils;

import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public class BankListFragment extends BaseFragment {
    public TextView modifyHistoryText;

    public RecyclerView bankListView;

    public RecyclerView recommendListView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bank_list, container, false);
        this.modifyHistoryText = rootView.findViewById(R.id.bank_list_modify_history);
        this.bankListView = rootView.findViewById(R.id.bank_list_rv);
        this.recommendListView = rootView.findViewById(R.id.recommned_list_rv);
        ((MyContainerActivity) this.requireActivity()).titleText.setText("Kartu bank saya");

        // The bank list scrolls vertically, one row per item, and uses its own divider drawable.
        LinearLayoutManager bankListLayoutManager = new LinearLayoutManager(this.requireActivity());
        bankListLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.bankListView.setLayoutManager(bankListLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.requireActivity(), DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(this.requireActivity(), R.drawable.custom_divider);
        // getDrawable returns null when the resource cannot be loaded. requireNonNull turns that
        // into an immediate NullPointerException here, instead of a failure later inside the
        // decoration.
        Objects.requireNonNull(divider);
        dividerItemDecoration.setDrawable(divider);
        this.bankListView.addItemDecoration(dividerItemDecoration);

        DividerItemDecoration recommendItemDecoration = new DividerItemDecoration(this.requireActivity(), DividerItemDecoration.VERTICAL);
        Drawable recommendDivider = ContextCompat.getDrawable(this.requireActivity(), R.drawable.custom_divider2);
        Objects.requireNonNull(recommendDivider);
        recommendItemDecoration.setDrawable(recommendDivider);
        // The recommend list is a two-column grid. Its divider decoration is the vertical kind, so
        // it draws lines under items rather than between the two columns.
        this.recommendListView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        this.recommendListView.addItemDecoration(recommendItemDecoration);

        this.modifyHistoryText.setOnClickListener(new OrderClickListener(this, 7));
        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This runs on every onStart, so the bank list is fetched again each time the fragment
        // comes back to the foreground. Each run adds one more observer to disposables.
        Observable observable = NetworkClients.getApiService()
            .getBankList().compose(ResponseDataTransformer.INSTANCE);
        SchedulerProvider scheduler = this.schedulerProvider;
        // This throws NullPointerException when schedulerProvider is null, before any request is
        // subscribed.
        Objects.requireNonNull(scheduler);
        observable = observable
            .subscribeOn(Schedulers.io());
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        // The request and the transformer run on an io thread until observeOn, so ViewUpdater and
        // the error logger are called on the main thread and may touch views.
        Observable observed = observable.observeOn(mainScheduler);

        ViewUpdater viewUpdater = new ViewUpdater(this, 0);
        ListeningErrorLogger errorLogger = ListeningErrorLogger.HANDLER_0;
        // The completion action and the subscription hook do nothing, so only a value or an error
        // reaches app code.
        LambdaObserver observer = new LambdaObserver<>(viewUpdater, errorLogger,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());

        observed.subscribe(observer);
        // The observer is registered in the fragment's disposables. The request keeps running
        // until it finishes or that collection disposes it.
        this.disposables.add(observer);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every screen submits its own first argument here: 16 for this one, 2 for
        // ForgetPasswordFragment and 10 for OrderMakeSureFragment.
        ErrorUtils.submitReport(16, 0, null);
    }
}
