/*
 * On a tap of the back-to-app bubble, lets the reminder presenter handle the tap and then closes
 * the bubble.
 */
package app.home.presenter;

import android.view.View;

import app.widget.bubble.AppBubbleBuilder;
import kit.ui.popup.bubble.Bubble;

/**
 * A tap on the back-to-app bubble opens the reminders.
 */
public class ReminderBubbleClickListener implements AppBubbleBuilder.OnBubbleClickListener {
    public final ReminderBubblePresenter presenter;

    public ReminderBubbleClickListener(ReminderBubblePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(Bubble bubble, View view) {
        // The presenter handles the tap before the bubble is dismissed, so the bubble is still
        // showing when it does.
        presenter.onBubbleClick(bubble, view);
        bubble.dismiss(4);
    }
}
