// Stand-in for AndroidX's BackStackRecord.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's BackStackRecord: a transaction on one FragmentManager, which runs its
 * operations and, when put on the back stack, undoes them on a pop.
 */
final class BackStackRecord extends FragmentTransaction implements FragmentManager.Action {
    final FragmentManager manager;
    /** The operations as they ran: a replace runs as the removals it made and an add. */
    private final List<Op> executed = new ArrayList<>();

    BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public void commit() {
        // There is no guard against a second commit here, whereas AndroidX throws
        // IllegalStateException when a transaction is committed twice.
        manager.enqueueAction(this, false);
    }

    /** Commits and runs the operations at once. */
    void commitNow() {
        // AndroidX's commitNow runs only this transaction and throws if it was added to the back
        // stack. This stub queues the transaction and runs every pending action, so earlier
        // commits run first.
        manager.enqueueAction(this, false);
        manager.executePendingActions();
    }

    @Override
    public void run(FragmentManager fm) {
        for (Op op : ops) {
            if (op.cmd == OP_REPLACE) {
                for (Fragment old : new ArrayList<>(fm.added)) {
                    if (old != op.fragment && old.containerId == op.fragment.containerId) {
                        executed.add(new Op(OP_REMOVE, old));
                    }
                }
                executed.add(new Op(OP_ADD, op.fragment));
            } else {
                executed.add(op);
            }
        }
        if (mAddToBackStack) {
            for (Op op : executed) {
                op.fragment.backStackNesting++;
            }
            fm.backStack.add(this);
        }
        for (Op op : executed) {
            apply(op.cmd, op.fragment);
        }
    }

    /** Undoes the operations, last first, as a pop of the back stack does. */
    void reverse() {
        for (Op op : executed) {
            op.fragment.backStackNesting--;
        }
        for (int k = executed.size() - 1; k >= 0; k--) {
            Op op = executed.get(k);
            switch (op.cmd) {
                case OP_ADD:
                    apply(OP_REMOVE, op.fragment);
                    break;
                case OP_REMOVE:
                    apply(OP_ADD, op.fragment);
                    break;
                case OP_HIDE:
                    apply(OP_SHOW, op.fragment);
                    break;
                default:
                    apply(OP_HIDE, op.fragment);
                    break;
            }
        }
    }

    private void apply(int cmd, Fragment fragment) {
        switch (cmd) {
            case OP_ADD:
                manager.addFragment(fragment);
                break;
            case OP_REMOVE:
                manager.removeFragment(fragment);
                break;
            case OP_HIDE:
                fragment.setHidden(true);
                break;
            default:
                fragment.setHidden(false);
                break;
        }
    }
}
