package app.base.game.core.business.calendar.cache;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The game release calendar the user is reminded of, fetched at most every few hours.
 */
public class CalendarCache {
    public static final long QUERY_INTERVAL_MS = TimeUnit.HOURS.toMillis(6);
    private static final CalendarCache INSTANCE = new CalendarCache();

    /** A game's coming release. */
    public static class CalendarItem {
        @SerializedName("gameId")
        public String gameId;
        @SerializedName("gameName")
        public String gameName;
        @SerializedName("releaseTime")
        public long releaseTime;
    }

    /** The server's calendar. */
    public static class CalendarResponse {
        @SerializedName("items")
        public List<CalendarItem> items;
    }

    public final List<CalendarItem> items = new ArrayList<>();

    public static CalendarCache getInstance() {
        return INSTANCE;
    }
}
