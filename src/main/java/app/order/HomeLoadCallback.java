package app.order;

import app.net.NetworkClients;
import app.rx.ResponseDataTransformer;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Takes a Boolean result, then queries the page-show pause state and passes that Boolean on to
 * ToggleResultHandler.
 */
public final class HomeLoadCallback implements Consumer, z2.i_2 {
	public final HomeFragment homeFragment;

	public HomeLoadCallback(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public final void accept(Object obj) {
		// Unboxing throws if obj is null or not a Boolean.
		boolean found = (Boolean) obj;

		a7.e_2 observable = NetworkClients.getApiService()
				.queryPageShowPause()
				.b(ResponseDataTransformer.INSTANCE)
				.d(Schedulers.io());
		Scheduler mainThread = AndroidSchedulers.mainThread();
		int bufferSize = a7.b.i;
		// 切换到主线程接收结果
		a7.e_2 single = ResponseDataTransformer.observeOn(bufferSize, "bufferSize", observable, mainThread, bufferSize, "source is null");

		g7.b observer = new g7.b<>(
				new ToggleResultHandler(homeFragment, found),
				ReportResultHandler.HANDLER_6);
		single.a(observer);
		homeFragment.disposables.add(observer);
	}

	@Override
	public final void onLoadMore() {
		// A retry excludes the ids held in pendingIds at the moment of the retry.
		homeFragment.loadHomeData(homeFragment.pendingIds);
	}
}
