package app.detail.slideplay.nasa;

import androidx.fragment.app.FragmentActivity;

import app.detail.attach.DetailAttachListener;

/** While its page is the selected one, the nasa panel follows its comments fragment's going. */
public class NasaCommentFragment$AttachListener implements DetailAttachListener {
    private final NasaCommentFragment presenter;

    public NasaCommentFragment$AttachListener(NasaCommentFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageAttached() {
        ((FragmentActivity) presenter.getActivity()).getSupportFragmentManager()
                .registerFragmentLifecycleCallbacks(presenter.nasaFragmentCallbacks, false);
    }

    @Override
    public void onPageDetached() {
        ((FragmentActivity) presenter.getActivity()).getSupportFragmentManager()
                .unregisterFragmentLifecycleCallbacks(presenter.nasaFragmentCallbacks);
    }
}
