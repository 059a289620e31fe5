package app.game.page;

import app.gamecenter.data.anchor.AnchorItem;

/**
 * Told when an anchor (a streamer of the game) is tapped.
 */
public interface AnchorClickListener {
    void onAnchorClick(AnchorItem item);
}
