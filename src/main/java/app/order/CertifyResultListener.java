package app.order;

import android.content.Intent;

import com.id.cashaku.ui.CertifyActivity;
import com.id.cashaku.ui.MainTabActivity;

import app.constant.CertifyType;
import dialogs.ApplyConditionDialog;
import app.net.NetworkClients;

/**
 * 认证完成后或认证已完成，结果回调
 */
public final class CertifyResultListener implements app.functions.Consumer, ApplyConditionDialog.Listener {

	public final HomeFragment homeFragment;

	public CertifyResultListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	/**
	 * obj must be a Boolean, because null or another type throws on the cast. True submits the
	 * order. False opens CertifyActivity at the identity step.
	 */
	@Override
	public final void accept(Object obj) {
		// 资料已认证完成
		if ((Boolean) obj) {
			a7.e_2 observable = NetworkClients.getApiService()
					.submitOrder()
					.b(androidx.fragment.app.n0_2.a)
					.d(p7.a_2.b_3);
			a7.i_2 mainThread = z6.b.a();
			int bufferSize = a7.b.i;
			// 切换到主线程接收结果
			a7.e_2 single = androidx.fragment.app.n0_2.b(bufferSize, "bufferSize", observable, mainThread, bufferSize, "source is null");

			g7.b observer = new g7.b<>(
					new OrderDataHandler(homeFragment, 2),
					ListeningErrorLogger.HANDLER_12);
			single.a(observer);
			homeFragment.disposables.a(observer);
		} else {
			Intent certifyIntent = new Intent(homeFragment.requireActivity(), CertifyActivity.class);
			certifyIntent.putExtra("comeCertifyType", CertifyType.IDENTIFY.type);
			homeFragment.startActivity(certifyIntent);
		}
	}

	@Override
	public final void onConfirm() {
		((MainTabActivity) homeFragment.requireActivity()).selectSecondTab();
	}
}
