/*
 * Connects a FeaturedHost (first side) to a BannerView (second side) through a BridgeConnector and
 * reacts to page, scroll and banner events. All page callbacks except interceptTab go to
 * PageCallbacksHelper; interceptTab claims the featured tab only while the banner is shown.
 * onConnected subscribes to the event bus and attaches a scroll listener to the host's dispatcher,
 * and onDisconnected undoes both, so the two must pair. The alpha calls fade the proxy's header
 * view or the host's tab strip.
 */
package app.featured.page.banner;

import android.view.View;

import com.kwai.library.widget.textview.IconifyTextViewNew;
import com.yxcorp.gifshow.homepage.event.NasaFeaturedNotifyEvent;

import app.feed.exposure.HomeTab;
import app.pager.FeaturedHost;
import app.pager.PageCallbacks;
import app.pager.PageCallbacksHelper;
import app.post.EventBusHelper;
import j.a.a.bridge.BridgeConnector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class BannerPresenter extends BridgeConnector<FeaturedHost, BannerView> implements PageCallbacks, BannerListener {

    /**
     * Built on the first connect and reused later, so onDisconnected removes the same instance
     * that was added.
     */
    public BannerScrollListener scrollListener;

    @Override
    public void setAlpha(float alpha) {
        // A missing header view means the alpha is skipped.
        View view = this.getOrCreateProxy().getHeaderView();
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    @Override
    public void onPageSelected(int position) {
        PageCallbacksHelper.onPageSelected(this, position);
    }

    @Override
    public void onPageScrolled(int position, float colorRatio, int alpha) {
        PageCallbacksHelper.onPageScrolled(this, position, colorRatio, alpha);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        PageCallbacksHelper.onVisibilityChanged(this, visible);
    }

    @Override
    public boolean interceptTab(HomeTab homeTab) {
        BannerView bannerView = this.getSecond();
        // For example, FEATURED with a visible banner gives true; any other tab, or no connected
        // view, gives false.
        return homeTab == HomeTab.FEATURED && bannerView != null && bannerView.isBannerShown();
    }

    @Override
    public boolean matchesName(String name) {
        return PageCallbacksHelper.matchesName(this, name);
    }

    @Override
    public void onScrollStateChanged(int state) {
        PageCallbacksHelper.onScrollStateChanged(this, state);
    }

    @Override
    public void setPageAlpha(float alpha) {
        // Does nothing while the host side is not connected.
        if (this.getFirst() == null) {
            return;
        }
        this.getFirst().getTabStrip().setAlpha(alpha);
    }

    @Override
    public void onConnected() {
        EventBusHelper.register(this);
        if (this.scrollListener == null) {
            this.scrollListener = new BannerScrollListener(this.getFirst(), this.getSecond());
        }
        // getFirst() is not null-checked here, so the host must be connected before this runs.
        this.getFirst().getScrollDispatcher().addListener(this.scrollListener);
    }

    @Override
    public void onDisconnected() {
        EventBusHelper.unregister(this);
        this.getFirst().getScrollDispatcher().removeListener(this.scrollListener);
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEventMainThread(NasaFeaturedNotifyEvent event) {
        FeaturedHost featuredHost = this.getFirst();
        if (featuredHost == null) {
            return;
        }
        // Only a featured tab whose view is an IconifyTextViewNew goes on; other view types ignore
        // the event.
        View view = featuredHost.getTabStrip().getTab(HomeTab.FEATURED).getView();
        if (!(view instanceof IconifyTextViewNew)) {
            return;
        }
        throw null;
    }
}
