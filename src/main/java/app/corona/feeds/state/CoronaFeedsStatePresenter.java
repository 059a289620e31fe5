/*
 * Reloads a corona feed when the fragment state emits a value that passes StateFilter and
 * shouldLoad, then hands it to ReloadConsumer. A LogoutEvent sets loggedOut, which lets the next
 * passing state reload even a non-empty list. clearLogout resets the flag and refreshes the
 * fragment.
 */
package app.corona.feeds.state;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.event.LogoutEvent;
import app.page.tab.FollowObservable;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.NetworkPagedList;
import app.post.EventBusHelper;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;

public class CoronaFeedsStatePresenter extends PresenterManager implements InjectorProvider {
    @Inject("CoronaBiFeeds_FRAGMENT_STATE")
    public FollowObservable fragmentState;

    @Inject("FRAGMENT")
    public RecyclerFragment fragment;

    @Inject("PAGE_LIST")
    public NetworkPagedList pageList;

    /**
     * Set by a logout; while true, shouldLoad allows a reload even when the list has items.
     */
    public boolean loggedOut;

    @Override
    public void onBind() {
        // Both filters must pass; shouldLoad is checked on each emission, after StateFilter.
        Disposable disposable = fragmentState.observeState()
                .filter((Predicate) StateFilter.INSTANCE)
                .filter((Predicate) new ShouldLoadPredicate(this))
                .subscribe((Consumer) new ReloadConsumer(this), Functions.ERROR_CONSUMER);
        disposables.add(disposable);
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    /**
     * Returns true when not loading and either the list is empty or a logout happened; for
     * example, a non-empty list after a logout while idle gives true, and any state while loading
     * gives false.
     */
    public boolean shouldLoad(Boolean value) throws Exception {
        // Reload only when the list is empty or the user logged out, and no load is running.
        if (!pageList.isEmpty() && !loggedOut || pageList.loading) {
            return false;
        }
        return true;
    }

    public void clearLogout(Boolean value) throws Exception {
        // The flag is cleared before the refresh, so a later emission does not reload again for
        // the same logout.
        loggedOut = false;
        fragment.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Only marks the logout; the reload waits for the next state emission.
        loggedOut = true;
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new CoronaFeedsStatePresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap map = new HashMap();
        if (tag.equals("injector")) {
            map.put(CoronaFeedsStatePresenter.class, new CoronaFeedsStatePresenterInjector());
            return map;
        }
        map.put(CoronaFeedsStatePresenter.class, null);
        return map;
    }
}
