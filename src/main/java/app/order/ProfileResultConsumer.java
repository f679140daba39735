package app.order;

import com.id.cashaku.ui.CertifyActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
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

    @Override
    public final void accept(Object o) {
        FaceCertifyFragment fragment = this.fragment;
        String productId = ((CertifyActivity) fragment.c0()).productId;
        a7.e_2 stepObservable = NetworkClients.getApiService().queryNextStep(productId)
                .b(ResponseDataTransformer.INSTANCE)
                .d(Schedulers.io());
        a7.e_2 observed = ResponseDataTransformer.observeOn(a7.b.i, "bufferSize", stepObservable, AndroidSchedulers.mainThread(), a7.b.i, "source is null");
        g7.b observer = new g7.b<>(new OrderResultConsumer(fragment, productId), ListeningErrorLogger.HANDLER_14);
        observed.a(observer);
        fragment.disposables.add(observer);
    }
}
