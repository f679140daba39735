package app.order;

import com.id.cashaku.ui.CertifyActivity;

import app.functions.Consumer;
import app.net.NetworkClients;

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
        String productId = ((CertifyActivity) fragment.requireActivity()).productId;
        a7.e_2 stepObservable = NetworkClients.getApiService().queryNextStep(productId)
                .b(androidx.fragment.app.n0_2.a)
                .d(p7.a_2.b_3);
        a7.e_2 observed = androidx.fragment.app.n0_2.b(a7.b.i, "bufferSize", stepObservable, z6.b.a(), a7.b.i, "source is null");
        g7.b observer = new g7.b<>(new OrderResultConsumer(fragment, productId), ListeningErrorLogger.HANDLER_14);
        observed.a(observer);
        fragment.disposables.a(observer);
    }
}
