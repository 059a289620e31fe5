/*
 * Implementors supply a CallbackManager for each bridge interface requested.
 */
package j.a.a.bridge;

public interface Bridgeable {
  interface Listener {
  }

  CallbackManager getCallbackManager(Class<? extends Bridgeable> targetClass);
}
