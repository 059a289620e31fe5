/*
 * Declares the operations a game room view exposes: status and info display, mute, control
 * visibility, loading and enabled state, and its root view.
 */
package app.core.main.game.sogame.ui.room;

import app.base.main.gamecenter.sogame.game.model.HomeBox;
import app.sogame.common.user.UserHelper;
import app.view.base.ViewHost;

public interface GameRoomView {

    void showStatus(UserHelper helper);

    void showInfo(HomeBox box);

    void setMuted(boolean mute);

    void setControlsVisible(boolean showCtrl, boolean isTemp);

    void setVisible(boolean visible);

    void setLoading(boolean loading);

    ViewHost getRootView();

    void setEnabled(boolean enabled);
}
