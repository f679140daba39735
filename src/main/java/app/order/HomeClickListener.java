package app.order;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.id.cashaku.ui.CertifyActivity;

import java.util.Objects;

import app.net.NetworkClients;
import app.constant.CertifyType;
import app.rx.SchedulerProvider;

/**
 * One click handler shared by HomeFragment views, with kind choosing the action. Kind 0 queries
 * the certify state. Every other kind opens CertifyActivity for identity certification.
 */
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
                HomeFragment owner = this.owner;
                int defaultIndex = HomeFragment.initialPage;
                Objects.requireNonNull(owner);
                // The query runs on the io scheduler and results arrive on the main thread, so
                // CertifyResultListener can update views directly.
                a7.e_2 observableQs = NetworkClients.getApiService().queryCertifyState().b(androidx.fragment.app.n0_2.a);
                SchedulerProvider scheduler = owner.schedulerProvider;
                Objects.requireNonNull(scheduler);
                Objects.requireNonNull(scheduler);
                a7.e_2 observable = observableQs.d(p7.a_2.b_3);
                a7.i_2 observeScheduler = z6.b.a();
                int bufferSize;
                int defaultSize = bufferSize = a7.b.i;
                a7.e_2 observable2 = androidx.fragment.app.n0_2.b(bufferSize, "bufferSize", observable, observeScheduler, defaultSize, "source is null");
                CertifyResultListener consumer = new CertifyResultListener(owner);
                app.functions.Consumer onError = f7.a_2.d;
                g7.b subscriber = new g7.b<>(consumer, onError);
                observable2.a(subscriber);
                // The subscription is kept in the fragment's composite disposable, so it is
                // disposed together with the fragment's other requests.
                owner.disposables.a(subscriber);
                return;

            default:
                Fragment ownerf = this.owner;
                int initialPagef = HomeFragment.initialPage;
                Objects.requireNonNull(ownerf);
                Intent intent = new Intent(ownerf.requireActivity(), CertifyActivity.class);
                // The certify type is passed under the "comeCertifyType" extra key. Here it is
                // always the IDENTIFY code.
                intent.putExtra("comeCertifyType", CertifyType.IDENTIFY.type);
                ownerf.startActivity(intent);
                return;
        }
    }
}
