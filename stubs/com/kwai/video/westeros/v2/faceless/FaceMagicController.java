package com.kwai.video.westeros.v2.faceless;

import com.kwai.video.westeros.models.BodySlimmingAdjustType;

/**
 * Stand-in for the effects SDK's face magic controller: the listeners it reports to. There is no
 * effects engine here, so no effect is ever loaded and none of them is called by it.
 */
public class FaceMagicController {

    /** Told when an effect could not be loaded. */
    public interface FaceMagicLoadEffectFailedListener {
        default void onLoadEffectFailed(String effectPath) {
        }
    }

    /** Told when body slimming turns on or off, as a whole or for one part. */
    public interface FaceMagicBodySlimmingListener {
        void OnBodySlimmingStatusChanged(boolean enabled);

        void OnSingleBodySlimmingStatusChanged(BodySlimmingAdjustType type, boolean enabled);
    }

    /** Told when a face magic effect has been applied. */
    public interface FaceMagicListener {
        default void onEffectApplied(String effectPath) {
        }
    }
}
