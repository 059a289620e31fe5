/*
 * Loads one plugin's dex and native libraries. Most classes resolve child-first, from the plugin
 * itself and then from the root of the loader chain, so host classes stay hidden unless they are
 * allowed through. Names in parentOnlyClasses, names under a package in parentOnlyPrefixes, and
 * Dva framework classes outside its ext package use normal parent-first delegation through the
 * host loader instead. Native libraries the plugin lacks are looked up in the host loader.
 */
package app.plugin.loader;

import android.os.Build;
import android.text.TextUtils;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.util.List;

public class PluginDexClassLoader extends BaseDexClassLoader {
    public final ClassLoader hostLoader;
    public ClassLoader rootLoader;
    public final List<String> parentOnlyClasses;
    public final List<String> parentOnlyPrefixes;

    public PluginDexClassLoader(ClassLoader parent, String dexPath, String optimizedDirectory, String librarySearchPath, List<String> parentOnlyClasses, List<String> parentOnlyPackages) {
        super(dexPath, new File(optimizedDirectory), librarySearchPath, parent);
        this.hostLoader = parent;
        this.parentOnlyClasses = parentOnlyClasses;
        this.parentOnlyPrefixes = parentOnlyPackages;
        // Walks getParent up to the top of the chain; the child-first path below uses this root
        // instead of hostLoader.
        this.rootLoader = parent;
        while (this.rootLoader.getParent() != null) {
            this.rootLoader = this.rootLoader.getParent();
        }
        this.rootLoader.getClass().getName();
    }

    @Override
    public String findLibrary(String name) {
        String result = super.findLibrary(name);
        // TextUtils.isEmpty treats null and an empty path alike, and the host is asked only when
        // it is a BaseDexClassLoader, whose findLibrary is public.
        if (TextUtils.isEmpty(result) && (this.hostLoader instanceof BaseDexClassLoader)) {
            return ((BaseDexClassLoader) this.hostLoader).findLibrary(name);
        }
        return result;
    }

    @Override
    public Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        boolean forceParentResolved;
        if (this.parentOnlyClasses != null && this.parentOnlyClasses.contains(className)) {
            return super.loadClass(className, resolve);
        }
        if (this.parentOnlyPrefixes != null) {
            for (String packageName : this.parentOnlyPrefixes) {
                // The dot is appended so that a prefix "com.a" matches "com.a.B" but not
                // "com.ab.C".
                if (className.startsWith(packageName + ".")) {
                    return super.loadClass(className, resolve);
                }
            }
        }
        // Example: com.kwai.plugin.dva.Dva resolves parent-first to the host's class, while
        // com.kwai.plugin.dva.ext.X is looked up in the plugin first.
        if (className.startsWith("com.kwai.plugin.dva.") && !className.startsWith("com.kwai.plugin.dva.ext.")) {
            forceParentResolved = true;
        } else {
            forceParentResolved = false;
        }
        if (forceParentResolved) {
            return super.loadClass(className, resolve);
        }
        // The resolve flag is forwarded only on the super.loadClass paths above.
        Class<?> result = findLoadedClass(className);
        if (result == null) {
            try {
                result = findClass(className);
            } catch (ClassNotFoundException e) {
                // not in this dex, try the root loader below
            }
        }
        if (result == null) {
            try {
                // Skips hostLoader entirely, so a class missing from this dex resolves only if the
                // root loader has it; a miss rethrows the root loader's exception.
                result = this.rootLoader.loadClass(className);
            } catch (ClassNotFoundException e2) {
                int sdkInt = Build.VERSION.SDK_INT;
                throw e2;
            }
        }
        return result;
    }
}
