package app.detail.log;

/**
 * Logs a detail page's element events (a tap, a show) for the page's photo. Pages hand one to
 * their presenters; the default ones write to the client log.
 */
public interface LogListener {
    void log(LogParams params);

    default void logClick(LogParams params) {
        params.type = LogParams.TYPE_CLICK;
        log(params);
    }

    default void logShow(LogParams params) {
        params.type = LogParams.TYPE_SHOW;
        log(params);
    }

    /** An element event: its action, the element's name, tap or show, and what fills its content. */
    class LogParams {
        public static final int TYPE_CLICK = 1;
        public static final int TYPE_SHOW = 2;

        public int action;
        public String name;
        public int type = TYPE_CLICK;
        /** Fills the event's content package (the author, the photo), if set. */
        public Object contentPackageFiller;

        public static LogParams of(int action, String name) {
            return create(action, name, TYPE_CLICK);
        }

        public static LogParams create(int action, String name, int type) {
            LogParams params = new LogParams();
            params.action = action;
            params.name = name;
            params.type = type;
            return params;
        }
    }

    /** A tap or a show of an element. */
    class Event extends LogParams {
        public static Event click(int action, String name) {
            Event event = new Event();
            event.action = action;
            event.name = name;
            event.type = TYPE_CLICK;
            return event;
        }

        public static Event show(int action, String name) {
            Event event = click(action, name);
            event.type = TYPE_SHOW;
            return event;
        }
    }

    /** The same as Event, under the name some presenters use. */
    class LogEvent extends Event {
        public static LogEvent click(int action, String name) {
            LogEvent event = new LogEvent();
            event.action = action;
            event.name = name;
            event.type = TYPE_CLICK;
            return event;
        }

        public static LogEvent show(int action, String name) {
            LogEvent event = click(action, name);
            event.type = TYPE_SHOW;
            return event;
        }
    }

    /** An element event made by name, logged as a tap. */
    class LogItem extends LogParams {
        public static LogItem create(int action, String name) {
            LogItem item = new LogItem();
            item.action = action;
            item.name = name;
            return item;
        }
    }
}
