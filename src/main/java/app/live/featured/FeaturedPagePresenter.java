/*
 * Connects a tab page to the FeaturedTabFragment kept in secondaryFragment. Incoming intents are
 * checked against that fragment's URI handling, and on a matching new intent or any visibility
 * change the "featured" sub-tab is selected. The page listens on the default EventBus only between
 * onTabSelected and onTabUnselected. isLoaded returns the page to its starting view when the
 * fragment exists.
 */
package app.live.featured;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.yxcorp.gifshow.homepage.event.NasaFeaturedNotifyEvent;

import app.main.home.nasa.NasaTabInfo;
import app.featured.NasaTabPage;
import app.main.home.nasa.page.NasaSlidePageFragment;
import j.a.a.listeners.NavigationController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 推荐
 */
public class FeaturedPagePresenter extends NasaTabPage {

    @Override
    public boolean handleIntent(@NonNull Intent intent) {
        // secondaryFragment stays null until the fragment exists, and a null fragment reports the
        // intent as unhandled.
        final FeaturedTabFragment fragment = (FeaturedTabFragment) secondaryFragment;
        if (fragment != null) {
            return fragment.canHandleUri(intent.getData());
        }
        return false;
    }

    @Override
    public void onNewIntent(@NonNull Intent intent) {
        FeaturedTabFragment fragment = (FeaturedTabFragment) secondaryFragment;
        // step1 返回uri内容是否是这个tab
        if (fragment != null && fragment.canHandleUri(intent.getData())) {
            // step2 选择该tab
            fragment.selectTabByName("featured", null);
        }
    }

    @Override
    public Fragment createFragment() {
        return new FeaturedTabFragment();
    }

    @Override
    public void onVisibilityChanged(boolean visibleToUser, boolean search) {
        // This runs on every visibility change, hiding included, so the featured sub-tab is
        // re-selected in both directions.
        final FeaturedTabFragment fragment = (FeaturedTabFragment) secondaryFragment;
        if (fragment != null) {
            // 选择该tab
            fragment.selectTabByName("featured", null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NasaFeaturedNotifyEvent event) {
        if (((NasaTabInfo) this.tabInfo).getTab(5) == null) {
            return;
        }
        throw null;
    }

    @Override
    public void onTabSelected() {
        // greenrobot EventBus throws when the same subscriber registers twice, so selection and
        // unselection calls must alternate.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTabUnselected() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isLoaded() {
        final FeaturedTabFragment fragment = (FeaturedTabFragment) secondaryFragment;
        if (fragment != null) {
            Fragment currentFragment = fragment.getCurrentFragment();
            // Besides reporting true, this resets the current page: a slide page scrolls to top
            // and a NavigationController resets. Any other fragment type is left as is, yet true
            // is still returned.
            if (currentFragment instanceof NasaSlidePageFragment) {
                ((NasaSlidePageFragment) currentFragment).scrollToTop();
            } else if (currentFragment instanceof NavigationController) {
                ((NavigationController) currentFragment).reset();
            }
            return true;
        }
        return false;
    }
}
