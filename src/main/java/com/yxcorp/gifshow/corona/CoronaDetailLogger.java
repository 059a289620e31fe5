package com.yxcorp.gifshow.corona;

import java.util.function.Supplier;

/**
 * Logs the corona detail page's clicks against the page that shows them.
 */
public class CoronaDetailLogger {
    /** Gives the page (a PageInfo) the clicks are logged on. */
    public final Supplier<Object> pageProvider;

    public CoronaDetailLogger(Supplier<Object> pageProvider) {
        this.pageProvider = pageProvider;
    }
}
