package app.v2.musicstation;

import app.core.utility.Logger;
import io.reactivex.functions.Consumer;

/** A survey request failed: nothing is shown, and the failure is logged. */
public class ActionSurveyErrorConsumer implements Consumer<Throwable> {
    public static final ActionSurveyErrorConsumer INSTANCE = new ActionSurveyErrorConsumer();

    @Override
    public void accept(Throwable error) {
        Logger.info("ActionSurvey", error);
    }
}
