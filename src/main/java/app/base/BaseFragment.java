package app.base;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

import app.rx.SchedulerProvider;

/**
 * Base of the app's fragments: the subscriptions of its server calls, disposed with it, and
 * the loading indicator shown while a call runs.
 */
public class BaseFragment extends Fragment {
    public final b7.a_2 disposables = new b7.a_2();
    public final SchedulerProvider schedulerProvider = SchedulerProvider.getInstance();
    private ProgressDialog loading;

    public final void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(c0());
            loading.setCancelable(false);
        }
        loading.show();
    }

    public final void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        disposables.e();
        hideLoading();
        super.onDestroy();
    }
}
