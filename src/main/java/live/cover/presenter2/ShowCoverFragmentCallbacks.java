package live.cover.presenter2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.fragment.FragmentLifecycleDispatcher;

/** As the entry page resumes its start button is named for the mode again. */
class ShowCoverFragmentCallbacks extends FragmentLifecycleDispatcher.Callbacks {
    final LiveEntryShowCoverPresenter presenter;

    ShowCoverFragmentCallbacks(LiveEntryShowCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        if (presenter.isBound && f == presenter.liveEntryContext.fragment) {
            presenter.updateLiveStartText();
        }
    }
}
