/*
 * Records one show or hide of a panel over a photo, with its reason, in final fields;
 * ScreenChangeEvent extends it under another name.
 */
package app.detail.touch;

import com.yxcorp.gifshow.entity.QPhoto;

/** A panel over a photo's page showed or hid, and why. */
public class DetailSlideChangeEvent {
    public final QPhoto photo;
    public final ScreenAction action;
    public final ScreenChangeReason reason;

    public DetailSlideChangeEvent(QPhoto photo, ScreenAction action, ScreenChangeReason reason) {
        this.photo = photo;
        this.action = action;
        this.reason = reason;
    }

    public enum ScreenAction {
        SHOW, HIDE
    }

    /**
     * ScreenChangeReason is also the reason type of SlideScreenVisibilityEvent and its subclasses.
     */
    public enum ScreenChangeReason {
        SHOW_COMMENT, SHOW_LONG_ATLAS, NASA_FEATURE_SCREEN_CLEAN, SHOW_FEATURED_SEEK_BAR
    }
}
