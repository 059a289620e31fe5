package j.a.a.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * A CallbackManager holding its callbacks in registration order.
 */
public class DefaultCallbackManager<T> implements CallbackManager<T> {
    public final List<T> callbacks = new ArrayList<>();
}
