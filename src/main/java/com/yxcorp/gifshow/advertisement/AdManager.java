package com.yxcorp.gifshow.advertisement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.RemoteConfig;
import app.model.AdType;
import app.model.Advertisement;
import org.greenrobot.eventbus.EventBus;

/**
 * The banner ads the server hands out, by placement: the startup config's "bannerAds" (a list of
 * ads for every feed banner) unless set for a placement. A page holds the ads it shows until it
 * releases them; setAds tells the pages (AdvertisementUpdateEvent).
 */
public class AdManager {
    private final Map<AdType, List<Advertisement>> ads = new HashMap<>();
    public final List<Advertisement> held = new ArrayList<>();

    /** The placement's ads changed. */
    public static class AdvertisementUpdateEvent {
        public final AdType mAdType;

        public AdvertisementUpdateEvent(AdType adType) {
            mAdType = adType;
        }
    }

    public synchronized List<Advertisement> getAds(AdType type) {
        List<Advertisement> list = ads.get(type);
        if (list == null) {
            String json = RemoteConfig.preferences().getString("bannerAds", null);
            list = json == null ? new ArrayList<>()
                    : new Gson().<List<Advertisement>>fromJson(json, new TypeToken<List<Advertisement>>() {}.getType());
        }
        held.addAll(list);
        return new ArrayList<>(list);
    }

    public synchronized void setAds(AdType type, List<Advertisement> list) {
        ads.put(type, new ArrayList<>(list));
        EventBus.getDefault().post(new AdvertisementUpdateEvent(type));
    }

    public synchronized void releaseAd(Advertisement ad) {
        held.remove(ad);
    }
}
