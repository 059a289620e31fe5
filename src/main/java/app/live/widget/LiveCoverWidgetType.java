package app.live.widget;

/**
 * The kind of widget drawn on a live stream's cover, by the type number the server sends.
 */
public enum LiveCoverWidgetType {
    NORMAL(0), CUSTOM(1), RED_PACK(2), SHOP(3), FANS_TOP(4), VOICE_PARTY(5), VOICE_PARTY_KTV(6), PK(7),
    GAME(8), COURSE(9), PAID_SHOW(10);

    public final int mType;

    LiveCoverWidgetType(int type) {
        mType = type;
    }
}
