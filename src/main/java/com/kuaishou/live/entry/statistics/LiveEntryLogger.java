package com.kuaishou.live.entry.statistics;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.kuaishou.client.log.content.packages.nano.ClientContent;

import java.util.List;

import app.live.core.base.shared.config.LiveEntryConfig;
import app.log.ClientLogger;

/**
 * The live entry page's log: what loaded (cover, caption, config), the switches the anchor had on
 * when starting, and when the start was clicked.
 */
public class LiveEntryLogger {
    public Fragment fragment;
    public View rootView;
    public boolean entryLogged;
    public boolean usingCachedCover;
    public boolean captionLoaded;
    public boolean coverLoaded;
    public long startTime;
    public boolean beautyEnabled;
    public boolean giftEffectEnabled = true;
    public boolean mirrorEnabled = true;
    public boolean fansNotifyEnabled;
    public boolean historyCoverUsed;
    public boolean shopEnabled;
    public final Page page = new Page();

    /** The page's content as logged on entering and leaving it. */
    public static class Page {
        public final ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();

        public ClientContent.ContentPackage getContentPackage() {
            return contentPackage;
        }

        public ClientContent.ContentPackage getContentPackageOnLeave() {
            return contentPackage;
        }
    }

    /** A switch of the entry and whether it was on. */
    public static class FeatureSwitch {
        public final String name;
        public final boolean on;

        public FeatureSwitch(String name, boolean on) {
            this.name = name;
            this.on = on;
        }
    }

    public void logCaptionLoaded() {
        captionLoaded = true;
        ClientLogger.logShowEvent("LIVE_ENTRY_CAPTION_LOADED");
    }

    public void logCoverLoaded() {
        coverLoaded = true;
        ClientLogger.logShowEvent("LIVE_ENTRY_COVER_LOADED");
    }

    /** The config's titles as a log string; "" without a config. */
    public String buildConfigPackage(LiveEntryConfig config) {
        return config == null ? "" : "title=" + config.mTitle;
    }

    public void logConfigPackage(String configPackage) {
        ClientLogger.logShowEvent("LIVE_ENTRY_CONFIG", configPackage);
    }

    public ClientContent.BatchFeatureSwitchPackage buildBatchFeatureSwitchPackage(List<FeatureSwitch> switches) {
        ClientContent.BatchFeatureSwitchPackage batch = new ClientContent.BatchFeatureSwitchPackage();
        batch.featureSwitchPackage = new ClientContent.FeatureSwitchPackage[switches.size()];
        for (int i = 0; i < switches.size(); i++) {
            ClientContent.FeatureSwitchPackage switchPackage = new ClientContent.FeatureSwitchPackage();
            switchPackage.name = switches.get(i).name;
            switchPackage.on = switches.get(i).on;
            batch.featureSwitchPackage[i] = switchPackage;
        }
        return batch;
    }
}
