/*
 * onMessage is the single entry point. A "signal" message is parsed into SCActionSignal for every
 * signal listener. Any other message is routed by its numeric payloadType to the registrations for
 * that type, and each registration parses the payload into its own class. The per-type lists and
 * the signal list are copy-on-write, so a listener can unregister while a message is being
 * delivered without breaking the loop.
 */
package livemessage;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kuaishou.livestream.message.nano.SCActionSignal;

import android.util.SparseArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.base.net.connection.ConnectionClient$StateListener;
import app.messaging.MessageListener;

/**
 * Hands the live room's long-connection messages to those registered for them: a message of a
 * payload type ("payloadType", its "payload") read as the class registered for the type, and the
 * action signals ("signal") to the signal listeners.
 */
public class MessageDispatcher implements ConnectionClient$StateListener {
    /**
     * One Gson instance is shared by all dispatchers for parsing signals and payloads.
     */
    private static final Gson GSON = new Gson();

    /** A listener of a payload type with the class its payload is read as. */
    public static final class Registration<T> {
        public final Class<T> type;
        public final MessageListener<T> listener;

        Registration(Class<T> type, MessageListener<T> listener) {
            this.type = type;
            this.listener = listener;
        }
    }

    /**
     * Lists are created lazily on the first registration for a type. A list stays in place after
     * its last listener is removed.
     */
    public final SparseArray<List<Registration<?>>> registrations = new SparseArray<>();
    public final List<MessageListener<SCActionSignal>> signalListeners = new CopyOnWriteArrayList<>();

    /**
     * Duplicates are not filtered, so registering the same listener twice for a type delivers each
     * message to it twice.
     */
    public <T> void registerListener(int payloadType, Class<T> type, MessageListener<T> listener) {
        List<Registration<?>> list = registrations.get(payloadType);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            registrations.put(payloadType, list);
        }
        list.add(new Registration<>(type, listener));
    }

    /**
     * Listeners are matched by identity, and every registration of the listener under this type is
     * removed. Removing inside the loop works because the iteration runs over the list's snapshot.
     */
    public void unregisterListener(int payloadType, MessageListener<?> listener) {
        List<Registration<?>> list = registrations.get(payloadType);
        if (list != null) {
            for (Registration<?> registration : list) {
                if (registration.listener == listener) {
                    list.remove(registration);
                }
            }
        }
    }

    public void addSignalListener(MessageListener<SCActionSignal> listener) {
        // Null listeners are ignored, and listeners already present by equals are not added again.
        if (listener != null && !signalListeners.contains(listener)) {
            signalListeners.add(listener);
        }
    }

    public void removeSignalListener(MessageListener<SCActionSignal> listener) {
        signalListeners.remove(listener);
    }

    @Override
    public void onMessage(String type, JsonObject message) {
        // A missing or non-object payload becomes an empty object. Parsing it then yields an
        // instance with default field values rather than null.
        JsonObject payload = message.has("payload") && message.get("payload").isJsonObject()
                ? message.getAsJsonObject("payload") : new JsonObject();
        // The signal branch runs before payloadType is checked, so a signal message never reaches
        // the typed registrations.
        if ("signal".equals(type)) {
            SCActionSignal signal = GSON.fromJson(payload, SCActionSignal.class);
            for (MessageListener<SCActionSignal> listener : signalListeners) {
                listener.onMessage(signal);
            }
            return;
        }
        // Messages that are not signals and have no payloadType are dropped.
        if (!message.has("payloadType")) {
            return;
        }
        // For example, a message with payloadType 7 goes only to the listeners registered under 7.
        // Each one gets its own freshly parsed object.
        List<Registration<?>> list = registrations.get(message.get("payloadType").getAsInt());
        if (list != null) {
            for (Registration<?> registration : list) {
                deliver(registration, payload);
            }
        }
    }

    /**
     * The generic helper captures the wildcard, so the parsed type matches the listener's type.
     */
    private static <T> void deliver(Registration<T> registration, JsonObject payload) {
        registration.listener.onMessage(GSON.fromJson(payload, registration.type));
    }
}
