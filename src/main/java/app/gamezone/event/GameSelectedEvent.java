package app.gamezone.event;

import com.kuaishou.gamezone.model.response.GzoneHomeNavigationGameResponse;

/**
 * The user's choice of the game zone home's games: its navigation, and whether every game gets a
 * tab.
 */
public class GameSelectedEvent {
    public GzoneHomeNavigationGameResponse response;
    public boolean showAllGames;
}
