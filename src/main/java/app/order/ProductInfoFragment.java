/*
 * Shows one product's details. onCreateView inflates the layout and binds its views. onViewCreated
 * then takes the product from the host when it is a ProductInfoActivity, sets both titles and
 * starts loadProductInfo. The request fetches the product detail by id on an io thread and hands
 * the result, on the main thread, to an ActionDispatcher with case 9. Errors go to
 * ResultCallback.PRODUCT_INFO_ERROR.
 */
package app.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.device.ResultCallback;
import app.net.NetworkClients;
import app.rx.ResponseDataTransformer;
import app.rx.SchedulerProvider;
import com.id.cashaku.bean.response.ProductListRes;
import com.id.cashaku.ui.ProductInfoActivity;
import com.kilkre.pinjol.R;
import report.ErrorUtils;

import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public class ProductInfoFragment extends BaseFragment {
    public ProductListRes.ProductList product;
    public RecyclerView recyclerView;
    public TextView infoOneText;
    public TextView infoTwoText;
    public TextView infoThreeText;
    public TextView titleText;
    public Button okButton;
    public Spinner firstSpinner;
    public Spinner secondSpinner;
    public Integer selectedFirst;
    public Double selectedValue;
    public Integer selectedSecond;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Views are looked up here, so titleText and the other view fields stay null until
        // onCreateView has run. onViewCreated depends on that order.
        View view = inflater.inflate(R.layout.fragment_product_info, group, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.product_info_rv);
        this.infoOneText = (TextView) view.findViewById(R.id.product_info_one_tv);
        this.infoTwoText = (TextView) view.findViewById(R.id.product_info_two_tv);
        this.infoThreeText = (TextView) view.findViewById(R.id.product_info_three_tv);
        this.titleText = (TextView) view.findViewById(R.id.pro_detail_title);
        this.firstSpinner = (Spinner) view.findViewById(R.id.product_detail_spinner_one);
        this.secondSpinner = (Spinner) view.findViewById(R.id.product_detail_spinner_two);
        this.okButton = (Button) view.findViewById(R.id.product_info_ok_btn);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // With any other host activity, product keeps whatever value it already held, which may be
        // null.
        if (requireActivity() instanceof ProductInfoActivity) {
            this.product = ((ProductInfoActivity) requireActivity()).productInfo;
            ProductInfoActivity activity = (ProductInfoActivity) requireActivity();
            String name = this.product.getName();
            activity.titleView.setText(name);
        }
        ProductListRes.ProductList current = this.product;
        // A null product leaves the title unset, and in loadProductInfo it means no request is
        // sent.
        if (current != null) {
            this.titleText.setText(current.getName());
        }
        loadProductInfo();
        // The report is sent right after subscribing, before the result can arrive, because the
        // result is delivered later on this same main thread.
        ErrorUtils.submitReport(4, 0, null);
    }

    public final void loadProductInfo() {
        if (this.product != null) {
            // The id is sent as text: an id of 42 becomes "42".
            String id = "" + this.product.getId();
            showLoading();
            Observable observable = NetworkClients.getApiService().getProductDetail(id).compose(ResponseDataTransformer.INSTANCE);
            SchedulerProvider provider = this.schedulerProvider;
            Objects.requireNonNull(provider);
            Observable subscribed = observable.subscribeOn(Schedulers.io());
            Scheduler mainThread = AndroidSchedulers.mainThread();
            // deliver the result on the main thread
            Observable observed = subscribed.observeOn(mainThread);
            // Success values go to ActionDispatcher with case 9. The completion action and the
            // subscribe hook are empty.
            ActionDispatcher dispatcher = new ActionDispatcher(this, 9);
            ResultCallback onError = ResultCallback.PRODUCT_INFO_ERROR;
            LambdaObserver observer = new LambdaObserver<>(dispatcher, onError,
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
            observed.subscribe(observer);
            // Keeping the observer in disposables lets the fragment cancel this request together
            // with its other subscriptions.
            disposables.add(observer);
        }
    }
}
