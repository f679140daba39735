/*
 * Builds the bank-card binding form and loads its data. onCreateView inflates the layout, sets the
 * host activity's title and calls initView. initView binds the views, attaches click listeners to
 * the bank row, both arrows and the submit button, and attaches text watchers to both card inputs.
 * onViewCreated then reads productId from the host CertifyActivity and, if it is set, requests the
 * certify list for that single id. The result goes to OrderSubmitConsumer and errors go to
 * ReportResultHandler.HANDLER_0. bankText is public because BankCardDialogListener writes the
 * picked value into it.
 */
package app.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.id.cashaku.ui.CertifyActivity;
import com.kilkre.pinjol.R;

import java.util.ArrayList;
import java.util.Collections;

import app.base.BaseFragment;
import bean.BankList;
import click.ViewClickHandler;
import app.net.NetworkClients;
import app.net.request.CertifyListReq;
import app.rx.ResponseDataTransformer;
import app.ui.click.ClickDispatcher;
import app.order.ui.OrderClickListener;
import app.ui.click.ClickDispatcher2;
import report.ErrorUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 绑定银行卡
 */
public class CertifyBankFragment extends BaseFragment {

	public RelativeLayout bankRow;
	/**
	 * Written by BankCardDialogListener when a bank-card selection arrives.
	 */
	public TextView bankText;
	public ImageView cardArrow;
	public ImageView confirmCardArrow;
	public EditText cardNumberInput;
	public EditText confirmCardInput;


	public AppCompatButton submitButton;

	public String certifyType;

	public BankList certifyInfo;

	@Nullable
	@Override
	public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The activity cast below throws ClassCastException unless this fragment is hosted by a
		// CertifyActivity, and onViewCreated makes the same cast.
		View rootView = layoutInflater
				.inflate(R.layout.fragment_certify_bank, container, /*attachToRoot=*/false);

		// 设置标题
		((CertifyActivity) requireActivity()).setTitleRes(R.string.certify_bank_title);

		initView(rootView);

		return rootView;
	}

	/**
	 * Must run before any listener or watcher fires, because they are handed this fragment with
	 * these fields already bound.
	 */
	private void initView(View rootView) {
		bankRow = rootView.findViewById(R.id.certify_bank_rl);
		bankText = rootView.findViewById(R.id.certify_bank_text);
		cardNumberInput = rootView.findViewById(R.id.certify_bank_card_text);
		cardArrow = rootView.findViewById(R.id.certify_bank_card_arrow);
		confirmCardInput = rootView.findViewById(R.id.certify_bank_card_sure_text);
		confirmCardArrow = rootView.findViewById(R.id.certify_bank_card_sure_arrow);
		submitButton = rootView.findViewById(R.id.certify_bank_btn);

		bankRow.setOnClickListener(new OrderClickListener(this, 8));
		cardArrow.setOnClickListener(new ViewClickHandler(this, 9));
		confirmCardArrow.setOnClickListener(new ClickDispatcher(this, 5));

		cardNumberInput.addTextChangedListener(new ClearVisibilityWatcher(this));
		confirmCardInput.addTextChangedListener(new ButtonVisibilityWatcher(this));

		submitButton.setOnClickListener(new ClickDispatcher2(this, 5));
	}

	@Override
	public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// A null productId skips the whole request; the report call at the end still runs.
		certifyType = ((CertifyActivity) requireActivity()).productId;
		if (certifyType != null) {
			// parseInt throws NumberFormatException for non-numeric text, so "12" becomes 12 but
			// "12a" or "" fails view creation.
			Integer requestId = Integer.parseInt(certifyType);

			CertifyListReq request = new CertifyListReq();
			Integer[] requestIds = {requestId};
			// The element count here is fixed at 1, matching the single id in requestIds.
			common.LibraryHelpers.checkNonnegative(1, "arraySize");
			// 列表初始容量：5 + 元素数 + 元素数 / 10，限制在 int 范围内
			long capacity = 1 + 5L + 0;
			// With one element the formula gives 1 + 5 + 0 = 6, which is within int range, so
			// neither clamp applies and the list starts with capacity 6.
			int initialCapacity = capacity > Integer.MAX_VALUE ? Integer.MAX_VALUE : capacity < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) capacity;
			ArrayList<Integer> idList = new ArrayList<>(initialCapacity);
			Collections.addAll(idList, requestIds);
			request.setIds(idList);

			// The request is subscribed on the IO scheduler, so the network call runs off the main
			// thread.
			Observable observable = NetworkClients.getApiService()
					.queryCertifyList(request)
					.compose(ResponseDataTransformer.INSTANCE)
					.subscribeOn(Schedulers.io());
			Scheduler mainThread = AndroidSchedulers.mainThread();
			// 切换到主线程接收结果
			Observable observed = observable.observeOn(mainThread);

			// Arguments are onNext, onError, onComplete and onSubscribe. Success goes to
			// OrderSubmitConsumer with mode 0, failures go to ReportResultHandler.HANDLER_0, and
			// the last two are no-ops.
			LambdaObserver observer = new LambdaObserver<>(
					new OrderSubmitConsumer(this, 0),
					ReportResultHandler.HANDLER_0, Functions.EMPTY_ACTION, Functions.emptyConsumer());
			observed.subscribe(observer);
			// The observer is kept in disposables alongside the fragment's other subscriptions.
			disposables.add(observer);
		}
		// Sent on every view creation, including when certifyType is null and no request was made.
		ErrorUtils.submitReport(9, 0, null);
	}

}
