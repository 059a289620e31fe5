package app.acquaintance.page;

import app.business.KtvMusicUtil;

/**
 * The acquaintance page's logs: its page shown, each card shown (by its place from 1).
 */
public final class AcquaintanceLogger {
    private AcquaintanceLogger() {
    }

    public static void logItemShow(String cardId, int position) {
        KtvMusicUtil.log("ACQUAINTANCE_ITEM_SHOW", "card_id=" + cardId, "index=" + position);
    }

    public static void logPageShow(String cardId) {
        KtvMusicUtil.log("ACQUAINTANCE_PAGE_SHOW", "card_id=" + cardId);
    }
}
