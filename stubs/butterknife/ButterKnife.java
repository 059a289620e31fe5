package butterknife;

import android.view.View;

import java.lang.reflect.Constructor;

/**
 * Stand-in for ButterKnife (an AAR the build cannot use). bind(target, view) binds the way
 * ButterKnife does: through the generated {@code <Target>_ViewBinding(Target, View)} class of the
 * target's class or its nearest superclass that has one; a target without one gets
 * {@link Unbinder#EMPTY}.
 */
public final class ButterKnife {
    private ButterKnife() {
    }

    public static Unbinder bind(Object target, View source) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            String name = cls.getName();
            if (name.startsWith("android.") || name.startsWith("java.") || name.startsWith("androidx.")) {
                break;
            }
            Constructor<?> constructor;
            try {
                constructor = Class.forName(name + "_ViewBinding", true, cls.getClassLoader())
                        .getConstructor(cls, View.class);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                continue;
            }
            try {
                return (Unbinder) constructor.newInstance(target, source);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create binding instance.", e);
            }
        }
        return Unbinder.EMPTY;
    }
}
