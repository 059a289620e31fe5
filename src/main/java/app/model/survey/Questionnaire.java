package app.model.survey;

import java.util.List;

/**
 * A questionnaire asked about a photo: its title and the reasons offered as answers.
 */
public class Questionnaire {
    public String surveyId;
    public String title;
    public List<QuestionnaireReason> reasons;
}
