/*
 * Keeps one set of feature names per activity, made on first lookup through of(); pages add and
 * remove names, and logging reads them back as a read-only view.
 */
package app.base;

import androidx.fragment.app.FragmentActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The features an activity's pages turned on ("autoPlayCard"), for its logs.
 */
public class ActivityFeatureFlags {
    /**
     * Weak keys: an activity's entry goes once the activity is collected. Lookups and inserts go
     * through the synchronized of().
     */
    private static final WeakHashMap<FragmentActivity, ActivityFeatureFlags> FLAGS = new WeakHashMap<>();

    private final Set<String> features = new HashSet<>();

    public static synchronized ActivityFeatureFlags of(FragmentActivity activity) {
        ActivityFeatureFlags flags = FLAGS.get(activity);
        if (flags == null) {
            flags = new ActivityFeatureFlags();
            FLAGS.put(activity, flags);
        }
        return flags;
    }

    public void add(String feature) {
        features.add(feature);
    }

    public void remove(String feature) {
        features.remove(feature);
    }

    public Set<String> getFeatures() {
        return Collections.unmodifiableSet(features);
    }
}
