/*
 * Shows the user's profile screen: binds the name, message, money and phone views and gives four
 * rows click listeners that carry integer action codes. On view creation it starts two independent
 * requests. User info goes to ActionDispatcher with code 6. The user profile goes to
 * ResultConsumer with code 0, which writes the phone number into phoneText. Both requests run on
 * an IO thread, deliver on the main thread and are tracked in disposables; no order between their
 * results is enforced.
 */
package app.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseFragment;
import app.device.ResultCallback;
import click.ViewClickHandler;
import com.kilkre.pinjol.R;
import app.rx.ResponseDataTransformer;
import app.ui.click.ClickDispatcher;
import app.ui.click.ClickDispatcher2;
import app.order.ui.OrderClickListener;
import app.net.NetworkClients;
import app.rx.SchedulerProvider;
import report.ErrorUtils;

import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public class MyProfileFragment extends BaseFragment {
    public TextView nameText;
    public TextView messageText;
    public TextView moneyOneText;
    public TextView moneyTwoText;
    public TextView phoneText;
    public RelativeLayout bankOneLayout;
    public RelativeLayout userBackLayout;
    public RelativeLayout settingLayout;
    public RelativeLayout contractLayout;
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle state) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        View rootView = layoutInflater.inflate(R.layout.fragment_my, parent, false);
        nameText = rootView.findViewById(R.id.my_name);
        messageText = rootView.findViewById(R.id.my_message);
        moneyOneText = rootView.findViewById(R.id.my_money_one);
        moneyTwoText = rootView.findViewById(R.id.my_money_two);
        phoneText = rootView.findViewById(R.id.my_phone);
        bankOneLayout = rootView.findViewById(R.id.my_bank_one_ll);
        userBackLayout = rootView.findViewById(R.id.my_user_back_rl);
        settingLayout = rootView.findViewById(R.id.my_setting_rl);
        contractLayout = rootView.findViewById(R.id.my_contract_rl);
        // Each row's listener gets this fragment and an integer that tells it which action to run.
        bankOneLayout.setOnClickListener(new ViewClickHandler(this, 15));
        userBackLayout.setOnClickListener(new ClickDispatcher(this, 11));
        settingLayout.setOnClickListener(new ClickDispatcher2(this, 10));
        contractLayout.setOnClickListener(new OrderClickListener(this, 16));
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The report is sent before the requests, so it does not depend on whether they succeed.
        ErrorUtils.submitReport(14, 0, null);

        Observable observable = NetworkClients.getApiService()
                .getUserInfo()
                .compose(ResponseDataTransformer.INSTANCE);
        SchedulerProvider appSchedulers = this.schedulerProvider;
        Objects.requireNonNull(appSchedulers);
        // The network call runs on an IO thread, and results come back on the main thread so the
        // consumers can set view text.
        Observable ioObservable = observable.subscribeOn(Schedulers.io());
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        Observable observed = ioObservable.observeOn(mainScheduler);
        
        // ActionDispatcher with code 6 handles the user info; ResultCallback.handler13 handles its
        // errors.
        ActionDispatcher consumer = new ActionDispatcher(this, 6);
        ResultCallback errorHandler = ResultCallback.handler13;
        LambdaObserver profileObserver = new LambdaObserver<>(consumer, errorHandler,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observed.subscribe(profileObserver);
        disposables.add(profileObserver);

        // Started right after the first request without waiting for it, so the two responses can
        // arrive in either order.
        Observable observable2 = NetworkClients.getApiService()
                .getUserProfile()
                .compose(ResponseDataTransformer.INSTANCE);
        SchedulerProvider appSchedulers2 = this.schedulerProvider;
        Objects.requireNonNull(appSchedulers2);
        Observable ioObservable2 = observable2.subscribeOn(Schedulers.io());
        Scheduler mainScheduler2 = AndroidSchedulers.mainThread();
        Observable observed2 = ioObservable2.observeOn(mainScheduler2);

        // Code 0 makes ResultConsumer treat the response as a UserProfileBean and show its phone
        // number.
        ResultConsumer consumer2 = new ResultConsumer(this, 0);
        ListeningErrorLogger errorHandler2 = ListeningErrorLogger.HANDLER_13;
        LambdaObserver stringObserver = new LambdaObserver<>(consumer2, errorHandler2,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observed2.subscribe(stringObserver);
        disposables.add(stringObserver);
    }
}
