/*
 * Stands in as the application's class loader so that classes owned by a Dva plugin load from that
 * plugin, while everything else comes from the original PathClassLoader. install creates the
 * single shared instance and reflectively swaps it into the base context's package info. After
 * that, loadClass goes straight to findClass, which asks the parent first, lets plugins override
 * non-Activity classes and falls back to the parent's result. Library, resource and toString calls
 * go to the wrapped parent.
 */
package app.plugin.loader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import app.helper.CommonHelper;
import app.reflect.ReflectUtils;

import com.kwai.plugin.dva.Dva;
import com.kwai.plugin.dva.entity.Plugin;
import com.kwai.plugin.dva.split.SplitAssetHelper;

import dalvik.system.PathClassLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Enumeration;

public class PluginClassLoader extends PathClassLoader {
    /**
     * Created by the first install call and reused afterwards, even if a later call passes a
     * different PathClassLoader.
     */
    public static PluginClassLoader instance = null;
    public final PathClassLoader parentLoader;

    public PluginClassLoader(PathClassLoader parentLoader) {
        // findClass never calls super, so classes come only from parentLoader or from a plugin's
        // loader.
        super("", parentLoader);
        this.parentLoader = parentLoader;
    }

    public static void install(PathClassLoader pathClassLoader, Context context) throws Exception {
        if (instance == null) {
            instance = new PluginClassLoader(pathClassLoader);
        }
        Context baseContext = context.getApplicationContext();
        // Unwraps every ContextWrapper layer to reach the innermost base context, which is the
        // object read for mPackageInfo.
        while (baseContext instanceof ContextWrapper) {
            baseContext = ((ContextWrapper) baseContext).getBaseContext();
        }
        // Replaces the mClassLoader field of that package info object with the shared instance.
        ReflectUtils.setField(ReflectUtils.getField(baseContext, "mPackageInfo"), "mClassLoader", instance);
    }

    @Override
    public Class<?> findClass(String className) throws ClassNotFoundException {
        Class<?> loadedClass = null;
        Throwable loadError = null;
        // Throwable is caught, not just ClassNotFoundException, so an error from the parent is
        // kept and reported only if no plugin supplies the class.
        try {
            Class<?> parentClass = this.parentLoader.loadClass(className);
            // activities are always taken from the parent loader
            if (Activity.class.isAssignableFrom(parentClass)) {
                return parentClass;
            }
            loadError = null;
            loadedClass = parentClass;
        } catch (Throwable caught) {
            loadError = caught;
        }
        // A plugin that owns the name wins over the parent's copy: a class present in both the
        // host dex and a plugin is returned from the plugin's loader.
        Plugin plugin = Dva.instance().getPluginByClass(className);
        if (plugin != null) {
            PrintStream printStream = System.out;
            StringBuilder builder = CommonHelper.newBuilder("DvaPathClassLoader findClass ", className, " in ");
            builder.append(plugin.getName());
            printStream.println(builder.toString());
            try {
                return plugin.getClassLoader().loadClass(className);
            } catch (ClassNotFoundException e) {
                // A miss in the plugin's loader is only printed; the parent's class, if there is
                // one, is used next.
                e.printStackTrace();
            }
        }
        if (loadedClass != null) {
            return loadedClass;
        }
        // Example: the parent threw ClassNotFoundException and no plugin claimed the name, so that
        // same exception is rethrown; any other Throwable becomes the cause of a new
        // ClassNotFoundException.
        if (loadError instanceof ClassNotFoundException) {
            throw ((ClassNotFoundException) loadError);
        }
        throw new ClassNotFoundException(className, loadError);
    }

    @Override
    public String findLibrary(String name) {
        return this.parentLoader.findLibrary(name);
    }

    @Override
    public URL getResource(String name) {
        return this.parentLoader.getResource(name);
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        // Unlike the other resource lookups, streams go through SplitAssetHelper with the parent
        // loader.
        return SplitAssetHelper.getResourceAsStream(this.parentLoader, name);
    }

    @Override
    public Enumeration<URL> getResources(String name) throws IOException {
        return this.parentLoader.getResources(name);
    }

    @Override
    public Class<?> loadClass(String className) throws ClassNotFoundException {
        // Only this one-argument overload skips the usual parent delegation and findLoadedClass
        // lookup; loadClass(String, boolean) keeps the inherited behaviour.
        return findClass(className);
    }

    @Override
    public String toString() {
        return this.parentLoader.toString();
    }
}
