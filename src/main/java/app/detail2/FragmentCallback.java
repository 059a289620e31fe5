/*
 * Cancels the comment presenter's animator once the view of that presenter's list fragment is
 * destroyed, so the animation does not outlive its views.
 */
package app.detail2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** When the comment list's view goes, the notice's animation stops with it. */
public class FragmentCallback extends FragmentManager.FragmentLifecycleCallbacks {
    private final CommentPresenter presenter;

    public FragmentCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager manager, @NonNull Fragment fragment) {
        // Every fragment of the manager reports here; only the presenter's own list fragment
        // counts.
        if (fragment == presenter.listFragment && presenter.getAnimator() != null) {
            presenter.getAnimator().cancel();
        }
    }
}
