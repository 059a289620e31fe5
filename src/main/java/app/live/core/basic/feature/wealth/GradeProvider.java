package app.live.core.basic.feature.wealth;

import app.live.core.basic.feature.wealth.model.LiveWealthGradeInfo;

/**
 * The viewer's wealth grade, and subscriptions to its changes.
 */
public interface GradeProvider {
    LiveWealthGradeInfo getGrade();

    void subscribe(GradeSubscriber subscriber);

    void unsubscribe(GradeSubscriber subscriber);
}
