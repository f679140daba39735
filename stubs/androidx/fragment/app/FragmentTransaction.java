// Stand-in for AndroidX's FragmentTransaction.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's FragmentTransaction, with the renamed members the app calls: a list of
 * operations on fragments (add, replace, remove, hide, show) that runs as one on commit.
 */
public abstract class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;

    static final class Op {
        final int cmd;
        final Fragment fragment;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    final List<Op> ops = new ArrayList<>();

    /** Whether the commit puts this transaction on the back stack, so back or a pop undoes it. */
    public boolean g;

    /** Whether this transaction may be put on the back stack. */
    public boolean h = true;

    /** The name of its back-stack entry. */
    public String i;

    /** Adds operation cmd (1 add, 2 replace) of fragment in the container with containerId. */
    public void d(int containerId, Fragment fragment, String tag, int cmd) {
        fragment.containerId = containerId;
        if (tag != null) {
            fragment.tag = tag;
        }
        ops.add(new Op(cmd, fragment));
    }

    /** Hides fragment's view. */
    public void e(Fragment fragment) {
        ops.add(new Op(OP_HIDE, fragment));
    }

    /** Replaces the fragments in the container with containerId by fragment. */
    public void f(int containerId, Fragment fragment) {
        d(containerId, fragment, null, OP_REPLACE);
    }

    /** Shows fragment's view again. */
    public void r(Fragment fragment) {
        ops.add(new Op(OP_SHOW, fragment));
    }

    void remove(Fragment fragment) {
        ops.add(new Op(OP_REMOVE, fragment));
    }

    /** Commits: the operations run on the main thread, after those committed before. */
    public abstract void h();
}
