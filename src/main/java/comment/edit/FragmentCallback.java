/*
 * Passes one fragment's attach state to the presenter. The fragment manager calls these lifecycle
 * callbacks for every fragment. Each callback compares the fragment by identity with the
 * presenter's commentsFragment and calls setAttached with true or false. Any other fragment is
 * ignored.
 */
package comment.edit;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Keeps whether the comments fragment is attached, as its manager tells. */
public class FragmentCallback extends FragmentManager.FragmentLifecycleCallbacks {
    private final CommentEditPresenter presenter;

    public FragmentCallback(CommentEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFragmentAttached(@NonNull FragmentManager manager, @NonNull Fragment fragment, @NonNull android.content.Context context) {
        // The field is read at each callback, so the current value of commentsFragment is the one
        // compared.
        if (fragment == presenter.commentsFragment) {
            presenter.setAttached(true);
        }
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager manager, @NonNull Fragment fragment) {
        if (fragment == presenter.commentsFragment) {
            presenter.setAttached(false);
        }
    }
}
