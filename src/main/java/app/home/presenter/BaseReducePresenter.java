/*
 * Base for presenters that raise a popup in response to user-status events. onCreate caches the
 * host activity and registers with the default EventBus, and onDestroy unregisters. Each
 * UserStatusEvent, delivered on the main thread, shows a non-cancelable anchored popup only if the
 * event is unhandled, the subclass's shouldShowPopup() agrees and the current user is logged in.
 * The subclass's getPopupStyle() sets the popup's style.
 */
package app.home.presenter;

import android.view.View;

import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;

import lib.base.app.status.UserStatusEvent;
import lib.base.app.widget.popup.AnchoredPopupBuilder;
import app.biz.BizUtil;
import app.popup.BasePopup;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.page.tab.BaseFragment;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

public abstract class BaseReducePresenter extends PresenterManager  implements InjectorProvider {
    @Inject("FRAGMENT")
    public BaseFragment pageFragment;

    public abstract int getPopupStyle();

    public abstract int getPopupCategory();

    public abstract void bindPhotoView(View view, BasePopup clientEventParam);

    public abstract String getPopupTitle();

    public abstract boolean shouldShowPopup();

    @Override
    public Object getObjectByTag(String str) {
        // Gives the injector only for the exact tag "injector". Any other tag yields null, and a
        // null tag throws from equals.
        if (str.equals("injector")) {
            return new BaseReduceInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // The map always has this class as its single key. The value is a fresh BaseReduceInjector
        // for "injector" and null for every other tag.
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(BaseReducePresenter.class, new BaseReduceInjector());
        } else {
            hashMap.put(BaseReducePresenter.class, null);
        }
        return hashMap;
    }


    public GifshowActivity activity;

    public boolean isDetached = false;

    @Override
    public void onCreate() {
        // The host must be a GifshowActivity, or this cast throws.
        this.activity = (GifshowActivity) getActivity();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // The check makes teardown a no-op when onCreate never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserStatusEvent userStatusEvent) {
        if (!userStatusEvent.handled && shouldShowPopup() && QCurrentUser.ME.isLogined()) {
            AnchoredPopupBuilder popupBuilder = new AnchoredPopupBuilder(this.activity);
            BaseFragment fragment = pageFragment;
            // Without an injected fragment the popup gets no config; otherwise the provider for
            // that fragment supplies it.
            popupBuilder.popupConfig = fragment != null ? BizUtil.getProvider(fragment).getPopupConfig(fragment) : null;
            popupBuilder.setPopupStyle(getPopupStyle());
            popupBuilder.viewStateCallback = new PopupCallback(this, null);
            popupBuilder.cancelable = false;
            popupBuilder.visibilityListener = new PopupDismissCallback(this);
            popupBuilder.build().show();
        }
    }
}
