/*
 * Handles responses for MyProfileFragment, with the behaviour chosen by the mode given at
 * construction. Mode 0 expects a UserProfileBean and shows its phone number. Any other mode
 * expects a Boolean. True starts a bank card check that reports to CallbackDispatcher with code 9.
 * False opens CertifyActivity at the identity step. A result of the wrong type makes the cast
 * throw ClassCastException.
 */
package app.order;

import android.content.Intent;

import com.id.cashaku.ui.CertifyActivity;
import common.ResponseConsumers;
import app.constant.CertifyType;
import input.CallbackDispatcher;
import model.UserProfileBean;
import app.net.NetworkClients;
import app.rx.ResponseDataTransformer;
import app.rx.SchedulerProvider;

import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public final class ResultConsumer implements Consumer {

    public final MyProfileFragment owner;
    public final int mode;

    public ResultConsumer(MyProfileFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object result) {
        switch (mode) {
            case 0:
                this.owner.phoneText.setText(((UserProfileBean) result).getPhone());
                break;
            default:
                MyProfileFragment fragment = this.owner;
                // A null result makes the booleanValue call below throw NullPointerException.
                Boolean auth = (Boolean) result;
                Objects.requireNonNull(fragment);
                if (auth.booleanValue()) {
                    Observable bankCardCheck = NetworkClients.getApiService()
                        .checkBankCard()
                        .compose(ResponseDataTransformer.INSTANCE);
                    // Only the presence of the provider is checked; the work runs on
                    // Schedulers.io() and results arrive on the main thread.
                    SchedulerProvider appSchedulers = fragment.schedulerProvider;
                    Objects.requireNonNull(appSchedulers);
                    Observable subscribed = bankCardCheck.subscribeOn(Schedulers.io());
                    Scheduler scheduler = AndroidSchedulers.mainThread();
                    Observable observed = subscribed.observeOn(scheduler);
                    
                    CallbackDispatcher dispatcher = new CallbackDispatcher(fragment, 9);
                    // BANK_CHECK_ERROR handles failures of the bank card check, and
                    // CallbackDispatcher (code 9) handles the result.
                    ResponseConsumers errorConsumer = ResponseConsumers.BANK_CHECK_ERROR;
                    LambdaObserver consumerObserver = new LambdaObserver<>(dispatcher, errorConsumer,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    observed.subscribe(consumerObserver);
                    // The observer is added to the fragment's disposables, so its lifetime follows
                    // the fragment and not this consumer.
                    fragment.disposables.add(consumerObserver);
                } else {
                    Intent intent = new Intent(fragment.requireActivity(), CertifyActivity.class);
                    // The "comeCertifyType" extra carries CertifyType.IDENTIFY.type, which tells
                    // CertifyActivity to open at the identity step.
                    intent.putExtra("comeCertifyType", CertifyType.IDENTIFY.type);
                    fragment.startActivity(intent);
                }
                break;
        }
    }
}
