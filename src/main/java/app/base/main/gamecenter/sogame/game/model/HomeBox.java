package app.base.main.gamecenter.sogame.game.model;

/**
 * The games' home box: whether a game shows it, and what it offers.
 */
public class HomeBox {
    public boolean enableHome;
    public String title;
    public String iconUrl;
    public String linkUrl;
}
