package app.capture.effect.sdk;

/**
 * The record page's effect as the effects SDK runs it: whether one is loaded and is a kmoji, and
 * the kmoji's face recognition.
 */
public interface EffectController {
    boolean isEffectReady();

    boolean isKmojiEffect();

    /** Hands the kmoji effect the viewer's kmoji (its JSON data). */
    void setKmojiRecognitionData(String data);

    /** Turns the kmoji effect's face recognition on or off. */
    void setRecognitionEnabled(boolean enabled);
}
