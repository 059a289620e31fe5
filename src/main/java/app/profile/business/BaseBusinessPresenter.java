/*
 * Base for the business profile presenters. It stays registered on the event bus while bound and
 * forwards each feed-item event to onFeedChanged, which does nothing unless a subclass overrides
 * it. logItemOnce uses the injected set of logged keys so each key is reported at most once.
 * buildLogParams adds the profile name to log parameters. The presenter also supplies its
 * generated injector for the "injector" tag.
 */
package app.profile.business;

import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.business.event.FeedItemEvent;
import app.inject.InjectorProvider;
import app.model.ProfileInfo;
import app.post.EventBusHelper;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseBusinessPresenter extends PresenterManager implements InjectorProvider {

    @Nullable
    @Inject
    public ProfileInfo.Detail profileInfo;
    /**
     * Injected under a named key and changed by logItemOnce; logItemOnce skips any key already in
     * it.
     */
    @Inject("BUSINESS_LOGGED_ITEM_LIST")
    public Set<String> loggedItems;

    @Override
    public void onBind() {
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedItemEvent event) {
        onFeedChanged(event);
    }

    public void onFeedChanged(FeedItemEvent event) {
    }

    /**
     * A key is recorded only when callback.log() returns true, so a declined log is tried again on
     * the next call and a null callback records nothing. For example, key "A" with log() returning
     * true adds "A", and a later call with "A" returns at once.
     */
    public void logItemOnce(String key, LogCallback callback) {
        if (loggedItems.contains(key)) return;

        if (callback != null && callback.log()) {
            loggedItems.add(key);
        }
    }

    public Map<String, String> buildLogParams() {
        Map<String, String> logParams = new HashMap<>();
        // A missing profile detail still adds the "name" key, with an empty value.
        String name = profileInfo != null ? profileInfo.mName : "";
        logParams.put("name", name);
        return logParams;
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new BaseBusinessPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // For any other tag the map still holds this class as a key, mapped to null.
        Map<Class, Object> objectMap = new HashMap<Class, Object>();
        if (tag.equals("injector")) {
            objectMap.put(BaseBusinessPresenter.class, new BaseBusinessPresenterInjector());
        } else {
            objectMap.put(BaseBusinessPresenter.class, null);
        }
        return objectMap;
    }
}
