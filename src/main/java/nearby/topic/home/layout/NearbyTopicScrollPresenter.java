/*
 * Keeps the topic feed's page list in step with the selected city. On bind, the stored city is
 * applied once, on the first true value from the follow-state stream. After that, each city change
 * scrolls the recycler to the top, stores the city on the TopicPageList, releases the list, and
 * sends a PROGRAM page event when pageSelector is selected. A LocalTabHideEvent sends the same
 * page event. The code casts hostFragment to RecyclerFragment, so it must be one.
 */
package nearby.topic.home.layout;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.event.LocalTabHideEvent;
import app.page.tab.BaseFragment;
import app.page.tab.RecyclerFragment;
import app.feed.exposure.PageEvent;
import app.base.main.nearby.feed.topic.TopicPageList;
import app.core.main.log.FollowStateSource;
import j.a.a.paging.PagedList;
import app.post.EventBusHelper;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.mvps.core.presenter.state.field.ObservableField;
import app.share.builder.account.ProfileUserActions;
import app.shared.feature.city.model.CityInfo;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.internal.functions.Functions;

public class NearbyTopicScrollPresenter extends PresenterManager implements InjectorProvider {

    @Inject("FRAGMENT")
    public NearbyTopicFragment hostFragment;
    @Inject("NEARBY_TOPIC_city_info_changed")
    public ObservableField<CityInfo> cityChangeSubject;
    @Inject("NEARBY_TOPIC_HOST_FRAGMENT")
    public BaseFragment pageSelector;

    @Override
    public void onBind() {
        // first(true) takes only the first true value; if the stream completes without one, it
        // still emits the default true, so onRefreshEvent runs at most once per bind.
        Disposable firstDisposable = new FollowStateSource(hostFragment)
                .observe()
                .distinctUntilChanged()
                .filter(selected -> selected)
                .first(true)
                .subscribe(this::onRefreshEvent, Functions.emptyConsumer());
        disposables.add(firstDisposable);
        Disposable cityDisposable = cityChangeSubject.changes().subscribe(this::onCityInfoChanged, Functions.emptyConsumer());
        disposables.add(cityDisposable);
    }

    @Override
    public void onCreate() {
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocalTabHideEvent localTabHideEvent) {
        NearbyTopicFragment homeItemFragment = hostFragment;
        // The event flag is the negation of hostFragment's own selection state.
        homeItemFragment.notifyPageEvent(PageEvent.PROGRAM, !homeItemFragment.isPageSelect());
    }

    @Override
    public Object getObjectByTag(String s) {
        if (s.equals("injector")) {
            return new NearbyTopicScrollPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        HashMap<Class, Object> objectHashMap = new HashMap<>();
        if (s.equals("injector")) {
            objectHashMap.put(NearbyTopicScrollPresenter.class, new NearbyTopicScrollPresenterInjector());
        } else {
            objectHashMap.put(NearbyTopicScrollPresenter.class, null);
        }
        return objectHashMap;
    }

    public void onCityInfoChanged(CityInfo cityInfo) throws Exception {
        // While no city is stored yet, a change does nothing, even if the new city is valid.
        if (cityChangeSubject.value != null) {
            if (ProfileUserActions.isValidCity(cityInfo)) {
                scrollToTop(cityInfo);
            } else {
                // Fall back to the currently stored city
                scrollToTop(cityChangeSubject.value);
            }
        }
    }

    public void onRefreshEvent(Boolean backToTop) throws Exception {
        // The argument is ignored, and the stored city is applied as is, which may be null.
        applyCityInfo(cityChangeSubject.value);
    }

    public final void scrollToTop(final CityInfo cityInfo) {
        ((RecyclerFragment) hostFragment).getRecyclerView().scrollToPosition(0);
        applyCityInfo(cityInfo);
        // Selection is checked on pageSelector, but the event uses hostFragment's negated
        // selection state.
        if (pageSelector.isPageSelect()) {
            NearbyTopicFragment homeItemFragment = hostFragment;
            homeItemFragment.notifyPageEvent(PageEvent.PROGRAM, !homeItemFragment.isPageSelect());
        }
    }

    public final void applyCityInfo(final CityInfo cityInfo) {
        PagedList pagedList = ((RecyclerFragment) this.hostFragment).pageList;
        // A page list of any other type is left untouched.
        if (pagedList instanceof TopicPageList) {
            TopicPageList localFeedPage = (TopicPageList) pagedList;
            // The city is set before release, and loading is cleared after it.
            localFeedPage.cityInfo = cityInfo;
            localFeedPage.release();
            localFeedPage.loading = false;
        }
    }
}
