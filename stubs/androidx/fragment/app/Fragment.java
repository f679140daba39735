// Stand-in for AndroidX's Fragment.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for AndroidX's Fragment, with the members the app calls: a part of an
 * activity's screen with its own view and lifecycle, which a FragmentManager runs.
 */
public class Fragment {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    /**
     * AndroidX sets this to a random UUID, whereas this counter starts over in each process.
     */
    final String who = "fragment#" + NEXT_ID.incrementAndGet();
    /** Counter that makes each registration key of this fragment unique. */
    private final AtomicInteger mNextLocalRequestCode = new AtomicInteger();
    int state = INITIALIZING;
    FragmentActivity host;
    FragmentManager fragmentManager;
    FragmentManager childFragmentManager;
    Bundle arguments;
    int containerId;
    String tag;
    ViewGroup container;
    View view;
    boolean added;
    boolean hidden;
    /** How many back-stack entries hold this fragment; while above 0 a removal keeps it created. */
    int backStackNesting;

    public Fragment() {
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public View getView() {
        return view;
    }

    /** The activity this fragment is in; throws when it is in none. */
    public final FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** The context this fragment is in; throws when it is in none. */
    public final Context requireContext() {
        return requireActivity();
    }

    /** The context this fragment is in, or null. */
    public final Context getContext() {
        return host;
    }

    /** The resources of the context this fragment is in. */
    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return requireContext().getString(resId);
    }

    /** The manager of the fragments inside this one. */
    public final FragmentManager getChildFragmentManager() {
        // AndroidX throws IllegalStateException here when the fragment has no host yet, but this
        // stub creates the manager with a null host.
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(this);
            childFragmentManager.host = host;
            childFragmentManager.dispatchState(state);
        }
        return childFragmentManager;
    }

    /** The manager this fragment was added to; throws when it was added to none. */
    public final FragmentManager getParentFragmentManager() {
        if (fragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return fragmentManager;
    }

    /** Starts an activity from this fragment's activity. */
    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    /** Starts an activity whose result comes back to this fragment's onActivityResult. */
    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityFromFragment(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Registers a request whose answer goes to callback; the launcher starts it from the
     * fragment's activity, which the fragment must be in by then.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(final ActivityResultContract<I, O> contract,
                                                                            final ActivityResultCallback<O> callback) {
        // This stub registers at the first launch, not when the fragment is attached, and it never
        // throws for a late call. AndroidX throws IllegalStateException when
        // registerForActivityResult is called after the fragment is created.
        return new ActivityResultLauncher<I>() {
            private ActivityResultLauncher<I> registered;

            @Override
            public void launch(I input) {
                if (registered == null) {
                    registered = requireActivity().getActivityResultRegistry().register(
                            who + "_rq#" + mNextLocalRequestCode.getAndIncrement(), Fragment.this, contract, callback);
                }
                registered.launch(input);
            }
        };
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /** Called when the fragment becomes visible (started). */
    public void onStart() {
    }

    /** Called when the fragment starts interacting with the user (resumed). */
    public void onResume() {
    }

    /** Called when the fragment stops interacting with the user (paused). */
    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    /**
     * AndroidX throws SuperNotCalledException when an override of onCreate, onStart or another
     * lifecycle callback skips super, and no such check runs here. savedInstanceState is always
     * null in this stub.
     */
    void performCreate() {
        onCreate(null);
        dispatchChildState(CREATED);
    }

    void performCreateView() {
        view = onCreateView(LayoutInflater.from(requireActivity()), container, null);
        if (view != null) {
            if (hidden) {
                view.setVisibility(View.GONE);
            }
            if (container != null) {
                container.addView(view);
            }
            onViewCreated(view, null);
        }
        dispatchChildState(VIEW_CREATED);
    }

    void performStart() {
        onStart();
        dispatchChildState(STARTED);
    }

    void performResume() {
        onResume();
        dispatchChildState(RESUMED);
    }

    void performPause() {
        dispatchChildState(STARTED);
        onPause();
    }

    void performStop() {
        dispatchChildState(VIEW_CREATED);
        onStop();
    }

    void performDestroyView() {
        dispatchChildState(CREATED);
        onDestroyView();
        if (view != null && container != null) {
            container.removeView(view);
        }
        view = null;
        container = null;
    }

    void performDestroy() {
        dispatchChildState(INITIALIZING);
        onDestroy();
        childFragmentManager = null;
    }

    /** Shows or hides the fragment's view. */
    void setHidden(boolean hidden) {
        this.hidden = hidden;
        if (view != null) {
            view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    private void dispatchChildState(int newState) {
        if (childFragmentManager != null) {
            childFragmentManager.host = host;
            childFragmentManager.dispatchState(newState);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + who + (tag != null ? " tag=" + tag : "") + "}";
    }
}
