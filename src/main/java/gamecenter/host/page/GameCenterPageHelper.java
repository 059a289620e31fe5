package gamecenter.host.page;

import app.activity.GameCenterActivityCallback;
import app.game.ui.FragmentLifecycleDelegate;

/**
 * A game center page's tie to the activity hosting it: told of the page when it resumes.
 */
public class GameCenterPageHelper implements FragmentLifecycleDelegate {
    public GameCenterActivityCallback activityCallback;
}
