package app.base.main.camera.effect.bubble.event;

/** A camera bubble picked (its target; null when the bubble is taken off). */
public class BubbleEvent {
    public final Object target;

    public BubbleEvent(Object target) {
        this.target = target;
    }
}
