package app.fragment;

import androidx.fragment.app.FragmentManager;

/** Hands a page's fragments' lifecycle steps on. */
public class FragmentLifecycleDispatcher {
    /** Told of the fragments' lifecycle steps. */
    public abstract static class Callbacks extends FragmentManager.FragmentLifecycleCallbacks {
    }
}
