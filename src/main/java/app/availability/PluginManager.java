/*
 * Resolves plugin interfaces to instances through two maps guarded by one lock. FACTORIES holds
 * the supplier registered for each interface, and PLUGINS caches the instance made from it on the
 * first get. Registering again drops the cached instance, so the next get builds one from the new
 * supplier. An interface with no supplier gets a dynamic proxy, cached the same way, which a later
 * register also replaces.
 */
package app.availability;

import com.yxcorp.gifshow.camera.ktv.RecordKtvPlugin;
import com.yxcorp.gifshow.camera.ktv.RecordKtvPluginImpl;
import com.yxcorp.gifshow.plugin.impl.detail.DetailBasePlugin;
import com.yxcorp.gifshow.plugin.impl.detail.DetailBasePluginImpl;
import com.yxcorp.gifshow.plugin.impl.live.LivePlugin;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPagePlugin;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPagePluginImpl;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPlugin;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPluginImpl;
import com.yxcorp.gifshow.plugin.impl.record.FollowShootPlugin;
import com.yxcorp.gifshow.plugin.impl.record.FollowShootPluginImpl;
import com.yxcorp.gifshow.plugin.impl.record.RecordPlugin;
import com.yxcorp.gifshow.plugin.impl.record.RecordPluginImpl;
import com.yxcorp.gifshow.plugin.impl.record.SameFramePlugin;
import com.yxcorp.gifshow.plugin.impl.record.SameFramePluginImpl;
import com.yxcorp.gifshow.plugin.impl.live.LivePluginImpl;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePluginImpl;
import com.yxcorp.gifshow.plugin.impl.tag.TagPlugin;
import com.yxcorp.gifshow.plugin.impl.tag.TagPluginImpl;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Hands out the plugin the code asks for: PluginManager.get(LoginPlugin.class). Each plugin
 * interface maps to the app's own implementation, registered in the static block below (the one
 * place where implementations are registered), made on first use and kept. A plugin with no
 * implementation is unavailable: isAvailable() answers false and its other members do nothing.
 */
public final class PluginManager {
    /**
     * Keyed by the exact interface class passed to register; get looks up that same class, so a
     * subtype or supertype does not match.
     */
    private static final Map<Class<?>, Supplier<?>> FACTORIES = new HashMap<>();
    /**
     * Entries are added only by get; register removes them.
     */
    private static final Map<Class<?>, Object> PLUGINS = new HashMap<>();

    static {
        // These run when the class is first loaded, before any get can proceed; a later register
        // call for one of these interfaces overrides its entry.
        register(LivePlugin.class, LivePluginImpl::new);
        register(com.yxcorp.gifshow.plugin.LoginPlugin.class, com.yxcorp.gifshow.plugin.LoginPluginImpl::new);
        register(com.yxcorp.gifshow.plugin.impl.pendant.PendantPlugin.class,
                com.yxcorp.gifshow.plugin.impl.pendant.PendantPluginImpl::new);
        register(com.yxcorp.gifshow.plugin.impl.payment.PaymentPlugin.class,
                com.yxcorp.gifshow.plugin.impl.payment.PaymentPluginImpl::new);
        register(ProfilePlugin.class, ProfilePluginImpl::new);
        register(com.yxcorp.gifshow.plugin.HomeFollowPlugin.class, com.yxcorp.gifshow.plugin.impl.follow.HomeFollowPluginImpl::new);
        register(TagPlugin.class, TagPluginImpl::new);
        register(com.kuaishou.android.report.ReportPlugin.class, com.kuaishou.android.report.ReportPluginImpl::new);
        register(com.yxcorp.gifshow.commercial.CommercialPlugin.class, com.yxcorp.gifshow.commercial.CommercialPluginImpl::new);
        // Two interfaces may share one implementation class, yet each gets its own instance
        // because the cache is keyed by interface; here the commercial plugin and its data plugin
        // are separate objects.
        register(com.yxcorp.gifshow.commercial.CommercialDataPlugin.class, com.yxcorp.gifshow.commercial.CommercialPluginImpl::new);
        register(com.yxcorp.gifshow.plugin.HomeLocalPlugin.class, com.yxcorp.gifshow.plugin.impl.local.HomeLocalPluginImpl::new);
        register(com.yxcorp.gifshow.plugin.impl.relation.RelationPlugin.class, com.yxcorp.gifshow.plugin.impl.relation.RelationPluginImpl::new);
        register(com.yxcorp.gifshow.plugin.impl.live.MusicStationPlugin.class,
                com.yxcorp.gifshow.plugin.impl.live.MusicStationPluginImpl::new);
        register(com.yxcorp.gifshow.gamezone.GameZonePlugin.class, com.yxcorp.gifshow.gamezone.GameZonePluginImpl::new);
        register(com.yxcorp.gifshow.plugin.impl.gamecenter.GameCenterPlugin.class,
                com.yxcorp.gifshow.plugin.impl.gamecenter.GameCenterPluginImpl::new);
        register(RecordKtvPlugin.class, RecordKtvPluginImpl::new);
        register(com.yxcorp.gifshow.preloader.PreloaderPlugin.class, com.yxcorp.gifshow.preloader.PreloaderPluginImpl::new);
        register(com.yxcorp.gifshow.plugin.LogPlugin.class, com.yxcorp.gifshow.plugin.LogPluginImpl::new);
        register(com.yxcorp.gifshow.plugin.PhotoDownloadPlugin.class, com.yxcorp.gifshow.plugin.PhotoDownloadPluginImpl::new);
        register(com.yxcorp.gifshow.plugin.RealtimeSharePlugin.class, com.yxcorp.gifshow.plugin.LogPluginImpl::new);
        register(RecordPlugin.class, RecordPluginImpl::new);
        register(com.yxcorp.gifshow.plugin.impl.music.MusicPlugin.class,
                com.yxcorp.gifshow.plugin.impl.music.MusicPluginImpl::new);
        register(com.yxcorp.gifshow.plugin.impl.growth.hmwatch.HarmonyWatchPlugin.class,
                com.yxcorp.gifshow.plugin.impl.growth.hmwatch.HarmonyWatchPluginImpl::new);
        register(com.kuaishou.gifshow.kuaishan.plugin.KuaiShanPlugin.class,
                com.kuaishou.gifshow.kuaishan.plugin.KuaiShanPluginImpl::new);
        register(com.yxcorp.gifshow.plugin.impl.kmoji.KmojiPlugin.class,
                com.yxcorp.gifshow.plugin.impl.kmoji.KmojiPluginImpl::new);
        register(DetailBasePlugin.class, DetailBasePluginImpl::new);
        register(MagicEmojiPlugin.class, MagicEmojiPluginImpl::new);
        register(MagicEmojiPagePlugin.class, MagicEmojiPagePluginImpl::new);
        register(SameFramePlugin.class, SameFramePluginImpl::new);
        register(FollowShootPlugin.class, FollowShootPluginImpl::new);
        register(com.yxcorp.gifshow.detailbase.plugin.DetailPlugin.class,
                com.yxcorp.gifshow.detailbase.plugin.DetailPluginImpl::new);
        register(com.yxcorp.gifshow.postwork.PostPlugin.class, com.yxcorp.gifshow.postwork.PostPluginImpl::new);
        register(com.yxcorp.gifshow.plugin.impl.prettify.PrettifyPlugin.class,
                com.yxcorp.gifshow.plugin.impl.prettify.PrettifyPluginImpl::new);
        register(com.yxcorp.gifshow.util.rx.AlbumPlugin.class, com.yxcorp.gifshow.util.rx.AlbumPluginImpl::new);
        register(com.yxcorp.gifshow.plugin.impl.prettify.FilterPlugin.class,
                com.yxcorp.gifshow.plugin.impl.prettify.FilterPluginImpl::new);
        register(app.platform.router.RouterPlugin.class, app.platform.module.router.UriRouterPlugin::new);
        register(com.yxcorp.gifshow.plugin.MessagePlugin.class, com.yxcorp.gifshow.plugin.impl.message.MessagePluginImpl::new);
        // Likewise, MessagePluginImpl is built twice, once for each message interface.
        register(com.yxcorp.gifshow.plugin.MessageConfigPlugin.class,
                com.yxcorp.gifshow.plugin.impl.message.MessagePluginImpl::new);
        register(com.yxcorp.gifshow.plugin.ScreenShotSharePlugin.class,
                com.yxcorp.gifshow.plugin.impl.share.ScreenShotSharePluginImpl::new);
        register(com.yxcorp.gifshow.activity.share.PublishPlugin.class,
                com.yxcorp.gifshow.plugin.impl.publish.PublishPluginImpl::new);
    }

    private PluginManager() {
    }

    /**
     * The bound on T ties the supplier to the interface at compile time. The put and remove run
     * under the PLUGINS lock, so a concurrent get sees either the old instance or the new
     * supplier.
     */
    public static <T extends AvailabilityChecker> void register(Class<T> type, Supplier<? extends T> factory) {
        synchronized (PLUGINS) {
            FACTORIES.put(type, factory);
            PLUGINS.remove(type);
        }
    }

    public static <T extends AvailabilityChecker> T get(Class<T> type) {
        synchronized (PLUGINS) {
            // A supplier that returns null is called again on every get, since a null value counts
            // as not cached.
            Object plugin = PLUGINS.get(type);
            if (plugin == null) {
                Supplier<?> factory = FACTORIES.get(type);
                // The supplier runs inside the lock, so all plugin construction is serialized; a
                // constructor that calls get on the same thread re-enters the lock.
                plugin = factory != null ? factory.get() : unavailable(type);
                PLUGINS.put(type, plugin);
            }
            // cast throws ClassCastException if the cached object does not implement the
            // interface.
            return type.cast(plugin);
        }
    }

    /**
     * Another name for get, sharing its cache and lock.
     */
    public static <T extends AvailabilityChecker> T getPlugin(Class<T> type) {
        return get(type);
    }

    private static Object unavailable(Class<?> type) {
        // The proxy is made with the interface's own class loader, implements only that interface,
        // and sends every call to the handler below.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Object's three methods are matched by name alone, so an interface method named
            // toString, hashCode or equals is answered here whatever its parameters.
            switch (method.getName()) {
                case "toString":
                    return type.getSimpleName() + " (unavailable)";
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    // Identity equality keeps equals consistent with the identity hash above.
                    return proxy == args[0];
                default:
                    break;
            }
            // Array.newInstance makes a one-element array of the primitive type, whose element
            // starts at its zero value; void is excluded because newInstance rejects void.class.
            // For example, isAvailable() gives false, while an object or void method gives null.
            Class<?> result = method.getReturnType();
            // the zero value of a primitive result (false, 0), null for the rest
            return result.isPrimitive() && result != void.class
                    ? Array.get(Array.newInstance(result, 1), 0) : null;
        });
    }
}
