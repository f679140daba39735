// Stand-in for AndroidX's FragmentTransaction.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's FragmentTransaction, with the members the app calls: a list of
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
    boolean mAddToBackStack;

    /** Whether this transaction may be put on the back stack. */
    boolean mAllowAddToBackStack = true;

    /** The name of its back-stack entry. */
    String mName;

    /** Adds fragment, with no view, under tag. */
    public FragmentTransaction add(Fragment fragment, String tag) {
        doAddOp(0, fragment, tag, OP_ADD);
        return this;
    }

    /** Adds fragment to the container with containerViewId. */
    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        doAddOp(containerViewId, fragment, null, OP_ADD);
        return this;
    }

    /** Adds fragment to the container with containerViewId under tag. */
    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        doAddOp(containerViewId, fragment, tag, OP_ADD);
        return this;
    }

    /** Adds operation opcmd (add or replace) of fragment in the container with containerViewId. */
    void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        // The container id and tag are overwritten without checks. AndroidX throws when an added
        // fragment is given another tag or container id, and it rejects replace with a container
        // id of 0.
        fragment.containerId = containerViewId;
        if (tag != null) {
            fragment.tag = tag;
        }
        ops.add(new Op(opcmd, fragment));
    }

    /** Hides fragment's view. */
    public FragmentTransaction hide(Fragment fragment) {
        ops.add(new Op(OP_HIDE, fragment));
        return this;
    }

    /** Replaces the fragments in the container with containerViewId by fragment. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        doAddOp(containerViewId, fragment, null, OP_REPLACE);
        return this;
    }

    /** Shows fragment's view again. */
    public FragmentTransaction show(Fragment fragment) {
        ops.add(new Op(OP_SHOW, fragment));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    /** Puts this transaction on the back stack when it is committed, under name. */
    public FragmentTransaction addToBackStack(String name) {
        if (!mAllowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        mAddToBackStack = true;
        mName = name;
        return this;
    }

    /** Commits: the operations run on the main thread, after those committed before. */
    public abstract void commit();
}
