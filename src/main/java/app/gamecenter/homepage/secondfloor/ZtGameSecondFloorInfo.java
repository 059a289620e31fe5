package app.gamecenter.homepage.secondfloor;

/**
 * How the game home's second floor was reached and what it shows: opened by a tap or a slide,
 * a gift page or the relation page.
 */
public class ZtGameSecondFloorInfo {
    public boolean isClickTriggered;
    public boolean isGiftStyle;
}
