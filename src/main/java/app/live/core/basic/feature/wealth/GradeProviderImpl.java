/*
 * Serves one LiveWealthGradePresenter's grade data. getGrade returns the static lastWealthGrade, a
 * class-level value not tied to this presenter. subscribe and unsubscribe edit this presenter's
 * own gradeSubscribers collection.
 */
package app.live.core.basic.feature.wealth;

import app.live.core.basic.feature.wealth.model.LiveWealthGradeInfo;

/**
 * The wealth grade presenter's grade and subscribers.
 */
public class GradeProviderImpl implements GradeProvider {
    public final LiveWealthGradePresenter presenter;

    public GradeProviderImpl(LiveWealthGradePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public LiveWealthGradeInfo getGrade() {
        return LiveWealthGradePresenter.lastWealthGrade;
    }

    @Override
    public void subscribe(GradeSubscriber subscriber) {
        presenter.gradeSubscribers.add(subscriber);
    }

    @Override
    public void unsubscribe(GradeSubscriber subscriber) {
        presenter.gradeSubscribers.remove(subscriber);
    }
}
