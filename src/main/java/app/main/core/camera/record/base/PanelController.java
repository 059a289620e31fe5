package app.main.core.camera.record.base;

import org.greenrobot.eventbus.EventBus;

/**
 * The record page's panels: whether a guide shows over them, how their views change visibility,
 * and the events the page's controllers hand each other.
 */
public class PanelController {
    public boolean isGuideShowing;
    public final VisibilityController visibilityAnimator = new VisibilityController();

    public VisibilityController getVisibilityAnimator() {
        return visibilityAnimator;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
