package app.detail.survey;

import app.model.survey.ActionSurveyResponse;

/** The server asked a survey of the viewer on the photo's detail page. */
public class DetailSurveyEvent {
    public final ActionSurveyResponse.Survey survey;
    public final String actionType;
    public final String source;
    public final String photoId;

    public DetailSurveyEvent(ActionSurveyResponse.Survey survey, String actionType, String source, String photoId) {
        this.survey = survey;
        this.actionType = actionType;
        this.source = source;
        this.photoId = photoId;
    }
}
