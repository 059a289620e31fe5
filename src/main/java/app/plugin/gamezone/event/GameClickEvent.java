package app.plugin.gamezone.event;

import com.yxcorp.gifshow.gamezone.model.GameZoneModels;

/**
 * A game of the game zone was tapped: which, where it was, and from which page.
 */
public class GameClickEvent {
    public final String source;
    public final GameZoneModels.GameInfo gameInfo;
    public final int index;

    public GameClickEvent(String source, GameZoneModels.GameInfo gameInfo, int index) {
        this.source = source;
        this.gameInfo = gameInfo;
        this.index = index;
    }
}
