package app.order;

import android.content.Intent;

import com.id.cashaku.ui.CertifyActivity;
import common.ResponseConsumers;
import app.constant.CertifyType;
import input.CallbackDispatcher;
import model.UserProfileBean;
import app.net.NetworkClients;
import app.rx.SchedulerProvider;

import java.util.Objects;

/**
 * Handles MyProfileFragment results. Mode 0 gets a UserProfileBean whose phone fills phoneText,
 * and every other mode gets a Boolean.
 */
public final class ResultConsumer implements app.functions.Consumer {

    public final MyProfileFragment owner;
    public final int mode;

    public ResultConsumer(MyProfileFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                this.owner.phoneText.setText(((UserProfileBean) obj).getPhone());
                break;
            default:
                MyProfileFragment fragment = this.owner;
                // The value must be a Boolean; a null would throw NullPointerException when
                // unboxed.
                Boolean auth = (Boolean) obj;
                Objects.requireNonNull(fragment);
                // True leads to a bank card check whose result goes to CallbackDispatcher mode 9.
                // False opens CertifyActivity with "comeCertifyType" set to the identify step.
                if (auth.booleanValue()) {
                    a7.e_2 profileObservable = NetworkClients.getApiService()
                        .checkBankCard()
                        .b(androidx.fragment.app.n0_2.a);
                    SchedulerProvider appSchedulers = fragment.schedulerProvider;
                    Objects.requireNonNull(appSchedulers);
                    Objects.requireNonNull(appSchedulers);
                    a7.e_2 ioProfile = profileObservable.d(p7.a_2.b_3);
                    a7.i_2 scheduler = z6.b.a();
                    int i = a7.b.i;
                    a7.e_2 bufferedProfile = androidx.fragment.app.n0_2.b(i, "bufferSize", ioProfile, scheduler, i, "source is null");
                    
                    CallbackDispatcher dispatcher = new CallbackDispatcher(fragment, 9);
                    ResponseConsumers errorConsumer = ResponseConsumers.BANK_CHECK_ERROR;
                    g7.b consumerObserver = new g7.b<>(dispatcher, errorConsumer);
                    bufferedProfile.a(consumerObserver);
                    fragment.disposables.a(consumerObserver);
                } else {
                    Intent intent = new Intent(fragment.requireActivity(), CertifyActivity.class);
                    intent.putExtra("comeCertifyType", CertifyType.IDENTIFY.type);
                    fragment.startActivity(intent);
                }
                break;
        }
    }
}
