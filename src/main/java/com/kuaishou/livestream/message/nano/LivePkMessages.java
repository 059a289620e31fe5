package com.kuaishou.livestream.message.nano;

/**
 * The live room's PK messages: the PK rank game's score (payload type 389).
 */
public final class LivePkMessages {
    private LivePkMessages() {
    }

    /** A PK rank game's score: its id, its deadline (server time), and whether and why it ended. */
    public static class SCPkRankGameScore {
        public String pkId = "";
        public long deadline;
        public boolean isEnd;
        public int endReason;
    }
}
