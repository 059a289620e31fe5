/*
 * Adapts the featured tab to the host tab framework: it creates a FeaturedFragment, passes new
 * intents to the secondary fragment when one exists, and claims intents whose data URI has the
 * scheme and host tested in handleIntent. It is subscribed on the default EventBus only from
 * onTabSelected to onTabUnselected, so notify events reach onEventMainThread only while the tab is
 * selected.
 */
package app.featured.page;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.yxcorp.gifshow.homepage.event.NasaFeaturedNotifyEvent;

import app.featured.FeaturedTabInfo;
import app.featured.NasaTabPage;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeaturedPagePresenter extends NasaTabPage {
    @Override
    public Fragment createFragment() {
        return new FeaturedFragment();
    }

    @Override
    public void onNewIntent(@NonNull Intent intent) {
        // secondaryFragment is null until a fragment exists; the intent is then dropped.
        FeaturedFragment featuredFragment = (FeaturedFragment)this.secondaryFragment;
        if (featuredFragment != null) {
            featuredFragment.onActivityNewIntent(intent);
        }
    }

    @Override
    public void onTabSelected() {
        // EventBus throws if a subscriber registers twice, so select and unselect calls must
        // alternate.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean handleIntent(@NonNull Intent intent) {
        Uri data = intent.getData();
        // Only the scheme and host are compared, so any path or query passes; an intent without
        // data returns false.
        if (data != null && "kwai".equals(data.getScheme()) && "featured".equals(data.getHost())) {
            return true;
        }
        return false;
    }

    @Override
    public void onTabUnselected() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isLoaded() {
        FeaturedFragment featuredFragment = (FeaturedFragment)this.secondaryFragment;
        if (featuredFragment != null) {
            featuredFragment.handleBack();
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NasaFeaturedNotifyEvent event) {
        if (((FeaturedTabInfo)this.tabInfo).findTab(5) == null) {
            return;
        }
        throw null;
    }
}
