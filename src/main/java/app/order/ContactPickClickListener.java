/*
 * Handles taps on a ContactsFragment in two modes. Mode 0 checks that both contacts have a phone,
 * name and relation filled in. If they do, it builds a CONTACTS certify request holding both
 * contacts, shows loading and submits the request, with the result going to ActionDispatcher mode
 * 1. If they do not, it shows a toast. Any other mode opens the system phone picker, and the
 * fragment receives the picked number through request code 3.
 */
package app.order;

import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;

import app.constant.CertifyType;
import app.device.ResultCallback;
import app.model.ContactInfo;
import app.net.NetworkClients;
import app.request.CertifyRequest;
import app.rx.ResponseDataTransformer;
import report.ErrorUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public final class ContactPickClickListener implements View.OnClickListener {

	/**
	 * Only 0 means submit; every other value falls to the default branch and opens the picker.
	 */
	public final int mode;
	public final ContactsFragment owner;

	public ContactPickClickListener(ContactsFragment owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0: {
				// Reported before validation, so a tap is reported even when the form is
				// incomplete and nothing is sent.
				ErrorUtils.submitReport(6, 12,  null);
				// All six must hold: both stored phones non-empty, and none of the four title or
				// name views still showing the text "Silahkan pilih". Any one failing leads to the
				// toast branch.
				if (!TextUtils.isEmpty(owner.contactOnePhone)
						&& !TextUtils.isEmpty(owner.contactTwoPhone)
						&& !TextUtils.equals(owner.contactOneSecondTitleTv.getText(), "Silahkan pilih")
						&& !TextUtils.equals(owner.contactTwoSecondTitleTv.getText(), "Silahkan pilih")
						&& !TextUtils.equals(owner.contactOneNameTv.getText(), "Silahkan pilih")
						&& !TextUtils.equals(owner.contactTwoNameTv.getText(), "Silahkan pilih")
				) {
					CertifyRequest req = new CertifyRequest();
					req.setType(CertifyType.CONTACTS.type);
					ContactInfo contact1 = new ContactInfo();
					// Names and titles are trimmed of surrounding spaces; phones are sent exactly
					// as stored on the fragment.
					contact1.setName(owner.contactOneNameTv.getText().toString().trim());
					contact1.setPhone(owner.contactOnePhone);
					contact1.setSecondTitle(owner.contactOneSecondTitleTv.getText().toString().trim());
					ContactInfo contact2 = new ContactInfo();
					contact2.setName(owner.contactTwoNameTv.getText().toString().trim());
					contact2.setPhone(owner.contactTwoPhone);
					contact2.setSecondTitle(owner.contactTwoSecondTitleTv.getText().toString().trim());
					ArrayList<ContactInfo> contacts = new ArrayList<>();
					contacts.add(contact1);
					contacts.add(contact2);
					// Both contacts go under one key in insertion order, contact1 then contact2.
					req.setData(com.google.common.collect.ImmutableMap.of("jelarang", contacts));

					// Loading is shown before subscribing, so it is visible for the whole request.
					owner.showLoading();

					Observable observable = NetworkClients.getApiService()
							.submitCertify(req)
							.compose(ResponseDataTransformer.INSTANCE)
							.subscribeOn(Schedulers.io());
					Scheduler mainThread = AndroidSchedulers.mainThread();
					// 切换到主线程接收结果
					Observable observed = observable.observeOn(mainThread);
					// Success goes to ActionDispatcher with mode 1 and errors go to
					// ResultCallback.handler1. The observer is tracked in the fragment's
					// disposables.
					LambdaObserver observer = new LambdaObserver<>(
							new ActionDispatcher(owner, 1),
							ResultCallback.handler1, Functions.EMPTY_ACTION, Functions.emptyConsumer());
					observed.subscribe(observer);
					owner.disposables.add(observer);
				} else {
					ToastUtils.showShort("Silakan isi informasi terlebih dahulu");
				}
				break;
			}
			default: {
				// 选择联系人电话
				// The picked number comes back through the fragment's activity-result callback
				// with request code 3.
				owner.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 3);
				break;
			}
		}
	}
}
