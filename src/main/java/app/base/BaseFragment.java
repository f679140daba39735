/*
 * Gives each fragment a bag for the subscriptions of its server calls, the shared scheduler
 * provider, and a progress dialog that is built lazily. The local receiver is registered in
 * onCreate and removed in onDestroy. While the fragment lives, any "Loading_Dialog" broadcast
 * hides the dialog, and onDestroy disposes every subscription, which cancels calls still running.
 */
package app.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.rx.SchedulerProvider;


import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's fragments: the subscriptions of its server calls, disposed with it, and
 * the loading indicator shown while a call runs, which a failed call's "Loading_Dialog" broadcast
 * (ErrorUtils.handleError) takes down.
 */
public class BaseFragment extends Fragment {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final SchedulerProvider schedulerProvider = SchedulerProvider.getInstance();
    private ProgressDialog loading;
    private final BroadcastReceiver loadingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoading();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(loadingReceiver, new IntentFilter("Loading_Dialog"));
    }

    public final void showLoading() {
        // The dialog is built once and reused, so repeated calls show the same window.
        if (loading == null) {
            loading = new ProgressDialog(requireActivity());
            // Not cancelable, so the back key cannot close it; only hideLoading or the broadcast
            // does.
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
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loadingReceiver);
        // Disposed rather than cleared, so any subscription added after this point is disposed as
        // soon as it is added.
        disposables.dispose();
        hideLoading();
        super.onDestroy();
    }
}
