package app.live.core.show.play.gift.box.panel.tab;

import app.live.core.basic.LiveBasicContext;

/**
 * The room's objects the gift tabs read: the room's basic context.
 */
public class GiftPanelCallerContext {
    public LiveBasicContext liveBasicContext;
}
