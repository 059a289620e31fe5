package app.capture.effect;

import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectSlot;

/**
 * What an effect description listener does with a new description unless it does more: it takes
 * it as updated.
 */
public final class EffectDescriptionListenerDefaults {
    private EffectDescriptionListenerDefaults() {
    }

    /** An applied effect's description goes to the listener as an update. */
    public static void onEffectDescriptionApplied(EffectDescriptionListener listener, EffectDescription description, EffectSlot slot) {
        listener.onEffectDescriptionUpdated(description, slot);
    }

    public static void updateEffectDescription(EffectDescriptionListener listener, EffectDescription description, EffectSlot slot) {
        listener.onEffectDescriptionUpdated(description, slot);
    }
}
