package app.util.proto;

import com.kuaishou.client.log.stat.packages.nano.ClientStat;

import app.core.main.util.stat.VideoStatEventStore;

/** Hands a video stat event on to the page that opened this one: the key it is kept under. */
public final class StatEventEncoder {
    private StatEventEncoder() {
    }

    public static String encode(ClientStat.VideoStatEvent event) {
        return VideoStatEventStore.save(event);
    }
}
