/*
 * Links two Bridgeable fragments, one an ancestor of the other, through a subclass whose two type
 * arguments must be interfaces. connect puts the pair in order so the first object matches the
 * first interface, and checks the ancestor relation. It then holds both objects weakly, adds
 * itself to each side's callback manager and calls onConnected. getOrCreateProxy returns the live
 * first object, or a dynamic proxy of the first interface while none is connected or it has been
 * collected. The interface types are read once from the generic superclass and cached.
 */
package j.a.a.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

@SuppressWarnings("unchecked") public abstract class BridgeConnector<FP extends Bridgeable,
    SP extends Bridgeable>
    implements Bridgeable.Listener {
  /**
   * Interface bound to FP, filled lazily by resolveTypes; null until connect or getOrCreateProxy
   * runs.
   */
  public Class firstType;
  public Class secondType;

  public CallbackManager firstManager;
  public CallbackManager secondManager;

  public WeakReference<FP> firstRef;
  public WeakReference<SP> secondRef;

  /**
   * Built once and kept; getOrCreateProxy still prefers the connected object whenever it is alive.
   */
  public FP proxy;

  /**
   * 连接成功后调用。
   */
  public void onConnected() {

  }

  public void onDisconnected() {

  }

  /**
   * Arguments may come in either order. The method returns false on a null argument, or when
   * neither is a Fragment ancestor of the other. A second successful call overwrites both
   * references and managers.
   */
  public final boolean connect(Bridgeable p, Bridgeable c) {
    if (p == null || c == null) {
      return false;
    }
    resolveTypes();
    String.format("Bridge.connect{(%s,%s) -> (%s,%s)}", p.getClass(), c.getClass(), firstType,
        p.getClass());
    // Swaps the pair when p does not implement the first interface, so the unchecked casts below
    // treat p as FP and c as SP.
    if (!firstType.isAssignableFrom(p.getClass())) {
      // 上下级字段对调。
      Bridgeable t = p;
      p = c;
      c = t;
    }
    if (!isParentChild(p, c)) {
      return false;
    }
    firstRef = new WeakReference<>((FP) p);
    secondRef = new WeakReference<>((SP) c);
    // A non-null manager must be a DefaultCallbackManager, since this connector is added straight
    // to its callbacks list.
    firstManager = p.getCallbackManager(firstType);
    if (firstManager != null) {
      ((DefaultCallbackManager) firstManager).callbacks.add(this);
      new StringBuilder().append("DefaultCallbackManager.registerCallback : ").append(this)
          .toString();
    }
    secondManager = c.getCallbackManager(secondType);
    if (secondManager != null) {
      ((DefaultCallbackManager) secondManager).callbacks.add(this);
      new StringBuilder().append("DefaultCallbackManager.registerCallback : ").append(this)
          .toString();
    }
    onConnected();
    String.format("Bridge.connect success(%s,%s,%s)", p, c, this);
    return true;
  }

  /**
   * Works only when the runtime class directly extends BridgeConnector with two concrete interface
   * arguments. A deeper subclass, or a type variable as an argument, makes the casts below throw
   * ClassCastException.
   */
  public final void resolveTypes() {
    if (firstType == null || secondType == null) {
      Type type = getClass().getGenericSuperclass();
      assert type != null;
      Type[] types = ((ParameterizedType) type).getActualTypeArguments();
      Class c1 = (Class) types[0];
      Class c2 = (Class) types[1];
      if (!c1.isInterface() || !c2.isInterface()) {
        throw new IllegalArgumentException("Type Parameter FP and SP is not interface !");
      }
      firstType = c1;
      secondType = c2;
    }
  }

  /**
   * Checks any ancestor, not just the direct parent: with A hosting B and B hosting C, the pair
   * (A, C) passes in either order. Non-Fragment arguments always give false.
   */
  public boolean isParentChild(Bridgeable one, Bridgeable two) {
    if (one instanceof Fragment && two instanceof Fragment) {
      Fragment tmp = (Fragment) two;
      //noinspection ConstantConditions
      while (true) {
        Fragment parent = tmp.getParentFragment();
        if (parent == null) {
          break;
        }
        tmp = parent;
        if (one == parent) {
          return true;
        }
      }
      tmp = (Fragment) one;
      //noinspection ConstantConditions
      while (true) {
        Fragment parent = tmp.getParentFragment();
        if (parent == null) {
          break;
        }
        tmp = parent;
        if (two == parent) {
          return true;
        }
      }
    }
    return false;
  }

  public @Nullable FP getFirst() {
    if (firstRef == null) {
      return null;
    }
    return firstRef.get();
  }

  /**
   * Lets callers invoke FP methods before a connection exists or after the first object is
   * collected; calls on the proxy go to ProxyHandler with this connector.
   */
  public @NonNull FP getOrCreateProxy() {
    FP p = getFirst();
    if (p != null) {
      return p;
    }
    // 没连接上时使用代理。
    if (proxy != null) {
      return proxy;
    }
    resolveTypes();
    proxy = (FP) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {
        firstType
    }, new ProxyHandler(this));
    return proxy;
  }

  @Nullable
  public SP getSecond() {
    if (secondRef == null) {
      return null;
    }
    return secondRef.get();
  }
}
