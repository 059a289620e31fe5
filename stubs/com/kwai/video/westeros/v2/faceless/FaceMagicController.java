package com.kwai.video.westeros.v2.faceless;

import com.kwai.video.westeros.models.BodySlimmingAdjustType;

/**
 * Stand-in for the effects SDK's face magic controller: the listeners it reports to. There is no
 * effects engine here, so no effect is ever loaded and none of them is called by it; it keeps the
 * listeners it is given and lists the calls made to it in requests.
 */
public class FaceMagicController {
    public final java.util.List<String> requests = new java.util.ArrayList<>();
    public FaceMagicBodySlimmingListener bodySlimmingListener;

    /**
     * Loads the effect whose resources are in the folder (none: takes the effect off) and answers
     * its description; no engine runs here, so a loaded effect asks nothing of the page.
     */
    public com.kwai.video.westeros.models.EffectDescription setEffect(String effectPath) {
        requests.add("setEffect " + effectPath);
        return effectPath == null ? null : new com.kwai.video.westeros.models.EffectDescription();
    }

    /** Hands a kmoji effect the viewer's kmoji data. */
    public void setKmojiRecognitionData(String data) {
        requests.add("setKmojiRecognitionData " + data);
    }

    public void setRecognitionEnabled(boolean enabled) {
        requests.add("setRecognitionEnabled " + enabled);
    }

    public void setBodySlimmingListener(FaceMagicBodySlimmingListener listener) {
        requests.add("setBodySlimmingListener " + (listener != null));
        bodySlimmingListener = listener;
    }

    /** Told when an effect could not be loaded. */
    public interface FaceMagicLoadEffectFailedListener {
        default void onLoadEffectFailed(String effectPath) {
        }

        /** A file of an effect could not be loaded (2: it is missing). */
        default void onLoadFileError(String path, int errorCode) {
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
