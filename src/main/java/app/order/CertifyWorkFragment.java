/*
 * Shows a form for job, income and company details inside CertifyActivity, with job and income
 * pickers backed by dictionaries fetched from the server. onCreateView binds the views and
 * attaches the click listeners. onViewCreated copies the product id from the activity and, when it
 * is present, requests the "JOB" and "SALARY" dictionaries. Each request runs on the io scheduler
 * and delivers its result on the main thread, where ViewUpdater type 2 stores the job items in
 * jobList. showWheelDialog opens a picker and writes the chosen value into the job or income text,
 * depending on its type key. Both lifecycle methods cast requireActivity to CertifyActivity, so
 * the fragment only works when hosted there.
 */
package app.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.id.cashaku.ui.CertifyActivity;
import com.kilkre.pinjol.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.order.ui.OrderClickListener;
import app.rx.ResponseDataTransformer;
import app.ui.click.ClickDispatcher;
import app.ui.click.ClickDispatcher2;
import app.base.BaseDialogFragment;
import app.base.BaseFragment;
import app.dialog.PickerDialog;
import model.DictRes;
import report.ErrorUtils;
import app.net.NetworkClients;
import app.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 工作信息验证页面
 */
public class CertifyWorkFragment extends BaseFragment {

    /**
     * Passed as the second argument of the report call at the end of onViewCreated.
     */
    public static final int DEFAULT_VALUE = 0;

    public RelativeLayout workRow; // 工作列表

    public TextView workText; // 工作

    public RelativeLayout earnRow; // 收入列表

    public TextView earnText; // 收入

    public EditText companyEdit; // 公司

    public EditText companyPhoneEdit; // 公司电话

    public EditText companyAddressEdit; // 公司地址

    public AppCompatButton submitButton; // 提交

    /**
     * Set in onViewCreated and sent as the second argument of both dictionary requests.
     */
    public String certifyType; // 产品 id

    /**
     * Starts as an empty list, so code that reads it before the job reply arrives sees no items
     * rather than null; ViewUpdater case 2 replaces the whole list instead of appending to it.
     */
    public List<DictRes.Item> jobList = new ArrayList<>(); // 职业列表

    /**
     * Starts empty for the same reason as jobList, so reads before the salary reply see no items
     * rather than null.
     */
    public List<DictRes.Item> salaryList = new ArrayList<>(); // 工资列表

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_certify_work, container, false);

        workRow = (RelativeLayout) root.findViewById(R.id.certify_work_rl);
        workText = (TextView) root.findViewById(R.id.certify_work_text);
        earnRow = (RelativeLayout) root.findViewById(R.id.certify_earn_rl);
        earnText = (TextView) root.findViewById(R.id.certify_earn_text);
        companyEdit = (EditText) root.findViewById(R.id.company_et);
        companyPhoneEdit = (EditText) root.findViewById(R.id.company_phone_et);
        companyAddressEdit = (EditText) root.findViewById(R.id.company_address_et);
        // All views are looked up before any listener is attached, so each field is non-null by
        // the time a click can reach a listener.
        submitButton = (AppCompatButton) root.findViewById(R.id.certify_work_btn);
        // 设置
        ((CertifyActivity) requireActivity()).setTitleRes(R.string.certify_work_title);
        //职业 job
        workRow.setOnClickListener(new ClickDispatcher(this, 8));
        //收入 salary
        earnRow.setOnClickListener(new ClickDispatcher2(this, 7));
        submitButton.setOnClickListener(new OrderClickListener(this, 11));
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null product id skips both dictionary requests, and jobList and salaryList then keep
        // their empty starting lists.
        String productId = ((CertifyActivity) requireActivity()).productId;
        certifyType = productId;
        if (productId != null) {
            String CODE = "JOB";
            Observable jobRequest = NetworkClients.getApiService().getDictionary(CODE, certifyType);
            ResponseDataTransformer transformer = ResponseDataTransformer.INSTANCE;
            // The shared ResponseDataTransformer is applied before scheduling, so the converted
            // result is what the observer receives.
            Observable jobTransformed = jobRequest.compose(transformer);
            SchedulerProvider scope = this.schedulerProvider;
            Objects.requireNonNull(scope);
            // subscribeOn moves the network call to the io scheduler, and the observeOn that
            // follows makes the ViewUpdater callback run on the main thread.
            Observable jobScheduled = jobTransformed.subscribeOn(Schedulers.io());
            Scheduler scheduler = AndroidSchedulers.mainThread();
            // 指定结果回调的调度器
            Observable jobObservable = jobScheduled.observeOn(scheduler);
            // ViewUpdater type 2 handles each result and JobErrorHandler handles errors; the
            // completion action and the subscription hook do nothing.
            LambdaObserver jobObserver = new LambdaObserver<>(new ViewUpdater(this, 2), JobErrorHandler.INSTANCE,
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
            jobObservable.subscribe(jobObserver);
            // The observer is kept in the shared disposables collection, next to the salary
            // observer added below.
            disposables.add(jobObserver);
            String typeSalary = "SALARY";
            // Same chain as the job request, reusing the same transformer instance, with "SALARY"
            // as the dictionary code.
            Observable salaryTransformed = NetworkClients.getApiService().getDictionary(typeSalary, certifyType).compose(transformer);
            SchedulerProvider salaryScope = this.schedulerProvider;
            Objects.requireNonNull(salaryScope);
            Observable salaryScheduled = salaryTransformed.subscribeOn(Schedulers.io());
            Scheduler salaryScheduler = AndroidSchedulers.mainThread();
            Observable salaryObservable = salaryScheduled.observeOn(salaryScheduler);
            // The salary result goes to OrderSubmitConsumer type 3, which stores it in salaryList.
            LambdaObserver salaryObserver = new LambdaObserver<>(new OrderSubmitConsumer(this, 3), SalaryErrorHandler.INSTANCE,
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
            salaryObservable.subscribe(salaryObserver);
            disposables.add(salaryObserver);
        }
        // Runs whether or not a product id was present, and straight away, without waiting for
        // either request to return.
        ErrorUtils.submitReport(8, DEFAULT_VALUE, null);
    }

    /**
     * Only the type keys "SALARY" and "JOB" change a field; any other non-null key just closes the
     * picker. The items array is passed to the picker under "dialog_wheel".
     */
    public final void showWheelDialog(final String type, String[] items) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("dialog_wheel", items);
        // With all three flags false, the only ways to close the picker are its two buttons, which
        // lead to onSelected and onCancel below.
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("dialog_left", getString(R.string.wheel_cancel));
        bundle.putString("dialog_right", getString(R.string.wheel_ok));
        PickerDialog dialog = (PickerDialog) BaseDialogFragment.newInstance(PickerDialog.class, bundle);
        dialog.setWheelDialogListener(new PickerDialog.DialogListener() {
            @Override
            public final void onSelected(androidx.fragment.app.DialogFragment dialogFragment, String value) {
                // A null type throws NullPointerException only when an item is picked, not when
                // the dialog opens.
                Objects.requireNonNull(type);
                // For example, type "SALARY" with the picked value "X" puts "X" in earnText, and
                // type "JOB" puts it in workText.
                if (!type.equals("SALARY")) {
                    if (type.equals("JOB")) {
                        CertifyWorkFragment.this.workText.setText(value);
                    }
                } else {
                    CertifyWorkFragment.this.earnText.setText(value);
                }
                // The dialog is dismissed after every pick, including picks with an unknown type.
                dialogFragment.dismiss();
            }

            @Override
            public final void onShown() {
            }

            @Override
            public final void onCancel(androidx.fragment.app.DialogFragment dialogFragment) {
                // Cancelling only dismisses the dialog, so workText and earnText keep their
                // earlier values.
                dialogFragment.dismiss();
            }
        });
        // The dialog is shown with the child fragment manager and an empty tag.
        dialog.show(getChildFragmentManager(), "");
    }

}
