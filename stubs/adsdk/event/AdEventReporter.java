package adsdk.event;

import java.util.ArrayList;
import java.util.List;

import adsdk.model.AdDownloadInfo;

/** Stand-in for the ad SDK's event reporter: keeps the listeners and download tasks it is given. */
public final class AdEventReporter {
    public static final List<Object> listeners = new ArrayList<>();
    public static final List<AdDownloadInfo> tasks = new ArrayList<>();

    private AdEventReporter() {
    }

    public static void registerListener(Object listener) {
        listeners.add(listener);
    }

    public static void registerTask(AdDownloadInfo info) {
        tasks.add(info);
    }
}
