/*
 * Handles clicks on HomeFragment views and picks its action by kind. Kind 0 queries the
 * certification state from the API on an IO thread and hands the result, on the main thread, to
 * CertifyResultListener; the subscription is added to the fragment's disposables. Any other kind
 * opens CertifyActivity at the identity certification step. PayStatusHandler installs kind 1 on
 * the header button.
 */
package app.order;

import android.content.Intent;
import android.view.View;

import com.id.cashaku.ui.CertifyActivity;

import java.util.Objects;

import app.net.NetworkClients;
import app.constant.CertifyType;
import app.rx.ResponseDataTransformer;
import app.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeFragment owner;

    public HomeClickListener(HomeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Objects.requireNonNull(owner);
                Observable stateObservable = NetworkClients.getApiService().queryCertifyState().compose(ResponseDataTransformer.INSTANCE);
                SchedulerProvider scheduler = owner.schedulerProvider;
                // Throws NullPointerException when the fragment has no schedulerProvider, even
                // though the stream is scheduled directly with Schedulers.io() and the Android
                // main thread.
                Objects.requireNonNull(scheduler);
                Observable observable = stateObservable.subscribeOn(Schedulers.io());
                Scheduler observeScheduler = AndroidSchedulers.mainThread();
                Observable observed = observable.observeOn(observeScheduler);
                CertifyResultListener consumer = new CertifyResultListener(owner);
                // No error handler is given, so a failed request reaches RxJavaPlugins.onError
                // wrapped in OnErrorNotImplementedException.
                Consumer onError = Functions.ON_ERROR_MISSING;
                LambdaObserver subscriber = new LambdaObserver<>(consumer, onError,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
                observed.subscribe(subscriber);
                // The fragment's disposables own the subscription, so disposing them drops a
                // result that has not arrived yet.
                owner.disposables.add(subscriber);
                return;

            default:
                Objects.requireNonNull(owner);
                Intent intent = new Intent(owner.requireActivity(), CertifyActivity.class);
                // The extra tells CertifyActivity which certification step to open, here the type
                // of CertifyType.IDENTIFY.
                intent.putExtra("comeCertifyType", CertifyType.IDENTIFY.type);
                owner.startActivity(intent);
                return;
        }
    }
}
