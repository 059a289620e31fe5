package app.live.core.basic.feature.wealth;

import app.live.core.basic.feature.tab.item.gift.GiftSentMessage;
import app.live.core.basic.service.message.LiveMessageListener;

/**
 * In the slide list, a gift sent reaches the presenter as a room message rather than an event.
 */
public class GradeListener implements LiveMessageListener {
    public final LiveWealthGradePresenter presenter;

    public GradeListener(LiveWealthGradePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMessage(String type, Object message) {
        if (message instanceof GiftSentMessage) {
            presenter.onEvent((GiftSentMessage) message);
        }
    }
}
