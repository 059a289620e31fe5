/*
 * Holds the anchor's live info and answers feature checks by asking the registered
 * LiveFeatureManager singleton.
 */
package app.live.core.common.basic.model;

import app.singleton.SingletonRegistry;
import live.core.feature.LiveFeature;
import live.core.feature.LiveFeatureManager;

/** The anchor's live info and features. */
public class LiveManager {
    public LiveInfo liveInfo;

    public boolean hasFeature(LiveFeature feature) {
        // The feature manager is looked up anew on each call, so nothing is cached here.
        return SingletonRegistry.get(LiveFeatureManager.class).isEnabled(feature);
    }

    /**
     * Gives the same answer as hasFeature.
     */
    public boolean isFeatureEnabled(LiveFeature feature) {
        return hasFeature(feature);
    }
}
