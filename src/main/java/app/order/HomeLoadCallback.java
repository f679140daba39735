package app.order;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.net.NetworkClients;

/**
 * Takes a Boolean result, then queries the page-show pause state and passes that Boolean on to
 * ToggleResultHandler.
 */
public final class HomeLoadCallback implements app.functions.Consumer, OnLoadMoreListener {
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
				.b(androidx.fragment.app.n0_2.a)
				.d(p7.a_2.b_3);
		a7.i_2 mainThread = z6.b.a();
		int bufferSize = a7.b.i;
		// 切换到主线程接收结果
		a7.e_2 single = androidx.fragment.app.n0_2.b(bufferSize, "bufferSize", observable, mainThread, bufferSize, "source is null");

		g7.b observer = new g7.b<>(
				new ToggleResultHandler(homeFragment, found),
				ReportResultHandler.HANDLER_6);
		single.a(observer);
		homeFragment.disposables.a(observer);
	}

	@Override
	public final void onLoadMore() {
		// A retry excludes the ids held in pendingIds at the moment of the retry.
		homeFragment.loadHomeData(homeFragment.pendingIds);
	}
}
