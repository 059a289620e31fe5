package com.kuaishou.livestream.message.nano;

/**
 * The live room's red packet messages: the packets shown to the audience (payload type 680) and
 * the tokens to grab them with (681).
 */
public final class LiveRedPackMessage {
    private LiveRedPackMessage() {
    }

    /** A red packet on show: when it shows, when it may be grabbed, and until when it shows. */
    public static class AudienceRedPack {
        public String redPackId = "";
        public long showTime;
        public long grabTime;
        public long showDeadline;
        public long ksCoin;
        public SCActionSignal.SignalUser author;
    }

    /** The red packets on show now; none clears them. */
    public static class SCAudienceRedPackShow {
        public AudienceRedPack[] redPack;
        public boolean enableQueryFollowStatus;
        public int totalRedPackCount;
        public int totalRedPackMaxDisplayCount;
    }

    /** When the token of a red packet may be asked for (its deadline, in server time). */
    public static class AudienceRedPackToken {
        public String redPackId = "";
        public long deadline;
    }

    /** The tokens of the red packets on show. */
    public static class SCAudienceRedPackToken {
        public AudienceRedPackToken[] token;
    }
}
