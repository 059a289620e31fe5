package app.sogame.playstation.model;

import app.base.main.gamecenter.sogame.game.model.HomeBox;

/**
 * The games' home box to show.
 */
public class HomeBoxShowEvent {
    public HomeBox info;
}
