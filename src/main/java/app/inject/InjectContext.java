package app.inject;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.inject.context.CallerContext;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.provider.annotation.Provider;

/**
 * The objects a presenter group is bound with, kept by name and by type: the bound objects
 * themselves, the objects handed in as TaggedObject, and the Provider fields and getters of each
 * bound object (through the accessor its "provider" tag gives, or read directly when it gives
 * none). Presenters' Inject fields are filled from here.
 */
public class InjectContext implements CallerContext {
    private final Map<String, Object> named = new HashMap<>();
    private final List<Class<?>> types = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    /** The bound objects, in the order they were handed in. */
    public final Object[] objects;

    public InjectContext(Object... objects) {
        this.objects = objects == null ? new Object[0] : objects;
        if (objects != null) {
            for (Object object : objects) {
                add(object);
            }
        }
    }

    /** Adds a bound object: by its tag when it is a TaggedObject, else by its type with what it provides. */
    public void add(Object object) {
        if (object == null) {
            return;
        }
        if (object instanceof TaggedObject) {
            named.put(((TaggedObject) object).tag, ((TaggedObject) object).object);
            return;
        }
        put(object.getClass(), object);
        addProvided(object);
    }

    /** Adds what the object provides, through its "provider" accessor when it is an InjectorProvider. */
    public void addProvided(Object object) {
        if (object instanceof InjectorProvider) {
            Object accessor = ((InjectorProvider) object).getObjectByTag("provider");
            if (accessor instanceof FieldAccessor) {
                ((FieldAccessor) accessor).provide(object, this);
            } else {
                provideMembers(object, this);
            }
        } else if (!(object instanceof Iterable) && !(object instanceof Map)) {
            provideMembers(object, this);
        }
    }

    public void put(String name, Object value) {
        named.put(name, value);
    }

    public void put(Class<?> type, Object value) {
        types.add(type);
        values.add(value);
    }

    public boolean has(String name) {
        return named.containsKey(name);
    }

    public Object get(String name) {
        return named.get(name);
    }

    /** The object kept under the type itself, else the latest one the type accepts, else null. */
    public Object get(Class<?> type) {
        for (int i = types.size() - 1; i >= 0; i--) {
            if (types.get(i) == type) {
                return values.get(i);
            }
        }
        for (int i = types.size() - 1; i >= 0; i--) {
            Object value = values.get(i);
            if (type.isAssignableFrom(types.get(i)) || type.isInstance(value)) {
                return value;
            }
        }
        return null;
    }

    public boolean has(Class<?> type) {
        for (int i = 0; i < types.size(); i++) {
            if (type.isAssignableFrom(types.get(i)) || type.isInstance(values.get(i))) {
                return true;
            }
        }
        return false;
    }

    /** Fills the target's Inject fields, of its class and superclasses, from this context. */
    static void injectFields(Object target, InjectContext context) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Inject inject = field.getAnnotation(Inject.class);
                if (inject == null) {
                    continue;
                }
                String name = inject.value();
                Class<?> type = boxed(field.getType());
                boolean found = name.isEmpty() ? context.has(type) : context.has(name);
                if (!found) {
                    continue;
                }
                Object value = name.isEmpty() ? context.get(type) : context.get(name);
                // A value offered through a holder (a ValueHolder) is handed itself to a field of
                // the value's type.
                if (value instanceof ValueHolder && !type.isInstance(value)) {
                    value = ((ValueHolder<?>) value).get();
                }
                if (value != null && !type.isInstance(value)) {
                    throw new IllegalStateException("Cannot inject " + value.getClass().getName() + " named " + name
                            + " into " + c.getName() + "." + field.getName());
                }
                if (value == null && field.getType().isPrimitive()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Offers the source's Provider fields and getters, of its class and superclasses. */
    static void provideMembers(Object source, InjectContext context) {
        for (Class<?> c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("android.") || c.getName().startsWith("java.")) {
                break;
            }
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Provider.class) && !Modifier.isStatic(field.getModifiers())) {
                    offer(source, field, field.getAnnotation(Provider.class), field.getType(), context);
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Provider.class) && method.getParameterTypes().length == 0) {
                    offer(source, method, method.getAnnotation(Provider.class), method.getReturnType(), context);
                }
            }
        }
    }

    private static void offer(Object source, AccessibleObject member, Provider provider, Class<?> type,
            InjectContext context) {
        Object value;
        try {
            member.setAccessible(true);
            value = member instanceof Field ? ((Field) member).get(source) : ((Method) member).invoke(source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (provider.value().isEmpty()) {
            context.put(boxed(type), value);
        } else {
            context.put(provider.value(), value);
        }
        if (provider.doAdditionalFetch() && value != null) {
            context.addProvided(value);
        }
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
