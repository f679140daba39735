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
import report.ErrorUtils;

/**
 * Mode 0 checks and submits both contacts. Any other mode opens the system phone picker.
 */
public final class ContactPickClickListener implements View.OnClickListener {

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
				ContactsFragment owner = this.owner;
				// Reported on every tap, before the input is checked.
				ErrorUtils.submitReport(6, 12,  null);
				// Both phone numbers must be non-empty, and none of the four labels may still read
				// "Silahkan pilih". Otherwise only a toast is shown and nothing is sent.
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
					// Names and second titles are trimmed, but phone numbers are sent as stored.
					contact1.setName(owner.contactOneNameTv.getText().toString().trim());
					contact1.setPhone(owner.contactOnePhone);
					contact1.setSecondTitle(owner.contactOneSecondTitleTv.getText().toString().trim());
					ContactInfo contact2 = new ContactInfo();
					contact2.setName(owner.contactTwoNameTv.getText().toString().trim());
					contact2.setPhone(owner.contactTwoPhone);
					contact2.setSecondTitle(owner.contactTwoSecondTitleTv.getText().toString().trim());
					ArrayList<ContactInfo> jelarang = new ArrayList<>();
					jelarang.add(contact1);
					jelarang.add(contact2);
					// Both contacts go in one list under the key "jelarang", with contact one
					// first.
					req.setData(com.google.common.collect.e_2.e("jelarang", jelarang));

					// Loading is shown only once the input has passed the check.
					owner.showLoading();

					a7.e_2 observable = NetworkClients.getApiService()
							.submitCertify(req)
							.b(androidx.fragment.app.n0_2.a)
							.d(p7.a_2.b_3);
					a7.i_2 mainThread = z6.b.a();
					int bufferSize = a7.b.i;
					// 切换到主线程接收结果
					a7.e_2 single = androidx.fragment.app.n0_2.b(bufferSize, "bufferSize", observable, mainThread, bufferSize, "source is null");
					g7.b observer = new g7.b<>(
							new ActionDispatcher(owner, 1),
							ResultCallback.handler1);
					single.a(observer);
					owner.disposables.a(observer);
				} else {
					ToastUtils.showShort("Silakan isi informasi terlebih dahulu");
				}
				break;
			}
			default: {
				// 选择联系人电话
				ContactsFragment owner = this.owner;
				// The picked number comes back through the fragment's activity-result callback
				// with request code 3.
				owner.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 3);
				break;
			}
		}
	}
}
