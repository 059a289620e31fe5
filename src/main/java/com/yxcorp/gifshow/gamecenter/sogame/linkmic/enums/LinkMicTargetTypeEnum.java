package com.yxcorp.gifshow.gamecenter.sogame.linkmic.enums;

/**
 * The mini games played over the room's voice chat (draw-and-guess, who-is-the-spy in text or in
 * voice) and the draw-and-guess panel's modes (0 the drawer draws, 1 the others watch).
 */
public enum LinkMicTargetTypeEnum {
    DRAW_GUESS("1400000001"),
    TEXT_WHO_SPY("1400000002"),
    VOICE_WHO_SPY("1400000003");

    public final String gameId;

    LinkMicTargetTypeEnum(String gameId) {
        this.gameId = gameId;
    }

    public static boolean isLinkMicGame(String gameId) {
        for (LinkMicTargetTypeEnum game : values()) {
            if (game.gameId.equals(gameId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDrawGuessGame(String gameId) {
        return DRAW_GUESS.gameId.equals(gameId);
    }

    public static boolean isVoiceWhoSpyGame(String gameId) {
        return VOICE_WHO_SPY.gameId.equals(gameId);
    }

    /** Whether the panel of the mode shows someone else's drawing (it draws nothing itself). */
    public static boolean showsOthersDrawing(int mode) {
        return mode == 1;
    }
}
