/*
 * Groups a pendant service interface and its in-memory implementation in a holder that cannot be
 * instantiated. add appends a packet and tells every listener the new total; clear empties the
 * list and tells them zero, so listeners receive only counts, never the packets.
 */
package app.live.redpacket;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.live.redpacket.manager.service.LoadCallback;
import app.model.RedPacket;

/**
 * The room's red packet pendant ("LIVE_RED_PACKET_PENDANT_SERVICE"): the packets on show, its
 * listeners told when one comes or the pendant is cleared.
 */
public final class RedPacketPendant {
    private RedPacketPendant() {
    }

    public interface PendantService {
        void addListener(LoadCallback callback);

        void removeListener(LoadCallback callback);

        void add(RedPacket packet);

        void clear();
    }

    /** The room's pendant. */
    public static class PendantServiceImpl implements PendantService {
        public final List<RedPacket> packets = new ArrayList<>();
        /**
         * Copy-on-write, so a listener may add or remove listeners from inside onLoaded while the
         * loop keeps iterating its snapshot.
         */
        public final List<LoadCallback> listeners = new CopyOnWriteArrayList<>();

        @Override
        public void addListener(LoadCallback callback) {
            listeners.add(callback);
        }

        @Override
        public void removeListener(LoadCallback callback) {
            listeners.remove(callback);
        }

        @Override
        public void add(RedPacket packet) {
            packets.add(packet);
            for (LoadCallback callback : listeners) {
                // The list has no duplicate check: adding the same packet twice reports a count
                // one higher.
                callback.onLoaded(packets.size());
            }
        }

        @Override
        public void clear() {
            packets.clear();
            for (LoadCallback callback : listeners) {
                callback.onLoaded(0);
            }
        }
    }
}
