package live.message;

import java.util.ArrayList;
import java.util.List;

import app.messaging.MessageListener;
import livemessage.MessageDispatcher;

/**
 * A user's view of the room's message dispatcher: registers listeners of payload types on it and
 * takes all of them off again at once.
 */
public class LiveMessageBus {
    public final MessageDispatcher dispatcher;
    public final List<Object[]> registered = new ArrayList<>();

    public LiveMessageBus(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @SuppressWarnings("unchecked")
    public void register(int payloadType, Class type, MessageListener listener) {
        dispatcher.registerListener(payloadType, type, listener);
        registered.add(new Object[] {payloadType, listener});
    }

    public void unregisterAll() {
        for (Object[] registration : registered) {
            dispatcher.unregisterListener((Integer) registration[0], (MessageListener<?>) registration[1]);
        }
        registered.clear();
    }
}
