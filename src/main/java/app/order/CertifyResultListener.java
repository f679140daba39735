/*
 * Reacts to a Boolean "already certified" result for a HomeFragment, and handles the confirm
 * button of ApplyConditionDialog. A true value submits an order through the API and delivers the
 * result on the main thread to OrderDataHandler mode 2. A false value starts CertifyActivity at
 * the identity step. onConfirm switches the host MainTabActivity to its second tab.
 */
package app.order;

import android.content.Intent;

import com.id.cashaku.ui.CertifyActivity;
import com.id.cashaku.ui.MainTabActivity;

import app.constant.CertifyType;
import dialogs.ApplyConditionDialog;
import app.net.NetworkClients;
import app.rx.ResponseDataTransformer;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 认证完成后或认证已完成，结果回调
 */
public final class CertifyResultListener implements Consumer, ApplyConditionDialog.Listener {

	public final HomeFragment homeFragment;

	public CertifyResultListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	/**
	 * value must be a Boolean, because null or another type throws on the cast. True submits the
	 * order. False opens CertifyActivity at the identity step.
	 */
	@Override
	public final void accept(Object value) {
		// 资料已认证完成
		if ((Boolean) value) {
			// Submits the order on the IO scheduler; the response is observed on the main thread.
			Observable observable = NetworkClients.getApiService()
					.submitOrder()
					.compose(ResponseDataTransformer.INSTANCE)
					.subscribeOn(Schedulers.io());
			Scheduler mainThread = AndroidSchedulers.mainThread();
			// 切换到主线程接收结果
			Observable observed = observable.observeOn(mainThread);

			// Success goes to OrderDataHandler with mode 2 and errors go to
			// ListeningErrorLogger.HANDLER_12. The observer is stored in the home fragment's
			// disposables, not in a set of its own.
			LambdaObserver observer = new LambdaObserver<>(
					new OrderDataHandler(homeFragment, 2),
					ListeningErrorLogger.HANDLER_12, Functions.EMPTY_ACTION, Functions.emptyConsumer());
			observed.subscribe(observer);
			homeFragment.disposables.add(observer);
		} else {
			Intent certifyIntent = new Intent(homeFragment.requireActivity(), CertifyActivity.class);
			// The extra key "comeCertifyType" carries CertifyType.IDENTIFY.type, which selects the
			// step CertifyActivity opens on.
			certifyIntent.putExtra("comeCertifyType", CertifyType.IDENTIFY.type);
			homeFragment.startActivity(certifyIntent);
		}
	}

	/**
	 * Throws ClassCastException if the home fragment is hosted by anything other than
	 * MainTabActivity.
	 */
	@Override
	public final void onConfirm() {
		((MainTabActivity) homeFragment.requireActivity()).selectSecondTab();
	}
}
