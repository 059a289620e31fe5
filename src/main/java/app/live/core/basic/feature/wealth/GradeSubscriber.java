/*
 * Defines a callback for wealth grade changes that receives the previously known grade and the new
 * grade with its level-up flag.
 */
package app.live.core.basic.feature.wealth;

import app.live.core.basic.feature.wealth.model.LiveWealthGradeInfo;
import app.live.core.basic.feature.wealth.model.LiveWealthGradeResponse;

/**
 * Told when the viewer's wealth grade changed.
 */
public interface GradeSubscriber {
    void onGradeChanged(LiveWealthGradeInfo previous, LiveWealthGradeResponse.LiveWealthGradeInfoAndLevelUpInfo current);
}
