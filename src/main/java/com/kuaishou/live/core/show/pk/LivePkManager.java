package com.kuaishou.live.core.show.pk;

/** The anchor's PKs. */
public class LivePkManager {
    /** What a PK match is asked for, with the value the server knows it by. */
    public enum MatchType {
        MATCH_TYPE_PK_RANK_GAME(4);

        private final int typeValue;

        MatchType(int typeValue) {
            this.typeValue = typeValue;
        }

        public int getTypeValue() {
            return typeValue;
        }
    }
}
