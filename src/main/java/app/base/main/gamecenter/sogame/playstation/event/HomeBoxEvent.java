package app.base.main.gamecenter.sogame.playstation.event;

import app.base.main.gamecenter.sogame.game.model.HomeBox;
import app.sogame.playstation.model.HomeBoxShowEvent;

/**
 * The server's home box came: the game shows it.
 */
public class HomeBoxEvent extends HomeBoxShowEvent {
    public HomeBoxEvent(HomeBox info) {
        this.info = info;
    }
}
