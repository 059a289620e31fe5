package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.fragment.app.BackStackRecord (androidx is not served here): a transaction
 * of a FragmentManagerImpl, kept on its back stack when added to it so that it can be undone.
 */
public class BackStackRecord extends FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;
    static final int OP_DETACH = 6;
    static final int OP_ATTACH = 7;

    static final class Op {
        final int cmd;
        final Fragment fragment;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    final FragmentManagerImpl manager;
    final List<Op> ops = new ArrayList<>();
    boolean addToBackStack;
    String name;
    boolean committed;

    public BackStackRecord(FragmentManager manager) {
        this.manager = (FragmentManagerImpl) manager;
    }

    private BackStackRecord op(int cmd, Fragment fragment) {
        ops.add(new Op(cmd, fragment));
        return this;
    }

    private FragmentTransaction add(int containerViewId, Fragment fragment, String tag, int cmd) {
        if (fragment.mFragmentManager != null && fragment.mFragmentManager != manager) {
            throw new IllegalStateException("Fragment already added to another manager: " + fragment);
        }
        // A different earlier tag is silently overwritten here; androidx throws
        // IllegalStateException on a changed tag or container id.
        if (tag != null) {
            fragment.mTag = tag;
        }
        if (containerViewId != 0) {
            fragment.mContainerId = containerViewId;
        }
        return op(cmd, fragment);
    }

    @Override
    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag, OP_ADD);
    }

    @Override
    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null, OP_ADD);
    }

    @Override
    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return add(containerViewId, fragment, tag, OP_ADD);
    }

    @Override
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    @Override
    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        // Replace becomes removes now, against the manager's current fragments; androidx records
        // one replace op and expands it when run, so it also catches fragments added earlier in
        // the same batch.
        for (Fragment old : manager.getFragments()) {
            if (old.mContainerId == containerViewId && old != fragment) {
                op(OP_REMOVE, old);
            }
        }
        return add(containerViewId, fragment, tag, OP_ADD);
    }

    @Override
    public FragmentTransaction remove(Fragment fragment) {
        return op(OP_REMOVE, fragment);
    }

    @Override
    public FragmentTransaction hide(Fragment fragment) {
        return op(OP_HIDE, fragment);
    }

    @Override
    public FragmentTransaction show(Fragment fragment) {
        return op(OP_SHOW, fragment);
    }

    @Override
    public FragmentTransaction detach(Fragment fragment) {
        return op(OP_DETACH, fragment);
    }

    @Override
    public FragmentTransaction attach(Fragment fragment) {
        return op(OP_ATTACH, fragment);
    }

    @Override
    public FragmentTransaction addToBackStack(String name) {
        this.addToBackStack = true;
        this.name = name;
        return this;
    }

    @Override
    public int commit() {
        return commitInternal();
    }

    @Override
    public int commitAllowingStateLoss() {
        return commitInternal();
    }

    private int commitInternal() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        manager.enqueue(this);
        return addToBackStack ? manager.getBackStackEntryCount() : -1;
    }

    /**
     * No addToBackStack check here; androidx's commitNow throws IllegalStateException if
     * addToBackStack was called.
     */
    @Override
    public void commitNow() {
        committed = true;
        manager.execute(this, false);
    }

    @Override
    public void commitNowAllowingStateLoss() {
        commitNow();
    }

    @Override
    public boolean isEmpty() {
        return ops.isEmpty();
    }
}
