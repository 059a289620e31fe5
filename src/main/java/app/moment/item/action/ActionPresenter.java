/*
 * Reloads the injected fragment's list when a moment is added or deleted. The presenter is on the
 * event bus only while bound: it registers in onBind and unregisters in onUnbind. Events arrive on
 * the main thread.
 */
package app.moment.item.action;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.events.MomentEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.inject.FieldInjector;
import app.page.tab.RecyclerFragment;
import app.post.EventBusHelper;
import mvps.presenter.PresenterManager;

/** A moment published or deleted elsewhere: the moments list loads again. */
public class ActionPresenter extends PresenterManager {
    @Inject("RECYCLER_FRAGMENT")
    public RecyclerFragment<?> fragment;

    @Override
    public void onBind() {
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        // This pairs with the register in onBind; without it the bus would keep delivering events
        // to an unbound presenter.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MomentEvent event) {
        // Any other event type leaves the list as it is.
        if (event.type == MomentEvent.ADDED || event.type == MomentEvent.DELETED) {
            fragment.refresh();
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
