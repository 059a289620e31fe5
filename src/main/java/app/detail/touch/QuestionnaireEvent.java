package app.detail.touch;

import app.model.survey.Questionnaire;

/**
 * Asks the detail page of the photo to show a questionnaire about it.
 */
public class QuestionnaireEvent {
    public final String photoId;
    public final Questionnaire questionnaire;
    public final String pageId;
    public final String fromPage;

    public QuestionnaireEvent(String photoId, Questionnaire questionnaire, String pageId, String fromPage) {
        this.photoId = photoId;
        this.questionnaire = questionnaire;
        this.pageId = pageId;
        this.fromPage = fromPage;
    }
}
