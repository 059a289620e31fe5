/*
 * Drives pull-to-refresh and its tip on the local home page as login, logout, tab visibility and
 * city migration change. Events set numbered flags on the shared HomeLocalPageState: 1 when the
 * tab is shown, 2 on logout, 3 on migrate. In onBind, the state's refresh-flag subject is combined
 * with the follow stream and feeds RefreshStateConsumer. onLoginStateChanged reads the flags,
 * updates the city, list and tip, then clears them. doBindView must run before onCreate, which
 * builds the tip inside the layout found there; onBind and onUnbind pair the EventBus and
 * list-observer registrations.
 */
package app.local.home.header;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kwai.library.widget.refresh.CustomRefreshLayout;
import com.kwai.library.widget.refresh.RefreshLayout;
import com.kwai.library.widget.specific.misc.ClipWidthView;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.homepage.widget.ForceNestedScrollRefreshLayout;
import com.yxcorp.gifshow.nearby.stagger.HomeLocalPageState;
import com.yxcorp.gifshow.widget.TipRefreshView;

import app.R;
import app.feed.exposure.HomeItemFragment;
import app.feed.exposure.PageEvent;
import app.local.home.LocalHomeHost;
import app.local.home.list.LocalPageList;
import app.event.LocalTabHideEvent;
import app.event.LogoutEvent;
import app.page.tab.FollowObservable;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.BasePagedList;
import j.a.a.paging.ListStateListener;
import j.a.a.paging.NetworkPagedList;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.post.ViewPaddingUtils;

import app.shared.feature.city.model.CityInfo;
import app.core.utility.Logger;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

public class LocalRefreshPresenter extends PresenterManager implements InjectorProvider {
    @Inject("PAGE_LIST")
    public LocalPageList listPageList;
    public final LocalHomeHost host;

    @Inject("HOME_LOCAL_PAGE_STATE")
    public HomeLocalPageState pageState;
    /**
     * Built from the host in the constructor; its follow stream is combined with the refresh flags
     * in onBind.
     */
    public final FollowObservable followObservable;


    /**
     * Added as a page-list observer in onBind and removed with the same instance in onUnbind.
     */
    public ListStateListener refreshListener = new LocalRefreshStateListener(this);

    public ForceNestedScrollRefreshLayout refreshLayout;

    public TipRefreshView tipView;

    public LocalRefreshPresenter(LocalHomeHost localHomeHost) {
        this.host = localHomeHost;
        this.followObservable = new FollowObservable(localHomeHost);
    }

    /**
     * Both Booleans are unboxed, so a null argument throws NullPointerException; for example, true
     * and false give false.
     */
    public static Boolean combineFlags(Boolean first, Boolean second) throws Exception {
        return first && second;
    }

    @Override
    public void onCreate() {
        // The layout's refresh view is cast to TipRefreshView; the clip and text views are found
        // inside the inflated tip stub and stored on it before the config, layout and show
        // listener are set.
        tipView = (TipRefreshView) ((CustomRefreshLayout) refreshLayout).getRefreshView();
        View tipLayout = tipView.mTipStub.inflate();
        tipView.mTipClipView = (ClipWidthView) tipLayout.findViewById(R.id.refresh_tip_clip_view);
        tipView.mTipTextView = (TextView) tipLayout.findViewById(R.id.refresh_tip_text);
        tipView.setTipConfig(new TipConfigProvider(this));
        tipView.setRefreshLayout(refreshLayout);
        tipView.setTipShowListener(TipShowListeners.DEFAULT);
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);
        ((BasePagedList) listPageList).addObserver(refreshListener);
        // combineLatest waits until both the refresh-flag subject and the follow stream have
        // emitted, then recombines on each new value from either; only results passing
        // RefreshFlagPredicate reach RefreshStateConsumer, and errors go to RxJava's default error
        // consumer.
        disposables.add(
                Observable.combineLatest(
                        pageState.mRefreshFlagSubject.hide(),
                        followObservable.observeFollow(),
                        RefreshFlagCombiner.INSTANCE)
                        .filter(RefreshFlagPredicate.INSTANCE)
                        .subscribe(
                                new RefreshStateConsumer(this),
                                Functions.ERROR_CONSUMER));
        // hide() exposes only the Observable side of the subject, so this subscriber cannot push
        // values into it.
        disposables.add(
                pageState.mMigrateTipShowing.hide().subscribe(
                        new MigrateTipConsumer(this),
                        Functions.ERROR_CONSUMER));
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
        ((BasePagedList) listPageList).removeObserver(refreshListener);
    }

    public void onLoginStateChanged(Boolean updated) throws Exception {
        HomeLocalPageState pageState = this.pageState;
        if (pageState != null) {
            // Logs flags 1 to 4 on one line before acting on them.
            Logger
                    .info("Home Local Refresh", "login in - " +
                            pageState.mFlags.get(1) +
                            ',' +
                            "login out - " +
                            pageState.mFlags.get(2) +
                            ',' +
                            "migrate - " +
                            pageState.mFlags.get(3) +
                            ',' +
                            "migrate to local - " +
                            pageState.mFlags.get(4));
            // Flag 3: if a load or refresh is running the spinner is shown, then the new city is
            // applied, the list jumps to the top and the tip is enabled; without the flag the tip
            // is disabled.
            if (pageState.mFlags.get(3)) {
                NetworkPagedList pagedList = (NetworkPagedList) listPageList;
                if (pagedList.loading || pagedList.isRefreshing()) {
                    ((RefreshLayout) refreshLayout).setRefreshing(true);
                }
                listPageList.cityInfo = pageState.city;
                (((RecyclerFragment) host)).getRecyclerView().scrollToPosition(0);
                tipView.setTipEnable(true);
            } else {
                tipView.setTipEnable(false);
            }
            // Flag 4 also applies the city and scrolls to the top, then releases the paged list
            // and clears its loading flag.
            if (pageState.mFlags.get(4)) {
                listPageList.cityInfo = pageState.city;
                (((RecyclerFragment) host)).getRecyclerView().scrollToPosition(0);
                ((NetworkPagedList) listPageList).release();
                ((NetworkPagedList) listPageList).loading = false;
            }
            HomeLocalPageState pageState2 = this.pageState;
            // hasFlags is read before the clear, because clearing first would lose whether any
            // flag had been set.
            boolean hadFlags = pageState2.hasFlags();
            pageState2.mFlags.clear();
            if (hadFlags) {
                // Emits false on the refresh-flag subject only when at least one flag was pending,
                // so the combined stream from onBind sees one reset per batch of flags.
                pageState2.mRefreshFlagSubject.onNext(false);
            }
            ((HomeItemFragment) host).onPageEvent(PageEvent.PROGRAM);
            return;
        }
        throw null;
    }

    public void onMigrateStateChanged(Boolean updated) throws Exception {
        // Only true adds flag 3; false leaves the existing flags untouched.
        if (updated) {
            pageState.addFlag(3);
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.refreshLayout = (ForceNestedScrollRefreshLayout) view.findViewById(R.id.local_home_refresh_layout);
    }

    public String getCityTitle() {
        CityInfo cityInfo = pageState.city;
        // With no city, an empty name is formatted into the refresh_title string.
        return ResourceHelper.getFormattedString(R.string.refresh_title, cityInfo == null ? "" : cityInfo.mCityName);
    }

    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new LocalRefreshPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // Any tag other than "injector" still yields a one-entry map whose value is null.
        Map<Class, Object> objects = new HashMap<>();
        if (str.equals("injector")) {
            objects.put(LocalRefreshPresenter.class, new LocalRefreshPresenterInjector());
        } else {
            objects.put(LocalRefreshPresenter.class, null);
        }
        return objects;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent localTabHideEvent) {
        // Flag 1 is added when the local tab becomes shown, not when it is hidden.
        if (!localTabHideEvent.hidden) {
            pageState.addFlag(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        // Flag 2 is added on logout only while ViewPaddingUtils.isEnabled() returns true.
        if (ViewPaddingUtils.isEnabled()) {
            pageState.addFlag(2);
        }
    }
}
