package app.main.core.util;

import com.kuaishou.gifshow.network.degrade.RequestTiming;

import java.util.ArrayList;
import java.util.List;

import app.core.utility.Logger;

/**
 * The requests a page holds back until a moment of its life (a login, the home page made): each
 * moment scheduled is kept, with its delay, until flushed.
 */
public class RequestScheduler {
    public final List<RequestTiming> scheduled = new ArrayList<>();

    public void schedule(long delayMs, RequestTiming timing) {
        scheduled.add(timing);
        Logger.info("RequestScheduler", "requests of " + timing + " in " + delayMs + " ms");
    }

    public void flush() {
        Logger.info("RequestScheduler", "flush " + scheduled);
        scheduled.clear();
    }
}
