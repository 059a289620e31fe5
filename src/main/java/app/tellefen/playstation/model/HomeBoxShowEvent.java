package app.tellefen.playstation.model;

import app.base.main.gamecenter.tellefen.game.model.HomeBox;

/**
 * The games' home box to show.
 */
public class HomeBoxShowEvent {
    public HomeBox info;
}
