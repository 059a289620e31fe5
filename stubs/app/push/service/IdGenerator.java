package app.push.service;

/* Stand-in for the push SDK: its message ids. */

import java.util.concurrent.atomic.AtomicLong;

public final class IdGenerator {
    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis());

    private IdGenerator() {
    }

    public static String next() {
        return Long.toString(NEXT.incrementAndGet(), 36);
    }
}
