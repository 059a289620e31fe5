package app.live.gift;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.messaging.MessageListener;

/**
 * The gift messages of a live room to show, the viewer's own first as they are sent: kept in order
 * and handed to the room's gift display.
 */
public class GiftMessageManager {
    public final List<GiftMessage> messages = new ArrayList<>();
    public final List<MessageListener<GiftMessage>> listeners = new CopyOnWriteArrayList<>();

    public void addMessage(GiftMessage message) {
        messages.add(message);
        for (MessageListener<GiftMessage> listener : listeners) {
            listener.onMessage(message);
        }
    }

    public void addListener(MessageListener<GiftMessage> listener) {
        listeners.add(listener);
    }

    public void removeListener(MessageListener<GiftMessage> listener) {
        listeners.remove(listener);
    }
}
