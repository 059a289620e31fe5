/*
 * Shows a header banner of advertisements at the top of a recycler page and logs ad impressions.
 * The ad list is fetched from AdManager at construction and re-fetched when an
 * AdvertisementUpdateEvent for the same ad type arrives. refreshBanner validates that every ad has
 * the same aspect ratio, then inflates the banner header once, sizes it to the screen width and
 * fills the BannerViewPager. Refreshes run on bind, when the page list becomes IDLE and on ad
 * updates; trackAdShow runs after a refresh and when the tab is selected. bannerView and
 * bannerPager are set and cleared together, and the injected bannerEnabled field reports whether
 * the banner is shown.
 */
package app.home.presenter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.R;
import app.ad.AdEventType;
import app.ad.AdLogger;
import app.mvps.core.presenter.state.field.ObservableField;
import app.home.banner.BannerPageChangeListener;
import app.home.banner.HeaderGroupHandler;
import app.home.permission.ViewInflater;
import app.inject.TagObjectProvider;
import app.model.AdType;
import app.model.Advertisement;
import mvps.presenter.PresenterManager;
import app.page.tab.RecyclerFragment;
import app.paging.ListState;
import app.paging.ListStateListener;
import j.a.a.paging.PagedList;
import app.runtime.AppConfig;
import app.fragment.FollowSelectListener;
import app.utility.ScreenUtils;
import app.reflect.ReflectUtils;
import app.singleton.SingletonRegistry;

import com.kwai.library.widget.pageindicator.HorizontalPageIndicator;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.advertisement.AdManager;
import com.yxcorp.gifshow.homepage.wiget.BannerViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告Banner所需要处理的逻辑
 */
public class AdBannerPresenter extends PresenterManager implements TagObjectProvider {

    /**
     * Fixed at construction; ad update events for any other type are ignored.
     */
    public final AdType adType;

    @Inject("FRAGMENT")
    public RecyclerFragment pageHost;

    @Inject("FRAGMENT_SELECT_LISTENER")
    public Set<FollowSelectListener> selectListeners;

    @Inject("PAGE_LIST")
    public PagedList pageList;

    @Inject
    public HeaderGroupHandler exposureChecker;

    @Inject("AD_BANNER_SHOW")
    @Nullable
    public ObservableField<Boolean> bannerEnabled;

    public List<Advertisement> ads;

    public View bannerView;
    public BannerViewPager bannerPager;
    public FollowSelectListener selectListener;
    public ListStateListener pageListener;
    private BannerPageChangeListener pageChangeListener;

    /**
     * Fetches the ads synchronously here, so the first onBind can draw the banner without waiting
     * for an update event.
     */
    public AdBannerPresenter(AdType adType) {
        this.adType = adType;
        ads = SingletonRegistry.get(AdManager.class).getAds(adType);
    }

    @Override
    public void onBind() {
        // Both listeners are created in onCreate, so onBind relies on onCreate having run first;
        // otherwise null would be added to the set and the list.
        selectListeners.add(selectListener);
        pageList.addListener(pageListener);

        // Passes false, so binding never posts the recycler refresh runnable.
        refreshBanner(false);
    }

    @Override
    public void onCreate() {
        // Registered for the presenter's whole lifetime and balanced by the unregister in
        // onDestroy, unlike the listeners, which follow bind and unbind.
        EventBus.getDefault().register(this);

        selectListener = new SelectListener();
        pageListener = new PageListener();
    }

    @Override
    public void onUnbind() {
        selectListeners.remove(selectListener);
        pageList.removeListener(pageListener);
    }

    /**
     * immediately only controls whether a recycler refresh is posted when the banner header is
     * already on screen. Always ends by publishing true or false to bannerEnabled.
     */
    public void refreshBanner(boolean immediately) {
        boolean show = false;

        if (ads.isEmpty()) {
            if (bannerView != null && exposureChecker != null) {
                // The view is removed from the headers and dropped, so a later non-empty list
                // inflates and adds a new one.
                exposureChecker.removeHeader(bannerView);
                // Drops queued auto-scroll messages (what 0) so a detached pager stops advancing.
                bannerPager.autoScrollHandler.removeMessages(0);
                bannerView = null;
                bannerPager = null;
            }
        } else {
            boolean shouldShowAds = true;

            // 直接判断广告数据格式是否合法
            int w = ads.get(0).mWidth;
            int h = ads.get(0).mHeight;
            for (Advertisement ad : ads) {
                int cw = ad.mWidth;
                int ch = ad.mHeight;
                // Cross-multiplying compares each ad's ratio with the first ad's ratio without
                // division. With a first ad of 750x300, a 1500x600 ad passes (600*750 = 1500*300 =
                // 450000), but 1500x700 fails (525000 vs 450000). The first ad is checked too, so
                // a zero or negative first width never reaches the height division.
                if (cw <= 0 || ch <= 0 || ch * w != cw * h) {
                    shouldShowAds = false;
                    break;
                }
            }

            if (shouldShowAds) {
                // 只有总数据合法时才创建view
                if (bannerView == null) {
                    // Inflated only once per non-null lifetime and registered as a header, so
                    // repeated refreshes reuse the same view.
                    bannerView = ViewInflater.inflate(pageHost.getRecyclerView(), R.layout.banner_view);
                    bannerPager = bannerView.findViewById(R.id.banner);
                    exposureChecker.addHeader(bannerView);
                }

                // 适配手机宽度的广告高度
                ((ViewGroup)bannerPager).getLayoutParams().height = ScreenUtils.getScreenWidth(AppConfig.getAppContext()) * h / w;
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the container follows the pager's
                // computed height.
                bannerView.getLayoutParams().height = -2;
                bannerView.setVisibility(View.VISIBLE);
                bannerView.requestLayout();

                BannerViewPager pager = bannerPager;
                List<Advertisement> adList = ads;
                View container = bannerView;
                if (adList == null || adList.isEmpty() || container == null) {
                    throw new RuntimeException("null or empty is invalid!");
                }
                pager.container = container;
                // Detaches the adapter while itemViews is rebuilt; reattaching pager.adapter below
                // makes the pager read the new list.
                pager.setAdapter(null);
                pager.itemViews.clear();
                if (adList.size() == 1) {
                    pager.itemViews.add(pager.createItemView(adList.get(0)));
                    if (pager.indicator != null) {
                        pager.indicator.setVisibility(View.GONE);
                        pager.indicator.setItemCount(1);
                        // looping is only reset when an indicator exists; otherwise it keeps the
                        // value from a previous multi-ad refresh.
                        pager.looping = false;
                    }
                } else {
                    // 首尾各补一项，用于循环轮播
                    ReflectUtils.setField(pager, "mScroller", new BannerViewPager.BannerScroller(pager.getContext()));
                    // For n ads the pager holds n+2 pages: last, all n ads, first. With A, B, C
                    // the pages are C, A, B, C, A.
                    pager.itemViews.add(pager.createItemView(adList.get(adList.size() - 1)));
                    for (Advertisement ad : adList) {
                        pager.itemViews.add(pager.createItemView(ad));
                    }
                    pager.itemViews.add(pager.createItemView(adList.get(0)));
                    HorizontalPageIndicator indicator = (HorizontalPageIndicator) ((ViewGroup) pager.getParent())
                            .findViewById(2131306055);
                    pager.indicator = indicator;
                    indicator.setScale(1.4F);
                    pager.indicator.setItemCount(adList.size());
                    pager.indicator.setVisibility(View.VISIBLE);
                    // Removes the listener from an earlier refresh so repeated refreshes never
                    // stack change listeners on the same pager.
                    if (pageChangeListener != null) {
                        pager.removeOnPageChangeListener(pageChangeListener);
                    }
                    pageChangeListener = new BannerPageChangeListener(pager);
                    pager.addOnPageChangeListener(pageChangeListener);
                    pager.looping = true;
                    pager.autoScrollHandler.removeMessages(0);
                    // Clears any pending tick before queuing a new one 4500 ms later, so refreshes
                    // do not add extra auto-scroll timers.
                    pager.autoScrollHandler.sendEmptyMessageDelayed(0, 4500L);
                }
                pager.setAdapter(pager.adapter);
                if (adList.size() > 1) {
                    // Page 1 is the first real ad, because page 0 is the padding copy of the last
                    // ad.
                    pager.setCurrentItem(1);
                }
                show = true;

                if (exposureChecker.isHeaderVisible(bannerView) && immediately) {
                    RecyclerView mRecyclerView = pageHost.getRecyclerView();
                    ((ViewGroup)mRecyclerView).post(new RecyclerRefreshRunnable(mRecyclerView));
                }
                // Called only on the branch where the banner was built; an empty or invalid list
                // logs nothing.
                trackAdShow(true);
            }
        }

        if (show) {
            // bannerEnabled is optional, so the result is only published when it was injected.
            if (bannerEnabled != null) {
                bannerEnabled.value = true;
                bannerEnabled.notifyChanged();
            }
        } else {
            if (bannerEnabled != null) {
                bannerEnabled.value = false;
                bannerEnabled.notifyChanged();
            }
        }
    }

    /**
     * Logs only while the page is selected, the list is non-empty and both the pager and its
     * container are visible. For a looping banner it logs only when immediately is true, so a
     * looping banner is never logged from tab selection. Looping banners report page 1, the first
     * real ad; single-ad banners report page 0.
     */
    public void trackAdShow(boolean immediately) {
        if (pageHost.isPageSelected() && !ads.isEmpty() && bannerPager != null && bannerPager.getVisibility() == View.VISIBLE
                && bannerView.getVisibility() == View.VISIBLE) {
            Advertisement ad;

            BannerViewPager p = bannerPager;
            if (p.looping) {
                if (!immediately) {
                    return;
                }
                ad = p.getAd(1);
            } else {
                ad = p.getAd(0);
            }

            // The AdLogger record and event are both gated on the pager's shouldLogShow check for
            // that ad.
            if (p.shouldLogShow(ad)) {
                SingletonRegistry.get(AdLogger.class).recordShow(ad);
                SingletonRegistry.get(AdLogger.class).logEvent(AdEventType.AD_SHOW,
                        ((GifshowActivity)p.getContext()).getUrl(), ad);
            }
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields an object; each call builds a new injector.
        if (tag.equals("injector")) {
            return new AdBannerPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap<Class, Object> objects = new HashMap<>();
        if (tag.equals("injector")) {
            objects.put(AdBannerPresenter.class, new AdBannerPresenterInjector());
            return objects;
        }
        // For any other tag the map still has the class as its key, mapped to null.
        objects.put(AdBannerPresenter.class, null);
        return objects;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        if (bannerPager != null) {
            // Stops auto-scroll before the ads are released, so no further tick is queued for this
            // pager.
            bannerPager.autoScrollHandler.removeMessages(0);
        }

        // Every ad obtained from AdManager is handed back, matching the getAds call in the
        // constructor or in the last update.
        for (Advertisement ad : ads) {
            SingletonRegistry.get(AdManager.class).releaseAd(ad);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdManager.AdvertisementUpdateEvent evt) {
        StringBuilder message = new StringBuilder("on adv update event ");
        message.append(evt.mAdType);
        message.toString();
        if (evt.mAdType == adType) {
            // Releases the old list before replacing it, so each fetched list is released once.
            for (Advertisement ad : ads) {
                SingletonRegistry.get(AdManager.class).releaseAd(ad);
            }
            ads = SingletonRegistry.get(AdManager.class).getAds(adType);
            RecyclerView.LayoutManager layoutManager = pageHost.getRecyclerView().getLayoutManager();
            boolean mayBeFirst = true;
            if (layoutManager instanceof LinearLayoutManager) {
                // findFirstVisibleItemPosition returns -1 when nothing is laid out, so an empty
                // list also counts as possibly showing the header.
                mayBeFirst = 0 >= ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                mayBeFirst = false;
                // With staggered grids the header counts as on screen if any span's first visible
                // position is 0.
                int[] positions = ((StaggeredGridLayoutManager)layoutManager).findFirstVisibleItemPositions(null);
                for(int pos: positions) {
                    if (pos == 0) {
                        mayBeFirst = true;
                        break;
                    }
                }
            } else {
                // Unknown layout managers are treated as not showing the header, so no refresh is
                // posted for them.
                mayBeFirst = false;
            }
            refreshBanner(mayBeFirst);
        }
    }

    class SelectListener implements FollowSelectListener {
        SelectListener() {
        }

        @Override
        public void onCurrentSelected() {
            // Passes false, so tab selection logs single-ad banners only.
            trackAdShow(false);
        }
    }

    class PageListener implements ListStateListener {
        PageListener() {
        }

        @Override
        public void onStateUpdated(ListState state, @Nullable Throwable error) {
            // Other states are ignored; the banner is rebuilt only once loading settles.
            if (state == ListState.IDLE) {
                refreshBanner(true);
            }
        }
    }
}
