package app.follow.bubble;

import android.app.Activity;

import app.lifecycle.LifecycleCallbacks;

/**
 * The red point's page is ready while its activity is in front; coming back tries the red point.
 */
public class RedPointLifecycleCallbacks extends LifecycleCallbacks {
    public final FollowRedPointPresenter presenter;

    public RedPointLifecycleCallbacks(FollowRedPointPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == presenter.getActivity()) {
            presenter.ready = true;
            presenter.tryShowRedPoint();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == presenter.getActivity()) {
            presenter.ready = false;
        }
    }
}
