package app.core.main.gamecenter.sogame.search.record;

/**
 * A text searched for a game, and when; two records of the same text are the same record.
 */
public class SearchRecord {
    public final String gameId;
    public final String recordText;
    public long searchTime = System.currentTimeMillis();

    public SearchRecord(String gameId, String recordText) {
        this.gameId = gameId;
        this.recordText = recordText;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SearchRecord && String.valueOf(recordText).equals(((SearchRecord) other).recordText);
    }

    @Override
    public int hashCode() {
        return String.valueOf(recordText).hashCode();
    }
}
