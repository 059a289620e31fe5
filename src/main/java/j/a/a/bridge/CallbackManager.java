package j.a.a.bridge;

/**
 * Where a Bridgeable keeps the callbacks registered with it for one bridged type.
 */
public interface CallbackManager<T> {
}
