package app.detail.slideplay.nasa;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** The page's comments fragment went away: the page hears its panel hidden. */
public class NasaCommentFragment$FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    private final NasaCommentFragment presenter;

    public NasaCommentFragment$FragmentCallbacks(NasaCommentFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment fragment) {
        if (fragment == presenter.fragmentHolder.fragment) {
            presenter.onPanelVisibleChanged(false);
        }
    }
}
