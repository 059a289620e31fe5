/*
 * Replaces the shared calendar's items with each fetched result under the cache's own lock, so
 * readers that synchronize on the cache see the old list or the new one whole.
 */
package app.base.game.core.business.calendar.cache;

import io.reactivex.functions.Consumer;

import app.network.response.ApiResult;

/**
 * Keeps the fetched release calendar, the coming releases the user is reminded of.
 */
public class CalendarResponseConsumer implements Consumer<ApiResult<CalendarCache.CalendarResponse>> {
    public final CalendarCache cache;

    public CalendarResponseConsumer(CalendarCache cache) {
        this.cache = cache;
    }

    @Override
    public void accept(ApiResult<CalendarCache.CalendarResponse> result) {
        synchronized (cache) {
            cache.items.clear();
            // A result with no data or no items leaves the calendar empty.
            if (result.data != null && result.data.items != null) {
                cache.items.addAll(result.data.items);
            }
        }
    }
}
