/*
 * Logs a show event each time the back-to-app bubble appears. The event carries an element package
 * whose action2 is PROMPT_BUBBLE.
 */
package app.home.presenter;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.log.ClientLogger;
import app.popup.BasePopup;
import app.popup.PopupInterface;

/**
 * Logs the back-to-app bubble's showing.
 */
public class ReminderBubbleVisibilityListener implements PopupInterface.OnVisibilityListener {
    public final ReminderBubblePresenter presenter;

    public ReminderBubbleVisibilityListener(ReminderBubblePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onShow(BasePopup popup) {
        // A new element package is built for each show, so no event data is shared between shows.
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "PROMPT_BUBBLE";
        // The second argument is passed as null.
        ClientLogger.logShowEvent(elementPackage, null);
    }
}
