/*
 * Collects a user's personal details: address, region, birthday, education and marital status.
 * Tapping a row goes through a small listener class built with a selector number. Pickers go
 * through showWheelDialog, whose key decides which text view the chosen value fills. When the view
 * is created, the education and wedding status dictionaries are requested using the activity's
 * productId. An area dictionary may also be requested, depending on a constant check, and the
 * results arrive on the main thread through consumer objects. Province and city choices are kept
 * as indices into the name lists so the dependent lists can be narrowed. The province, city and
 * region texts are reset in cascade.
 */
package app.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.base.BaseDialogFragment;
import app.base.BaseFragment;
import input.CallbackDispatcher;
import app.constant.CertifyType;
import app.dialog.PickerDialog;
import app.handler.ErrorCallbacks;
import model.DictRes;
import app.net.NetworkClients;
import app.model.Province;
import report.ErrorUtils;
import app.rx.ResponseDataTransformer;
import app.rx.SchedulerProvider;
import app.ui.click.ClickDispatcher;
import app.ui.click.ErrorHandlers;

import com.id.cashaku.ui.CertifyActivity;
import com.kilkre.pinjol.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public class CertifyInfoFragment extends BaseFragment {
    public EditText address;
    public LinearLayout area;
    public TextView birthday;
    public RelativeLayout birthdayRl;
    public TextView edu;
    public RelativeLayout eduRl;
    public TextView kota;
    public RelativeLayout kotaRl;
    public TextView mert;
    public RelativeLayout merryRl;
    public TextView provinsi;
    public RelativeLayout provinsi_rl;
    public TextView region;
    public RelativeLayout regionRl;
    public AppCompatButton selfBtn;
    /**
     * Holds the productId read from CertifyActivity and is passed as the second argument to each
     * dictionary request.
     */
    public String viewType;
    /**
     * Position of the chosen province in provinceNames; -1 means none is chosen, or the value was
     * not found.
     */
    public int provinceIndex = -1;

    /**
     * Position of the chosen city in cityNames; set back to -1 whenever the province changes.
     */
    public int cityIndex = -1;

    public List<DictRes.Item> optionList = new ArrayList<>();

    public List<DictRes.Item> secondaryOptionList = new ArrayList<>();

    public List<Province> areaList = new ArrayList<>();

    /**
     * Raw list of names searched with indexOf when a province is picked; cityNames is used the
     * same way for cities.
     */
    public ArrayList provinceNames = new ArrayList<>();

    public ArrayList cityNames = new ArrayList<>();

    public ArrayList districtNames = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_certify_selfinfo, container, false);
        this.address = (EditText) rootView.findViewById(R.id.address_et);
        this.area = (LinearLayout) rootView.findViewById(R.id.certify_area);
        this.provinsi_rl = (RelativeLayout) rootView.findViewById(R.id.certify_provinsi_rl);
        this.kotaRl = (RelativeLayout) rootView.findViewById(R.id.certify_kota_rl);
        this.regionRl = (RelativeLayout) rootView.findViewById(R.id.certify_daerah_rl);
        this.birthdayRl = (RelativeLayout) rootView.findViewById(R.id.certify_birthday_rl);
        this.eduRl = (RelativeLayout) rootView.findViewById(R.id.certify_edu_rl);
        this.merryRl = (RelativeLayout) rootView.findViewById(R.id.certify_merry_rl);
        this.provinsi = (TextView) rootView.findViewById(R.id.certify_provinsi_text);
        this.kota = (TextView) rootView.findViewById(R.id.certify_kota_text);
        this.region = (TextView) rootView.findViewById(R.id.certify_daerah_text);
        this.birthday = (TextView) rootView.findViewById(R.id.certify_birthday_text);
        this.edu = (TextView) rootView.findViewById(R.id.certify_edu_text);
        this.mert = (TextView) rootView.findViewById(R.id.certify_merry_text);
        this.selfBtn = (AppCompatButton) rootView.findViewById(R.id.certify_selfinfo_btn);
        ((CertifyActivity) requireActivity()).setTitleRes(R.string.self_info_title);
        // The same three listener classes serve two rows each, and the int argument selects which
        // row's action runs.
        this.provinsi_rl.setOnClickListener(new OptionClickListener(this, 0));
        this.kotaRl.setOnClickListener(new RegionClickListener(this, 0));
        this.regionRl.setOnClickListener(new OrderFormClickListener(this, 0));
        // The birthday row uses the shared ClickDispatcher with selector 7 instead of a local
        // listener.
        this.birthdayRl.setOnClickListener(new ClickDispatcher(this, 7));
        this.eduRl.setOnClickListener(new OptionClickListener(this, 1));
        this.merryRl.setOnClickListener(new RegionClickListener(this, 1));
        this.selfBtn.setOnClickListener(new OrderFormClickListener(this, 1));
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The host must be a CertifyActivity; productId may be null.
        String productId = ((CertifyActivity) requireActivity()).productId;
        this.viewType = productId;
        // Both the education and wedding status requests are sent only when a productId exists.
        if (productId != null) {
            Observable educationRequest = NetworkClients.getApiService().getDictionary("EDUCATION", productId);
            // The same transformer instance is reused for the wedding status request below.
            ResponseDataTransformer transformer = ResponseDataTransformer.INSTANCE;
            Observable educationStream = educationRequest.compose(transformer);
            SchedulerProvider scope = this.schedulerProvider;
            Objects.requireNonNull(scope);
            Observable educationWorker = educationStream.subscribeOn(Schedulers.io());
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            Observable educationObserved = educationWorker.observeOn(mainScheduler);
            // Selector 2 picks the consumer branch that handles the education dictionary.
            DataConsumer educationConsumer = new DataConsumer(this, 2);
            ErrorCallbacks educationError = ErrorCallbacks.EDUCATION;
            LambdaObserver educationObserver = new LambdaObserver<>(educationConsumer, educationError,
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
            educationObserved.subscribe(educationObserver);
            disposables.add(educationObserver);
            String weddingKey = this.viewType;
            Observable weddingStream = NetworkClients.getApiService().getDictionary("WEDDING_STATUS", weddingKey).compose(transformer);
            SchedulerProvider weddingScope = this.schedulerProvider;
            Objects.requireNonNull(weddingScope);
            Observable weddingWorker = weddingStream.subscribeOn(Schedulers.io());
            Scheduler weddingMainScheduler = AndroidSchedulers.mainThread();
            Observable weddingObserved = weddingWorker.observeOn(weddingMainScheduler);
            // The wedding status result goes to the shared CallbackDispatcher with selector 6.
            CallbackDispatcher weddingConsumer = new CallbackDispatcher(this, 6);
            ErrorHandlers weddingError = ErrorHandlers.WEDDING_STATUS;
            LambdaObserver weddingObserver = new LambdaObserver<>(weddingConsumer, weddingError,
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
            weddingObserved.subscribe(weddingObserver);
            disposables.add(weddingObserver);
        }
        // This request sits outside the productId check, so
        // viewType may be null here.
        if (!"baseInfo".equals(CertifyType.BASE_INFO.type)) {
            this.area.setVisibility(View.VISIBLE);
            Observable areaStream = NetworkClients.getApiService().getDictionary("AREA", this.viewType).compose(ResponseDataTransformer.INSTANCE);
            SchedulerProvider scope = this.schedulerProvider;
            Objects.requireNonNull(scope);
            Observable areaWorker = areaStream.subscribeOn(Schedulers.io());
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            Observable areaObserved = areaWorker.observeOn(mainScheduler);
            // Selector 1 picks the ViewUpdater branch that handles the AREA dictionary.
            ViewUpdater areaConsumer = new ViewUpdater(this, 1);
            OrderCallbacks areaError = OrderCallbacks.AREA;
            LambdaObserver areaObserver = new LambdaObserver<>(areaConsumer, areaError,
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
            areaObserved.subscribe(areaObserver);
            disposables.add(areaObserver);
        } else {
            this.area.setVisibility(View.GONE);
        }
        // Submits a report with code 7 whichever branch above ran.
        ErrorUtils.submitReport(7, 0, null);
    }

    /**
     * Opens a wheel picker over items. The key names the field that receives the choice, for
     * example "provinsi", "kota", "daerah", "birthday", "EDUCATION" or "WEDDING_STATUS".
     */
    public final void showWheelDialog(final String key, String[] items) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("dialog_wheel", items);
        // With back, cancel and outside-touch all turned off, only the two buttons can close the
        // picker.
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("dialog_left", getString(R.string.wheel_cancel));
        bundle.putString("dialog_right", getString(R.string.wheel_ok));
        PickerDialog dialog = (PickerDialog) BaseDialogFragment.newInstance(PickerDialog.class, bundle);
        dialog.setWheelDialogListener(new PickerDialog.DialogListener() {
            @Override
            public final void onShown() {
            }

            @Override
            public final void onSelected(androidx.fragment.app.DialogFragment dialog, String value) {
                // A key that matches no case updates nothing, but the dialog is still dismissed. A
                // null key makes the String switch throw NullPointerException.
                switch (key) {
                    case "provinsi":
                        CertifyInfoFragment.this.provinsi.setText(value);
                        // indexOf returns -1 when the value is not in provinceNames, which leaves
                        // the province marked as not chosen.
                        CertifyInfoFragment.this.provinceIndex = CertifyInfoFragment.this.provinceNames.indexOf(value);
                        // A new province makes the city and region choices stale, so both texts go
                        // back to the prompt and cityIndex is cleared.
                        CertifyInfoFragment.this.kota.setText("Silahkan pilih");
                        CertifyInfoFragment.this.cityIndex = -1;
                        CertifyInfoFragment.this.region.setText("Silahkan pilih");
                        break;
                    case "kota":
                        CertifyInfoFragment.this.kota.setText(value);
                        CertifyInfoFragment.this.cityIndex = CertifyInfoFragment.this.cityNames.indexOf(value);
                        // A new city clears only the region; the province choice stays.
                        CertifyInfoFragment.this.region.setText("Silahkan pilih");
                        break;
                    case "daerah":
                        CertifyInfoFragment.this.region.setText(value);
                        break;
                    case "birthday":
                        CertifyInfoFragment.this.birthday.setText(value);
                        break;
                    case "EDUCATION":
                        CertifyInfoFragment.this.edu.setText(value);
                        break;
                    case "WEDDING_STATUS":
                        CertifyInfoFragment.this.mert.setText(value);
                        break;
                }
                dialog.dismiss();
            }

            @Override
            public final void onCancel(androidx.fragment.app.DialogFragment dialog) {
                dialog.dismiss();
            }
        });
        // Uses the child fragment manager, so the dialog is tied to this fragment's lifecycle; the
        // tag is empty.
        dialog.show(getChildFragmentManager(), "");
    }
}
