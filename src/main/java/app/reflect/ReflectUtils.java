/*
 * Reads and writes fields and calls methods by name, making private members accessible first.
 * Instance field helpers and setStaticField search the class and then each superclass, while the
 * static getters check only the named class. Method calls derive parameter types from the
 * arguments through toClasses, pick a method with findMethod, and pass the values from unwrapArgs.
 * Every failure leaves as a RuntimeException built by toRuntime.
 */
package app.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtils {
    // 显式指定参数类型的参数包装
    public static class ValueHolder<T> {
        /**
         * The class findMethod matches against, such as a supertype or a primitive class, or the
         * type to use when value is null.
         */
        public Class<? extends T> type;
        public T value;
    }

    /**
     * Maps each boxed class and each primitive to the primitive class, so findMethod treats
     * Integer and int as one parameter type; widening such as int to long is not covered.
     */
    public static final Map<Class<?>, Class<?>> PRIMITIVE_TYPES = new HashMap();

    static {
        PRIMITIVE_TYPES.put(Boolean.class, Boolean.TYPE);
        PRIMITIVE_TYPES.put(Byte.class, Byte.TYPE);
        PRIMITIVE_TYPES.put(Character.class, Character.TYPE);
        PRIMITIVE_TYPES.put(Short.class, Short.TYPE);
        PRIMITIVE_TYPES.put(Integer.class, Integer.TYPE);
        PRIMITIVE_TYPES.put(Float.class, Float.TYPE);
        PRIMITIVE_TYPES.put(Long.class, Long.TYPE);
        PRIMITIVE_TYPES.put(Double.class, Double.TYPE);
        PRIMITIVE_TYPES.put(Boolean.TYPE, Boolean.TYPE);
        PRIMITIVE_TYPES.put(Byte.TYPE, Byte.TYPE);
        PRIMITIVE_TYPES.put(Character.TYPE, Character.TYPE);
        PRIMITIVE_TYPES.put(Short.TYPE, Short.TYPE);
        PRIMITIVE_TYPES.put(Integer.TYPE, Integer.TYPE);
        PRIMITIVE_TYPES.put(Float.TYPE, Float.TYPE);
        PRIMITIVE_TYPES.put(Long.TYPE, Long.TYPE);
        PRIMITIVE_TYPES.put(Double.TYPE, Double.TYPE);
    }

    /**
     * Starts at the runtime class and climbs superclasses until a field of that name is declared,
     * so a subclass field shadows a same-named superclass field.
     */
    public static <T> T getField(Object instance, String fieldName) {
        Field field = null;
        Class<?> cl = instance.getClass();
        try {
            while (field == null) {
                Field field2 = null;
                try {
                    field2 = cl.getDeclaredField(fieldName);
                    field2.setAccessible(true);
                    field = field2;
                } catch (NoSuchFieldException e) {
                    cl = cl.getSuperclass();
                    if (cl == null) {
                        // Thrown from inside the catch block, so the inner catch does not take it;
                        // the outer catch wraps it.
                        throw new NoSuchFieldException();
                    }
                }
            }
            field.setAccessible(true);
            return (T) field.get(instance);
        } catch (Throwable t) {
            throw toRuntime(t);
        }
    }

    public static void setField(Object instance, String fieldName, Object value) {
        Field field = null;
        Class<?> cl = instance.getClass();
        try {
            while (field == null) {
                try {
                    field = cl.getDeclaredField(fieldName);
                } catch (NoSuchFieldException e) {
                    cl = cl.getSuperclass();
                    if (cl == null) {
                        throw new NoSuchFieldException();
                    }
                }
            }
            field.setAccessible(true);
            field.set(instance, value);
        } catch (Throwable t) {
            throw toRuntime(t);
        }
    }

    /**
     * Looks only at fields declared by clazz itself, so an inherited static field is not found,
     * unlike in setStaticField.
     */
    public static <T> T getStaticField(Class<?> clazz, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return (T) field.get(null);
        } catch (Throwable t) {
            throw toRuntime(t);
        }
    }

    public static void setStaticField(Class<?> clazz, String fieldName, Object value) {
        Field field = null;
        Class<?> cl = clazz;
        try {
            while (field == null) {
                try {
                    field = cl.getDeclaredField(fieldName);
                } catch (NoSuchFieldException e) {
                    cl = cl.getSuperclass();
                    if (cl == null) {
                        throw new NoSuchFieldException();
                    }
                }
            }
            field.setAccessible(true);
            field.set(null, value);
        } catch (Throwable t) {
            throw toRuntime(t);
        }
    }

    /**
     * A bare null argument gives a null type, which isAssignableFrom can reject with
     * NullPointerException, so pass nulls in a ValueHolder with a type. With no arguments both
     * helpers return null, and findMethod then accepts only zero-parameter methods.
     */
    public static <T> T invokeMethod(Object instance, String methodName, Object... params) {
        Class<?> cl = instance.getClass();
        try {
            return (T) findMethod(cl, methodName, toClasses(params)).invoke(instance, unwrapArgs(params));
        } catch (Throwable t) {
            throw toRuntime(t);
        }
    }

    public static <T> T invokeStaticMethod(String className, String methodName, Object... params) {
        try {
            return (T) findMethod(Class.forName(className), methodName, toClasses(params)).invoke(null, unwrapArgs(params));
        } catch (Throwable t) {
            throw toRuntime(t);
        }
    }

    public static <T> T getStaticFieldByName(String className, String fieldName) {
        try {
            Field f = Class.forName(className).getDeclaredField(fieldName);
            f.setAccessible(true);
            return (T) f.get(null);
        } catch (Throwable e) {
            throw toRuntime(e);
        }
    }

    /**
     * A checked exception, including InvocationTargetException from Method.invoke, becomes the
     * cause of a new RuntimeException, so an invoked method's own exception sits two causes deep.
     */
    public static RuntimeException toRuntime(Throwable t) {
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        return new RuntimeException(t);
    }

    /**
     * Takes the first declared method whose name matches and whose parameter types accept
     * parameterTypes position by position, then retries on each superclass; interfaces are not
     * searched. Because getDeclaredMethods has no fixed order, either of two overloads that both
     * accept the arguments may be returned.
     */
    public static Method findMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException, SecurityException {
        Method method;
        Method[] methods = clazz.getDeclaredMethods();
        if (methodName == null) {
            throw new NullPointerException("Method name must not be null.");
        }
        int length = methods.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                method = null;
                break;
            }
            method = methods[i];
            if (method.getName().equals(methodName)) {
                Class<?>[] prmtypes = method.getParameterTypes();
                boolean findIt = true;
                if (prmtypes == null) {
                    findIt = parameterTypes == null || parameterTypes.length == 0;
                } else if (parameterTypes != null) {
                    if (prmtypes.length == parameterTypes.length) {
                        // Example: an int parameter with an Integer argument fails
                        // isAssignableFrom, but both map to int, so it matches; a long parameter
                        // with an Integer argument maps long against int and is rejected.
                        for (int i2 = 0; i2 < prmtypes.length; i2++) {
                            // 参数类型既不可赋值，也不是同一基本类型的包装/原始形式
                            if (!prmtypes[i2].isAssignableFrom(parameterTypes[i2])
                                    && (!PRIMITIVE_TYPES.containsKey(prmtypes[i2]) || !PRIMITIVE_TYPES.get(prmtypes[i2]).equals(PRIMITIVE_TYPES.get(parameterTypes[i2])))) {
                                findIt = false;
                                break;
                            }
                        }
                    } else {
                        findIt = false;
                    }
                } else {
                    findIt = prmtypes.length == 0;
                }
                if (findIt) {
                    break;
                }
            }
            i++;
        }
        if (method == null) {
            // Object has no superclass, so the recursion ends there with NoSuchMethodException.
            if (clazz.getSuperclass() != null) {
                return findMethod(clazz.getSuperclass(), methodName, parameterTypes);
            }
            throw new NoSuchMethodException();
        }
        method.setAccessible(true);
        return method;
    }

    /**
     * Returns null rather than an empty array when there are no arguments; a ValueHolder
     * contributes its declared type and a null argument leaves a null slot.
     */
    public static Class<?>[] toClasses(Object... params) {
        Class<?>[] classes = null;
        if (params != null && params.length > 0) {
            classes = new Class[params.length];
            for (int i = 0; i < params.length; i++) {
                Object p = params[i];
                if (p == null || !(p instanceof ValueHolder)) {
                    classes[i] = p == null ? null : p.getClass();
                } else {
                    classes[i] = ((ValueHolder) p).type;
                }
            }
        }
        return classes;
    }

    /**
     * Mirrors toClasses slot by slot so types and values line up; Method.invoke accepts a null
     * array as no arguments.
     */
    public static Object[] unwrapArgs(Object... params) {
        Object[] args = null;
        if (params != null && params.length > 0) {
            args = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                Object p = params[i];
                if (p == null || !(p instanceof ValueHolder)) {
                    args[i] = p;
                } else {
                    args[i] = ((ValueHolder) p).value;
                }
            }
        }
        return args;
    }
}
