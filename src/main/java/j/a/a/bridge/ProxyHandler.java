package j.a.a.bridge;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Behind a connector's proxy of its first side: a call reaches the first side once it is
 * connected; until then it does nothing and answers the return type's default (null, false, 0).
 */
public class ProxyHandler implements InvocationHandler {
    public final BridgeConnector<?, ?> connector;

    public ProxyHandler(BridgeConnector<?, ?> connector) {
        this.connector = connector;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object first = connector.getFirst();
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(first != null ? first : this, args);
        }
        if (first != null) {
            try {
                return method.invoke(first, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        Class<?> type = method.getReturnType();
        if (type.isPrimitive() && type != void.class) {
            return Array.get(Array.newInstance(type, 1), 0);
        }
        return null;
    }
}
