/*
 * Inflater factory that builds views whose tag names contain a dot by reflection, keeping their
 * (Context, AttributeSet) constructors in a static cache shared by every instance, and hands
 * dot-less tags to the hosting Activity. onCreateView records the factory's prefix for the class
 * name, then createView looks up or loads the constructor, checks that a cached one still comes
 * from a class loader reachable from the context, and calls it with a reused argument array. Every
 * failure yields null, which leaves LayoutInflater to create the view itself.
 */
package app.layout.inflate;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import app.helper.CommonHelper;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * @brief  用于高级的 LayoutInflate 工厂
 * */
public class PrefixViewFactory implements LayoutInflater.Factory2 {
        /**
         * Keyed by prefix plus class name, so one class reached through different prefixes gets
         * separate entries; being static, entries outlive any single factory or context.
         */
        public static final HashMap<String, Constructor<? extends View>> CONSTRUCTOR_CACHE = new HashMap<>();
        /**
         * A cached constructor whose class came from this loader is kept without walking the
         * context's loader chain.
         */
        public static final ClassLoader CLASS_LOADER = LayoutInflater.class.getClassLoader();
        public static final HashMap<String, String> PREFIX_CACHE = new HashMap<>();

        /**
         * Reused for every construction, with slot 0 for the context and slot 1 for the
         * attributes, so one factory must not build views from several threads at once.
         */
        public final Object[] constructorArgs = new Object[2];
        public final Class<?>[] constructorSignature = new Class[]{Context.class, AttributeSet.class};

        public String prefix;
        public LayoutInflater inflater;

        public PrefixViewFactory(String prefix, LayoutInflater inflater) {
            this.prefix = prefix;
            this.inflater = inflater;
        }

        public final View createView(String name, Context context, AttributeSet attrs) {
            // Only the cache key uses the prefix; the class itself is later loaded by the bare
            // name.
            String viewName = CommonHelper.appendTwoStrings(new StringBuilder(), prefix, name);
            Constructor<? extends View> constructor = CONSTRUCTOR_CACHE.get(viewName);

            if (constructor != null) {
                ClassLoader loader = constructor.getDeclaringClass().getClassLoader();
                // 缓存的构造器所属 ClassLoader 不在当前 context 的 ClassLoader 链上时，丢弃缓存
                if (loader != CLASS_LOADER) {
                    ClassLoader contextLoader = context.getClassLoader();
                    boolean need = false;
                    // Walks from the context's loader up through its parents; reaching a null
                    // parent without a match means the cached class is not visible from this
                    // context, so the entry is dropped and reloaded.
                    for (ClassLoader temp = contextLoader; ; temp = temp.getParent()) {
                        if (loader == temp) {
                            need = true;
                            break;
                        }
                        ClassLoader parent = temp.getParent();
                        if (parent == null) {
                            break;
                        }
                    }
                    if (!need) {
                        CONSTRUCTOR_CACHE.remove(viewName);
                        constructor = null;
                    }
                }
            }

            // Lookup failures such as a missing class, a class that is not a View, or no public
            // two-argument constructor return null instead of throwing.
            if (constructor == null) {
                try {
                    Class<? extends View> clazz = context.getClassLoader().loadClass(name).asSubclass(View.class);
                    constructor = clazz.getConstructor(constructorSignature);
                    constructor.setAccessible(true);
                    CONSTRUCTOR_CACHE.put(viewName, constructor);
                } catch (Exception e) {
                    return null;
                }
            }

            try {
                // Slot 0 is saved and restored, so after the call it is back to null and the next
                // call fills in its own context.
                Object lastContext = constructorArgs[0];
                if (constructorArgs[0] == null) {
                    constructorArgs[0] = context;
                }
                constructorArgs[1] = attrs;
                View view = constructor.newInstance(constructorArgs);
                // A ViewStub inflates its layout later, so it gets an inflater cloned for the same
                // context used to build it.
                if (view instanceof ViewStub) {
                    ViewStub viewStub = (ViewStub) view;
                    viewStub.setLayoutInflater(inflater.cloneInContext((Context) constructorArgs[0]));
                }
                constructorArgs[0] = lastContext;
                return view;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            boolean isCustomView = name.contains(".");
            if (isCustomView) {
                String findPrefix = PREFIX_CACHE.get(name);
                if (findPrefix == null) {
                    // Only the first prefix seen for a class name is kept.
                    PREFIX_CACHE.put(name, prefix);
                }
                try {
                    return createView(name, context, attrs);
                } catch (Exception e) {
                    return null;
                }
            } else {
                // Framework tags without a package go to the Activity's own factory method; any
                // other context gets null and default inflation.
                return context instanceof Activity ? ((Activity) context).onCreateView(parent, name, context, attrs) : null;
            }
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            // Returning null from the three-argument form leaves every creation through it to
            // LayoutInflater's defaults.
            return null;
        }
}
