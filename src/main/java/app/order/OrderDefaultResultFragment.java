package app.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kilkre.pinjol.R;

import java.util.concurrent.TimeUnit;

import app.order.ui.OrderClickListener;
import app.base.BaseFragment;
import input.CallbackDispatcher;
import report.ErrorUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Default order result page. Creating the view starts a repeating tick that drives ViewUpdater
 * kind 4.
 */
public class OrderDefaultResultFragment extends BaseFragment {
    public RelativeLayout bottomLayout;
    public ImageView progressIcon;
    public ImageView threeItemIcon;
    public LinearLayout topTextLayout;
    public TextView topTextView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(R.layout.fragment_order_default_result, container, false);
        this.progressIcon = (ImageView) root.findViewById(R.id.res_progress_iv);
        this.topTextLayout = (LinearLayout) root.findViewById(R.id.res_top_text_ll);
        this.topTextView = (TextView) root.findViewById(R.id.res_top_text_tv);
        this.threeItemIcon = (ImageView) root.findViewById(R.id.res_three_item_iv);
        ImageView contentIcon = (ImageView) root.findViewById(R.id.res_three_item_content_iv);
        this.bottomLayout = (RelativeLayout) root.findViewById(R.id.order_res_bottom_rl);
        ((TextView) root.findViewById(R.id.order_bottom_btn)).setOnClickListener(new OrderClickListener(this, 19));
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // 100 ticks, the first at once and then one every 25 ms, delivered on the main thread
        // so ViewUpdater can change views. For example, the fifth tick arrives at 4 × 25 =
        // 100 ms.
        Flowable ticks = Flowable.intervalRange(0L, 100L, 0L, 25L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
        ViewUpdater tickConsumer = new ViewUpdater(this, 4);
        // The tick stream runs until its last tick or until it is disposed through disposables.
        // CallbackDispatcher kind 12 runs in doFinally when the stream ends or is disposed.
        Disposable tickDisposable = ticks.doOnNext(tickConsumer).doFinally(new CallbackDispatcher(this, 12)).subscribe();
        disposables.add(tickDisposable);
        // Report event 12 is submitted once per view creation.
        ErrorUtils.submitReport(12, 0, null);
    }
}
