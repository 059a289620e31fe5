/*
 * Scrolls the panel's comment list back to its top when a comment is added for the same photo.
 * CommentContext.sendComment inserts the new comment at index 0 and posts an ADD CommentEvent.
 * Registration on the default EventBus lasts from onCreate to onDestroy, and events arrive on the
 * main thread.
 */
package app.comment.panel.presenter;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.comment.context.CommentContext;
import app.detail.touch.CommentEvent;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** A comment added to the panel's photo stands first: the list scrolls up to it. */
public class CommentScrollPresenter extends PresenterManager {
    @Inject
    public CommentContext fragment;

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        // SEND and ADD_FAIL events, events for another photo (compared with equals), and a
        // fragment with no photo or no list view are all ignored.
        if (event.type == CommentEvent.CommentEventType.ADD && fragment != null && fragment.photo != null
                && fragment.photo.equals(event.photo) && fragment.getRecyclerView() != null) {
            fragment.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
