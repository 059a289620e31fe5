package app.base.main.gamecenter.tellefen.playstation.event;

import app.base.main.gamecenter.tellefen.game.model.HomeBox;
import app.tellefen.playstation.model.HomeBoxShowEvent;

/**
 * The server's home box came: the game shows it.
 */
public class HomeBoxEvent extends HomeBoxShowEvent {
    public HomeBoxEvent(HomeBox info) {
        this.info = info;
    }
}
