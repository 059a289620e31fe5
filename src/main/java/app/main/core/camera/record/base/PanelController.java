package app.main.core.camera.record.base;

/**
 * The record page's panels: whether a guide shows over them, how their views change visibility,
 * and the events the page's controllers hand each other (on the page's own bus).
 */
public class PanelController {
    public boolean isGuideShowing;
    public final VisibilityController visibilityAnimator = new VisibilityController();
    public final RecordEventBus eventBus;

    public PanelController(RecordEventBus eventBus) {
        this.eventBus = eventBus;
    }

    public VisibilityController getVisibilityAnimator() {
        return visibilityAnimator;
    }

    public void post(Object event) {
        eventBus.post(event);
    }
}
