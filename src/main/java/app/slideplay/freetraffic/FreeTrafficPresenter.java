/*
 * Mirrors the free-traffic card's status into the shared FreeTrafficManager singleton: while bound
 * to the event bus, each KcardStatusEvent overwrites its activated flag.
 */
package app.slideplay.freetraffic;

import com.yxcorp.gifshow.freetraffic.FreeTrafficManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.kcard.KcardStatusEvent;
import app.post.EventBusHelper;
import mvps.presenter.PresenterManager;

/** The slide page keeps whether traffic is free as the free-traffic card's activation tells it. */
public class FreeTrafficPresenter extends PresenterManager {
    @Override
    public void onBind() {
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KcardStatusEvent event) {
        // Any status other than SUCCESS sets the flag back to false, including a failure that
        // follows an earlier success.
        FreeTrafficManager.Holder.INSTANCE.activated = event.status == KcardStatusEvent.Status.SUCCESS;
    }
}
