package app.detail.slideplay.nasa;

import androidx.fragment.app.FragmentActivity;

import app.detail.attach.DetailAttachListener;

/**
 * The nasa page became the selected one: its panel may be added, a show that waited opens, and the
 * activity's fragments are followed; left, an open panel hides.
 */
public class CommentBaseFragment$AttachListener implements DetailAttachListener {
    private final CommentBaseFragment presenter;

    public CommentBaseFragment$AttachListener(CommentBaseFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageAttached() {
        presenter.attached = true;
        ((FragmentActivity) presenter.getActivity()).getSupportFragmentManager()
                .registerFragmentLifecycleCallbacks(presenter.fragmentCallbacks, false);
        if (presenter.pendingShow) {
            presenter.addCommentFragment(false);
        }
    }

    @Override
    public void onPageDetached() {
        if (presenter.panelShown) {
            presenter.hideCommentPanel();
        }
        presenter.attached = false;
        ((FragmentActivity) presenter.getActivity()).getSupportFragmentManager()
                .unregisterFragmentLifecycleCallbacks(presenter.fragmentCallbacks);
    }
}
