/*
 * Shows a survey about a feed as a popup dialog on the current activity, as one turn in the popup
 * queue, and hands control back through the given callback.
 */
package app.home.survey;

import android.app.Activity;

import com.kwai.framework.activitycontext.ActivityContext;
import com.kwai.framework.model.feed.BaseFeed;

import app.dialog.PopupDialog;
import app.model.survey.ActionSurveyResponse;
import app.popup.PopupInterface;
import framework.popupqueue.PopupQueueManager;

/** A survey about a photo put to the viewer over the screen on top, in its turn. */
public class CoverSurveyPopup implements PopupQueueManager.QueuedPopup {
    public final BaseFeed feed;
    public final ActionSurveyResponse.Survey survey;

    public CoverSurveyPopup(BaseFeed feed, ActionSurveyResponse.Survey survey) {
        this.feed = feed;
        this.survey = survey;
    }

    @Override
    public void show(Runnable onDismissed) {
        Activity activity = ActivityContext.instance.getCurrentActivity();
        // With no activity or no survey, nothing is shown, but onDismissed still runs so the queue
        // can move on.
        if (activity == null || survey == null) {
            onDismissed.run();
            return;
        }
        PopupDialog.Builder builder = new PopupDialog.Builder(activity);
        builder.setTitle(survey.mTitle == null ? "" : survey.mTitle);
        // Options are set only when there is at least one, so a null or empty list gives a dialog
        // with just the title.
        if (survey.mOptions != null && !survey.mOptions.isEmpty()) {
            builder.setItems(survey.mOptions.toArray(new CharSequence[0]));
        }
        // A dismissal for any reason hands the turn back to the queue.
        builder.visibilityListener = new PopupInterface.OnVisibilityListener() {
            @Override
            public void onDismiss(app.popup.BasePopup popup, int reason) {
                onDismissed.run();
            }
        };
        builder.build().show();
    }
}
