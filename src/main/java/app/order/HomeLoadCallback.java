/*
 * Chains a second home request and serves as the list's load-more listener. accept takes the
 * Boolean page-show result and requests the pause status. It then hands both the fragment and that
 * earlier Boolean to ToggleResultHandler, so the handler sees both answers. onLoadMore asks
 * HomeFragment for the next page, excluding its pendingIds.
 */
package app.order;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.net.NetworkClients;
import app.rx.ResponseDataTransformer;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public final class HomeLoadCallback implements Consumer, OnLoadMoreListener {
	public final HomeFragment homeFragment;

	public HomeLoadCallback(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public final void accept(Object value) {
		// Unboxing throws if value is null or not a Boolean.
		boolean found = (Boolean) value;

		// The pause request starts only after the page-show result arrives, so both answers are
		// available together in ToggleResultHandler.
		Observable observable = NetworkClients.getApiService()
				.queryPageShowPause()
				.compose(ResponseDataTransformer.INSTANCE)
				.subscribeOn(Schedulers.io());
		Scheduler mainThread = AndroidSchedulers.mainThread();
		// 切换到主线程接收结果
		Observable observed = observable.observeOn(mainThread);

		LambdaObserver observer = new LambdaObserver<>(
				new ToggleResultHandler(homeFragment, found),
				ReportResultHandler.HANDLER_6, Functions.EMPTY_ACTION, Functions.emptyConsumer());
		observed.subscribe(observer);
		homeFragment.disposables.add(observer);
	}

	@Override
	public final void onLoadMore() {
		// Passes the fragment's live set, not a copy, as the ids to exclude.
		homeFragment.loadHomeData(homeFragment.pendingIds);
	}
}
