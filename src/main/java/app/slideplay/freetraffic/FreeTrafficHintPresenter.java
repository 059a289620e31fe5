/*
 * Listens on the event bus between onBind and onUnbind for mobile-data activation, and shows the
 * traffic hint toast at most once per presenter instance, and only while free traffic is not
 * activated.
 */
package app.slideplay.freetraffic;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.freetraffic.FreeTrafficManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.post.EventBusHelper;
import app.retrofit.network.NetworkMonitor.MobileActivateEvent;
import mvps.presenter.PresenterManager;
import net.toast.ToastUtil;

/** When the network turns to mobile data that is not free, the slide page says so once. */
public class FreeTrafficHintPresenter extends PresenterManager {
    /**
     * Set on the first toast and never cleared, so binding the same instance again will not show
     * the hint a second time.
     */
    public boolean hintShown;

    @Override
    public void onBind() {
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MobileActivateEvent event) {
        if (!hintShown && !FreeTrafficManager.Holder.INSTANCE.isActivated()) {
            hintShown = true;
            ToastUtil.show(R.string.slide_mobile_traffic_hint);
        }
    }
}
