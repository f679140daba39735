/*
 * Receives a Boolean that says whether payment was made. It then queries the apply condition on an
 * IO thread and hands the answer, on the main thread, to a PayStatusHandler built with that paid
 * value and the reported flag given at construction. Failures go to
 * ResultCallback.applyConditionError, and the subscription joins the fragment's disposables.
 */
package app.order;

import java.util.Objects;

import app.device.ResultCallback;
import app.net.NetworkClients;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import app.rx.ResponseDataTransformer;
import app.rx.SchedulerProvider;

public final class ToggleResultHandler implements Consumer {
    public final boolean isReported;
    public final HomeFragment owner;

    public ToggleResultHandler(HomeFragment owner, boolean isReported) {
        this.owner = owner;
        this.isReported = isReported;
    }

    @Override
    public final void accept(Object o) {
        Boolean isPayed = (Boolean) o;
        Objects.requireNonNull(owner);
        // Unboxing throws NullPointerException if the emitted Boolean is null.
        boolean paid = isPayed;
        Observable query = NetworkClients.getApiService().queryApplyCondition().compose(ResponseDataTransformer.INSTANCE);
        SchedulerProvider scheduler = owner.schedulerProvider;
        Objects.requireNonNull(scheduler);
        Observable observable = query.subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Observable observed = observable.observeOn(mainThread);
        // Both flags are fixed before the request starts, so PayStatusHandler works with the
        // values current at this call.
        PayStatusHandler consumer = new PayStatusHandler(owner, isReported, paid);
        ResultCallback errorCallback = ResultCallback.applyConditionError;
        LambdaObserver observer = new LambdaObserver<>(consumer, errorCallback,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observed.subscribe(observer);
        owner.disposables.add(observer);
    }
}
