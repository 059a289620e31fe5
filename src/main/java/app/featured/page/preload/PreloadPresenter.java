/*
 * Ties the preloading of featured photos to the featured slide pager. onBind joins the event bus
 * and hooks one PagerChangeListener to page changes and to the adapter's data changes; when there
 * is no adapter yet, it waits on the pager-init observable. If the preloader plugin already has a
 * config, the preloader is built at once; otherwise the first PreloadConfigEvent builds it. Either
 * path builds it at most once, adds a detach listener to the shared attach-listener list and
 * starts preloading. onUnbind reverses these registrations, and the getters give the pager,
 * preloader and a lazily made data source to the callback objects built with this presenter.
 */
package app.featured.page.preload;

import android.content.Context;

import com.kuaishou.preloader.LifecycleDataPreloader;
import com.kwai.library.widget.viewpager.VerticalViewPager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.preloader.PreloaderPlugin;

import app.detail.attach.DetailAttachListener;
import app.detail.slide.PreloadDetachListener;
import app.featured.page.FeaturedFragment;
import app.core.utility.Logger;
import app.availability.PluginManager;
import framework.debug.DebugPrefs;
import app.runtime.AppConfig;
import app.inject.InjectorProvider;
import app.mvps.core.presenter.state.field.ObservableField;
import mvps.presenter.PresenterManager;
import app.preload.PageablePreloader;
import app.preload.PreloadConfig;
import preload.slide.PagerChangeListener;
import preload.slide.PreloadConfigEvent;
import preload.slide.PreloadConfigWrapper;
import preload.slide.PreloadDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.viewpager.widget.PagerAdapter;
import org.greenrobot.eventbus.EventBus;

public class PreloadPresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT")
    public FeaturedFragment featuredFragment;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> detailAttachListeners = new ArrayList();
    @Inject
    public SlidePlayViewPager slidePlayPager;
    /**
     * Tracked so the observer can move to a new adapter and be removed on unbind.
     */
    public PagerAdapter pagerAdapter;
    public PreloadDataSource preloadDataSource;

    @Inject("NASA_VIEW_PAGER_INIT_OBSERVABLE")
    public ObservableField<PagerAdapter> nasaViewPagerInitObservable;

    public LifecycleDataPreloader<QPhoto> preloader;
    public PreloadDetachListener preloadListener;
    /**
     * One instance is both the page-change listener and the data observer, so that same object
     * must be removed from both.
     */
    public PagerChangeListener pagerChangeListener = new PagerChangeListener(
                                                         new PageChangeCallback(this),
                                                         new PageDataCallback(this));

    @Override
    public void onBind() {
        // A second register would make EventBus throw when the presenter binds again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ((VerticalViewPager)this.slidePlayPager).addOnPageChangeListener(this.pagerChangeListener);
        this.pagerAdapter = ((VerticalViewPager)this.slidePlayPager).getAdapter();
        if (this.pagerAdapter != null) {
            this.pagerAdapter.registerDataSetObserver(this.pagerChangeListener);
        } else {
            this.disposables.add(this.nasaViewPagerInitObservable.observable()
                    .subscribe(new NasaPagerConsumer(this)));
        }
        // Handles a config that already exists instead of waiting for an event; the null check in
        // the handler keeps this from building a second preloader.
        PreloadConfig config = getPreloadConfig();
        if (config != null) {
            this.onPreloadConfigReady(new PreloadConfigEvent(config));
        }
    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
        if (this.preloadListener != null) {
            // Other entries in the shared list stay.
            this.detailAttachListeners.remove(this.preloadListener);
        }
        ((VerticalViewPager)this.slidePlayPager).removeOnPageChangeListener(this.pagerChangeListener);
        if (this.pagerAdapter != null) {
            this.pagerAdapter.unregisterDataSetObserver(this.pagerChangeListener);
        }
    }

    public void setPagerAdapter(PagerAdapter pagerAdapter) throws Exception {
        // Skipping the same adapter avoids registering the observer twice, which DataSetObservable
        // rejects with an IllegalStateException.
        if (pagerAdapter == this.pagerAdapter) {
            return;
        }
        if (this.pagerAdapter != null) {
            this.pagerAdapter.unregisterDataSetObserver(this.pagerChangeListener);
        }
        // The new adapter must be non-null, or this call throws.
        pagerAdapter.registerDataSetObserver(this.pagerChangeListener);
        this.pagerAdapter = pagerAdapter;
    }

    public final boolean isSlidePrefetchDebugEnabled() {
        // Off outside debug mode whatever the stored value; in debug mode an unset key means
        // false.
        boolean enabled = false;
        if (AppConfig.get().isDebugMode()) {
            enabled = DebugPrefs.getBoolean("key_enable_slide_prefetch_debug", false);
        }
        return enabled;
    }

    public final PreloadConfig getPreloadConfig() {
        // Reads the plugin consumer's current config; null means none has come yet.
        return ((PreloadConfigWrapper)PluginManager.get(PreloaderPlugin.class)
            .getPreloadConfigConsumer()).config;
    }

    public final PreloadDataSource getPreloadDataSource() {
        // Made on the first call that has a context; until then it returns null and later calls
        // retry.
        if (this.preloadDataSource == null) {
            Context context = this.getContext();
            if (context != null) {
                this.preloadDataSource = new PreloadDataSource(context);
            }
        }

        return this.preloadDataSource;
    }

    public PageablePreloader getPreloader() {
        return this.preloader;
    }

    public SlidePlayViewPager getViewPager() {
        return this.slidePlayPager;
    }

    @Override
    public Object getObjectByTag(String key) {
        if (key.equals("injector")) {
            return new PreloadInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String key) {
        HashMap result = new HashMap();
        if (key.equals("injector")) {
            result.put(PreloadPresenter.class, new PreloadInjector());
        } else {
            result.put(PreloadPresenter.class, null);
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreloadConfigReady(PreloadConfigEvent event) {
        // Once a preloader exists, later config events are ignored.
        if (this.preloader != null) {
            return;
        }
        boolean s = false;
        // Without a context nothing is built, so a later event can try again.
        if (this.getContext() != null) {
            Logger.debug("feature_preload", "initPreLoader");
            this.preloader = new LifecycleDataPreloader(this.featuredFragment,
                                                            new PreloadCreator(this),
                                                            new PreloadBinder(this),
                                                            new PreloadReleaser(this));
            // An existing listener is removed first so the shared list never holds it twice.
            if (this.preloadListener == null) {
                this.preloadListener = new PreloadDetachListenerImpl(this);
            } else {
                this.detailAttachListeners.remove(this.preloadListener);
            }
            ((List) this.detailAttachListeners).add(this.preloadListener);
            s = true;
        }
        if (s) {
            Logger.debug("feature_preload", (new StringBuilder("开始preload:\n")).append(event.config.toString()).toString());
            // Runs only when this call built the preloader.
            pagerChangeListener.startPreload();
        }
    }
}
