/*
 * Loads a class by name and calls its static methods, chosen by name and argument count.
 */
package com.kuaishou.android.security.ku;

import java.lang.reflect.Method;

/**
 * Calls a static method of a class looked up by name, when that class is present.
 */
public final class ReflectionInvoker {
    public final Class<?> type;

    private ReflectionInvoker(Class<?> type) {
        this.type = type;
    }

    public static ReflectionInvoker forClass(String className) throws ClassNotFoundException {
        return new ReflectionInvoker(Class.forName(className));
    }

    public Object invoke(String methodName, Object[] args) throws Exception {
        for (Method method : type.getDeclaredMethods()) {
            // Matches only methods the class itself declares, private ones included, by name and
            // parameter count; among same-count overloads the first that getDeclaredMethods
            // returns wins, in no fixed order.
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                method.setAccessible(true);
                // The null receiver works only for a static method; an exception thrown inside
                // comes back wrapped in InvocationTargetException.
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + methodName);
    }
}
