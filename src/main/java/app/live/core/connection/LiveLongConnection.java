/*
 * Subscribes one subscriber to a stream's room on the live server and forwards each message, with
 * its "type" field, to the state listeners. connect and disconnect move the connected flag and the
 * subscription together and tell listeners. pause and resume only gate delivery: messages that
 * arrive while paused wait in heldMessages and are replayed on resume. disconnect drops any held
 * messages.
 */
package app.live.core.connection;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import api.server.LiveRoomServer;
import app.base.net.connection.ConnectionClient$StateListener;
import app.live.connection.LongConnection;

/**
 * The live room's long connection: subscribed to the stream's room on the live server, it hands
 * the room's messages to its listeners while it is connected. Paused, it keeps the subscription
 * but holds the messages back until it resumes.
 */
public class LiveLongConnection implements LongConnection {
    public final List<ConnectionClient$StateListener> listeners = new CopyOnWriteArrayList<>();
    public final List<JsonObject> heldMessages = new CopyOnWriteArrayList<>();
    public String liveStreamId;
    public boolean connected;
    public boolean paused;
    /**
     * Kept as one method reference in a field, so unsubscribe receives the same object that
     * subscribe got.
     */
    private final LiveRoomServer.Subscriber subscriber = this::onServerMessage;

    public void connect(String liveStreamId) {
        // Connecting again to the same stream does nothing; a different stream first drops the old
        // subscription and its held messages.
        if (connected) {
            if (liveStreamId.equals(this.liveStreamId)) {
                return;
            }
            disconnect();
        }
        this.liveStreamId = liveStreamId;
        connected = true;
        LiveRoomServer.get().subscribe(liveStreamId, subscriber);
        for (ConnectionClient$StateListener listener : listeners) {
            listener.onConnected();
        }
    }

    public void disconnect() {
        if (!connected) {
            return;
        }
        connected = false;
        LiveRoomServer.get().unsubscribe(liveStreamId, subscriber);
        // Held messages belong to the old stream, so they are discarded rather than replayed.
        heldMessages.clear();
        for (ConnectionClient$StateListener listener : listeners) {
            listener.onDisconnected();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        // The copy-on-write list iterates a snapshot, so each message can be removed inside the
        // loop; messages go out in arrival order.
        for (JsonObject message : heldMessages) {
            heldMessages.remove(message);
            dispatch(message);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public void addListener(ConnectionClient$StateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            // A listener added after connect hears onConnected at once, so late listeners start
            // from the same state.
            if (connected) {
                listener.onConnected();
            }
        }
    }

    @Override
    public void removeListener(ConnectionClient$StateListener listener) {
        listeners.remove(listener);
    }

    private void onServerMessage(JsonObject message) {
        // Messages that arrive after disconnect are dropped.
        if (!connected) {
            return;
        }
        if (paused) {
            heldMessages.add(message);
            return;
        }
        dispatch(message);
    }

    private void dispatch(JsonObject message) {
        // A message with no type is dispatched with an empty type string.
        String type = message.has("type") ? message.get("type").getAsString() : "";
        for (ConnectionClient$StateListener listener : listeners) {
            listener.onMessage(type, message);
        }
    }
}
