/*
 * While bound, this presenter listens on the event bus for comment panel events and logs, through
 * the home logger, the id of the photo that was commented on. It registers on bind and unregisters
 * on unbind, so events reach it only in between.
 */
package app.thanos.base.feature.detail.comment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.main.core.homepage.log.HomeLogger;
import app.post.EventBusHelper;
import app.singleton.SingletonRegistry;
import detail.comment.panel.CommentPanelEvent;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.home.slide.SlideHomeTabHostFragment;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/** A comment made in a slide page's comment panel is noted in the home's log. */
public class CommentPanelPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public SlideHomeTabHostFragment host;

    @Override
    public void onBind() {
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentPanelEvent event) {
        // Events where no comment was made, or where no photo is attached, are ignored.
        if (event.commented && event.photo != null) {
            SingletonRegistry.get(HomeLogger.class).log("commented on " + event.photo.getId());
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields an object, a new field injector on every call. Any other
        // tag yields null.
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        // The map holds one entry keyed by this class, with whatever getObjectByTag gives for the
        // tag, null included.
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(CommentPanelPresenter.class, getObjectByTag(tag));
        return map;
    }
}
