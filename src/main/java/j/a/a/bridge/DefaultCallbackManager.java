package j.a.a.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the registered callbacks in a list; BridgeConnector adds itself when it connects.
 */
public class DefaultCallbackManager<T> implements CallbackManager<T> {
    public final List<Object> callbacks = new ArrayList<>();
}
