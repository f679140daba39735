package app.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import input.CallbackDispatcher;
import app.net.NetworkClients;
import report.ErrorUtils;
import app.rx.SchedulerProvider;
import app.ui.click.ErrorHandlers;

import com.id.cashaku.ui.MyContainerActivity;
import com.kilkre.pinjol.R;

import java.util.Objects;

/**
 * Shows the history of bank card changes as a list with a custom divider.
 */
public class BankCardHistoryFragment extends BaseFragment {
    public RecyclerView bankCarModifyRv;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_bank_card_history_modify_list, viewGroup, false);
        this.bankCarModifyRv = (RecyclerView) inflate.findViewById(R.id.bank_car_modify_rv);
        ((MyContainerActivity) requireActivity()).titleText.setText(R.string.certify_bank_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.bankCarModifyRv.setLayoutManager(linearLayoutManager);
        FragmentActivity decorationContext = requireActivity();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(decorationContext, DividerItemDecoration.VERTICAL);
        FragmentActivity drawableContext = requireActivity();
        // The divider drawable is required. A missing resource throws here rather than adding a
        // decoration with no divider.
        Drawable divider = ContextCompat.getDrawable(drawableContext, R.drawable.custom_divider2);
        Objects.requireNonNull(divider);
        dividerItemDecoration.setDrawable(divider);
        this.bankCarModifyRv.addItemDecoration(dividerItemDecoration);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The history is fetched every time the view is created. The request runs in the
        // background, and the result reaches the dispatcher through the main-thread scheduler. The
        // observer is kept in disposables with the fragment's other subscriptions.
        a7.e_2 stream = NetworkClients.getApiService().getBankCardHistory().b(androidx.fragment.app.n0_2.a);
        SchedulerProvider scope = this.schedulerProvider;
        Objects.requireNonNull(scope);
        Objects.requireNonNull(scope);
        a7.e_2 worker = stream.d(p7.a_2.b_3);
        a7.i_2 mainScheduler = z6.b.a();
        int bufferSize = a7.b.i;
        a7.e_2 observed = androidx.fragment.app.n0_2.b(bufferSize, "bufferSize", worker, mainScheduler, bufferSize, "source is null");
        CallbackDispatcher onResult = new CallbackDispatcher(this, 3);
        ErrorHandlers onError = ErrorHandlers.BANK_CARD_HISTORY;
        g7.b observer = new g7.b<>(onResult, onError);
        observed.a(observer);
        disposables.a(observer);
        ErrorUtils.submitReport(18, 0, null);
    }
}
