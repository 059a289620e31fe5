package app.model.survey;

/**
 * One answer a questionnaire offers: its id, its text and the toast shown once it is chosen.
 */
public class QuestionnaireReason {
    public String id;
    public String text;
    public String mToastContent;
}
