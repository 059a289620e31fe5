package app.core.main.capture.effect.magic.body;

/**
 * An effect that may slim the body: whether it does now, and whether it locks slimming on.
 */
public interface BodySlimmingEffect {
    void setSlimmingActive(boolean active);

    Boolean isSlimmingLocked();
}
