/*
 * Builds, at class load, one map from each singleton type to its list of factory entries, and
 * hands that map out through getConfig. Each register call wraps a supplier in a FactoryAdapter
 * and appends a FactoryEntry carrying the type, the adapter and a minimum SDK level. No service is
 * built in the static block; objects are made only when something calls an adapter's newInstance.
 * The static block runs once and finishes before any getConfig call can return, so the map is full
 * when it is first read.
 */
package com.yxcorp.utility.singleton;

import app.factory.FactoryEntry;
import app.prefs2.core.base.FactoryAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The app's singletons, read once by app.singleton.SingletonRegistry through getConfig: for each
 * type it hands out, the factories that can make it. The registry takes the factory with the
 * highest minSdk the device meets and keeps the one instance it makes. A type not registered here
 * comes back null from SingletonRegistry.get.
 *
 * Each group registers its own types in the static block, one line a type:
 * {@code register(Foo.class, FooImpl::new);}
 */
public final class SingletonConfig {
    /**
     * A plain HashMap with no locking. It is filled inside the class initializer, which the JVM
     * runs once per class loader. getConfig hands out this same map, not a copy, so a later
     * register call or a caller's edit changes what every holder of it sees.
     */
    private static final Map<Class<?>, Collection<FactoryEntry>> CONFIG = new HashMap<>();

    static {
        // Each line only stores a method reference or a lambda and none is called here, so a
        // constructor that fails surfaces when that type is first made, not at class load.
        register(app.user.AuthorIdHolder.class, app.user.AuthorIdHolder::new);
        // Key and maker can differ: the key is the type callers ask for, and the supplier may
        // return a subclass or implementation, here DefaultCityInfoFactory for CityInfoFactory;
        // Supplier<? extends T> makes the compiler check that fit.
        register(app.local.CityInfoFactory.class, app.local.DefaultCityInfoFactory::new);
        register(app.local.CityCacheKey.class, app.local.CityCacheKey::new);
        register(base.account.AccountService.class, base.account.AccountService::new);
        register(app.common.store.group.GroupManager.class, app.common.store.group.GroupManager::new);
        register(app.config.SwitchConfig.class, app.config.SwitchConfig::new);
        register(com.gifshow.kuaishou.thanos.home.ThanosFindFPSRecorder.class, com.gifshow.kuaishou.thanos.home.ThanosFindFPSRecorder::new);
        register(app.main.core.homepage.log.HomeLogger.class, app.main.core.homepage.log.HomeLogger::new);
        register(app.pendant.banner.PendantViewManager.class, app.pendant.banner.PendantViewManager::new);
        register(app.pendant.banner.SignInService.class, app.pendant.banner.SignInService::new);
        register(app.core.main.startup.StartupFlagService.class, app.core.main.startup.StartupFlagService::new);
        register(app.base.config.ConfigKey.class, app.base.config.ConfigKey::new);
        // The maker calls the class's static shared method rather than a constructor, so the
        // instance kept is whatever that method returns.
        register(bus.event.core.EventDispatcher.class, bus.event.core.EventDispatcher::shared);
        register(app.mention.ConfigKey.class, app.mention.ConfigKey::new);
        register(gamecenter.host.GameCenterConfigProvider.class, gamecenter.host.GameCenterConfigProvider::new);
        register(feed.event.PhotoEventRegistry.class, feed.event.PhotoEventRegistry::new);
        register(app.framework.relation.config.FeatureChecker.class, app.framework.relation.config.FeatureChecker::new);
        register(app.platform.module.router.UriRouterPlugin.class, app.platform.module.router.UriRouterPlugin::new);
        register(com.kwai.framework.cache.CacheManager.class, com.kwai.framework.cache.CacheManager::new);
        register(com.yxcorp.gifshow.homepage.helper.HomeLoadDataHelper.class, com.yxcorp.gifshow.homepage.helper.HomeLoadDataHelper::new);
        register(app.realtime.RealtimeRegistry.class, app.realtime.RealtimeRegistry::new);
        register(app.main.core.prompt.dialog.state.PermissionState.class, app.main.core.prompt.dialog.state.PermissionState::new);
        register(com.yxcorp.gifshow.advertisement.AdManager.class, com.yxcorp.gifshow.advertisement.AdManager::new);
        register(app.ad.AdLogger.class, app.ad.AdLogger::new);
        register(app.main.client.follow.shared.cache.FeedCache.class, app.main.client.follow.shared.cache.FeedCache::new);
        register(app.main.client.home.monitor.FollowFeedsMonitor.class, app.main.client.home.monitor.FollowFeedsMonitor::new);
        register(app.preload.ViewPreloader.class, app.preload.ViewPreloader::new);
        register(app.core.feed.exposure.tracking.HomeInitTracker.class, app.core.feed.exposure.tracking.HomeInitTracker::new);
        register(app.home.sidemenu.HomeMenuItemManager.class, app.home.sidemenu.HomeMenuItemManager::new);
        register(app.plugin.feed.FeedPlugin.class, app.plugin.feed.FeedPlugin::new);
        register(app.core.main.home.inittab.InitTabLogger.class, app.core.main.home.inittab.InitTabLogger::new);
        register(app.core.feed.utils.MenuShowLogger.class, app.core.feed.utils.MenuShowLogger::new);
        register(app.core.feed.splash.SplashManager.class, app.core.feed.splash.SplashManager::new);
        register(app.home.config.ActivityTabConfigProvider.class, app.home.config.ActivityTabConfigProvider::new);
        // The RedDotManager key is served by RedDotStore, a class from another package, so code
        // asking for RedDotManager gets a RedDotStore.
        register(app.live.tab.reddot.RedDotManager.class, app.home.reddot.RedDotStore::new);
        register(app.core.main.home.actionbar.ActionBarConfigProvider.class, app.core.main.home.actionbar.ActionBarConfigProvider::new);
        register(app.payment.RechargeProvider.class, app.payment.RechargeProvider::new);
        register(common.freetraffic.FreeTrafficConfig.class, common.freetraffic.FreeTrafficConfig::new);
        register(app.main.core.splash.SameCityGuideSetting.class, app.main.core.splash.SameCityGuideSetting::new);
        register(platform.live.config.LiveConfig.class, platform.live.config.LiveConfig::new);
        register(app.log.ServiceWarmup.class, app.log.ServiceWarmup::new);
        // the live entry page (app.livecover.LiveCoverFragment)
        register(app.live.api.LiveStatusConfigService.class,
                () -> com.yxcorp.gifshow.retrofit.RetrofitInitModule.create(app.live.api.LiveStatusConfigService.class));
        // Retrofit interfaces like this one have no constructor to call: the lambda asks
        // RetrofitInitModule.create for an implementation of the interface. Because the lambda
        // runs only when the instance is made, RetrofitInitModule is not called during class load.
        register(app.live.core.base.shared.api.LiveEntryApiService.class,
                () -> com.yxcorp.gifshow.retrofit.RetrofitInitModule.create(app.live.core.base.shared.api.LiveEntryApiService.class));
        register(app.live.settings.LiveSettingsService.class, app.live.settings.LiveSettingsService::new);
        register(app.live.core.base.common.cover.cache.LiveEntryCache.class, app.live.core.base.common.cover.cache.LiveEntryCache::new);
        register(app.cache.AppCacheDir.class, app.cache.AppCacheDir::new);
        register(live.core.cover.LiveCoverCache.class, live.core.cover.LiveCoverCache::new);
        register(live.core.feature.LiveFeatureManager.class, live.core.feature.LiveFeatureManager::new);
        register(app.live.core.common.basic.model.LiveManager.class, app.live.core.common.basic.model.LiveManager::new);
        register(com.yxcorp.gifshow.LaunchTracker.class, com.yxcorp.gifshow.LaunchTracker::new);
        register(com.yxcorp.gifshow.util.rating.RatingHelper.class, com.yxcorp.gifshow.util.rating.RatingHelper::new);
        register(com.yxcorp.gifshow.photoad.AdvertisementFloatingManager.class,
                com.yxcorp.gifshow.photoad.AdvertisementFloatingManager::new);
        register(j.base.app.util.player.PlayerWarmup.class, j.base.app.util.player.PlayerWarmup::new);
        register(j.base.app.v4.AdWarmup.class, j.base.app.v4.AdWarmup::new);
        register(j.platform.framework.cache.CacheWarmup.class, j.platform.framework.cache.CacheWarmup::new);
        register(app.data.sync.ListSource.class, app.data.sync.ListSource::new);
        register(template.DslTemplateService.class, template.DslTemplateEngine::new);
        register(app.platform.router.intent.RouterActivity.class, app.platform.router.intent.RouterActivity::new);
        register(app.nearby.roam.data.api.RoamApiService.class,
                () -> com.yxcorp.gifshow.retrofit.RetrofitInitModule.create(app.nearby.roam.data.api.RoamApiService.class));
        register(com.yxcorp.gifshow.retrofit.service.KwaiApiService.class,
                () -> com.yxcorp.gifshow.retrofit.RetrofitInitModule.create(com.yxcorp.gifshow.retrofit.service.KwaiApiService.class));
        register(app.task.api.TaskApiService.class,
                () -> com.yxcorp.gifshow.retrofit.RetrofitInitModule.create(app.task.api.TaskApiService.class));
        register(app.task.db.TaskDatabase.class, app.task.db.TaskDatabase::new);
        // the task manager takes the web pages' task sync events (H5Event) from the app's bus
        register(app.task.TaskManager.class, () -> {
            // The lambda builds the manager and registers it on the event bus before returning it.
            // The bus subscription is therefore made only when this type is first made, and until
            // then this factory has subscribed nothing.
            app.task.TaskManager manager = new app.task.TaskManager();
            app.post.EventBusHelper.register(manager);
            // Because it returns only after registering, whoever receives the instance gets one
            // that is already subscribed.
            return manager;
        });
        register(app.home.log.ExposureLogger.class, app.home.log.ExposureLogger::new);
        register(app.photo.DetailSessionManager.class, app.photo.DetailSessionManager::new);
        // Makers such as AdLogReporter::getInstance here, NoticeManager.INSTANCE and
        // FloatingWindowManager::getInstance call into the class rather than a constructor, and
        // the registry keeps whatever they return.
        register(app.ad.web.AdLogReporter.class, app.ad.web.AdLogReporter::getInstance);
        register(app.base.main.guide.bubble.show.BubbleShowRecorder.class, app.base.main.guide.bubble.show.BubbleShowRecorder::new);
        // Here the maker is an object, not a method reference. new RelationReportServiceFactory()
        // runs at once, during class load, and it is the only constructor in this block that does.
        // Its get is what the adapter calls later, and the compiler requires it to supply a
        // RelationReportService.
        register(app.post.RelationReportService.class, new app.post.RelationReportServiceFactory());
        register(kwai.jsbridge.JsBridgeWhitelist.class, kwai.jsbridge.ConfigJsBridgeWhitelist::new);
        register(app.common.cache.store.CacheDirs.class, app.common.cache.store.CacheDirs::new);
        register(app.common.core.cache.CacheDirProvider.class, app.common.core.cache.CacheDirProvider::new);
        register(app.ext.model.log.StatLogService.class, app.ext.model.log.StatLogService::new);
        register(framework.network.RetrofitConfigFactory.class, framework.network.RetrofitConfigFactory::new);
        register(framework.popupqueue.PopupQueueManager.class, framework.popupqueue.PopupQueueManager::new);
        register(app.core.gifshow.feature.model.reddot.RedDotService.class, app.core.gifshow.feature.model.reddot.RedDotService::new);
        // The maker reads the static INSTANCE field each time it runs, so what is kept is that
        // field's value at the moment of the first make.
        register(app.notice.NoticeManager.class, () -> app.notice.NoticeManager.INSTANCE);
        register(app.base.feature.detail.RecommendV2Helper.class, app.base.feature.detail.RecommendV2Helper::new);
        register(app.common.feed.core.FeedTracker.class, app.common.feed.core.FeedTracker::new);
        register(com.yxcorp.gifshow.autoplay.state.NetworkState.class, com.yxcorp.gifshow.autoplay.state.NetworkState::new);
        register(app.kit.media.player.PlayerEventBus.class, app.kit.media.player.PlayerEventBus::new);
        register(com.yxcorp.gifshow.corona.data.CoronaApiService.class,
                () -> com.yxcorp.gifshow.retrofit.RetrofitInitModule.create(com.yxcorp.gifshow.corona.data.CoronaApiService.class));
        register(app.photo.PhotoLogger.class, () -> com.yxcorp.gifshow.retrofit.RetrofitInitModule.create(app.photo.PhotoLogger.class));
        register(com.kwai.feature.component.searchhistory.SearchHistoryManager.class, com.kwai.feature.component.searchhistory.SearchHistoryManager::new);
        register(com.yxcorp.plugin.search.http.SearchApiService.class,
                () -> com.yxcorp.gifshow.retrofit.RetrofitInitModule.create(com.yxcorp.plugin.search.http.SearchApiService.class));
        register(app.core.search.result.api.ActionService.class,
                () -> com.yxcorp.gifshow.retrofit.RetrofitInitModule.create(app.core.search.result.api.ActionService.class));
        register(pageinfo.PageInfoReporter.class, pageinfo.PageInfoReporter::new);
        register(app.profile.api.FansCountInfo.class, () -> com.yxcorp.gifshow.retrofit.RetrofitInitModule.create(app.profile.api.FansCountInfo.class));
        register(app.main.core.notice.badge.count.NoticeCountManager.class, app.main.core.notice.badge.count.NoticeCountManager::new);
        register(app.tag.api.TagApiService.class, () -> com.yxcorp.gifshow.retrofit.RetrofitInitModule.create(app.tag.api.TagApiService.class));
        register(app.framework.router.UriRouter.class, app.framework.router.UriRouter::new);
        // This key and the next use createOnMainLooper instead of create; they are the only two
        // Retrofit makers here that do.
        register(app.message.http.MessageApi.class, () -> com.yxcorp.gifshow.retrofit.RetrofitInitModule.createOnMainLooper(app.message.http.MessageApi.class));
        register(app.social.nearby.wire.WireService.class, () -> com.yxcorp.gifshow.retrofit.RetrofitInitModule.createOnMainLooper(app.social.nearby.wire.WireService.class));
        register(app.framework.module.live.LiveCoverEvent.class, app.framework.module.live.LiveCoverEvent::new);
        register(app.live.core.show.common.config.LiveConfigStore.class, app.live.core.show.common.config.LiveConfigStore::new);
        register(app.live.floatwindow.FloatingWindowManager.class, app.live.floatwindow.FloatingWindowManager::getInstance);
        register(j.e0.m.w.m.WallClock.class, j.e0.m.w.m.WallClock::new);
        register(app.feed.ShowStatistics.class, app.feed.ShowStatistics::new);
        register(app.feed.exposure.cover.WebpCoverMonitor.class, app.feed.exposure.cover.WebpCoverMonitor::new);
        register(app.interaction.FeedInteractionTracker.class, app.interaction.FeedInteractionTracker::new);
        register(framework.visible.VisibleEventDispatcher.class, framework.visible.VisibleEventDispatcher::new);
        register(lib.feature.feed.model.FeedSettings.class, lib.feature.feed.model.FeedSettings::new);
        register(app.main.core.notice.reddot.center.RedDotController.class, app.main.core.notice.reddot.center.RedDotController::new);
        register(app.home.log.cache.ExposureCache.class, app.home.log.cache.ExposureCache::new);
        register(app.framework.feedback.FeedbackManager.class, app.framework.feedback.FeedbackManager::new);
        register(app.framework.module.negative.NegativeEventBus.class, app.framework.module.negative.NegativeEventBus::new);
        register(app.infra.framework.feed.FeedUpdateManager.class, app.infra.framework.feed.FeedUpdateManager::new);
        register(app.framework.relation.RelationService.class, app.framework.relation.RelationService::new);
        register(app.ext.model.log.StatLogService.class, app.ext.model.log.StatLogService::new);
        register(app.detail.DetailPlayerCache.class, app.detail.DetailPlayerCache::new);
        register(frame.module.event.FeedEventCenter.class, frame.module.event.FeedEventCenter::new);
        register(app.core.main.detail.DetailCacheManager.class, app.core.main.detail.DetailCacheManager::new);
        register(app.detail.DetailResourceManager.class, app.detail.DetailResourceManager::new);
        register(app.framework.history.FeedRecorder.class, app.framework.history.FeedRecorder::new);
        register(app.pendant.manager.PendantSingleton.class, app.pendant.manager.PendantSingleton::new);
        register(lib.feed.operation.OperationEventBus.class, lib.feed.operation.OperationEventBus::new);
        register(app.framework.runtime.lifecycle.ForegroundListener.class, app.framework.runtime.lifecycle.ForegroundListener::new);
        register(app.main.home.detail.tracker.DetailPageTracker.class, app.main.home.detail.tracker.DetailPageTracker::new);
        register(app.feed.event.FeedEventRegistry.class, app.feed.event.FeedEventRegistry::new);
        register(detail.comment.panel.notice.CommentNoticeManager.class, detail.comment.panel.notice.CommentNoticeManager::new);
        register(framework.log.stat.StatEventPublisher.class, framework.log.stat.StatEventPublisher::new);
        // The helper is served by whatever SingletonRegistry.get returns for CommentNoticeManager,
        // which is registered a few lines up. The lookup runs when the helper is made, after this
        // block has finished, so line order here does not matter.
        register(app.feature.detail.page.comment.notice.CommentNoticeHelper.class,
                () -> app.singleton.SingletonRegistry.get(detail.comment.panel.notice.CommentNoticeManager.class));
        register(framework.media.player.PlayerEventCenter.class, framework.media.player.PlayerEventCenter::new);
        register(com.video.app.detail.record.PublishShareRecord.class, com.video.app.detail.record.PublishShareRecord::new);
        // Within one type's list, entries stay in the order they were registered; across types the
        // map keeps no order.
        register(app.platform.alias.core.service.AliasService.class, app.platform.alias.core.service.AliasService::new);
    }

    /**
     * Private and empty: the class only holds static state, and no instance can be made from
     * outside.
     */
    private SingletonConfig() {
    }

    /**
     * Returns the live map. The static block has already run by the time any caller gets here,
     * because calling a static method triggers class initialization.
     */
    public static Map<Class<?>, Collection<FactoryEntry>> getConfig() {
        return CONFIG;
    }

    /**
     * Registers with minSdk 0, a level every Android API level is at or above. This form is
     * public, unlike the three-argument form, which only this package can call.
     */
    public static <T> void register(Class<T> type, Supplier<? extends T> maker) {
        register(type, maker, 0);
    }

    /** A factory used only on devices at or above minSdk. */
    static <T> void register(Class<T> type, Supplier<? extends T> maker, int minSdk) {
        // The adapter holds the supplier and calls it afresh on each newInstance, so with a ::new
        // maker every call builds a new object; keeping a single instance is left to whoever calls
        // it.
        FactoryAdapter<T> adapter = new FactoryAdapter<T>() {
            @Override
            public T newInstance() {
                // If maker.get() returns null or throws, that result goes unchanged to the caller
                // of newInstance.
                return maker.get();
            }
        };
        // computeIfAbsent creates a type's list on its first registration, and later calls for the
        // same type append to it. A type registered twice therefore ends up with two entries, in
        // call order, rather than the second replacing the first. Example: register(X.class,
        // A::new) followed by register(X.class, B::new, 26) leaves X mapped to [entry(A, 0),
        // entry(B, 26)].
        CONFIG.computeIfAbsent(type, key -> new ArrayList<>()).add(new FactoryEntry(type, adapter, minSdk));
    }
}
