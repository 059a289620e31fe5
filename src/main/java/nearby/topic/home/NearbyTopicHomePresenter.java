/*
 * Drives pull-to-refresh for the nearby topic home page. A refresh can start from the swipe
 * gesture, from the scroll-to-top stream, or from a deferred request after a city change or a
 * LocalTabHideEvent. Each path shows the spinner, expands the app bar and, if the page is visible,
 * publishes on refreshSubject; any emission on refreshFinishSubject hides the spinner again. The
 * pendingRefresh and pageVisible fields link the city and tab-hide handlers to the visibility
 * handler, which runs the deferred refresh. Event bus registration is made in onCreate and undone
 * in onDestroy.
 */
package nearby.topic.home;

import android.view.View;

import com.smile.gifmaker.R;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.homepage.wiget.TipRefreshLayout;

import app.event.LocalTabHideEvent;
import app.core.main.location.util.CityUtils;
import app.post.EventBusHelper;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.mvps.core.presenter.state.field.ObservableField;
import net.jaldazo.ThreadPools;
import app.runtime.AppConfig;
import app.share.builder.account.ProfileUserActions;
import app.platform.topic.home.state.ScrollTopState;
import app.platform.topic.log.FromUtils;
import app.platform.topic.visibility.FragmentVisibility;
import app.shared.feature.city.model.CityInfo;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.internal.functions.Functions;

public class NearbyTopicHomePresenter extends PresenterManager implements InjectorProvider {

    @Inject("NEARBY_TOPIC_HOME_REQUEST_FAILED_CALLBACK")
    public PublishSubject<Boolean> requestFailedSubject;

    @Inject("NEARBY_TOPIC_HOME_REFRESH_FINISH_EVENT")
    public PublishSubject<Boolean> refreshFinishSubject;

    @Inject("NEARBY_TOPIC_HOME_REFRESH_EVENT")
    public PublishSubject<Boolean> refreshSubject;

    @Inject("NEARBY_TOPIC_HOME_SCROLL_TOP_STATE")
    public ScrollTopState scrollTopState;

    /**
     * City updates reach onCityInfoChanged only after the throttle set up in onBind, so a quick
     * series of updates leads to one deferred refresh.
     */
    @Inject("NEARBY_TOPIC_city_info_changed")
    public ObservableField<CityInfo> cityChangeSubject;

    /**
     * When true, isRefreshLayoutVisible ignores pageVisible and onPageVisibilityChanged never runs
     * a deferred refresh.
     */
    @Inject("NEARBY_TOPIC_show_as_activity")
    public boolean showAsActivity;

    @Inject("NEARBY_TOPIC_TOPIC_FRAGMENT")
    public Fragment topicFragment;

    public TipRefreshLayout refreshLayout;
    public AppBarLayout appBarLayout;
    /**
     * Set from the fragment visibility stream; resetAppBarAndNotify publishes on refreshSubject
     * only while it is true.
     */
    public boolean pageVisible;
    /**
     * Set by city changes and LocalTabHideEvent, and cleared only after onPageVisibilityChanged
     * starts the deferred refresh.
     */
    public boolean pendingRefresh;

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        refreshLayout = (TipRefreshLayout) view.findViewById(R.id.home_tab_layout);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onBind() {
        // A swipe goes to startRefresh, which publishes false, the same flag the scroll-to-top
        // path sends.
        refreshLayout.setOnRefreshListener(this::startRefresh);
        Disposable disposable = this.refreshFinishSubject.subscribe(this::onRefreshFinished);
        disposables.add(disposable);
        // The empty error consumer swallows stream errors, so a failing source stops scroll-to-top
        // refreshes without throwing.
        disposable = this.scrollTopState.scrollTopSubject.hide().subscribe(this::onHomeRefresh, Functions.emptyConsumer());
        disposables.add(disposable);
        // throttleLast keeps the last value in each 500 ms window: three city updates at 0, 100
        // and 400 ms lead to one call, with the update from 400 ms.
        disposable = this.cityChangeSubject.observable().observeOn(ThreadPools.computationScheduler).throttleLast(500L, TimeUnit.MILLISECONDS).observeOn(ThreadPools.trivialScheduler).subscribe(this::onCityInfoChanged, Functions.emptyConsumer());
        disposables.add(disposable);
        disposable = FragmentVisibility.observe(this.topicFragment).subscribe(this::onPageVisibilityChanged);
        disposables.add(disposable);
        appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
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
        // This only marks the refresh; it runs when the page next reports itself visible.
        scrollTopState.setScrollTop(true);
        pendingRefresh = true;
    }

    @Override
    public Object getObjectByTag(String s) {
        // Only the "injector" tag returns an object; any other tag returns null, and a null tag
        // throws because equals is called on it.
        if (s.equals("injector")) {
            return new NearbyTopicHomePresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        // The map always has exactly one entry keyed by this class, and its value is null for any
        // tag other than "injector".
        HashMap<Class, Object> objectHashMap = new HashMap<>();
        if (s.equals("injector")) {
            objectHashMap.put(NearbyTopicHomePresenter.class, new NearbyTopicHomePresenterInjector());
        } else {
            objectHashMap.put(NearbyTopicHomePresenter.class, null);
        }
        return objectHashMap;
    }

    public void startRefresh() {
        refreshLayout.setRefreshing(true);
        resetAppBarAndNotify(false);
    }

    public void onAppBarOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Pull-to-refresh only works while the app bar is fully expanded
        if (i < 0) {
            refreshLayout.setEnabled(false);
        } else {
            refreshLayout.setEnabled(true);
        }
    }

    /**
     * The emitted value is ignored, so true and false both stop the spinner.
     */
    public void onRefreshFinished(Boolean ignore) throws Exception {
        refreshLayout.setRefreshing(false);
    }

    public void onHomeRefresh(Boolean backToTop) throws Exception {
        // A false emission, or any emission while the layout is not visible, is ignored.
        if (isRefreshLayoutVisible() && backToTop) {
            refreshLayout.setRefreshing(true);
            resetAppBarAndNotify(false);
        }
    }

    public final boolean isRefreshLayoutVisible() {
        if (showAsActivity) {
            return refreshLayout.getVisibility() == View.VISIBLE;
        } else {
            return pageVisible && refreshLayout.getVisibility() == View.VISIBLE;
        }
    }

    public void onPageVisibilityChanged(Boolean pageVisible) throws Exception {
        this.pageVisible = pageVisible;
        // Run the refresh that was deferred by a city change or tab hide
        if (pendingRefresh && isRefreshLayoutVisible() && !showAsActivity) {
            // If location is off, pendingRefresh stays true and the next visibility change tries
            // again.
            if (CityUtils.isLocationEnabled(AppConfig.getApplication())) {
                refreshLayout.setRefreshing(true);
                // True here and false on the swipe and scroll-to-top paths, so listeners can tell
                // that the refresh was deferred.
                resetAppBarAndNotify(true);
                pendingRefresh = false;
            }
        }
    }

    public final void resetAppBarAndNotify(boolean fromPush) {
        // Expand the app bar again before the refresh starts
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // If the app bar has another behavior, the offset is left as is, but the notification
        // below still happens.
        if (lp.getBehavior() instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) lp.getBehavior();
            // An offset of 0 puts the app bar back at its fully expanded position, which also
            // turns swipe-to-refresh back on through onAppBarOffsetChanged.
            behavior.setTopAndBottomOffset(0);
        }
        // While the page is hidden, nothing is published and the refresh is not requested.
        if (pageVisible) {
            refreshSubject.onNext(fromPush);
        }
    }

    public void onCityInfoChanged(CityInfo cityInfo) throws Exception {
        scrollTopState.setScrollTop(true);
        pendingRefresh = true;
        // The log call gets the new city name and a source value derived from showAsActivity.
        ProfileUserActions.logCityChanged(cityInfo.mCityName, FromUtils.getFrom(showAsActivity));
    }
}
