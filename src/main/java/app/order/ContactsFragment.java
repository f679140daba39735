/*
 * Emergency-contacts step of certification. onCreateView wires the relation rows to the click
 * dispatchers, the name rows to phone-book openers that first record which contact is being
 * picked, and the submit button to ContactPickClickListener. onViewCreated then loads the relation
 * dictionary for the product and the first-load consent flags, and keeps both observers in
 * disposables. onActivityResult reads back the picked contact's name and number, and
 * pickingSecond, set just before the phone book opened, decides which of the two slots they fill.
 */
package app.order;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.id.cashaku.ui.CertifyActivity;
import com.kilkre.pinjol.R;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseDialogFragment;
import app.base.BaseFragment;
import app.dialog.PickerDialog;
import app.net.NetworkClients;
import app.order.ui.OrderClickListener;
import app.rx.ResponseDataTransformer;
import app.ui.click.ClickDispatcher2;
import input.CallbackDispatcher;
import model.DictRes;
import report.ErrorUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Emergency contacts step: two contacts, each picked from the phone book (request code 3) with a
 * relation picked from the "RELATION" dictionary, then checked and submitted by
 * ContactPickClickListener.
 */
public class ContactsFragment extends BaseFragment {
    /**
     * The views show only names and relations; the numbers are held apart in contactOnePhone and
     * contactTwoPhone.
     */
    public TextView contactOneSecondTitleTv;
    public TextView contactOneNameTv;
    public TextView contactTwoSecondTitleTv;
    public TextView contactTwoNameTv;
    public AppCompatButton submitButton;
    public String contactOnePhone;
    public String contactTwoPhone;
    /** The product the steps are done for, from the host CertifyActivity. */
    public String pageKey;
    /**
     * Starts empty rather than null, so showRelationPicker opens nothing until the list has been
     * filled.
     */
    public List<DictRes.Item> relationOptions = new ArrayList<>();
    /** Whether the phone book was opened for the second contact. */
    public boolean pickingSecond;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_certify_contacts, container, false);
        contactOneSecondTitleTv = root.findViewById(R.id.contact_one_relation_text);
        contactOneNameTv = root.findViewById(R.id.contact_one_name_text);
        contactTwoSecondTitleTv = root.findViewById(R.id.contact_two_relation_text);
        contactTwoNameTv = root.findViewById(R.id.contact_two_name_text);
        submitButton = root.findViewById(R.id.certify_contacts_btn);
        ((CertifyActivity) requireActivity()).setTitleRes(R.string.contacts_title);
        // The two relation rows go through different dispatcher classes, each with its own code,
        // and what each code does is decided in those classes.
        root.findViewById(R.id.contact_one_relation_rl).setOnClickListener(new ClickDispatcher2(this, 6));
        root.findViewById(R.id.contact_two_relation_rl).setOnClickListener(new OrderClickListener(this, 9));
        // Each name row gets its own opener, so pickingSecond is set before the phone book opens;
        // the shared ContactPickClickListener of type 1 cannot tell which row was tapped.
        root.findViewById(R.id.contact_one_name_rl).setOnClickListener(phoneBookOpener(false));
        root.findViewById(R.id.contact_two_name_rl).setOnClickListener(phoneBookOpener(true));
        submitButton.setOnClickListener(new ContactPickClickListener(this, 0));
        return root;
    }

    /** Notes which contact the phone book is opened for, then opens it. */
    private View.OnClickListener phoneBookOpener(final boolean second) {
        // The opener is made once per row when the view is created, not on each click.
        final ContactPickClickListener opener = new ContactPickClickListener(this, 1);
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This flag has to be set before the phone book opens, because onActivityResult
                // arrives later and reads it to choose the slot.
                pickingSecond = second;
                opener.onClick(v);
            }
        };
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The product id comes from the host activity when the view is created; if it is null the
        // relation list is never requested and the picker stays closed.
        pageKey = ((CertifyActivity) requireActivity()).productId;
        if (pageKey != null) {
            // The dictionary is requested by name with the product as key; the call runs on the IO
            // scheduler and delivers on the main thread, where views may be touched.
            Observable relations = NetworkClients.getApiService().getDictionary("RELATION", pageKey)
                    .compose(ResponseDataTransformer.INSTANCE)
                    .subscribeOn(Schedulers.io());
            Observable observed = relations.observeOn(AndroidSchedulers.mainThread());
            LambdaObserver observer = new LambdaObserver<>(new CallbackDispatcher(this, 5), ListeningErrorLogger.HANDLER_5,
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
            observed.subscribe(observer);
            // Kept in disposables alongside the other open calls of the fragment.
            disposables.add(observer);
        }
        // The consents asked on the first load are handled as on the home screen.
        Observable firstLoad = NetworkClients.getApiService().queryFirstLoad()
                .compose(ResponseDataTransformer.INSTANCE)
                .subscribeOn(Schedulers.io());
        Observable observed = firstLoad.observeOn(AndroidSchedulers.mainThread());
        // OrderSubmitConsumer of type 1 takes the consent flags; each request's failure goes to
        // its own ListeningErrorLogger handler.
        LambdaObserver observer = new LambdaObserver<>(new OrderSubmitConsumer(this, 1), ListeningErrorLogger.HANDLER_6,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observed.subscribe(observer);
        disposables.add(observer);
        // Runs on every view creation, so coming back to the screen sends it again.
        ErrorUtils.submitReport(6, 0, null);
    }

    /** Shows the relation picker; the picked relation is written into target. */
    public final void showRelationPicker(final TextView target) {
        // A null or empty list means no relations are known yet, and the tap does nothing.
        if (relationOptions == null || relationOptions.isEmpty()) {
            return;
        }
        String[] labels = new String[relationOptions.size()];
        for (int i = 0; i < labels.length; i++) {
            // The labels keep the list's order; only the picked name is written back, not the item
            // itself.
            labels[i] = relationOptions.get(i).getName();
        }
        Bundle bundle = new Bundle();
        bundle.putStringArray("dialog_wheel", labels);
        // Back, cancel and outside touches are off, so the dialog closes only through its two
        // buttons, and both of them dismiss it.
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("dialog_left", getString(R.string.wheel_cancel));
        bundle.putString("dialog_right", getString(R.string.wheel_ok));
        PickerDialog dialog = (PickerDialog) BaseDialogFragment.newInstance(PickerDialog.class, bundle);
        dialog.setWheelDialogListener(new PickerDialog.DialogListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onSelected(androidx.fragment.app.DialogFragment dialogFragment, String value) {
                // Only the text of target changes; no field of the fragment stores the relation.
                target.setText(value);
                dialogFragment.dismiss();
            }

            @Override
            public void onCancel(androidx.fragment.app.DialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "");
    }

    /** The phone book's answer: the picked contact's name and number fill the contact asked for. */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the phone book's answer with request code 3 counts; a cancel, a missing intent or a
        // missing URI leaves both contacts as they were.
        if (requestCode != 3 || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The columns are asked for in this order, so index 0 below is the display name and index
        // 1 the number.
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = requireActivity().getContentResolver().query(uri, columns, null, null, null);
        // A null cursor leaves both contacts unchanged.
        if (cursor == null) {
            return;
        }
        try {
            // Only the first row is read; an empty cursor fills nothing but is still closed by the
            // finally block.
            if (cursor.moveToFirst()) {
                String name = cursor.getString(0);
                String phone = cursor.getString(1);
                // Spaces and dashes of the phone book's formatting are left out of the number.
                phone = phone == null ? null : phone.replaceAll("[\\s-]", "");
                // The name is shown in a view, while the number is kept only in the matching
                // field, where the form reads it later.
                if (pickingSecond) {
                    contactTwoNameTv.setText(name);
                    contactTwoPhone = phone;
                } else {
                    contactOneNameTv.setText(name);
                    contactOnePhone = phone;
                }
            }
        } finally {
            // The finally block closes the cursor even when a read throws.
            cursor.close();
        }
    }
}
