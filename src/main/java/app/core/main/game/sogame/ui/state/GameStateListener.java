/*
 * Receives connection-state changes with user info and provides a container view.
 */
package app.core.main.game.sogame.ui.state;

import com.kwai.framework.model.user.UserInfo;
import app.view.base.ViewHost;

public interface GameStateListener {

    void onStateChanged(int connState, UserInfo userInfo);

    ViewHost getContainerView();
}
