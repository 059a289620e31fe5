package live.base.feature;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The live room's features that take the room over (a voice party, the nature look panel): one is
 * on at a time. Listeners hear the features they asked for go on and off.
 */
public class FeatureStateManager {
    /** A feature's key. */
    public interface FeatureKey {
    }

    public enum Feature implements FeatureKey {
        VOICE_PARTY,
        NATURE_LOOK
    }

    /** Told when a feature it listens to goes on or off. */
    public interface Listener {
        void onFeatureStateChanged(FeatureKey feature, boolean on);
    }

    private static final class Registration {
        final Listener listener;
        final FeatureKey[] features;

        Registration(Listener listener, FeatureKey[] features) {
            this.listener = listener;
            this.features = features;
        }
    }

    public final Set<Feature> on = EnumSet.noneOf(Feature.class);
    private final List<Registration> registrations = new ArrayList<>();

    public void addListener(Listener listener, FeatureKey[] features) {
        registrations.add(new Registration(listener, features));
    }

    public void removeListener(Listener listener, FeatureKey[] features) {
        registrations.removeIf(r -> r.listener == listener && java.util.Arrays.equals(r.features, features));
    }

    /** A feature may go on while no other one is. */
    public boolean canEnter(FeatureKey feature) {
        return on.isEmpty() || (on.size() == 1 && on.contains(feature));
    }

    public void enter(FeatureKey feature) {
        if (on.add((Feature) feature)) {
            notify(feature, true);
        }
    }

    public void exit(FeatureKey feature) {
        if (on.remove(feature)) {
            notify(feature, false);
        }
    }

    private void notify(FeatureKey feature, boolean isOn) {
        for (Registration registration : new ArrayList<>(registrations)) {
            for (FeatureKey key : registration.features) {
                if (key == feature) {
                    registration.listener.onFeatureStateChanged(feature, isOn);
                }
            }
        }
    }
}
