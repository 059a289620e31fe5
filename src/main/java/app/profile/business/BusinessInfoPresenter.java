/*
 * Keeps the injected business info state current. While bound, the presenter is registered on the
 * event bus, and each business-info-update event makes it call refresh on that state on the main
 * thread. Events posted outside the onBind/onUnbind window are not received. It also supplies its
 * generated injector for the "injector" tag.
 */
package app.profile.business;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.business.common.event.BusinessInfoUpdateEvent;
import app.business.photo.BusinessInfoState;
import app.inject.InjectorProvider;
import app.post.EventBusHelper;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessInfoPresenter extends PresenterManager implements InjectorProvider {

    @Inject
    public BusinessInfoState businessInfo;

    @Override
    public void onBind() {
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new BusinessInfoPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectMap.put(BusinessInfoPresenter.class, new BusinessInfoPresenterInjector());
        } else {
            // Tags other than "injector" still get an entry for this class, mapped to null.
            objectMap.put(BusinessInfoPresenter.class, null);
        }
        return objectMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusinessInfoUpdateEvent(BusinessInfoUpdateEvent event) {
        // Runs on the main thread because of the subscription's thread mode.
        businessInfo.refresh();
    }
}
