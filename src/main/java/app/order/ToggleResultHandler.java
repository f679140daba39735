package app.order;

import java.util.Objects;

import app.device.ResultCallback;
import app.net.NetworkClients;
import consumers.Consumer;
import lifecycle.LifecycleProvider;
import mainthread.MainSchedulers;
import observers.ConsumerObserver;
import reactive.BufferSizes;
import reactive.Observable;
import reactive.Scheduler;
import workers.Schedulers;

/**
 * Takes the paid flag, then fetches the apply condition and hands both flags to PayStatusHandler
 * to update the home header.
 */
public final class ToggleResultHandler implements Consumer {
    public final boolean isReported;
    public final HomeFragment owner;

    public ToggleResultHandler(HomeFragment owner, boolean isReported) {
        this.owner = owner;
        this.isReported = isReported;
    }

    @Override
    public final void accept(Object o) {
        HomeFragment owner = this.owner;
        boolean isReported = this.isReported;
        Boolean isPayed = (Boolean) o;
        int defaultIndex = HomeFragment.initialPage;
        Objects.requireNonNull(owner);
        // Unboxing the Boolean here throws NullPointerException when the emitted value is null.
        boolean finalIsPayed = isPayed;
        Observable observableQs = NetworkClients.getApiService().queryApplyCondition().transform(androidx.fragment.app.n0_2.a);
        LifecycleProvider scheduler = owner.lifecycleProvider;
        Objects.requireNonNull(scheduler);
        Objects.requireNonNull(scheduler);
        Observable observable = observableQs.subscribeOn(Schedulers.io);
        Scheduler observeScheduler = MainSchedulers.mainThread();
        int bufferSize;
        int defaultSize = bufferSize = BufferSizes.bufferSize;
        Observable observable2 = androidx.fragment.app.n0_2.b(bufferSize, "bufferSize", observable, observeScheduler, defaultSize, "source is null");
        PayStatusHandler consumer = new PayStatusHandler(owner, isReported, finalIsPayed);
        // Failures of the apply-condition query go to ResultCallback.applyConditionError, not to
        // the default error consumer.
        ResultCallback errorCallback = ResultCallback.applyConditionError;
        ConsumerObserver subscriber = new ConsumerObserver<>(consumer, errorCallback);
        observable2.subscribe(subscriber);
        // Registered with the fragment so the query is disposed together with it.
        owner.compositeDisposable.add(subscriber);
    }
}
