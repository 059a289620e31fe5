/*
 * Removes a photo from the follow feeds' page list when a photo-remove event arrives on the
 * default event bus. The presenter is registered only between bind and unbind, so events posted
 * while it is unbound are not received.
 */
package app.main.client.follow.feeds.presenter;

import mvps.presenter.PresenterManager;
import app.follow.feeds.FollowFeedsFragment;

/**
 * The follow feeds' events: a photo removed elsewhere leaves the list.
 */
public class FeedsEventPresenter extends PresenterManager {
    public final FollowFeedsFragment fragment;

    public FeedsEventPresenter(FollowFeedsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBind() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(app.event.PhotoRemoveEvent event) {
        // A null page list or a null photo turns the event into a no-op.
        if (fragment.getPageList() != null && event.photo != null) {
            fragment.getPageList().remove(event.photo);
        }
    }
}
