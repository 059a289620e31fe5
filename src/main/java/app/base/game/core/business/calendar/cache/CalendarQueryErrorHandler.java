package app.base.game.core.business.calendar.cache;

import io.reactivex.functions.Consumer;

import app.core.utility.Logger;

/**
 * A failed calendar query is logged; the kept calendar stays.
 */
public final class CalendarQueryErrorHandler implements Consumer<Throwable> {
    public static final CalendarQueryErrorHandler INSTANCE = new CalendarQueryErrorHandler();

    @Override
    public void accept(Throwable error) {
        Logger.error("ZtGameCalendar", error);
    }
}
