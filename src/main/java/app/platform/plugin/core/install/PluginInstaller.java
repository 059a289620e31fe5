/*
 * Copies a downloaded plugin file to a path derived from its name and version, then loads it from
 * there. load reads the plugin's own config from the file, builds a class loader whose parent is
 * the host's loader and a Resources over the file, and puts them into a PluginImpl. It then
 * records the plugin as installed in the shared PluginStore and reports it to Dva with its class
 * names. load can also be called on its own for a file already in place.
 */
package app.platform.plugin.core.install;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.kwai.plugin.dva.Dva;
import com.kwai.plugin.dva.repository.model.DvaPluginConfig;
import com.kwai.plugin.dva.repository.model.PluginConfig;
import com.kwai.plugin.dva.repository.model.PluginInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.platform.plugin.core.repository.PluginStore;
import app.plugin.loader.PluginClassLoader;
import app.plugin.loader.PluginDexClassLoader;
import app.plugin.model.PluginImpl;
import app.plugin.resource.MixResources;
import app.util.CommonUtils;
import dalvik.system.PathClassLoader;

/**
 * Installs a downloaded plugin file and loads it: the file is kept in the plugin's folder, its
 * code gets its own class loader, its resources are mixed over the app's, and its broadcast
 * receivers are registered.
 */
public class PluginInstaller {
    /**
     * The application context, because load casts it to Application for the plugin and needs no
     * activity.
     */
    public final Context context;
    public final PluginStore store;

    public PluginInstaller(Context context, PluginStore store) {
        this.context = context.getApplicationContext();
        this.store = store;
    }

    public PluginImpl install(PluginConfig config, File downloaded) throws Exception {
        File apk = CommonUtils.getPluginFile(config.name, config.version);
        // The folder is created first, since Files.copy fails when the target's parent directory
        // does not exist.
        apk.getParentFile().mkdirs();
        // REPLACE_EXISTING lets a reinstall of the same name and version overwrite the old file
        // instead of throwing.
        Files.copy(downloaded.toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return load(config, apk);
    }

    public PluginImpl load(PluginConfig config, File apk) throws Exception {
        DvaPluginConfig pluginConfig = CommonUtils.readPluginConfig(apk.getPath());
        // A file without a readable config still loads, with whatever a new DvaPluginConfig holds.
        if (pluginConfig == null) {
            pluginConfig = new DvaPluginConfig();
        }
        PluginInfo info = new PluginInfo(config.name, config.version, apk.getPath());
        info.broadcasts = pluginConfig.broadcasts;

        ClassLoader host = context.getClassLoader();
        // Optimized dex output goes to an "oat" folder under the plugin's cache directory, created
        // before the loader needs it.
        File optimized = new File(CommonUtils.getCacheFile(config.name, config.version), "oat");
        optimized.mkdirs();
        PluginDexClassLoader loader = new PluginDexClassLoader(host, apk.getPath(), optimized.getPath(),
                CommonUtils.getSoDir(config.name, config.version).getPath(),
                pluginConfig.parentOnlyClasses, pluginConfig.parentOnlyPackages);

        Resources hostResources = context.getResources();
        AssetManager assets = new AssetManager();
        // This AssetManager sees only the plugin file; the host's resources come in through
        // MixResources below.
        assets.addAssetPath(apk.getPath());
        Resources pluginResources = new Resources(assets, hostResources.getDisplayMetrics(),
                hostResources.getConfiguration());

        PluginImpl plugin = new PluginImpl();
        plugin.setName(config.name);
        plugin.setApplication((Application) context);
        plugin.setClassLoader(loader);
        plugin.setResources(new MixResources(hostResources, pluginResources));
        plugin.setPackageInfo(context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0));
        plugin.setPluginInfo(info);

        // This step runs only when the context's loader is a PathClassLoader; any other loader
        // skips it.
        if (host instanceof PathClassLoader) {
            PluginClassLoader.install((PathClassLoader) host, context);
        }
        CommonUtils.registerPluginBroadcasts(context, plugin);
        // An exception in any step above leaves the store without this plugin, since it is
        // recorded only here.
        store.putInstalledInfo(info);
        Dva.instance().onPluginLoaded(plugin, classNames(apk));
        return plugin;
    }

    /**
     * Lists the file's .class entries as dotted names: "com/a/B.class" loses its six-character
     * suffix and becomes "com.a.B". A file without .class entries gives an empty list, and the
     * returned list is read-only.
     */
    private static List<String> classNames(File apk) throws IOException {
        List<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(apk)) {
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                String name = entries.nextElement().getName();
                if (name.endsWith(".class")) {
                    names.add(name.substring(0, name.length() - 6).replace('/', '.'));
                }
            }
        }
        return Collections.unmodifiableList(names);
    }
}
