// Stand-in for AndroidX's FragmentManager.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's FragmentManager, with the members the app calls: runs the
 * transactions committed on it, puts the fragments' views in their containers, moves the fragments
 * through their lifecycle with their host and keeps the back stack.
 */
public class FragmentManager {
    /** Something that runs on the manager in turn: a transaction or a pop of the back stack. */
    public interface Action {
        void run(FragmentManager manager);
    }

    FragmentActivity host;
    /** The fragment whose children this manager holds, or null for an activity's manager. */
    final Fragment parent;
    final List<Fragment> added = new ArrayList<>();
    final List<BackStackRecord> backStack = new ArrayList<>();
    private final List<Action> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable executePending = new Runnable() {
        @Override
        public void run() {
            executePendingActions();
        }
    };
    private boolean executing;
    int state = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity host) {
        this.host = host;
        this.parent = null;
    }

    FragmentManager(Fragment parent) {
        this.host = parent.host;
        this.parent = parent;
    }

    /** The fragment added last to the container with this id, or null. */
    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).containerId == id) {
                return added.get(i);
            }
        }
        return null;
    }

    /**
     * Only added fragments are searched, unlike AndroidX, which also finds a fragment that is no
     * longer added but is still kept, for example by the back stack.
     */
    Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(added.get(i).tag)) {
                return added.get(i);
            }
        }
        return null;
    }

    /** Starts a transaction on this manager's fragments. */
    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    /** Pops the top entry of the back stack, after what is already queued. */
    public void popBackStack() {
        enqueueAction(new PopBackStackState(null, -1, 0), false);
    }

    /** Queues action to run on the main thread, after what is already queued. */
    void enqueueAction(Action action, boolean allowStateLoss) {
        // allowStateLoss is ignored. AndroidX throws IllegalStateException when an action is
        // queued after the state is saved and state loss is not allowed.
        pending.add(action);
        handler.removeCallbacks(executePending);
        handler.post(executePending);
    }

    /** Runs every queued action now. */
    void executePendingActions() {
        // A call made while the queue is running returns at once and leaves the new actions to the
        // running loop. AndroidX throws IllegalStateException there, because the manager is
        // already executing transactions.
        if (executing) {
            return;
        }
        executing = true;
        try {
            while (!pending.isEmpty()) {
                pending.remove(0).run(this);
            }
        } finally {
            executing = false;
        }
    }

    /** Pops the top entry of the back stack now; false when the back stack is empty. */
    boolean popBackStackImmediate() {
        executePendingActions();
        if (backStack.isEmpty()) {
            return false;
        }
        backStack.remove(backStack.size() - 1).reverse();
        return true;
    }

    /** Pops the top entry of the back stack; popBackStack pops with no name, id -1 and flags 0. */
    private class PopBackStackState implements Action {
        PopBackStackState(String name, int id, int flags) {
        }

        @Override
        public void run(FragmentManager manager) {
            if (!backStack.isEmpty()) {
                backStack.remove(backStack.size() - 1).reverse();
            }
        }
    }

    void addFragment(Fragment fragment) {
        if (!added.contains(fragment)) {
            added.add(fragment);
        }
        fragment.added = true;
        fragment.fragmentManager = this;
        moveToExpectedState(fragment);
    }

    void removeFragment(Fragment fragment) {
        added.remove(fragment);
        fragment.added = false;
        moveToExpectedState(fragment);
    }

    /** Moves every fragment of this manager with it to newState. */
    void dispatchState(int newState) {
        state = newState;
        if (newState >= Fragment.CREATED) {
            executePendingActions();
        }
        for (Fragment fragment : new ArrayList<>(added)) {
            moveToExpectedState(fragment);
        }
    }

    private ViewGroup findContainer(int containerId) {
        if (containerId == 0) {
            return null;
        }
        View found;
        if (parent != null) {
            found = parent.view == null ? null : parent.view.findViewById(containerId);
        } else {
            found = host.findViewById(containerId);
        }
        if (!(found instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId)
                    + " for fragment " + added);
        }
        return (ViewGroup) found;
    }

    /** Brings fragment up or down, one step at a time, to the state its manager allows it. */
    void moveToExpectedState(Fragment fragment) {
        int expected;
        if (fragment.added) {
            expected = state;
        } else if (fragment.backStackNesting > 0) {
            expected = Math.min(state, Fragment.CREATED);
        } else {
            expected = Fragment.INITIALIZING;
        }
        while (fragment.state < expected) {
            switch (fragment.state) {
                case Fragment.INITIALIZING:
                    fragment.host = host;
                    fragment.fragmentManager = this;
                    fragment.state = Fragment.CREATED;
                    fragment.performCreate();
                    break;
                case Fragment.CREATED:
                    fragment.container = findContainer(fragment.containerId);
                    fragment.state = Fragment.VIEW_CREATED;
                    fragment.performCreateView();
                    break;
                case Fragment.VIEW_CREATED:
                    fragment.state = Fragment.STARTED;
                    fragment.performStart();
                    break;
                default:
                    fragment.state = Fragment.RESUMED;
                    fragment.performResume();
                    break;
            }
        }
        while (fragment.state > expected) {
            switch (fragment.state) {
                case Fragment.RESUMED:
                    fragment.state = Fragment.STARTED;
                    fragment.performPause();
                    break;
                case Fragment.STARTED:
                    fragment.state = Fragment.VIEW_CREATED;
                    fragment.performStop();
                    break;
                case Fragment.VIEW_CREATED:
                    fragment.state = Fragment.CREATED;
                    fragment.performDestroyView();
                    break;
                default:
                    fragment.state = Fragment.INITIALIZING;
                    fragment.performDestroy();
                    if (fragment.backStackNesting == 0) {
                        fragment.host = null;
                        fragment.fragmentManager = null;
                    }
                    break;
            }
        }
    }
}
