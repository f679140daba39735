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

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Profile screen. When the view is created, it starts two independent requests for user info and
 * user profile, and nothing here orders their responses.
 */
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
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle state) {
        View view = layoutInflater.inflate(R.layout.fragment_my, parent, false);
        nameText = view.findViewById(R.id.my_name);
        messageText = view.findViewById(R.id.my_message);
        moneyOneText = view.findViewById(R.id.my_money_one);
        moneyTwoText = view.findViewById(R.id.my_money_two);
        phoneText = view.findViewById(R.id.my_phone);
        bankOneLayout = view.findViewById(R.id.my_bank_one_ll);
        userBackLayout = view.findViewById(R.id.my_user_back_rl);
        settingLayout = view.findViewById(R.id.my_setting_rl);
        contractLayout = view.findViewById(R.id.my_contract_rl);
        // The numbers are modes of click handler classes shared with other fragments, which use
        // them with different values.
        bankOneLayout.setOnClickListener(new ViewClickHandler(this, 15));
        userBackLayout.setOnClickListener(new ClickDispatcher(this, 11));
        settingLayout.setOnClickListener(new ClickDispatcher2(this, 10));
        contractLayout.setOnClickListener(new OrderClickListener(this, 16));
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Reported each time the view is created, before either request starts.
        ErrorUtils.submitReport(14, 0, null);

        a7.e_2 observable = NetworkClients.getApiService()
                .getUserInfo()
                .b(ResponseDataTransformer.INSTANCE);
        SchedulerProvider appSchedulers = this.schedulerProvider;
        // Throws NullPointerException if schedulers is null, before either request is subscribed.
        Objects.requireNonNull(appSchedulers);
        Objects.requireNonNull(appSchedulers);
        a7.e_2 ioObservable = observable.d(Schedulers.io());
        Scheduler computationScheduler = AndroidSchedulers.mainThread();
        int bufferSize = a7.b.i;
        a7.e_2 bufferObservable = ResponseDataTransformer.observeOn(bufferSize, "bufferSize", ioObservable, computationScheduler, bufferSize, "source is null");
        
        // ActionDispatcher in mode 6 receives the getUserInfo response.
        ActionDispatcher consumer = new ActionDispatcher(this, 6);
        ResultCallback errorHandler = ResultCallback.handler13;
        g7.b profileObserver = new g7.b<>(consumer, errorHandler);
        bufferObservable.a(profileObserver);
        disposables.add(profileObserver);

        a7.e_2 observable2 = NetworkClients.getApiService()
                .getUserProfile()
                .b(ResponseDataTransformer.INSTANCE);
        SchedulerProvider appSchedulers2 = this.schedulerProvider;
        Objects.requireNonNull(appSchedulers2);
        Objects.requireNonNull(appSchedulers2);
        a7.e_2 ioObservable2 = observable2.d(Schedulers.io());
        Scheduler computationScheduler2 = AndroidSchedulers.mainThread();
        int bufferSize2 = a7.b.i;
        a7.e_2 bufferObservable2 = ResponseDataTransformer.observeOn(bufferSize2, "bufferSize", ioObservable2, computationScheduler2, bufferSize2, "source is null");

        // ResultConsumer in mode 0 writes the profile phone into phoneText, so onCreateView must
        // already have set that field.
        ResultConsumer consumer2 = new ResultConsumer(this, 0);
        ListeningErrorLogger errorHandler2 = ListeningErrorLogger.HANDLER_13;
        g7.b stringObserver = new g7.b<>(consumer2, errorHandler2);
        bufferObservable2.a(stringObserver);
        disposables.add(stringObserver);
    }
}
