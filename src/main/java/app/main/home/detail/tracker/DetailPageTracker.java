package app.main.home.detail.tracker;

import java.lang.ref.WeakReference;

import app.page.tab.BaseFragment;

/**
 * The detail page the viewer is on now (the last one bound), for the logs that name it.
 */
public class DetailPageTracker {
    private WeakReference<BaseFragment> current = new WeakReference<>(null);

    public void bindFragment(BaseFragment fragment) {
        current = new WeakReference<>(fragment);
    }

    public BaseFragment getCurrentFragment() {
        return current.get();
    }
}
