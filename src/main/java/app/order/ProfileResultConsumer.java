/*
 * Reacts to a finished identity submission by asking the server for the product's next step. The
 * answer goes to OrderResultConsumer on the main thread and failures go to
 * ListeningErrorLogger.HANDLER_14, while the fragment's disposables hold the subscription.
 */
package app.order;

import com.id.cashaku.ui.CertifyActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import app.net.NetworkClients;
import app.rx.ResponseDataTransformer;

/**
 * Takes the reply to the identity submission: asks the server for the next step after it, which
 * OrderResultConsumer then opens.
 */
public final class ProfileResultConsumer implements Consumer {
    public final FaceCertifyFragment fragment;
    public final int type;

    public ProfileResultConsumer(FaceCertifyFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    /**
     * Only the reply's arrival matters, and its content is not read. The product id comes from the
     * CertifyActivity host, so any other host throws ClassCastException.
     */
    @Override
    public final void accept(Object o) {
        String productId = ((CertifyActivity) fragment.requireActivity()).productId;
        Observable stepObservable = NetworkClients.getApiService().queryNextStep(productId)
                .compose(ResponseDataTransformer.INSTANCE)
                .subscribeOn(Schedulers.io());
        // The request runs on the IO scheduler, and its result is delivered on the main thread
        // because OrderResultConsumer is handed the fragment.
        Observable observed = stepObservable.observeOn(AndroidSchedulers.mainThread());
        LambdaObserver observer = new LambdaObserver<>(new OrderResultConsumer(fragment, productId), ListeningErrorLogger.HANDLER_14,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observed.subscribe(observer);
        fragment.disposables.add(observer);
    }
}
