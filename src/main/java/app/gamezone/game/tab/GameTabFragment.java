package app.gamezone.game.tab;

import gamezone.detail.videotab.GameZoneGameFragment;

/**
 * A game's tab of the game zone home: the game's page inserted in the home.
 */
public class GameTabFragment extends GameZoneGameFragment {
}
