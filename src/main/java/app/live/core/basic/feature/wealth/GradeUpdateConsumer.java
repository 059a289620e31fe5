package app.live.core.basic.feature.wealth;

import app.live.core.basic.feature.wealth.model.LiveWealthGradeInfo;
import io.reactivex.functions.Consumer;

/**
 * A grade pushed to the room becomes the viewer's last known grade.
 */
public enum GradeUpdateConsumer implements Consumer<LiveWealthGradeInfo> {
    INSTANCE;

    @Override
    public void accept(LiveWealthGradeInfo info) {
        LiveWealthGradePresenter.lastWealthGrade = info;
    }
}
