package com.yxcorp.gifshow.autoplay.state;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.business.KtvMusicUtil;
import app.retrofit.network.NetworkMonitor;
import app.runtime.AppConfig;

/**
 * The device's network as auto-play sees it (0 none, 1 Wi-Fi, 2 mobile), kept from the network
 * monitor's events, with the listeners told of each change.
 */
public class NetworkState {
    public interface StateListener {
        void onNetworkChanged(int networkType);
    }

    public final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    public int networkType;
    /** The same value as networkType, under the name some readers use. */
    public int type;

    public NetworkState() {
        if (AppConfig.application != null) {
            setType(KtvMusicUtil.getNetworkType(AppConfig.application));
        }
        EventBus.getDefault().register(this);
    }

    private void setType(int networkType) {
        this.networkType = networkType;
        this.type = networkType;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkMonitor.NetworkChangedEvent event) {
        if (AppConfig.application == null) {
            return;
        }
        int newType = KtvMusicUtil.getNetworkType(AppConfig.application);
        if (newType == networkType) {
            return;
        }
        setType(newType);
        for (StateListener listener : listeners) {
            listener.onNetworkChanged(newType);
        }
    }
}
