/*
 * An Rx consumer for a survey response: it holds the photo, share action and source given at
 * construction and passes them with the response to PhotoDetailUtils.handleSurveyResult.
 */
package app.v2.musicstation;

import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.host.ShareAction;
import app.model.survey.ActionSurveyResponse;
import io.reactivex.functions.Consumer;

/** The server answered a survey request: its survey is shown for the photo. */
public class ActionSurveyConsumer implements Consumer<ActionSurveyResponse> {
    private final QPhoto photo;
    private final ShareAction action;
    private final String source;

    public ActionSurveyConsumer(QPhoto photo, ShareAction action, String source) {
        this.photo = photo;
        this.action = action;
        this.source = source;
    }

    @Override
    public void accept(ActionSurveyResponse response) throws Exception {
        // An exception from the handler is thrown out of accept and handled by the Rx stream.
        PhotoDetailUtils.handleSurveyResult(photo, action, source, response);
    }
}
