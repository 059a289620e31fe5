/*
 * Home tab page for the follow feed. createFragment wires two HomeFollowPlugin callbacks into
 * FollowFeedsPlugin before returning a FollowFeedsFragment. While the tab is selected, the page
 * listens on the default EventBus for FollowUpdateEvents, records their stats and turns each into
 * the state of tab slot 2: an attached tip, an icon, a dot, or nothing. A tip from attachTip stays
 * in pendingTask until the next visibility change dismisses it.
 */
package app.follow.feeds;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yxcorp.gifshow.plugin.FollowFeedsPlugin;
import com.yxcorp.gifshow.plugin.HomeFollowPlugin;

import app.main.client.follow.shared.stats.FollowStats;
import app.feed.exposure.HomeTab;
import app.feed.exposure.event.FollowUpdateEvent;
import lib.base.app.reduce.helper.CityMapper;
import app.main.client.nasa.DefaultNasaEnv;
import app.main.client.nasa.NasaEnv;
import app.featured.NasaTabPage;
import app.main.client.tip.FollowTip;
import app.availability.PluginManager;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowTabDelegate extends NasaTabPage {
    @Nullable
    public FollowTip pendingTask;
    public FollowUpdateEvent lastEvent;

    @Override
    public Fragment createFragment() {
        FollowFeedsPlugin plugin = PluginManager.get(FollowFeedsPlugin.class);
        plugin.setFollowFeedsIncentiveCallback(PluginManager.get(HomeFollowPlugin.class)
                .newFollowFeedsIncentiveCallback());
        plugin.setFollowFeedsUpdateTabCallback(PluginManager.get(HomeFollowPlugin.class).newFollowFeedsUpdateTabCallback());

        return new FollowFeedsFragment();
    }

    @Override
    public boolean isLoaded() {
        // Having a fragment counts as loaded; isActive is still called, so an empty feed starts a
        // reload.
        FollowFeedsFragment secondaryFragment = (FollowFeedsFragment) this.secondaryFragment;
        if (secondaryFragment != null) {
            secondaryFragment.isActive();
            return true;
        }
        return false;
    }

    @Override
    public void onVisibilityChanged(boolean visible, boolean force) {
        // Runs on any visibility change, shown or hidden, and always leaves no pending tip.
        if (pendingTask != null) {
            CityMapper.dismiss(pendingTask);
        }
        pendingTask = null;
    }

    @Override
    public boolean handleIntent(@NonNull Intent intent) {
        return HomeTab.FOLLOW.handleLink(intent.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowUpdateEvent event) {
        FollowStats.record(event.count, event.hasUpdate);
        lastEvent = event;
        if (event.replace) {
            // tabInfo must be a DefaultNasaEnv; a missing slot leaves the tab unchanged.
            NasaEnv.Slot slot = ((DefaultNasaEnv) tabInfo).getSlot(2);
            if (slot == null) {
                return;
            }
            if (lastEvent == null) {
                slot.clear();
                return;
            }
            // The previous tip is passed in and the result replaces it.
            pendingTask = FollowStats.attachTip(slot, lastEvent.payload, pendingTask);
            return;
        }

        NasaEnv.Slot slot = ((DefaultNasaEnv) tabInfo).getSlot(2);
        if (slot == null) {
            return;
        }

        // An update outranks a count: hasUpdate true shows the icon; otherwise count 3 shows a dot
        // and count 0 clears the slot.
        if (lastEvent != null
                && lastEvent.hasUpdate) {
            slot.setIcon(2131237945);
            return;
        }
        if (lastEvent != null
                && lastEvent.count > 0) {
            slot.showDot();
            return;
        }
        slot.clear();
    }

    @Override
    public void onTabSelected() {
        // Register and unregister must alternate, since the default bus rejects a second register
        // of the same subscriber; events arrive only while the tab is selected.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTabUnselected() {
        EventBus.getDefault().unregister(this);
    }
}
