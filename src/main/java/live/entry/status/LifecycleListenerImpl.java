package live.entry.status;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** The entry page resumed: whether the cover entry shows is worked out again. */
class LifecycleListenerImpl extends FragmentManager.FragmentLifecycleCallbacks {
    final LiveEntryStatusPresenter presenter;

    LifecycleListenerImpl(LiveEntryStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        if (presenter.entryModel != null && f == presenter.entryModel.fragment) {
            presenter.onResume();
        }
    }
}
